/*
 * Wraps the public account calls (login, registration, password reset, verification-code login and
 * verification-code request) so that each one reports through a single listener callback. Every
 * method passes its arguments to the matching PublicApi method with a Retrofit callback. A
 * response code of 200 becomes load(true, response, fixed success text), and any other code
 * becomes load(false, null, the server's message). A Retrofit failure becomes load(false, null,
 * fixed failure text). The calls are asynchronous, so the listener fires after the method has
 * returned.
 */
package com.galmevex.ui.Utils;

import com.galmevex.bean.LoginResponse;
import com.galmevex.network.ApiClient;
import com.galmevex.network.PublicApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserUtils {



    /**
     * Looked up through ApiClient on every call rather than kept in a field.
     */
    private static PublicApi getPublicApi() {
        return ApiClient.getPublicApi();
    }

    public static void getLoginInfo(String username, String password, final getLoginListener listener) {
        getPublicApi().getlogin(username, password,new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                // Only code 200 counts as success; any other code, e.g. 500, gives the listener
                // null and the server's message, so callers must not read the response when
                // isSuccess is false.
                if (loginResponse.getCode() == 200){
                    listener.load(true,loginResponse,"获取信息成功");
                }else {
                    listener.load(false,null,loginResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // HTTP error statuses, network errors and unreadable bodies all end here, and none
                // of the error's details reach the listener.
                listener.load(false,null,"获取信息失败");
            }
        });
    }

    /**
     * Same flow as login, with the verification code sent alongside the credentials; results come
     * back through a getRegisterListener.
     */
    public static void getRegisterInfo(String username, String password, String verify,final getRegisterListener listener) {
        getPublicApi().getRegister(username, password, verify,new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                if (loginResponse.getCode() == 200){
                    listener.load(true,loginResponse,"获取信息成功");
                }else {
                    listener.load(false,null,loginResponse.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                listener.load(false,null,"获取信息失败");
            }
        });
    }

    /**
     * Same flow as registration, with the new password and the verification code sent to
     * forgetpwd.
     */
    public static void forgetPwd(String username, String password, String verify,final getRegisterListener listener) {
        getPublicApi().forgetpwd(username, password, verify,new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                if (loginResponse.getCode() == 200){
                    listener.load(true,loginResponse,"获取信息成功");
                }else {
                    listener.load(false,null,loginResponse.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                listener.load(false,null,"获取信息失败");
            }
        });
    }

    /**
     * Logs in with a verification code in place of a password; results come back through a
     * getRegisterListener.
     */
    public static void getVerifylogin(String code, String username,final getRegisterListener listener) {
        getPublicApi().verifylogin(code, username,new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                if (loginResponse.getCode() == 200){
                    listener.load(true,loginResponse,"获取信息成功");
                }else {
                    listener.load(false,null,loginResponse.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                listener.load(false,null,"获取信息失败");
            }
        });

    }

    /**
     * Asks the server for a verification code of the given type for this user; on success the
     * listener receives the whole LoginResponse.
     */
    public static void getVerifyInfo(String type, String username,final getLoginListener listener) {
        getPublicApi().getVerify(type, username,new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                if (loginResponse.getCode() == 200){
                    listener.load(true,loginResponse,"获取信息成功");
                }else {
                    listener.load(false,null,loginResponse.getMessage());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                listener.load(false,null,"获取信息失败");
            }
        });
    }


    /**
     * Used by getLoginInfo and getVerifyInfo; loginResponse is null whenever isSuccess is false.
     */
    public interface getLoginListener{
        void load(boolean isSuccess, LoginResponse loginResponse, String msg);
    }

    /**
     * Same signature as getLoginListener; used by the register, password-reset and
     * verification-code login calls.
     */
    public interface getRegisterListener {
        void load(boolean isSuccess, LoginResponse loginResponse, String msg);
    }


}
