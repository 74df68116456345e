/*
 * One installment plan read from JSON, with the amount per period, the number of periods and the
 * fee per period, plus a UI selection flag. Its values are formatted into Chinese display strings,
 * and the class is a Parcelable so it can be passed between components.
 */
package com.dratenia.hljpaymentlibrary.models.ant_installment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class AntInstallmentDetail implements Parcelable {

    @SerializedName(value = "fq_amount")
    private double eachPay;
    @SerializedName(value = "periods")
    private int stageNum;
    @SerializedName(value = "fq_fee")
    private double serviceCharge;
    /**
     * Local UI state with no SerializedName, so Gson fills it only from a key literally named
     * isSelected.
     */
    private boolean isSelected;

    /**
     * Used by Gson and by callers; every field keeps its default of zero or false until it is
     * filled.
     */
    public AntInstallmentDetail() {

    }

    public double getEachPay() {
        return eachPay;
    }

    public int getStageNum() {
        return stageNum;
    }

    /**
     * With eachPay 100.5 and stageNum 12 this gives "¥", the amount as formatted by
     * CommonUtil.formatDouble2String, then "x12期".
     */
    public String getTopShowText() {
        return "¥" + CommonUtil.formatDouble2String(eachPay) + "x" + stageNum + "期";
    }

    public String getBottomShowText() {
        return "含手续费" + CommonUtil.formatDouble2String(serviceCharge) + "元/期";
    }

    /**
     * Joins the top and bottom texts into one line, with the fee in parentheses.
     */
    public String getShowText2() {
        return "¥" + CommonUtil.formatDouble2String(eachPay) + "x" + stageNum + "期 (含手续费" +
                CommonUtil.formatDouble2String(serviceCharge) + "元/期)";
    }

    public String getStageNumString() {
        return "分" + stageNum + "期";
    }

    public void setStageNum(int stageNum) {
        this.stageNum = stageNum;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields come
        // back mixed up; the boolean is written as one byte, 1 for true.
        dest.writeDouble(this.eachPay);
        dest.writeInt(this.stageNum);
        dest.writeDouble(this.serviceCharge);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected AntInstallmentDetail(Parcel in) {
        this.eachPay = in.readDouble();
        this.stageNum = in.readInt();
        this.serviceCharge = in.readDouble();
        // Any nonzero byte reads back as true.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AntInstallmentDetail> CREATOR = new
            Parcelable.Creator<AntInstallmentDetail>() {
                @Override
                public AntInstallmentDetail createFromParcel(Parcel source) {
                    return new AntInstallmentDetail(source);
                }

                @Override
                public AntInstallmentDetail[] newArray(int size) {
                    return new AntInstallmentDetail[size];
                }
            };
}
