/*
 * Request body pairing a phone number with a flag string; the two constants are the login
 * verification-code type flags.
 */
package com.dratenia.cardmaster.models.login;

public class CertifyPostBody {
    // 登录的验证码类型标识符
    public static final String FLAG_LOGIN_CERTIFY_MSG = "loginMsg";
    public static final String FLAG_LOGIN_CERTIFY_VOICE = "loginVoice";

    String phone;

    String flag;

    public CertifyPostBody(String phone, String flag) {
        this.phone = phone;
        this.flag = flag;
    }
}
