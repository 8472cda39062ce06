/*
 * Declares the three roles of the phone-number login screen. The view exposes input values,
 * validation checks and layout switches. The presenter receives user actions and drives the step
 * flow. The model wraps the four login requests as RxJava Observables of LoginData, which the
 * presenter subscribes to.
 */
package com.peldeto.g3.module.common.login;

import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.mvp.base.IBaseModel;
import com.peldeto.g3.mvp.base.activity.IBasePresenter;
import com.peldeto.g3.mvp.base.activity.IBaseView;

import io.reactivex.Observable;

public interface LoginContract {

    interface IView extends IBaseView {
        /**
         * Enables or disables the next button; the checkbox listener calls it with the checkbox
         * state combined with checkPhoneValidate.
         */
        void setNextEnable(boolean isEnable);

        /** 去掉横线后为11位 */
        boolean checkPhoneValidate();

        boolean checkVerifyCodeValidate();

        boolean checkPasswordValidate();

        /** 去掉横线的手机号 */
        String getPhoneNumber();

        /** 输入框原文（带横线） */
        String getPhoneNumberText();

        void setPhoneNumber(String phone);

        String getPassword();

        String getVerifyCode();

        /** 手机号不可编辑时隐藏规则和头图 */
        void setPhoneNumberEditable(boolean canEdit);

        void showPasswordLayout();

        void hidePassWordLayout();

        void showVerifyCodeLayout();

        void hideVerifyCodeLayout();

        boolean isCheckBoxChecked();

        /**
         * Shows the seconds left in the resend countdown; the presenter calls it once per second
         * while its counter stays above zero.
         */
        void changeCounter(int seconds);

        /** true 可发送（显示“获取”），false 发送后倒计时 */
        void changeCounterState(boolean isSend);

        /**
         * Reports whether a code may be sent now; the presenter returns without sending when this
         * is false.
         */
        boolean getVerifyCodeSendStatus();

        /**
         * Read by changeMode on the phone step; only when it is true does the classic login open.
         */
        boolean isCompat();

        /** 进入经典登录 /ui/login */
        void enterCompatLogin();

        void enterConsumer();

        void enterBusiness();

        void afterLoginSuccess();
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {
        /** 下一步：手机号 → 密码或验证码 → 登录 */
        void onNext();

        void onPsdForget();

        /** 长按标题切换登录模式 */
        void changeMode();

        /** 发送验证码 */
        void getVerifyCode();

        void enterRules();

        /** 打开网页，空地址打开用户规则 */
        void toWebView(String url);

        /** 返回true时页面才关闭 */
        boolean onBackPressed();
    }

    interface IModel extends IBaseModel {
        /** 手机号是否注册、是否设置了密码、账号类型 */
        Observable<LoginData> checkPhone(String phone);

        Observable<LoginData> sendVerifyCode(String phone);

        Observable<LoginData> loginByPassword(String phone, String password);

        Observable<LoginData> loginByVerifyCode(String phone, String code);
    }
}
