/*
 * Drives the classic login with no base presenter. request validates the inputs and posts the
 * login. onLoginReply routes the reply to the super-admin prompt, the company dialog, the
 * no-company case or loginSuccess, which saves the token and history and then runs
 * checkAfterLogin. The range check may wait for a one-shot AMap fix, with the reply parked in
 * pending until onLocation resumes it. The last account, password and mode are kept so
 * selectCompany can resend them.
 */
package com.peldeto.g3.module.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.net.http.RetrofitServiceCreator;
import com.peldeto.g3.net.http.Rx2RequestListener;
import com.peldeto.g3.ui.HomeMainActivity;
import com.peldeto.g3.util.helper.BroadcastHelper;
import com.peldeto.g3.utils.OtherUtil;
import com.peldeto.g3.vo.BaseSpinnerVO;
import com.peldeto.g3.vo.LoginSsoVo;
import com.peldeto.g3.vo.db.RangSetVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 经典登录：账号密码登录（多企业选择、超级权限选择）、运维登录的短信验证码、
 * 登录后门店使用范围与电子围栏wifi检查，输入历史和自动登录
 */
public class LoginPresenter implements LoginContract.IPresenter {

    interface LoginService {
        @FormUrlEncoded
        @POST("user/login")
        Observable<LoginData> login(@Field("account") String account, @Field("password") String password,
                                    @Field("domain") String domain, @Field("mode") int mode,
                                    @Field("nom") String nom, @Field("code") String code);

        @FormUrlEncoded
        @POST("user/sms")
        Observable<LoginData> sendSms(@Field("account") String account, @Field("nom") String nom);
    }

    /**
     * Countdown length; because tick shows the label before decrementing, the label reads 60s down
     * to 1s, and stopTimer runs 60 seconds after sending.
     */
    private static final int COUNT_DOWN = 60;
    private final LoginContract.IView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient locationClient;
    /** 等待定位结果再做范围检查的登录结果 */
    private LoginData.DataBean pending;
    /**
     * Values of the most recent request; selectCompany reuses them, and loginSuccess stores the
     * account in history and, with auto login on, the password.
     */
    private String account, password;
    private int mode;
    /**
     * Above zero while a countdown runs; onVerifyCode will not send again until tick brings it to
     * 0.
     */
    private int seconds;
    /** 运行环境标记 */
    private boolean offLine;

    public LoginPresenter(LoginContract.IView view) {
        this.view = view;
    }

    private static LoginService service() {
        return RetrofitServiceCreator.getInstance().createRetrofitService(2, LoginService.class);
    }

    private SharedPreferences sp() {
        return view.getContext().getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    private List<String> history() {
        // A missing key parses the "[]" default to an empty list, and a null parse result is also
        // replaced, so callers get a list they can edit.
        List<String> list = new Gson().fromJson(sp().getString("history", "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void setLocationListener(boolean start) {
        // Created once and reused; later calls only start locating when start is true.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onLocation);
        }
        if (start) {
            locationClient.startLocation();
        }
    }

    /** 定位结果：保存，若有等待检查的登录则继续；定位失败时该登录按超出范围结束 */
    private void onLocation(AMapLocation location) {
        // Error code 0 marks a successful fix; a null or failed result is not stored in the view.
        boolean located = location != null && location.getErrorCode() == 0;
        if (located) {
            view.setLocationData(location);
        }
        // Only a login parked by checkAfterLogin resumes here. The flag and pending are cleared
        // first, so a later fix cannot run the check twice.
        if (view.getCheckAddress4Shop() && pending != null) {
            view.setCheckAddress4Shop(false);
            LoginData.DataBean data = pending;
            pending = null;
            if (located) {
                checkAfterLogin(data);
            } else {
                view.cancelAnimation();
                view.inErrorArea();
            }
        }
    }

    /**
     * 输入历史（最近的在前）；从新登录页带来的手机号排在最前。
     * 开启自动登录且保存了密码时，填入密码并自动登录最近的账号
     */
    @Override
    public List<String> initInputHistory() {
        List<String> data = history();
        Activity activity = view.getActivity();
        String phone = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("KEY_MULTIPLE_BUNDLE");
        String saved = sp().getString("password", null);
        if (!TextUtils.isEmpty(phone)) {
            // A phone from the new login screen may carry dashes; they are removed before the
            // number moves to the head of the list, so 138-0000-0000 becomes 13800000000.
            phone = phone.replace("-", "");
            data.remove(phone);
            data.add(0, phone);
        } else if (SpCacheUtils.getAutoLogin() && !data.isEmpty() && saved != null) {
            String first = data.get(0);
            view.setPassword(saved);
            // Posted so the login runs on a later main-thread turn, after this method has returned
            // its list.
            handler.post(() -> login(first, saved));
        }
        return data;
    }

    @Override
    public void selectCompany(boolean superAdmin, BaseSpinnerVO company) {
        // Resends the stored account and password with the chosen company as domain; superAdmin
        // true forces mode 1, otherwise the previous mode is kept.
        request(account, password, company.getKey(), superAdmin ? 1 : mode);
    }

    @Override
    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    @Override
    public void onVerifyCode(String nom, String account, String password, String verifyCode) {
        if (TextUtils.isEmpty(account)) {
            view.showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(nom)) {
            view.showToast("请输入企业编号");
            return;
        }
        if (seconds > 0) {
            return;
        }
        new Rx2RequestListener<LoginData>(reply -> {
            if (reply.isError()) {
                view.showToast(reply.getMessage());
                return;
            }
            view.addNotification(reply.getData().getCode());
            seconds = COUNT_DOWN;
            // Called directly so the first 60s label appears at once, not one second later.
            tick();
        }, view::showToast).create(service().sendSms(account, nom));
    }

    /** 倒计时，每秒更新，结束时恢复发送按钮 */
    private void tick() {
        if (seconds <= 0) {
            view.stopTimer();
            return;
        }
        view.startTimer(String.format(Locale.CHINA, "%ds后重新获取", seconds));
        seconds--;
        handler.postDelayed(this::tick, 1000);
    }

    @Override
    public void login(String account, String password) {
        request(account, password, "", 0);
    }

    @Override
    public void loginBySuperAdmin(String account, String password, int mode) {
        // The same request without a company, carrying the chosen mode: 1 for super-admin rights
        // or 2 for normal rights, per the contract.
        request(account, password, "", mode);
    }

    private void request(String account, String password, String domain, int mode) {
        // Stored before validation, so even a rejected attempt replaces what selectCompany would
        // resend.
        this.account = account;
        this.password = password;
        this.mode = mode;
        // Ops login applies when the normal-login switch is off; only ops login requires the
        // company number and the verify code.
        boolean ops = !view.getNormalLoginStatus();
        if (TextUtils.isEmpty(account)) {
            view.loginError("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            view.loginError("请输入密码");
        } else if (ops && TextUtils.isEmpty(view.getNom())) {
            view.loginError("请输入企业编号");
        } else if (ops && TextUtils.isEmpty(view.getVerifyCode())) {
            view.loginError("请输入验证码");
        } else {
            if (ops) {
                SpCacheUtils.setTempCompanyCode(view.getNom());
            }
            new Rx2RequestListener<LoginData>(this::onLoginReply, view::loginError)
                    .create(service().login(account, password, domain, mode, ops ? view.getNom() : "", ops ? view.getVerifyCode() : ""));
        }
    }

    private void onLoginReply(LoginData reply) {
        if (reply.isError()) {
            view.loginError(reply.getMessage());
            return;
        }
        LoginData.DataBean data = reply.getData();
        // The order of checks matters. A super-admin reply prompts first, then an auth object
        // means a completed login, then a missing or empty company list, and anything else gets
        // the company picker.
        if (data.isSuperAdmin()) {
            view.selectIsSuperAdmin();
        } else if (data.getAuth() != null) {
            loginSuccess(data);
        } else if (data.getCompanies() == null || data.getCompanies().isEmpty()) {
            view.noCompanyOrOpenHome();
        } else {
            view.showCompanyDialog(data.getCompanies());
        }
    }

    /** 保存登录信息、输入历史（自动登录时连同密码），再做使用范围检查 */
    private void loginSuccess(LoginData.DataBean data) {
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken(data.getToken());
        SpCacheUtils.setSsoInfo(sso);
        SpCacheUtils.setAuthInfo(data.getAuth());
        boolean autoLogin = view.getAutoLoginChecked();
        SpCacheUtils.setAutoLogin(autoLogin);
        LoginStateContainer.pushState(true);
        List<String> history = history();
        // Removing and then inserting at 0 keeps one entry per account, newest first; logging into
        // a when the list is [b, a] gives [a, b].
        history.remove(account);
        history.add(0, account);
        // With auto login off, the password key is written as null, which removes it, so
        // initInputHistory will not auto-login next time.
        sp().edit().putString("history", new Gson().toJson(history)).putString("password", autoLogin ? password : null).apply();
        view.saveInputHistory(new ArrayList<>(history));
        view.loginSuccess(data.getAuth());
        checkAfterLogin(data);
    }

    /**
     * 使用范围 mode 1、2：定位须在门店半径内（还没有定位时先定位）；mode 2 还须连着电子围栏的wifi。
     * 不通过时由页面清除登录
     */
    private void checkAfterLogin(LoginData.DataBean data) {
        RangSetVO rangSet = data.getAuth().getRang_set();
        // Any other mode, or no range settings at all, skips the check and opens home directly.
        if (rangSet != null && (rangSet.getMode() == 1 || rangSet.getMode() == 2)) {
            AMapLocation location = view.getLocationData();
            if (location == null) {
                // Parks the reply and starts a one-shot fix; onLocation either resumes this method
                // or ends the login with the out-of-range error.
                pending = data;
                view.setCheckAddress4Shop(true);
                setLocationListener(true);
                return;
            }
            // Longitude comes first for both the current fix and the store center, and the result
            // is compared against the parsed range.
            double distance = OtherUtil.Distance(location.getLongitude(), location.getLatitude(),
                    OtherUtil.parseDouble(rangSet.getCenterLng()), OtherUtil.parseDouble(rangSet.getCenterLat()));
            if (distance > OtherUtil.parseDouble(rangSet.getRange())) {
                view.cancelAnimation();
                view.inErrorArea();
                return;
            }
            // An empty configured wifi skips the wifi test, even in mode 2.
            if (rangSet.getMode() == 2 && !TextUtils.isEmpty(data.getWifi()) && !data.getWifi().equals(currentWifi())) {
                view.cancelAnimation();
                view.inErrorWifi();
                return;
            }
        }
        openHome();
    }

    private String currentWifi() {
        WifiManager wm = (WifiManager) view.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wm == null || wm.getConnectionInfo() == null ? null : wm.getConnectionInfo().getSSID();
        // Android returns SSIDs wrapped in double quotes, so the quotes are stripped before
        // comparing with the configured name.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /** 通知登录，回到已在的首页（带回结果）或打开首页 */
    private void openHome() {
        Activity activity = view.getActivity();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BroadcastHelper.ACTION_LOGIN));
        // From home, RESULT_OK is set for the caller; from details nothing is started; otherwise
        // the home activity opens. Every path finishes this activity.
        if (view.getInHome()) {
            activity.setResult(Activity.RESULT_OK);
        } else if (!view.getInDetails()) {
            activity.startActivity(new Intent(activity, HomeMainActivity.class));
        }
        activity.finish();
    }
}
