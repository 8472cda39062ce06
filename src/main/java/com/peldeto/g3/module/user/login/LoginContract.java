/*
 * Declares the classic login screen's view and presenter roles. The view supplies inputs, location
 * and checkbox states, and shows outcomes such as the company choice, the super-admin prompt, the
 * countdown and range or wifi errors. The presenter takes account actions, location setup, offline
 * mode and company selection.
 */
package com.peldeto.g3.module.user.login;

import com.amap.api.location.AMapLocation;
import com.peldeto.g3.base.IBasePresenter;
import com.peldeto.g3.base.IBaseView;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.BaseSpinnerVO;
import com.peldeto.g3.vo.response.ResponseLoginInVO;

import java.util.List;

public interface LoginContract {

    interface IView extends IBaseView {
        /** true 普通登录，false 运维登录 */
        boolean getNormalLoginStatus();

        /**
         * Marks a login that is waiting for a location fix; the presenter sets it true before
         * locating and false once the fix arrives.
         */
        void setCheckAddress4Shop(boolean checkAddress4Shop);

        boolean getCheckAddress4Shop();

        /** 运维登录的企业编号 */
        String getNom();

        String getVerifyCode();

        /** 询问是否以超级权限登入 */
        void selectIsSuperAdmin();

        void loginSuccess(AuthInfoVO authInfoVO);

        void loginError(String message);

        /**
         * Null means there is no fix yet; the presenter then starts a one-shot location request
         * instead of checking the range.
         */
        AMapLocation getLocationData();

        void showCompanyDialog(List<LoginData.DataBean.CompaniesBean> companies);

        /** 登录不成功，让动画切换回登录面板 */
        void cancelAnimation();

        /** 替换全部输入历史 */
        void saveInputHistory(List<String> data);

        /** 短信验证码通知（id 110） */
        void addNotification(String code);

        void startTimer(String format);

        void stopTimer();

        void setAccount(String name);

        void setPassword(String pwd);

        boolean getAutoLoginChecked();

        /**
         * True when the page was opened from home; the presenter then only sets an OK result
         * before finishing.
         */
        boolean getInHome();

        /**
         * Checked only when getInHome is false; true finishes the page without starting the home
         * activity.
         */
        boolean getInDetails();

        ResponseLoginInVO getLoginInVo();

        void noCompanyOrOpenHome();

        void setLocationData(AMapLocation locationData);

        /** 超出门店的使用范围 */
        void inErrorArea();

        /** wifi与电子围栏的wifi不同 */
        void inErrorWifi();
    }

    interface IPresenter extends IBasePresenter {
        /** 建立定位监听，start 为 true 时立即定位 */
        void setLocationListener(boolean start);

        /** 输入历史，最近的在前 */
        List<String> initInputHistory();

        /** 选择企业后登录该企业；superAdmin 为 true 时以超级权限登录 */
        void selectCompany(boolean superAdmin, BaseSpinnerVO company);

        /** 运行环境：false 正式（在线），true 离线 */
        void setOffLine(boolean offLine);

        /** 运维登录：发送短信验证码 */
        void onVerifyCode(String nom, String account, String password, String verifyCode);

        void login(String account, String password);

        /** mode 1 以超级权限登录，2 普通权限 */
        void loginBySuperAdmin(String account, String password, int mode);
    }
}
