/*
 * Runs the phone login as a three-step state machine held in step. The phone step validates the
 * number and the rules agreement, then asks the server whether the number has a password. The
 * reply moves the flow to the password step or the code step, and those steps submit the login. A
 * main-thread Handler and the seconds field drive the 60-second countdown for resending the code.
 */
package com.peldeto.g3.module.common.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.mvp.base.activity.BasePresenter;
import com.peldeto.g3.net.UrlManager;
import com.peldeto.g3.util.helper.BroadcastHelper;
import com.peldeto.g3.vo.LoginSsoVo;

/**
 * 手机号登录：先填手机号（须同意规则），服务端说明有密码则输密码，否则输短信验证码；
 * 登录成功按账号类型进入商家或消费者首页
 */
public class LoginPresenter extends BasePresenter<LoginContract.IView, LoginContract.IModel> implements LoginContract.IPresenter {

    /**
     * These are the step values; step starts at STEP_PHONE and only toStep changes it.
     */
    private static final int STEP_PHONE = 0, STEP_PASSWORD = 1, STEP_CODE = 2;
    private static final int COUNT_DOWN = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int step = STEP_PHONE;
    private int seconds;

    public LoginPresenter(LoginContract.IView view, LoginModel model) {
        super(view, model);
    }

    @Override
    public void onNext() {
        if (step == STEP_PHONE) {
            if (!mView.checkPhoneValidate()) {
                mView.showToast("请输入正确的手机号");
            } else if (!mView.isCheckBoxChecked()) {
                mView.showToast("请先阅读并同意用户规则");
            } else {
                // Subscribes the check request with onPhoneChecked for replies and showToast for
                // failures; the number sent has its dashes removed by the view.
                create(this::onPhoneChecked, mView::showToast).create(mModel.checkPhone(mView.getPhoneNumber()));
            }
        } else if (step == STEP_PASSWORD) {
            if (!mView.checkPasswordValidate()) {
                mView.showToast("请输入密码");
            } else {
                create(this::onLogin, mView::showToast).create(mModel.loginByPassword(mView.getPhoneNumber(), mView.getPassword()));
            }
        } else if (!mView.checkVerifyCodeValidate()) {
            mView.showToast("请输入验证码");
        } else {
            create(this::onLogin, mView::showToast).create(mModel.loginByVerifyCode(mView.getPhoneNumber(), mView.getVerifyCode()));
        }
    }

    private void onPhoneChecked(LoginData reply) {
        if (reply.isError()) {
            mView.showToast(reply.getMessage());
            return;
        }
        mView.setPhoneNumberEditable(false);
        // hasPassword true leads to the password step and false to the SMS code step.
        toStep(reply.getData().hasPassword() ? STEP_PASSWORD : STEP_CODE);
    }

    private void toStep(int newStep) {
        step = newStep;
        if (newStep == STEP_PASSWORD) {
            mView.hideVerifyCodeLayout();
            mView.showPasswordLayout();
        } else if (newStep == STEP_CODE) {
            mView.hidePassWordLayout();
            mView.showVerifyCodeLayout();
        } else {
            mView.hidePassWordLayout();
            mView.hideVerifyCodeLayout();
            mView.setPhoneNumberEditable(true);
        }
    }

    /**
     * 保存登录，商家账号进入商家首页（从首页来的只带回结果），消费者进入消费者首页，然后通知登录并关闭
     */
    private void onLogin(LoginData reply) {
        if (reply.isError()) {
            mView.showToast(reply.getMessage());
            return;
        }
        LoginData.DataBean data = reply.getData();
        // Only the token is copied into the new SSO record before it is saved.
        LoginSsoVo sso = new LoginSsoVo();
        sso.setToken(data.getToken());
        SpCacheUtils.setSsoInfo(sso);
        LoginStateContainer.pushState(true);
        Activity activity = mView.getActivity();
        if ("business".equals(data.getType())) {
            SpCacheUtils.setAuthInfo(data.getAuth());
            // Business accounts opened from home carry alreadyInHome true, so they skip
            // enterBusiness and only return the OK result. Consumer accounts always call
            // enterConsumer.
            if (!activity.getIntent().getBooleanExtra("alreadyInHome", false)) {
                mView.enterBusiness();
            }
        } else {
            mView.enterConsumer();
        }
        activity.setResult(Activity.RESULT_OK);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(BroadcastHelper.ACTION_LOGIN));
        mView.afterLoginSuccess();
    }

    @Override
    public void onPsdForget() {
        // Appends h5/password/forget to the base URL and adds the undashed phone as an encoded
        // query parameter, for example ...?phone=13800000000.
        toWebView(Uri.parse(UrlManager.getBaseUrl() + "h5/password/forget").buildUpon()
                .appendQueryParameter("phone", mView.getPhoneNumber()).build().toString());
    }

    /**
     * 手机号一步：兼容时进入经典登录；密码与验证码两步之间互相切换
     */
    @Override
    public void changeMode() {
        if (step == STEP_PHONE) {
            if (mView.isCompat()) {
                mView.enterCompatLogin();
            }
        } else {
            // Flips between the password and code steps without asking the server again, so an
            // account with a password can still log in by SMS code.
            toStep(step == STEP_PASSWORD ? STEP_CODE : STEP_PASSWORD);
        }
    }

    /**
     * 发送验证码：倒计时中不重复发送；发送成功后从60秒倒数，结束恢复“获取”
     */
    @Override
    public void getVerifyCode() {
        if (!mView.getVerifyCodeSendStatus()) {
            return;
        }
        if (!mView.checkPhoneValidate()) {
            mView.showToast("请输入正确的手机号");
            return;
        }
        create((LoginData reply) -> {
            if (reply.isError()) {
                mView.showToast(reply.getMessage());
                return;
            }
            // The countdown starts only after a successful reply; the first tick runs one second
            // later and shows 59.
            mView.changeCounterState(false);
            seconds = COUNT_DOWN;
            handler.postDelayed(this::tick, 1000);
        }, mView::showToast).create(mModel.sendVerifyCode(mView.getPhoneNumber()));
    }

    private void tick() {
        // The decrement comes before the check. Starting from 60, ticks show 59 down to 1, and the
        // sixtieth tick reaches 0, restores the send state and schedules nothing more.
        if (--seconds <= 0) {
            mView.changeCounterState(true);
        } else {
            mView.changeCounter(seconds);
            handler.postDelayed(this::tick, 1000);
        }
    }

    @Override
    public void enterRules() {
        toWebView("");
    }

    @Override
    public void toWebView(String url) {
        // An empty or null url opens h5/rules under the base URL; the address is passed as the
        // KEY_SINGLE_BUNDLE string extra.
        ARouter.getInstance().build("/module/common/web")
                .withString("KEY_SINGLE_BUNDLE", TextUtils.isEmpty(url) ? UrlManager.getBaseUrl() + "h5/rules" : url)
                .navigation(mView.getContext());
    }

    /** 密码或验证码一步时返回手机号一步，不关闭页面 */
    @Override
    public boolean onBackPressed() {
        if (step == STEP_PHONE) {
            return true;
        }
        toStep(STEP_PHONE);
        return false;
    }
}
