/*
 * Implements the phone login model with a Retrofit service of four form-encoded POST endpoints.
 * Each model method forwards to its matching endpoint and returns the Observable as is, so the
 * caller decides subscription and threading.
 */
package com.peldeto.g3.module.common.login;

import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.net.http.RetrofitServiceCreator;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 手机号登录的接口
 */
public class LoginModel implements LoginContract.IModel {

    interface LoginService {
        @FormUrlEncoded
        @POST("login/phone/check")
        Observable<LoginData> check(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("login/code/send")
        Observable<LoginData> sendCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("login/password")
        Observable<LoginData> loginByPassword(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("login/code")
        Observable<LoginData> loginByCode(@Field("phone") String phone, @Field("code") String code);
    }

    /**
     * Asks the shared RetrofitServiceCreator for a service on every model call, passing 2 as the
     * first argument; this class keeps no service instance of its own.
     */
    private static LoginService service() {
        return RetrofitServiceCreator.getInstance().createRetrofitService(2, LoginService.class);
    }

    @Override
    public Observable<LoginData> checkPhone(String phone) {
        return service().check(phone);
    }

    @Override
    public Observable<LoginData> sendVerifyCode(String phone) {
        return service().sendCode(phone);
    }

    @Override
    public Observable<LoginData> loginByPassword(String phone, String password) {
        return service().loginByPassword(phone, password);
    }

    @Override
    public Observable<LoginData> loginByVerifyCode(String phone, String code) {
        return service().loginByCode(phone, code);
    }
}
