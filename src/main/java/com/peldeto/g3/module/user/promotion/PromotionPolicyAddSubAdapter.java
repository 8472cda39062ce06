/*
 * Binds a sectioned list of PolicyData entries to rows: header entries show only their header
 * text, while regular entries fill a MyInputButton from the wrapped PolicyInfo and register its
 * click so the screen's child-click listener receives it.
 */
package com.peldeto.g3.module.user.promotion;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeto.g3.R;
import com.peldeto.g3.custom.view.MyInputButton;
import com.peldeto.g3.module.user.promotion.entity.PolicyData;

import java.util.List;

public class PromotionPolicyAddSubAdapter extends BaseSectionQuickAdapter<PolicyData, BaseViewHolder> {


    public PromotionPolicyAddSubAdapter(int layoutResId, int sectionHeadResId, List<PolicyData> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PolicyData item) {
        helper.setText(R.id.policy_header_title, item.getHeader());
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyData item) {
        // BaseSectionQuickAdapter keeps the wrapped payload in the public field t and sends header
        // entries to convertHead, so only non-header entries reach this read.
        PolicyData.PolicyInfo info = item.t;
        MyInputButton myInputButton = helper.getView(R.id.etPolicyName);
        myInputButton.setHint(info.getHint());
        myInputButton.setTitle(info.getTitle());
        myInputButton.setInputValue(info.getValue());
        helper.addOnClickListener(R.id.etPolicyName);
    }
}
