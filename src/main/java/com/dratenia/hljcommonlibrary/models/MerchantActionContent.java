/*
 * Carries one merchant action entry: entity type and id, creation time, images, text, description,
 * route, and an optional nested ContentExtra with live-channel fields. Both classes are
 * Parcelable, so each writeToParcel must emit its fields in exactly the order its Parcel
 * constructor reads them, and a new field must go into the same position on both sides. Several
 * getters return empty values in place of null so callers can skip null checks, while getExtra and
 * getCreatedAt can still return null.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class MerchantActionContent implements Parcelable {

    private int entityType;
    private long entityId;
    private DateTime createdAt;
    private List<String> images;
    private String content;
    private String entityDesc;
    private ContentExtra extra;
    private String androidRoute;

    /**
     * Live-channel details nested inside the content; its parcel layout is status, watch count,
     * then start time, which differs from the order the fields are declared in.
     */
    public static class ContentExtra implements Parcelable {

        private DateTime liveChannelStartAt;
        private int      liveChannelStatus;
        private int      liveChannelWatchCount;

        public DateTime getLiveChannelStartAt() {
            return liveChannelStartAt;
        }

        public void setLiveChannelStartAt(DateTime liveChannelStartAt) {
            this.liveChannelStartAt = liveChannelStartAt;
        }

        public int getLiveChannelStatus() {
            return liveChannelStatus;
        }

        public void setLiveChannelStatus(int liveChannelStatus) {
            this.liveChannelStatus = liveChannelStatus;
        }

        public int getLiveChannelWatchCount() {
            return liveChannelWatchCount;
        }

        public void setLiveChannelWatchCount(int liveChannelWatchCount) {
            this.liveChannelWatchCount = liveChannelWatchCount;
        }

        public static final Creator<ContentExtra> CREATOR = new Creator<ContentExtra>() {
            @Override
            public ContentExtra createFromParcel(Parcel in) {
                return new ContentExtra(in);
            }

            @Override
            public ContentExtra[] newArray(int size) {
                return new ContentExtra[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.liveChannelStatus);
            dest.writeInt(this.liveChannelWatchCount);
            // The start time is written last through HljTimeUtils, and the Parcel constructor
            // reads it last with the matching helper; swapping the order on either side would
            // misread the two ints.
            HljTimeUtils.writeDateTimeToParcel(dest, this.liveChannelStartAt);
        }

        public ContentExtra() {
        }

        protected ContentExtra(Parcel in) {
            this.liveChannelStatus = in.readInt();
            this.liveChannelWatchCount = in.readInt();
            this.liveChannelStartAt = HljTimeUtils.readDateTimeToParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public String getRoute() {
        // A missing route comes back as an empty string, so callers checking for no route should
        // test isEmpty rather than null.
        return androidRoute == null ? "" : androidRoute;
    }

    public void setRoute(String route) {
        this.androidRoute = route;
    }

    public String getEntityDesc() {
        return entityDesc == null ? "" : entityDesc;
    }

    public void setEntityDesc(String entityDesc) {
        this.entityDesc = entityDesc;
    }

    public ContentExtra getExtra() {
        return extra;
    }

    public void setExtra(ContentExtra extra) {
        this.extra = extra;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public List<String> getImages() {
        // When images is null, a new empty list is returned but not stored, so items added to it
        // are lost; use setImages to attach a list.
        return images == null ? new ArrayList<String>() : images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MerchantActionContent() {
    }

    /**
     * Reads in the exact order writeToParcel writes: type, id, images, content, time, extra,
     * description, route.
     */
    protected MerchantActionContent(Parcel in) {
        this.entityType = in.readInt();
        this.entityId = in.readLong();
        // createStringArrayList yields null when a null list was written, and getImages then turns
        // that into an empty list.
        this.images = in.createStringArrayList();
        this.content = in.readString();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        // The extra is read with its own class loader; a null extra written by writeParcelable
        // comes back as null.
        this.extra = in.readParcelable(ContentExtra.class.getClassLoader());
        this.entityDesc = in.readString();
        this.androidRoute = in.readString();
    }

    public static final Creator<MerchantActionContent> CREATOR =
            new Creator<MerchantActionContent>() {
                @Override
                public MerchantActionContent createFromParcel(Parcel source) {
                    return new MerchantActionContent(source);
                }

                @Override
                public MerchantActionContent[] newArray(int size) {
                    return new MerchantActionContent[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.entityType);
        dest.writeLong(this.entityId);
        dest.writeStringList(this.images);
        dest.writeString(this.content);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        // writeParcelable records a null marker when extra is absent, so an entry without
        // live-channel data still round-trips.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.entityDesc);
        dest.writeString(this.androidRoute);
    }
}
