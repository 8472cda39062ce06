/*
 * Builds and edits the row list for one promotion sub-policy screen and pushes it to the view.
 * build() is the single place that lays out the rows and records the current type. initData and
 * setData call it with defaults or with the edited values, and the dialog listener calls it again
 * when a new type is picked. Adding and removing detail rows work directly on the view's adapter
 * list, then notify the view of the one position changed. Row titles act as lookup keys, so the
 * TITLE_ constants must match the titles build() writes.
 */
package com.peldeto.g3.module.user.promotion;

import android.text.TextUtils;

import com.peldeto.g3.custom.view.MyGridViewDialog;
import com.peldeto.g3.module.user.promotion.entity.PolicyData;
import com.peldeto.g3.vo.BaseSpinnerVO;
import com.peldeto.g3.vo.PromotionPolicySubVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新增/编辑促销子政策：基本信息（政策类型、适用门店）和政策明细。
 * 阶梯型政策的明细可添加、删除；选择政策类型后明细换成该类型的一行
 */
public class PromotionPolicyAddSubAsPresenter implements PromotionPolicyAddSubAsContract.IPresenter {

    static final String TITLE_TYPE = "政策类型";
    static final String TITLE_SHOP = "适用门店";
    /** 政策类型 1001 起的名称 */
    static final String[] TYPE_NAMES = {"售价折扣型", "售价满额减", "售价累计折", "售价买就送", "售价满送金",
            "进价通用型", "进价范围型", "进价满额型", "进价满重型", "进价特价型", "精工按件", "精工按克", "精工按价",
            "工费通用型", "工费指定重量", "积分倍率型", "积分满额送"};
    static final String[] SHOPS = {"全部门店", "指定门店"};
    /** 阶梯型：明细可有多行，每行可删除 */
    private static final List<Integer> LADDER_TYPES = Arrays.asList(1002, 1003, 1005, 1008, 1009, 1016, 1017);

    private final PromotionPolicyAddSubAsContract.IView view;
    private PromotionPolicySubVO vo;
    /**
     * Type most recently passed to build(). addPolicyItem gives new detail rows this item type, so
     * build() must have run before any add.
     */
    private int type;

    public PromotionPolicyAddSubAsPresenter(PromotionPolicyAddSubAsContract.IView view) {
        this.view = view;
    }

    /** 记下编辑的子政策 */
    @Override
    public void setSpMode(PromotionPolicySubVO vo) {
        this.vo = vo;
    }

    /** 新增：默认售价满额减、全部门店、一条明细 */
    @Override
    public void initData() {
        view.updateItem(build(1002, SHOPS[0], 1));
    }

    @Override
    public void setData(PromotionPolicySubVO vo) {
        setSpMode(vo);
        view.updateItem(build(vo.getType(), vo.getShop(), vo.getCount()));
    }

    private List<PolicyData> build(int type, String shop, int count) {
        this.type = type;
        List<PolicyData> list = new ArrayList<>();
        list.add(new PolicyData("基本信息", true));
        // Type codes run from 1001 to 1017 and index TYPE_NAMES from 0, so 1005 shows "售价满送金". Any
        // code outside that range throws ArrayIndexOutOfBoundsException.
        list.add(new PolicyData(1, new PolicyData.PolicyInfo(TITLE_TYPE, "请选择政策类型", TYPE_NAMES[type - 1001])));
        list.add(new PolicyData(1, new PolicyData.PolicyInfo(TITLE_SHOP, "请选择适用门店", shop)));
        // The header's add flag is true only for non-ladder types, which marks their detail group
        // as fixed.
        list.add(new PolicyData("政策明细", !LADDER_TYPES.contains(type)));
        // Ladder types get count detail rows and all others exactly one. Type 1003 with count 3
        // gives three rows, type 1001 with count 3 gives one, and a ladder count of 0 leaves the
        // group empty.
        for (int i = 0; i < (LADDER_TYPES.contains(type) ? count : 1); i++) {
            list.add(new PolicyData(type, null));
        }
        return list;
    }

    /** 在明细末尾添加一行 */
    @Override
    public void addPolicyItem() {
        List<PolicyData> data = view.getAdapterData();
        data.add(new PolicyData(type, null));
        // The new row is last, so its position is size minus one. The list is changed before the
        // view is told.
        view.insertItem(data.size() - 1);
    }

    @Override
    public void removePolicyItem(int position) {
        // position counts the header and info rows too, since it indexes the whole adapter list.
        view.getAdapterData().remove(position);
        view.removeItem(position);
    }

    /**
     * 选择对话框：标题后附当前值；选中的值写入同标题的行。
     * 换了政策类型时明细换成新类型的一行
     */
    @Override
    public void openSelectDialog(String title, String oldValue) {
        // Any title other than the type title falls back to the shop options.
        String[] options = TITLE_TYPE.equals(title) ? TYPE_NAMES : SHOPS;
        List<BaseSpinnerVO> items = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            items.add(new BaseSpinnerVO(0, options[i], String.valueOf(i), options[i]));
        }
        MyGridViewDialog dialog = new MyGridViewDialog(view.getActivity());
        dialog.setTitle(TextUtils.isEmpty(oldValue) ? title : title + "：" + oldValue);
        // Reference comparison is enough because options is always one of the two constant arrays.
        dialog.setNumColumns(options == TYPE_NAMES ? 2 : 1);
        dialog.setdata(items);
        dialog.setOnSelectListener((position, obj) -> {
            List<PolicyData> data = view.getAdapterData();
            String shop = null;
            for (PolicyData row : data) {
                // Every row whose title equals the dialog title gets the picked text, so the shop
                // value read below already reflects a shop pick made just now.
                if (row.getData() != null && title.equals(row.getData().getTitle())) {
                    row.getData().setValue(((BaseSpinnerVO) obj).getText());
                }
                if (row.getData() != null && TITLE_SHOP.equals(row.getData().getTitle())) {
                    shop = row.getData().getValue();
                }
            }
            // A type pick rebuilds the list: picking position 4 gives build(1005, shop, 1), which
            // keeps the shop and resets the details to one row. A shop pick only refreshes the
            // edited list.
            view.updateItem(options == TYPE_NAMES ? build(1001 + position, shop, 1) : data);
        });
        dialog.show();
    }
}
