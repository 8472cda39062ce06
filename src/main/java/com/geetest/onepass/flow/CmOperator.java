/*
 * Starts a mobile-operator fetch. When the pre-fetch config has a URL, it requests a cellular
 * network and calls that URL with a signed id and timestamp query; otherwise it reports an error.
 */
package com.geetest.onepass.flow;

import android.text.TextUtils;

import com.geetest.onepass.util.UrlUtils;

/**
 * 移动取号：在蜂窝网络上请求预取号给出的地址
 */
public class CmOperator extends GopFlow {

    @Override
    protected void startOperate() {
        if (TextUtils.isEmpty(preGateWay.getUrl())) {
            handleError("CM error url is empty");
        } else {
            requestOnWifi(preGateWay.getUrl() + "?" + UrlUtils.buildQuery(preGateWay.getId(), preGateWay.getKey()));
        }
    }
}
