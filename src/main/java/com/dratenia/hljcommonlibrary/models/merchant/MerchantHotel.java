/*
 * Extends BaseHotel with hotel promotion data read by Gson: case and work counts, reach-gift text
 * and prizes, an in-store gift, a coupon, extra booking offers, halls, preferential marks and a
 * visit video. writeToParcel lets BaseHotel write its fields first and then appends this class's
 * fields. The Parcel constructor calls super(in) and reads the fields back in the same order, so
 * the two must change together. getMarksDesc reduces the marks list to one display text, and the
 * two status flags have setters for updates after parsing.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseHotel;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class MerchantHotel extends BaseHotel {

    /**
     * Read only from the camelCase key, unlike workCount, which also accepts snake_case.
     */
    @SerializedName("caseCount")
    private int caseCount;
    @SerializedName(value = "work_count", alternate = "workCount")
    private int workCount;
    /**
     * 达标豪礼
     */
    @SerializedName(value = "reachGift")
    private String reachGift;
    /**
     * 达标豪礼进行状态
     */
    @SerializedName(value = "reachGiftStatus")
    private boolean reachGiftStatus;
    /**
     * 达标豪礼奖品
     */
    @SerializedName(value = "reach_gift_list",alternate = "reachGiftList")
    private List<String> reachGiftList;
    /**
     * 酒店到店礼
     */
    @SerializedName(value = "hotelGift",alternate = "hotel_gift")
    private HotelGift hotelGift;
    /**
     * 商家优惠券
     */
    private CouponInfo coupon;
    /**
     * 更多预订优惠
     */
    @SerializedName(value = "moreOrderDis")
    private String moreOrderDis;
    /**
     * 更多预订优惠进行状态
     */
    @SerializedName(value = "orderGiftStatus")
    private boolean orderGiftStatus;

    @SerializedName("hotelHalls")
    private List<HotelHall> hotelHalls;

    /**
     * 优惠标签
     * preferentialMarksDesc
     */
    @SerializedName(value = "preferentialMarksDesc",alternate = "preferential_marks_desc")
    private List<MarkDes> preferentialMarksDesc;
    @SerializedName(value = "visit_video",alternate = "visitVideo")
    private VisitVideo visitVideo;

    /**
     * Returns text only when the list holds exactly one mark, so any other size gives null. The
     * mark's desc wins unless it is empty, in which case name is returned, and name may itself be
     * null. For example, one mark with name "A" and desc "" gives "A".
     */
    public String getMarksDesc(){
        if (CommonUtil.getCollectionSize(preferentialMarksDesc)==1) {
            MarkDes markDes = preferentialMarksDesc.get(0);
            String desc = markDes.desc;
            if(!CommonUtil.isEmpty(desc)) {
                return desc;
            }
            return markDes.name;
        }
        return null;
    }

    public List<String> getReachGiftList(){
        return reachGiftList;
    }

    public int getWorkCount() {
        return workCount;
    }

    public CouponInfo getCoupon() {
        return coupon;
    }

    public HotelGift getHotelGift() {
        return hotelGift;
    }

    public String getReachGift() {
        return reachGift;
    }

    public boolean isReachGiftStatus() {
        return reachGiftStatus;
    }

    public void setReachGiftStatus(boolean status) {
        this.reachGiftStatus = status;
    }

    public VisitVideo getVisitVideo() {
        return visitVideo;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public List<HotelHall> getHotelHalls() {
        return hotelHalls;
    }

    public List<MarkDes> getPreferentialMarksDesc() {
        return preferentialMarksDesc;
    }

    public boolean isOrderGiftStatus() {
        return orderGiftStatus;
    }

    public void setOrderGiftStatus(boolean orderGiftStatus) {
        this.orderGiftStatus = orderGiftStatus;
    }

    public String getMoreOrderDis() {
        return moreOrderDis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class fields come first in the parcel. Every field below follows in a fixed
        // order that the Parcel constructor mirrors.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.caseCount);
        dest.writeTypedList(this.hotelHalls);
        dest.writeInt(this.workCount);
        dest.writeString(this.reachGift);
        // A boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.reachGiftStatus ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.hotelGift, flags);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.moreOrderDis);
        dest.writeByte(this.orderGiftStatus ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.preferentialMarksDesc);
        dest.writeParcelable(this.visitVideo, flags);
        dest.writeStringList(this.reachGiftList);
    }

    public MerchantHotel() {
    }

    protected MerchantHotel(Parcel in) {
        // Must come first, because the base fields sit at the start of the parcel.
        super(in);
        this.caseCount = in.readInt();
        // hotelHalls is read right after caseCount, following the write order rather than the
        // field declaration order.
        this.hotelHalls = in.createTypedArrayList(HotelHall.CREATOR);
        this.workCount = in.readInt();
        this.reachGift = in.readString();
        this.reachGiftStatus = in.readByte() != 0;
        this.hotelGift = in.readParcelable(HotelGift.class.getClassLoader());
        this.coupon=in.readParcelable(CouponInfo.class.getClassLoader());
        this.moreOrderDis=in.readString();
        this.orderGiftStatus=in.readByte() != 0;
        this.preferentialMarksDesc=in.createTypedArrayList(MarkDes.CREATOR);
        this.visitVideo=in.readParcelable(VisitVideo.class.getClassLoader());
        this.reachGiftList=in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MerchantHotel> CREATOR = new Creator<MerchantHotel>() {
        @Override
        public MerchantHotel createFromParcel(Parcel source) {
            return new MerchantHotel(source);
        }

        @Override
        public MerchantHotel[] newArray(int size) {
            return new MerchantHotel[size];
        }
    };

    /**
     * A preferential mark with a name, a description used by getMarksDesc, and an icon. The fields
     * are written and read in the order name, desc, icon.
     */
    public static class MarkDes implements Parcelable {
        String name;
        String desc;
        String icon;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.icon);
        }

        protected MarkDes(Parcel in) {
            this.name = in.readString();
            this.desc = in.readString();
            this.icon = in.readString();
        }

        public static final Creator<MarkDes> CREATOR = new Creator<MarkDes>() {
            @Override
            public MarkDes createFromParcel(Parcel source) {
                return new MarkDes(source);
            }

            @Override
            public MarkDes[] newArray(int size) {
                return new MarkDes[size];
            }
        };
    }

}
