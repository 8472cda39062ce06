/*
 * Screen for adding or editing a promotion policy shown as a list of rows. beforeInit reads an
 * optional serialized PromotionPolicySubVO from the intent to choose between add and edit mode.
 * initView builds the list with PromotionPolicyAddSubAdapter2 and no rows. initData relies on the
 * isAdd flag from beforeInit and asks the presenter either to build new rows or to load rows from
 * the object. The presenter sends lists back through updateItem and reports changes through
 * insertItem and removeItem, while row clicks go to it.
 */
package com.peldeto.g3.module.user.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldeto.g3.R;
import com.peldeto.g3.base.BaseActivity;
import com.peldeto.g3.custom.widget.LoadView;
import com.peldeto.g3.custom.widget.MyRecyclerView;
import com.peldeto.g3.module.user.promotion.entity.PolicyData;
import com.peldeto.g3.vo.PromotionPolicySubVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 新增编辑促销政策
 */
public class PromotionPolicyAddSubAsActivity extends BaseActivity<PromotionPolicyAddSubAsContract.IPresenter> implements PromotionPolicyAddSubAsContract.IView {

    @BindView(R.id.btnTopBack)
    ImageView btnTopBack;
    @BindView(R.id.btnTopOther)
    TextView btnTopOther;
    @BindView(R.id.btnTopOther2)
    TextView btnTopOther2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.mLoadView)
    LoadView mLoadView;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mIvBackToTop)
    ImageView mIvBackToTop;
    @BindView(R.id.mContentView)
    FrameLayout mContentView;


    private PromotionPolicyAddSubAdapter2 adapter;
    private PromotionPolicySubVO vo;
    /**
     * True when no object was passed or reading it failed; initData uses it to choose
     * presenter.initData over presenter.setData.
     */
    private boolean isAdd;
    private PromotionPolicyAddSubAsContract.IPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_policy_add_sub_as;
    }

    @Override
    protected PromotionPolicyAddSubAsContract.IPresenter initPresenter() {
        presenter = new PromotionPolicyAddSubAsPresenter(this);
        return presenter;
    }


    @Override
    protected void beforeInit() {
        Intent intent = getIntent();
        //编辑时才会传vo
        try {
            // Only the startActivity overload that takes a vo puts "obj", so the plain overload
            // leaves vo null and opens add mode. An extra of another type makes the cast throw,
            // and the catch also falls back to add mode.
            vo = (PromotionPolicySubVO) intent.getSerializableExtra("obj");
            if (vo == null) {
                tvTitle.setText("新增促销政策");
                isAdd = true;
                return;
            }
            tvTitle.setText("编辑促销政策");
            isAdd = false;

        } catch (Exception e) {
            tvTitle.setText("新增促销政策");
            isAdd = true;
        }

    }

    @Override
    protected void initView() {
        mLoadView.setContentView(mSwipeRefreshLayout);
        //recyclerView
        adapter = new PromotionPolicyAddSubAdapter2(null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        btnTopOther.setVisibility(View.GONE);
        btnTopOther2.setVisibility(View.GONE);

        // Pull-to-refresh and load-more are both turned off, so the refresh layout only holds the
        // list.
        mSwipeRefreshLayout.setEnableLoadmore(false);
        mSwipeRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {
        if (isAdd) {
            presenter.initData();
        } else {
            presenter.setData(vo);
        }

    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PolicyData policyData = (PolicyData) adapter.getData().get(position);
                showToast(position + "");
                switch (view.getId()) {
                    case R.id.add_layout:
                        presenter.addPolicyItem();
                        break;
                    case R.id.delete:
                        // position is the adapter position at the moment of the click, so the
                        // presenter removes the entry at that index.
                        presenter.removePolicyItem(position);
                        break;
                    // The only other child the adapter registers is etPolicyName on type 1 rows,
                    // so this branch opens the selection dialog with that row's current title and
                    // value.
                    default:
                        presenter.openSelectDialog(policyData.getData().getTitle(), policyData.getData().getValue());

                }
            }
        });

        btnTopBack.setOnClickListener(this);
    }

    @Override
    protected void onClickView(View v) {
        if (v.getId() == R.id.btnTopBack) {
            finish();
        }
    }

    @Override
    public void updateItem(List<PolicyData> datas) {
        // setNewData replaces the whole list and redraws every row; hiding mLoadView then shows
        // the content.
        adapter.setNewData(datas);
        mLoadView.setVisibility(View.GONE);
    }

    @Override
    public void removeItem(int position) {
        // This only notifies the adapter, so the entry must already be gone from the list from
        // getAdapterData, or rows and data fall out of step.
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void insertItem(int position) {
        // The new entry must already be in the adapter's list at this position before the
        // notification, or the adapter binds the wrong data.
        adapter.notifyItemInserted(position);
    }

    @Override
    public List<PolicyData> getAdapterData() {
        // Returns the adapter's own list and not a copy, so the presenter can change it in place
        // before calling insertItem or removeItem.
        return adapter.getData();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PromotionPolicyAddSubAsActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, PromotionPolicySubVO vo) {
        Intent intent = new Intent(context, PromotionPolicyAddSubAsActivity.class);
        intent.putExtra("obj", vo);
        context.startActivity(intent);
    }
}
