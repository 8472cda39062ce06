package com.peldeto.g3.net;

/**
 * 接口地址类型。path 是相对于 UrlManager.getBaseUrl() 的路径,请求的 StringBuffer 参数(如 "/12")接在它后面。
 */
public enum UrlType {
    /** 故障文件上传的token,返回 {"token":...} */
    GET_USER_UPLOAD_FILE_TOKEN("user/upload/token"),
    /** 故障文件上传(multipart:files,token) */
    POST_UPLOAD_LOG_FILE("user/upload/log"),
    /** 购物车数量,返回 {"count":...} */
    SELLER_CARTCOUNT("seller/cart/count"),
    /** 是否有未读消息,返回 {"state":bool,"data":未读数} */
    PUSH_HAS_MSG("push/hasmsg"),
    /** 数据校正 */
    CLEAN_SYSTEM_CACHE("system/cache/clean"),
    /** 今日排名 */
    RANK_TODAY("seller/rank/today"),
    /** 基础数据DS和MV */
    GET_BASE_DS_MV("base/dsmv"),
    /** 上传头像(multipart:avatar) */
    USER_AVATAR("user/avatar"),
    /** 保存补货记录 */
    SELLER_V2_RESTOCK_SAVERECORD("v2/seller/restock/saverecord"),
    /** 补货明细 */
    SELLER_V2_RESTOCK_DETAIL("v2/seller/restock/detail"),
    /** 删除消息 /id */
    PUSH_DELETE("push/delete"),
    /** 标记消息已读 /id */
    PUSH_CHECKED("push/checked"),
    /** 调拨单信息 /bill_id */
    ALLOCATION_BILL_INFO("allocation/bill/info"),
    /** 他人调拨单列表 */
    GOODS_GOTHERS_ALLOT_BILL_LIST("goods/others/allot/bill/list"),
    /** 展厅商品是否已预约 /exhGoodsId */
    EXH_ORDER_IS_BOOK("exh/order/isbook"),
    /** 消息列表(start,status) */
    PUSH_LIST("push/list");

    /**
     * Relative path without a leading "/"; it is appended to the base URL, which ends with "/".
     */
    private final String path;

    UrlType(String path) {
        this.path = path;
    }

    /**
     * Used as given; request parameters are appended after it.
     */
    public String getPath() {
        return path;
    }
}
