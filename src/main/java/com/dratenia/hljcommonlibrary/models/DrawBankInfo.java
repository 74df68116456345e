/*
 * Parcelable model of a double balance and three bank strings. The string getters return an empty
 * string in place of null. The parcel holds the raw fields, so null strings survive a round trip
 * and are mapped to empty again on the next read.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawBankInfo implements Parcelable{

    private double balance;
    private String bankIdNo;
    private String bankName;
    private String icon;

    public double getBalance() {
        return balance;
    }

    /**
     * Takes an int that widens to double, so 150 is stored as 150.0 and a fraction can't be set
     * this way.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getBankIdNo() {
        // Getters replace null with an empty string. The field keeps null, and writeToParcel
        // writes null.
        return bankIdNo==null?"":bankIdNo;
    }

    public void setBankIdNo(String bankIdNo) {
        this.bankIdNo = bankIdNo;
    }

    public String getBankName() {
        return bankName==null?"":bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIcon() {
        return icon==null?"":icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public static final Creator<DrawBankInfo> CREATOR = new Creator<DrawBankInfo>() {
        @Override
        public DrawBankInfo createFromParcel(Parcel source) {
            return new DrawBankInfo(source);
        }

        @Override
        public DrawBankInfo[] newArray(int size) {
            return new DrawBankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is balance, bankIdNo, bankName, icon, and the Parcel constructor reads the
        // same sequence.
        dest.writeDouble(this.balance);
        dest.writeString(this.bankIdNo);
        dest.writeString(this.bankName);
        dest.writeString(this.icon);
    }

    public DrawBankInfo() {
    }

    protected DrawBankInfo(Parcel in) {
        this.balance = in.readDouble();
        this.bankIdNo = in.readString();
        this.bankName = in.readString();
        this.icon = in.readString();
    }

}
