/*
 * Hosts a type-0 home page fragment in the layout's content container and runs the advertising
 * dialog check from onResume.
 */
package com.peldeto.g3.module.homemap;

import androidx.databinding.ViewDataBinding;

import com.peldeto.g3.R;
import com.peldeto.g3.module.common.home.HomePageFragment;
import com.peldeto.g3.mvp.base.activity.BaseActivity;

/**
 * 未登录首页：首页内容，回到前台时按登录状态显示一次广告对话框
 */
public class HomePageUnLoginActivity extends BaseActivity<HomePageUnLoginContract.IPresenter, ViewDataBinding> implements HomePageUnLoginContract.IView {

    @Override
    protected HomePageUnLoginContract.IPresenter createPresenter() {
        // The model interface declares no methods, so an empty anonymous class satisfies it.
        return new HomePageUnLoginPresenter(this, new HomePageUnLoginContract.IModel() {
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page_un_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds the fragment only when the container is empty. After re-creation the
        // FragmentManager restores the earlier fragment, and a second add would stack another page
        // on it.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, HomePageFragment.create(0)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.showAdvertisingDialog();
    }
}
