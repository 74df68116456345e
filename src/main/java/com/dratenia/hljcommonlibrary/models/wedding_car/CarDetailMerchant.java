/*
 * Extends the base merchant with wedding car detail data: address, comment count and statistics,
 * latest comment, contact phones and a booking flag. Its Parcelable support appends these fields
 * after the superclass's own. CREATOR makes unparcelling produce this subclass rather than the
 * base type.
 */
package com.dratenia.hljcommonlibrary.models.wedding_car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;

public class CarDetailMerchant extends BaseMerchant {
    @SerializedName("address")
    private String address;
    @SerializedName("merchant_comments_count")
    private int merchantCommentsCount;
    @SerializedName("merchant_comment")
    private CommentStatistics commentStatistics;
    @SerializedName("last_merchant_comment")
    private WeddingCarComment lastMerchantComment;
    @SerializedName("contact_phones")
    private String contactPhones;
    //是否支持预约
    @SerializedName("is_appointment")
    private boolean isAppointment;

    public String getAddress() {
        return address;
    }

    public int getMerchantCommentsCount() {
        return merchantCommentsCount;
    }

    public CommentStatistics getCommentStatistics() {
        return commentStatistics;
    }


    public WeddingCarComment getLastMerchantComment() {
        return lastMerchantComment;
    }


    public String getContactPhones() {
        return contactPhones;
    }

    public boolean isAppointment() {
        return isAppointment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written first, because the Parcel constructor calls
        // super(in) before it reads the fields below. Reordering either side shifts every later
        // read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.address);
        dest.writeInt(this.merchantCommentsCount);
        dest.writeParcelable(this.commentStatistics, flags);
        dest.writeParcelable(this.lastMerchantComment, flags);
        dest.writeString(this.contactPhones);
        // The flag is stored as byte 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte(this.isAppointment ? (byte) 1 : (byte) 0);
    }

    public CarDetailMerchant() {
        super();
    }

    /**
     * Reads the base merchant part through super(in) first, then reads the fields below in the
     * order writeToParcel wrote them.
     */
    protected CarDetailMerchant(Parcel in) {
        super(in);
        this.address = in.readString();
        this.merchantCommentsCount = in.readInt();
        this.commentStatistics = in.readParcelable(CommentStatistics.class.getClassLoader());
        this.lastMerchantComment = in.readParcelable(WeddingCarComment.class.getClassLoader());
        this.contactPhones = in.readString();
        this.isAppointment = in.readByte() != 0;
    }

    /**
     * Lets a Parcel that holds this class be rebuilt through the subclass constructor, so the
     * appended fields are read along with the base ones.
     */
    public static final Creator<CarDetailMerchant> CREATOR = new Creator<CarDetailMerchant>() {
        @Override
        public CarDetailMerchant createFromParcel(Parcel source) {
            return new CarDetailMerchant(source);
        }

        @Override
        public CarDetailMerchant[] newArray(int size) {
            return new CarDetailMerchant[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are among the written fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
