/*
 * Renders PolicyData entries, using each entry's item type to pick a row layout: type 2 is a
 * section header with an add control, type 1 is an editable field row, and types 1001 to 1017 each
 * have their own layout. Click targets registered in convert are reported to the screen's
 * child-click listener, which turns add, delete and field clicks into presenter calls.
 */
package com.peldeto.g3.module.user.promotion;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeto.g3.R;
import com.peldeto.g3.custom.view.MyInputButton;
import com.peldeto.g3.module.user.promotion.entity.PolicyData;

import java.util.List;

public class PromotionPolicyAddSubAdapter2 extends BaseMultiItemQuickAdapter<PolicyData, BaseViewHolder> {


    public PromotionPolicyAddSubAdapter2(List<PolicyData> data) {
        super(data);
        // Each code here must match the item type that a PolicyData entry reports, because an
        // entry whose type is not registered has no layout to inflate.
        addItemType(1, R.layout.item_promotion_policy_add_sub);
        addItemType(2, R.layout.item_promotion_policy_add_sub_header);
        addItemType(1016, R.layout.item_jifen_beilvxing);
        addItemType(1017, R.layout.item_jifen_manesong);
        addItemType(1001, R.layout.item_shoujia_zhekouxing);
        addItemType(1002, R.layout.item_shoujia_manejian);
        addItemType(1003, R.layout.item_shoujia_leijizhe);
        addItemType(1004, R.layout.item_shoujia_maijiusong);
        addItemType(1005, R.layout.item_shoujia_mansongjin);
        addItemType(1006, R.layout.item_jinjia_tongyongxing);
        addItemType(1007, R.layout.item_jinjia_fanweixing);
        addItemType(1008, R.layout.item_jinjia_manexing);
        addItemType(1009, R.layout.item_jinjia_manzhongxing);
        addItemType(1010, R.layout.item_jinjia_tejiaxing);
        // Types 1011, 1012 and 1013 share one layout, so those rows differ only by the type code
        // kept on the entry.
        addItemType(1011, R.layout.item_jinggong_for_all);
        addItemType(1012, R.layout.item_jinggong_for_all);
        addItemType(1013, R.layout.item_jinggong_for_all);
        addItemType(1014, R.layout.item_gongfei_tongyongxing);
        addItemType(1015, R.layout.item_gongfei_zhidingzhongliang);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyData item) {
        // The view type is the item type registered in the constructor, so each case lines up with
        // one addItemType call.
        switch (helper.getItemViewType()) {
            case 2:
                // setGone shows the add control only when isAdd() is true and hides it otherwise;
                // a click on it reaches the screen with the id add_layout.
                helper.setText(R.id.policy_header_title, item.getHeader()).addOnClickListener(R.id.add_layout).setGone(R.id.add_layout, item.isAdd());
                break;
            case 1:
                PolicyData.PolicyInfo info = item.t;
                MyInputButton myInputButton = helper.getView(R.id.etPolicyName);
                myInputButton.setHint(info.getHint());
                myInputButton.setTitle(info.getTitle());
                myInputButton.setInputValue(info.getValue());
                helper.addOnClickListener(R.id.etPolicyName);
                break;
            // Only types 1016, 1017, 1002, 1003, 1005, 1008 and 1009 register a delete click;
            // other template types, such as 1001 or 1004, get no click binding, and types with no
            // case leave the switch without any binding.
            case 1016:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1017:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1002:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1003:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1005:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1008:
                helper.addOnClickListener(R.id.delete);
                break;
            case 1009:
                helper.addOnClickListener(R.id.delete);
                break;
        }

    }


}
