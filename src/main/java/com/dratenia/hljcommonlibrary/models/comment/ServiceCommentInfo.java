/*
 * Bundles star tag lists, an upload-cert flag, a Work parsed from the "set_meal" key, a Merchant
 * and a list of cert case URL strings. The class has no setters, so its fields are filled only by
 * Gson or by the Parcel constructor. The parcel carries them in a fixed order, and that
 * constructor reads them back in the same order.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Work;

import java.util.List;

public class ServiceCommentInfo implements Parcelable {
    @SerializedName(value = "tags")
    private CommentStarTags tags;
    @SerializedName(value = "is_upload_cert", alternate = "isUploadCert")
    private boolean isUploadCert;
    @SerializedName(value = "set_meal", alternate = "setMeal")
    private Work work;
    @SerializedName(value = "merchant")
    private Merchant merchant;
    @SerializedName(value = "cert_case_url", alternate = "certCaseUrl")
    private List<String> certCaseUrl;

    /**
     * May return null, unlike CommentStarTags' own getters, so callers should check it before
     * calling getCurMarks.
     */
    public CommentStarTags getTags() {
        return tags;
    }

    public boolean isUploadCert() {
        return isUploadCert;
    }


    public Work getWork() {
        return work;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public List<String> getCertCaseUrl() {
        return certCaseUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(
            Parcel dest,
            int flags) {
        dest.writeParcelable(this.tags, flags);
        // The flag is stored as the byte 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.isUploadCert ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.work, flags);
        dest.writeParcelable(this.merchant, flags);
        dest.writeStringList(this.certCaseUrl);
    }

    public ServiceCommentInfo() {
    }

    protected ServiceCommentInfo(Parcel in) {
        this.tags = in.readParcelable(CommentStarTags.class.getClassLoader());
        this.isUploadCert = in.readByte() != 0;
        this.work = in.readParcelable(Work.class.getClassLoader());
        this.merchant = in.readParcelable(Merchant.class.getClassLoader());
        // createStringArrayList returns null when writeStringList wrote a null list, so
        // getCertCaseUrl can return null after unparceling.
        this.certCaseUrl = in.createStringArrayList();
    }

    public static final Creator<ServiceCommentInfo> CREATOR = new Creator<ServiceCommentInfo>() {
        @Override
        public ServiceCommentInfo createFromParcel(Parcel source) {
            return new ServiceCommentInfo(source);
        }

        @Override
        public ServiceCommentInfo[] newArray(int size) {
            return new ServiceCommentInfo[size];
        }
    };
}
