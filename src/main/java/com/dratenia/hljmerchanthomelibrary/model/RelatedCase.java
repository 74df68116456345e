/*
 * Work model that adds a video, share info and marks to the base work data, each read from its
 * JSON key. The getters substitute and keep empty objects for absent values, while the Parcel
 * methods move the raw fields. So a null that no getter has touched travels through the Parcel as
 * null. The constructor reads in exactly the write order: base fields, video, share info, then
 * marks.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class RelatedCase extends BaseWork<BaseServerMerchant> implements Parcelable{

    @SerializedName("video")
    private BaseVideo video;
    @SerializedName("share")
    private ShareInfo shareInfo;
    @SerializedName("marks")
    private List<BaseMark> marks;

    /**
     * All three getters use the same lazy pattern: the empty instance they create is stored, so
     * edits made through it persist and get parcelled.
     */
    public BaseVideo getVideo() {
        if (video == null) {
            video = new BaseVideo();
        }
        return video;
    }

    public ShareInfo getShareInfo() {
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        return shareInfo;
    }

    public List<BaseMark> getMarks() {
        if (marks == null) {
            marks = new ArrayList<>();
        }
        return marks;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeTypedList(this.marks);
    }

    public RelatedCase() {
    }

    protected RelatedCase(Parcel in) {
        super(in);
        // The class loaders of the concrete types are passed so the nested Parcelables can be
        // rebuilt.
        this.video = in.readParcelable(BaseVideo.class.getClassLoader());
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RelatedCase> CREATOR =
            new Parcelable.Creator<RelatedCase>() {
                @Override
                public RelatedCase createFromParcel(Parcel source) {
                    return new RelatedCase(source);
                }

                @Override
                public RelatedCase[] newArray(int size) {
                    return new RelatedCase[size];
                }
            };
}
