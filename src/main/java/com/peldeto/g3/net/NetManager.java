/*
 * Runs HTTP calls for callers that receive results through a Handler. Every public overload builds
 * a full URL and a body, then funnels into send. send shows an optional progress dialog, reads the
 * cached user and shop ids on the calling thread, runs the connection on a shared pool and posts
 * the result back to the handler's thread. The body form is chosen in order: multipart when files
 * are present, then a JSON string, then URL-encoded fields.
 */
package com.peldeto.g3.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.PromptUtil;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求。请求在后台线程执行,结果以 Message 发给构造时传入的 Handler:
 * <ul>
 * <li>what 16:upload 系列(JSON 请求体,multipart 时带文件);what 17:httpGet/httpPost 系列;</li>
 * <li>arg1 结果码:HTTP 2xx 为 1;16 时 500→2,401(登录失效)→3,404→4,400→5,其他5xx→6,403→8,其他→7;
 *     17 时非 2xx 为 HTTP 状态码;连接失败为 0 且 obj 为空串;</li>
 * <li>arg2 为请求码 requestType(没有时为 0);obj 为返回的原始内容 String。</li>
 * </ul>
 * 已登录(有缓存的 AuthInfoVO)时请求头带 X-User-Id 和 X-Shop-Id。
 */
public class NetManager {
    public static final int WHAT_UPLOAD = 16;
    public static final int WHAT_GET_OR_POST = 17;

    /**
     * Cached pool: threads are created as needed with no upper limit and reused when idle. Daemon
     * threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NetManager");
        t.setDaemon(true);
        return t;
    });
    private static final Gson GSON = new Gson();

    /**
     * Results are delivered on this handler's thread, and the progress dialog is closed there too.
     */
    private final Handler mHandler;
    private final Context mContext;

    public NetManager(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public void upload(Object requestBody, UrlType urlType) {
        upload(requestBody, urlType, null, null, null, 0);
    }

    public void upload(Object requestBody, UrlType urlType, StringBuffer params) {
        upload(requestBody, urlType, null, params, null, 0);
    }

    public void upload(Object requestBody, UrlType urlType, String message) {
        upload(requestBody, urlType, message, null, null, 0);
    }

    public void upload(Object requestBody, UrlType urlType, String message, StringBuffer params) {
        upload(requestBody, urlType, message, params, null, 0);
    }

    public void upload(Object requestBody, UrlType urlType, StringBuffer params, HashMap<String, FileBody> files) {
        upload(requestBody, urlType, null, params, files, 0);
    }

    public void upload(Object requestBody, UrlType urlType, String message, int requestType) {
        upload(requestBody, urlType, message, null, null, requestType);
    }

    /** 发出请求有response对象:requestBody 以 JSON 发送;有文件时为 multipart,Map 请求体的每项为一个字段 */
    public void upload(Object requestBody, UrlType urlType, String message, StringBuffer params,
                       HashMap<String, FileBody> files, int requestType) {
        // params is appended as-is, with no separator or encoding, so it must already carry its
        // own query syntax.
        String url = UrlManager.getBaseUrl() + urlType.getPath() + (params == null ? "" : params.toString());
        if (files != null && !files.isEmpty()) {
            HashMap<String, String> fields = new HashMap<>();
            // Only Map bodies become multipart fields; other bodies send the files alone.
            // String.valueOf turns null keys or values into the text null.
            if (requestBody instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) requestBody).entrySet()) {
                    fields.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            send(WHAT_UPLOAD, "POST", url, null, fields, files, message, requestType);
        } else {
            // Without files the whole body goes out as Gson JSON; a null body is serialised as
            // null.
            send(WHAT_UPLOAD, "POST", url, GSON.toJson(requestBody), null, null, message, requestType);
        }
    }

    public void httpGetRequest(UrlType urlType) {
        httpGetRequest(urlType, false, null);
    }

    public void httpGetRequest(UrlType urlType, boolean emptyPost, String message) {
        // message is the only extra argument used here, and the request has no body.
        send(WHAT_GET_OR_POST, "GET", UrlManager.getBaseUrl() + urlType.getPath(), null, null, null, message, 0);
    }

    public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> params) {
        httpPostRequest(urlType, params, false, null, null, 0);
    }

    public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> params, boolean emptyPost, String message) {
        httpPostRequest(urlType, params, emptyPost, message, null, 0);
    }

    /** 表单提交,有文件时为 multipart */
    public void httpPostRequest(UrlType urlType, ArrayList<NameValuePair> params, boolean emptyPost, String message,
                                HashMap<String, FileBody> files, int requestType) {
        HashMap<String, String> fields = new HashMap<>();
        if (params != null) {
            // Duplicate names collapse to the last pair because fields is a HashMap, and the
            // original order of the pairs is not kept.
            for (NameValuePair p : params) fields.put(p.getName(), p.getValue());
        }
        send(WHAT_GET_OR_POST, "POST", UrlManager.getBaseUrl() + urlType.getPath(), null, fields, files, message, requestType);
    }

    /** url 可以是完整地址,也可以是相对于基础地址的路径 */
    public void httpGetOrPostRequest(boolean isGet, String url, boolean emptyPost, String message) {
        // Anything starting with http is used unchanged. Otherwise leading slashes are stripped,
        // so "/a/b" and "a/b" both give the base URL plus "a/b".
        String full = url.startsWith("http") ? url : UrlManager.getBaseUrl() + url.replaceFirst("^/+", "");
        send(WHAT_GET_OR_POST, isGet ? "GET" : "POST", full, null, null, null, message, 0);
    }

    private void send(final int what, final String method, final String url, final String json,
                      final HashMap<String, String> fields, final HashMap<String, FileBody> files,
                      String message, final int requestType) {
        // The dialog needs both a non-empty message and an Activity context; otherwise the request
        // runs without one.
        final boolean progress = !TextUtils.isEmpty(message) && mContext instanceof Activity;
        if (progress) {
            PromptUtil.getInstance().showProgressDialog(mContext, message);
        }
        final HashMap<String, String> headers = new HashMap<>();
        // The ids are read before the task is queued, so a later login change does not affect a
        // request already queued.
        String userId = SpCacheUtils.getEmployeeId(), shopId = SpCacheUtils.getShopId();
        if (userId != null) headers.put("X-User-Id", userId);
        if (shopId != null) headers.put("X-Shop-Id", shopId);
        EXECUTOR.execute(() -> {
            // These stay 0 and empty when any step throws, which is how connection failures reach
            // the handler.
            int code = 0;
            String body = "";
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                conn.setRequestMethod(method);
                for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                // GET never writes a body.
                if (!"GET".equals(method)) {
                    conn.setDoOutput(true);
                    if (files != null && !files.isEmpty()) {
                        writeMultipart(conn, fields, files);
                    } else if (json != null) {
                        write(conn, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // A null field map sends an empty form body.
                        for (Map.Entry<String, String> f : fields == null ? new HashMap<String, String>().entrySet() : fields.entrySet()) {
                            if (sb.length() > 0) sb.append('&');
                            sb.append(URLEncoder.encode(f.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(f.getValue() == null ? "" : f.getValue(), "UTF-8"));
                        }
                        write(conn, "application/x-www-form-urlencoded", sb.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                int status = conn.getResponseCode();
                // Statuses of 400 and above are read from the error stream, which can be null and
                // then gives an empty body.
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                // A 204 gives 1 for both kinds; a 404 gives 404 for what 17 but 4 for what 16.
                code = what == WHAT_GET_OR_POST ? (status / 100 == 2 ? 1 : status) : uploadCode(status);
                conn.disconnect();
            } catch (Exception e) {
                LogUtil.printGlobalLog("请求失败:" + url + " " + e);
            }
            // arg2 carries requestType unchanged, so callers can tell parallel requests apart.
            final Message msg = Message.obtain(mHandler, what, code, requestType, body);
            // Posting and then calling dispatchMessage runs the handler's handling on its own
            // thread right after the dialog closes, without a second trip through the queue.
            mHandler.post(() -> {
                if (progress) {
                    PromptUtil.getInstance().closeProgressDialog();
                }
                mHandler.dispatchMessage(msg);
            });
        });
    }

    private static int uploadCode(int status) {
        // Any 2xx counts as success before the switch is checked.
        if (status / 100 == 2) return 1;
        switch (status) {
            case 500: return 2;
            case 401: return 3;
            case 404: return 4;
            case 400: return 5;
            case 403: return 8;
            // Beyond the listed codes, 501 and up give 6 and the rest give 7: 502 gives 6, while
            // 302 or 409 give 7.
            default: return status > 500 ? 6 : 7;
        }
    }

    private static void write(HttpURLConnection conn, String contentType, byte[] data) throws java.io.IOException {
        conn.setRequestProperty("Content-Type", contentType);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(data);
        }
    }

    private static void writeMultipart(HttpURLConnection conn, HashMap<String, String> fields,
                                       HashMap<String, FileBody> files) throws java.io.IOException {
        // The boundary comes from nanoTime, so each request gets its own.
        String boundary = "----g3" + System.nanoTime();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // The whole body, files included, is built in memory before anything is written.
        DataOutputStream out = new DataOutputStream(bo);
        if (fields != null) {
            for (Map.Entry<String, String> f : fields.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(String.valueOf(f.getValue()).getBytes(StandardCharsets.UTF_8));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, FileBody> f : files.entrySet()) {
            File file = f.getValue().getFile();
            // The FileBody's own filename wins, and the name of the file on disk is the fallback.
            String name = f.getValue().getFilename() != null ? f.getValue().getFilename() : file.getName();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"; filename=\""
                    + name + "\"\r\nContent-Type: " + f.getValue().getMimeType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            try (FileInputStream in = new FileInputStream(file)) {
                out.write(readAll(in));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The closing boundary ends with two dashes after the last part.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        write(conn, "multipart/form-data; boundary=" + boundary, bo.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until end of stream in 8 KB steps and then closes the stream itself, so callers
        // need not close it.
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        in.close();
        return bo.toByteArray();
    }
}
