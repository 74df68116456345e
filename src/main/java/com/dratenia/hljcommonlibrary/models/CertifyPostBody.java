/*
 * Request body that carries a phone number with two code-type strings, all set by the constructor.
 * An optional image-code pair is set afterwards through the setters. Only the two code-type
 * getters guard against null.
 */
package com.dratenia.hljcommonlibrary.models;

public class CertifyPostBody {
    private String phone;
    /**
     * Stays false, and imgCode stays null, until their setters are called.
     */
    private boolean validateImgCode;
    private String imgCode;
    private String codeType;
    private String smsCodeType;

    public CertifyPostBody(String phone, String codeType, String smsCodeType) {
        this.phone = phone;
        this.codeType = codeType;
        this.smsCodeType = smsCodeType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isValidateImgCode() {
        return validateImgCode;
    }

    public void setValidateImgCode(boolean validateImgCode) {
        this.validateImgCode = validateImgCode;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    /**
     * Only this getter maps null to an empty string. The field itself still holds null, and so
     * does smsCodeType below.
     */
    public String getCodeType() {
        return codeType == null ? "" : codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getSmsCodeType() {
        return smsCodeType == null ? "" : smsCodeType;
    }

    public void setSmsCodeType(String smsCodeType) {
        this.smsCodeType = smsCodeType;
    }
}
