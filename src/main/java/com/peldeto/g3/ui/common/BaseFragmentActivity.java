/*
 * Base activity for the app's pages. onCreate adds the default layout, registers the page in
 * ActivityManager under getActivityCode(), creates a NetManager wired to mHandler and may start
 * store-range location checking. mHandler decodes each reply and calls onUploadFinish, the
 * request-code variant or onUploadFinishError, which subclasses override; the request overloads
 * only forward to NetManager. A shared close flag in CacheXmlUtil lets one page make every other
 * page close when it next resumes.
 */
package com.peldeto.g3.ui.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.peldeto.g3.R;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.common.login.LoginActivity;
import com.peldeto.g3.net.NetManager;
import com.peldeto.g3.net.UrlType;
import com.peldeto.g3.utils.ActivityManager;
import com.peldeto.g3.utils.CacheStaticUtil;
import com.peldeto.g3.utils.CacheXmlUtil;
import com.peldeto.g3.utils.DateUtils;
import com.peldeto.g3.utils.JsonUtils;
import com.peldeto.g3.utils.LogUtil;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.utils.PickingUtil;
import com.peldeto.g3.utils.PromptUtil;
import com.peldeto.g3.utils.ToastUtil;
import com.peldeto.g3.vo.LogFileVO;
import com.peldeto.g3.vo.db.RangSetVO;
import com.peldeto.g3.vo.response.BaseReponseGetOrPostVO;
import com.peldeto.g3.vo.response.BaseResponseErrorVO;
import com.peldeto.g3.vo.response.BaseResponseRightVO;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 页面基类:默认布局(含 layoutFragment)、页面栈、网络请求和返回处理、门店使用范围定位检查、
 * 恢复提示、关闭页面、提示和操作日志。带请求码的请求,返回交给 onUploadFinish(String, int)。
 */
public abstract class BaseFragmentActivity extends androidx.fragment.app.FragmentActivity {
    public PromptUtil mPrompUtil;
    public CacheXmlUtil mCacheXmlUtil;
    /**
     * Created only when onCreate starts range checking or a subclass calls initLocation; released
     * and set to null in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    public NetManager mNetManager;
    protected ActivityManager mActivityManager;
    protected CacheStaticUtil mCacheStaticUtil;
    protected FragmentManager mFragmentManager;
    /**
     * Subclasses begin this transaction before calling setAnimation, which applies to it.
     */
    protected FragmentTransaction mFragmentTransaction;
    protected boolean backPress;

    /**
     * 网络返回。msg.obj 为原始内容,msg.what 为返回格式(16 上传,17 GET/POST),msg.arg1 为结果码,
     * msg.arg2 为请求码(0 为没有)。
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to String. A null or empty reply skips all decoding and calls no
            // onUploadFinish callback.
            String jsonStr = (String) msg.obj;
            if (TextUtils.isEmpty(jsonStr)) {
                // This path returns before the try, so it calls onSetScreenOnState itself.
                onSetScreenOnState();
                if (requestErrorContinue()) {
                    afterRequestError();
                } else {
                    mPrompUtil.showPrompts(BaseFragmentActivity.this, "未返回任何内容");
                }
                return;
            }
            try {
                switch (msg.what) {
                    case NetManager.WHAT_UPLOAD:
                        // For upload replies, arg1 1 is success; 2, 4 and 6 show the raw text; 3
                        // is an expired login; 5 and 8 show the server's message; 7 only signals
                        // the error. Any other code does nothing but the finally call.
                        switch (msg.arg1) {
                            case 1:
                                Object dataObj = JsonUtils.fromJson(jsonStr, BaseResponseRightVO.class).getData();
                                if (dataObj != null) {
                                    // The data field is turned back into JSON without nulls, so
                                    // subclasses parse only the payload. A success with no data
                                    // counts as an error.
                                    deliver(JsonUtils.toJsonIgnoreNull(dataObj), msg.arg2);
                                } else {
                                    onUploadFinishError();
                                }
                                break;
                            case 2:
                            case 4:
                            case 6:
                                onUploadFinishError();
                                mPrompUtil.showPrompts(BaseFragmentActivity.this, jsonStr);
                                break;
                            case 3:
                                //登录已失效
                                onUploadFinishError();
                                // A bare "Unauthorized" message is replaced with a re-login text;
                                // any other message is shown as sent.
                                String message = JsonUtils.fromJson(jsonStr, BaseResponseErrorVO.class).getMessage();
                                mPrompUtil.showDialog(BaseFragmentActivity.this, "Unauthorized".equals(message) ? "登录超时,请重新登录" : message, v -> {
                                    mPrompUtil.closeDialog();
                                    //关闭所有打开的Activity,跳转到登录页面
                                    mActivityManager.backToLoginActivity();
                                    SpCacheUtils.setSsoInfo(null);
                                    LoginStateContainer.pushState(false);
                                    SpCacheUtils.setAuthInfo(null);
                                    startActivity(new Intent(BaseFragmentActivity.this, LoginActivity.class));
                                });
                                break;
                            case 5:
                            case 8:
                                onUploadFinishError();
                                mPrompUtil.showPrompts(BaseFragmentActivity.this, JsonUtils.fromJson(jsonStr, BaseResponseErrorVO.class).getMessage());
                                break;
                            case 7:
                                onUploadFinishError();
                                break;
                        }
                        break;
                    case NetManager.WHAT_GET_OR_POST:
                        // For GET/POST, any result code except 1 is handled like an empty reply,
                        // but onUploadFinishError is called first.
                        if (msg.arg1 != 1) {
                            onUploadFinishError();
                            if (requestErrorContinue()) {
                                afterRequestError();
                            } else {
                                mPrompUtil.showPrompts(BaseFragmentActivity.this, jsonStr);
                            }
                        } else {
                            BaseReponseGetOrPostVO vo = JsonUtils.fromJson(jsonStr, BaseReponseGetOrPostVO.class);
                            // Data is delivered only when it is present and isError is false.
                            // Otherwise the messages are joined with commas, for example ["a","b"]
                            // shows "a,b", and no error callback is made.
                            if (vo.getData() != null && !vo.isError()) {
                                deliver(JsonUtils.toJsonIgnoreNull(vo.getData()), msg.arg2);
                            } else {
                                //显示错误信息,多条以逗号分隔
                                mPrompUtil.showPrompts(BaseFragmentActivity.this, vo.getMessage() == null ? "" : TextUtils.join(",", vo.getMessage()));
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                // Any parse or callback exception is logged and swallowed, so the handler keeps
                // working; the page then gets no callback for that reply.
                e.printStackTrace();
                LogUtil.printGlobalLog("数据解析错误:" + e.toString());
            } finally {
                // The finally block runs onSetScreenOnState once for every non-empty reply, even
                // after an exception.
                onSetScreenOnState();
            }
        }

        private void deliver(String data, int requestType) {
            // Non-zero codes choose the two-argument callback, so one page can tell several
            // requests apart.
            if (requestType != 0) {
                onUploadFinish(data, requestType);
            } else {
                onUploadFinish(data);
            }
        }
    };

    /** 定位回调:超出门店设置的使用范围时关闭所有页面 */
    private final AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix with a latitude or longitude of exactly 0 is treated as no fix and skipped.
            if (aMapLocation != null && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                RangSetVO rangSetVO = SpCacheUtils.getRangSet();
                // The distance from the fix to the stored store centre is compared with the stored
                // range, both parsed from strings; a larger distance returns to the login page and
                // shows a toast.
                double shopDistance = OtherUtil.Distance(aMapLocation.getLongitude(), aMapLocation.getLatitude(),
                        OtherUtil.parseDouble(rangSetVO.getCenterLng()), OtherUtil.parseDouble(rangSetVO.getCenterLat()));
                if (shopDistance > OtherUtil.parseDouble(rangSetVO.getRange())) {
                    mActivityManager.backToLoginActivity();
                    showToast("你已经超出门店设置的使用范围,应用自动退出");
                }
            }
        }
    };

    /** 页面编号 */
    protected abstract int getActivityCode();

    /** 屏幕方向 */
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** 是否检查门店使用范围 */
    protected boolean isCheckGps() {
        // Range checking is off unless a subclass returns true.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before any layout is added.
        setRequestedOrientation(getOrientation());
        // 默认布局用 addContentView 放入,子类之后仍可 requestWindowFeature 和 setContentView
        addContentView(LayoutInflater.from(this).inflate(R.layout.activity_fragment, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPrompUtil = PromptUtil.getInstance();
        mCacheXmlUtil = CacheXmlUtil.getInstall();
        // 新打开(不是恢复)的页面清除关闭标记;恢复的页面回到前台时仍按标记关闭
        if (savedInstanceState == null) {
            mCacheXmlUtil.setActivityClose(false);
        }
        // NetManager reports replies through mHandler, whose looper is the main one, so the
        // callbacks run on the main thread.
        mNetManager = new NetManager(mHandler, this);
        mCacheStaticUtil = CacheStaticUtil.getInstall();
        mFragmentManager = getSupportFragmentManager();
        mActivityManager = ActivityManager.getInstall();
        // getActivityCode is called inside super.onCreate of the subclass, before the subclass
        // sets its own fields, so it must not rely on them.
        mActivityManager.addActivity(getActivityCode(), this);//把当前Activity推入栈中

        // 自己监听定位的子类(实现 AMapLocationListener)自行定位,这里不再重复
        RangSetVO rangSetVO = SpCacheUtils.getRangSet();
        // Mode 1 or 2 turns range checking on; any other mode, or no saved setting, leaves it off.
        boolean shouldLocation = rangSetVO != null && (rangSetVO.getMode() == 1 || rangSetVO.getMode() == 2);
        // Besides not listening itself, the page must opt in through isCheckGps, authorization 375
        // must be held and the mode must call for checking.
        if (!(this instanceof AMapLocationListener) && isCheckGps() && mCacheStaticUtil.hasAuthorize(375) && shouldLocation) {
            initLocation();
            startLocation();
        }
    }

    /**
     * Must run before startLocation, which does nothing while locationClient is null.
     */
    public void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(mLocationListener);
    }

    public void startLocation() {
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Battery-saving mode with a fix every 2000 ms, continuous updates, a 30000 ms HTTP
        // timeout and cached fixes allowed.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets the protocol for every location client in the
        // process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag sits in shared storage, so after one page sets it, each page closes itself when
        // it returns to the foreground.
        if (mCacheXmlUtil.isActivityClose()) {//如果被要求关闭Activity
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            // Destroying the client stops updates, and setting both fields to null keeps a later
            // startLocation call from doing anything.
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        // Removes this page from ActivityManager so the stack no longer refers to a destroyed
        // activity.
        mActivityManager.removeActivity(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 进程被回收后恢复:提示重新登录,并标记其他页面回到前台时也关闭
        mPrompUtil.showDialog(this, "硬件性能不足,请关闭部分应用,在重新登录", v -> {
            mPrompUtil.closeDialog();
            mCacheXmlUtil.setActivityClose(true);
            closeActivity();
        });
    }

    /** Fragment 切换动画 */
    protected void setAnimation() {
        // mFragmentTransaction must already be begun, and this must be called before commit for
        // the animations to apply.
        mFragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public boolean isFullScreen() {
        // True only while the window flags include FLAG_FULLSCREEN.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** 是否使用盒子(Hz)统计 */
    public boolean useHz() {
        return true;
    }

    /** 扫码结果 */
    public void onScan(String code) {
    }

    /**发出请求有response对象*/
    public void request(Object requestBody, UrlType urlType) {
        // Each request overload forwards to the matching NetManager method, and the reply returns
        // through mHandler.
        mNetManager.upload(requestBody, urlType);
    }

    public void request(Object requestBody, UrlType urlType, StringBuffer params) {
        mNetManager.upload(requestBody, urlType, params);
    }

    public void request(Object requestBody, UrlType urlType, String message) {
        mNetManager.upload(requestBody, urlType, message);
    }

    public void request(Object requestBody, String message, UrlType urlType) {
        // Same as the (body, urlType, message) overload, with the arguments in another order.
        request(requestBody, urlType, message);
    }

    public void request(Object requestBody, UrlType urlType, String message, StringBuffer params) {
        mNetManager.upload(requestBody, urlType, message, params);
    }

    public void request(Object requestBody, String message, UrlType urlType, StringBuffer params) {
        request(requestBody, urlType, message, params);
    }

    /**发送请求有send请求文件*/
    public void request(Object requestBody, UrlType urlType, StringBuffer params, HashMap<String, FileBody> bodyList) {
        mNetManager.upload(requestBody, urlType, params, bodyList);
    }

    /** 带请求码,返回交给 onUploadFinish(String, int) */
    public void request(Object requestBody, UrlType urlType, String message, int requestType) {
        mNetManager.upload(requestBody, urlType, message, requestType);
    }

    public void request(Object requestBody, UrlType urlType, String message, StringBuffer params, int requestType) {
        // Forwarded with a null file map and the request code.
        mNetManager.upload(requestBody, urlType, message, params, null, requestType);
    }

    /**http get请求*/
    public void requestGet(UrlType urlType) {
        mNetManager.httpGetRequest(urlType);
    }

    public void requestGet(UrlType urlType, boolean emptyPost, String message) {
        mNetManager.httpGetRequest(urlType, emptyPost, message);
    }

    public void requestGet(String url) {
        // Takes a full URL instead of a UrlType; the first argument is true here and false in
        // requestPost(String), which is the only difference between them.
        mNetManager.httpGetOrPostRequest(true, url, true, "...");
    }

    /**http post请求*/
    public void requestPost(UrlType urlType, ArrayList<NameValuePair> params) {
        mNetManager.httpPostRequest(urlType, params);
    }

    public void requestPost(UrlType urlType, ArrayList<NameValuePair> params, boolean emptyPost, String message) {
        mNetManager.httpPostRequest(urlType, params, emptyPost, message);
    }

    public void requestPost(UrlType urlType, ArrayList<NameValuePair> params, boolean emptyPost, String message, HashMap<String, FileBody> fileBodys) {
        // Passes request code 0, which mHandler treats as no code.
        mNetManager.httpPostRequest(urlType, params, emptyPost, message, fileBodys, 0);
    }

    public void requestPost(UrlType urlType, ArrayList<NameValuePair> params, boolean emptyPost, String message,
                            HashMap<String, FileBody> fileBodys, int requestType) {
        mNetManager.httpPostRequest(urlType, params, emptyPost, message, fileBodys, requestType);
    }

    public void requestPost(String url) {
        mNetManager.httpGetOrPostRequest(false, url, true, "...");
    }

    /**
     * Called instead of a prompt for empty replies and GET/POST errors when requestErrorContinue
     * returns true; upload error codes never reach it.
     */
    public void afterRequestError() {
    }

    /** true 时请求出错不提示,改为调用 afterRequestError */
    public boolean requestErrorContinue() {
        return false;
    }

    /** 每次返回后调用 */
    public void onSetScreenOnState() {
    }

    public void onUploadFinish(String result) {
    }

    public void onUploadFinish(String result, int requestType) {
    }

    public void onUploadFinishError() {
    }

    /**关闭当前页面事件*/
    public void closeActivity() {
        // Removes the page from ActivityManager by its code and closes any open dialog and
        // progress dialog before finishing, so none outlives the window.
        mActivityManager.deleteActivity(this.getActivityCode());
        mPrompUtil.closeDialog();
        mPrompUtil.closeProgressDialog();
        finish();
    }

    public void showToast(String msg) {
        ToastUtil.getInstall().showToast(msg);
    }

    /** 操作日志:每天一个文件,JSON 记录以逗号分隔 */
    public void writeLogFile(String menuId) {
        LogFileVO logFileVO = new LogFileVO();
        logFileVO.setCompanyId(SpCacheUtils.getCompanyCode());
        logFileVO.setJobId(SpCacheUtils.getJobId());
        logFileVO.setMenuId(menuId);
        logFileVO.setShopId(SpCacheUtils.getShopId());
        logFileVO.setTime(DateUtils.getCurrentDate());
        logFileVO.setUserId(SpCacheUtils.getEmployeeId());
        String logStr = JsonUtils.toJson(logFileVO);
        // The file is named by DateUtils.getCurrentSimpleDate plus ".txt" in the manage log
        // directory.
        File logFile = new File(PickingUtil.getInstall().getManageLogPath() + File.separator + DateUtils.getCurrentSimpleDate() + ".txt");
        try {
            // The first record of the day has no prefix; later records get a leading comma because
            // the file already exists.
            OtherUtil.writeTxtFile(logFile, logFile.exists() ? "," + logStr : logStr);
        } catch (IOException e) {
            // Write failures are only logged; the caller is not told.
            LogUtil.printGlobalLog(e.toString());
        }
    }
}
