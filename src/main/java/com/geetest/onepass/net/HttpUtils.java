/*
 * Performs one blocking HTTP request with HttpURLConnection and returns the body as UTF-8 text.
 * Timeouts come from GOPManager's connectTimeout. The status is written into the caller's
 * one-element array, so HttpClient.post can tell an error page from a network failure.
 */
package com.geetest.onepass.net;

import com.geetest.onepass.GOPManager;
import com.geetest.onepass.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class HttpUtils {
    /**
     * 同步请求，超时时间为 setConnectTimeout 设置的值
     *
     * @param url     地址
     * @param isPost  是否 POST
     * @param headers 请求头
     * @param body    请求体
     * @param code    不为空时写入 HTTP 状态码（失败为 -1）
     * @return 返回内容，网络异常时为 null
     */
    public static String request(String url, boolean isPost, HashMap<String, String> headers, byte[] body, int[] code) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(GOPManager.getInstance().connectTimeout);
            // The same value bounds the connect and each read separately, so the whole call can
            // take longer than one timeout.
            connection.setReadTimeout(GOPManager.getInstance().connectTimeout);
            connection.setRequestMethod(isPost ? "POST" : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A GET, or a POST with a null body, skips setDoOutput and sends no body.
            if (isPost && body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (code != null) {
                code[0] = status;
            }
            // Statuses of 400 and above carry their body on the error stream, and getInputStream
            // throws for them. getErrorStream can return null, in which case the loop reads
            // nothing and the result is "".
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                result.write(buffer, 0, n);
            }
            return result.toString("UTF-8");
        } catch (Exception e) {
            // -1 marks any failure, including a read error after the status was already known,
            // which overwrites that status.
            if (code != null) {
                code[0] = -1;
            }
            Logger.error("HttpUtils", url + " " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including failures.
                connection.disconnect();
            }
        }
    }
}
