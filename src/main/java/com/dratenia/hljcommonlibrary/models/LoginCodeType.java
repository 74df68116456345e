/*
 * Six string constants whose values equal their own names, held as static fields of a plain class.
 */
package com.dratenia.hljcommonlibrary.models;

public class LoginCodeType {
    public final static String NORMAL = "NORMAL";
    public final static String REGISTER = "REGISTER";
    public final static String BIND_PHONE = "BIND_PHONE";
    public final static String MODIFY_PWD = "MODIFY_PWD";
    public final static String VOICE_MSG = "VOICE_MSG";
    public final static String SMS_MSG = "SMS_MSG";


}
