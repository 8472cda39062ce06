/*
 * Builds server addresses from the g3.server system property, falling back to a local default when
 * it is unset, and builds the image download address from that base.
 */
package com.peldeto.g3.net;

import android.net.Uri;

/**
 * 服务器地址。基础地址取自系统属性 g3.server。
 */
public class UrlManager {

    /** 服务器基础地址,以 "/" 结尾 */
    public static String getBaseUrl() {
        String url = System.getProperty("g3.server", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 图片下载地址
     * @param type 文件类型("1"为头像)
     * @param dir 目录,可为空
     * @param fileKey 保存的文件值
     * @param size 尺寸,可为空
     */
    public static String getDownloadImgUrl(String type, String dir, String fileKey, String size) {
        Uri.Builder b = Uri.parse(getBaseUrl() + "file/download").buildUpon()
                .appendQueryParameter("type", type).appendQueryParameter("key", fileKey);
        // A null or empty dir or size is left out of the query instead of being sent as an empty
        // parameter.
        if (dir != null && dir.length() > 0) b.appendQueryParameter("dir", dir);
        if (size != null && size.length() > 0) b.appendQueryParameter("size", size);
        return b.build().toString();
    }
}
