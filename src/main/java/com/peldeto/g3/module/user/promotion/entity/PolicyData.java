/*
 * Wraps one row of the policy list for a sectioned multi-type adapter. A row is either a header
 * carrying a title and the fixed-group flag, or a content row carrying a PolicyInfo whose value
 * the presenter changes in place. getItemType reports the type fixed at construction.
 */
package com.peldeto.g3.module.user.promotion.entity;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * 促销政策列表的一行：分组头（类型2）、输入行（类型1，t 为其内容）或政策明细行（类型1001-1017）
 */
public class PolicyData extends SectionMultiEntity<PolicyData.PolicyInfo> {
    private final int itemType;
    /** 分组头：该组为固定项，不能再添加（添加按钮隐藏） */
    private final boolean add;

    /** 分组头 */
    public PolicyData(String header, boolean add) {
        super(true, header);
        // Header rows report item type 2; content rows report whatever type the caller passes.
        this.itemType = 2;
        this.add = add;
    }

    /** 输入行或明细行 */
    public PolicyData(int itemType, PolicyInfo info) {
        super(info);
        this.itemType = itemType;
        // Content rows never carry the add flag.
        this.add = false;
    }

    public String getHeader() {
        return header;
    }

    public boolean isAdd() {
        return add;
    }

    public PolicyInfo getData() {
        return t;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class PolicyInfo {
        private final String title;
        private final String hint;
        /**
         * value is the only mutable part; the selection dialog changes it after the row is built.
         */
        private String value;

        public PolicyInfo(String title, String hint, String value) {
            this.title = title;
            this.hint = hint;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
