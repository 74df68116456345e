/*
 * Parcelable model holding assist counts, a price and a reduction price, an image string, a list
 * of AssistsBean entries, share info, a path string, a mould id and a layout type. An instance
 * crosses Android component boundaries through a Parcel. writeToParcel lays the fields down in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. Nested
 * AssistsBean entries and the ShareInfo are rebuilt through their own creators. Most getters
 * return the stored value as it is; getMuPath is the only one that turns null into an empty
 * string.
 */
package com.ixtefen.hljmvlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.util.List;

public class FriendBargain implements Parcelable {

    private int assistCount;
    private int assistTotalCount;
    private String image;
    private double price;
    private double reductionPrice;
    private List<AssistsBean> assists;
    private ShareInfo share;
    private String muPath;
    private long mouldId;
    private int layoutType;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public long getMouldId() {
        return mouldId;
    }

    public void setMouldId(long mouldId) {
        this.mouldId = mouldId;
    }

    public int getAssistTotalCount() {
        return assistTotalCount;
    }

    public void setAssistTotalCount(int assistTotalCount) {
        this.assistTotalCount = assistTotalCount;
    }

    /**
     * Returns "" instead of null, so callers can use the result without a null check; the other
     * String getters here, such as getImages, can still return null.
     */
    public String getMuPath() {
        return muPath == null ? "" : muPath;
    }

    public void setMuPath(String muPath) {
        this.muPath = muPath;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public int getAssistCount() {
        return assistCount;
    }

    public void setAssistCount(int assistCount) {
        this.assistCount = assistCount;
    }

    /**
     * Despite the plural name, this getter and its setter read and write the single image string,
     * which is parcelled as one string.
     */
    public String getImages() {
        return image;
    }

    public void setImages(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getReductionPrice() {
        return reductionPrice;
    }

    public void setReductionPrice(double reductionPrice) {
        this.reductionPrice = reductionPrice;
    }

    public List<AssistsBean> getAssists() {
        return assists;
    }

    public void setAssists(List<AssistsBean> assists) {
        this.assists = assists;
    }

    /**
     * One entry of the assists list: a long id, a creation-time string, a nickname and an avatar
     * string, parcelled as the long followed by the three strings in that order.
     */
    public static class AssistsBean implements Parcelable {

        private long assistId;
        private String gmtCreate;
        private String nickname;
        private String avatar;

        public long getAssistId() {
            return assistId;
        }

        public void setAssistId(long assistId) {
            this.assistId = assistId;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.assistId);
            dest.writeString(this.gmtCreate);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
        }

        public AssistsBean() {
        }

        protected AssistsBean(Parcel in) {
            this.assistId = in.readLong();
            this.gmtCreate = in.readString();
            this.nickname = in.readString();
            this.avatar = in.readString();
        }

        /**
         * The outer FriendBargain constructor passes this creator to createTypedArrayList, which
         * calls createFromParcel once for each element of the assists list.
         */
        public static final Creator<AssistsBean> CREATOR = new Creator<AssistsBean>() {
            @Override
            public AssistsBean createFromParcel(Parcel source) {
                return new AssistsBean(source);
            }

            @Override
            public AssistsBean[] newArray(int size) {
                return new AssistsBean[size];
            }
        };
    }

    /**
     * Leaves every field at its default: numbers are zero, and assists, share and image are null
     * until set.
     */
    public FriendBargain() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor reads the same types in the
        // same order. Swapping price and reductionPrice on only one side would silently swap their
        // values, and changing a field's type on one side would shift every later read.
        dest.writeInt(this.assistCount);
        dest.writeInt(this.assistTotalCount);
        dest.writeString(this.image);
        dest.writeDouble(this.price);
        dest.writeDouble(this.reductionPrice);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // missing assists list stays null after the round trip.
        dest.writeTypedList(this.assists);
        // writeParcelable also records the class name of share, and the read side looks that class
        // up with ShareInfo's class loader; a null share reads back as null.
        dest.writeParcelable(this.share, flags);
        dest.writeString(this.muPath);
        dest.writeLong(this.mouldId);
        dest.writeInt(this.layoutType);
    }

    /**
     * Mirrors writeToParcel field for field; instances are normally rebuilt through CREATOR rather
     * than by calling this directly.
     */
    protected FriendBargain(Parcel in) {
        this.assistCount = in.readInt();
        this.assistTotalCount = in.readInt();
        this.image = in.readString();
        this.price = in.readDouble();
        this.reductionPrice = in.readDouble();
        this.assists = in.createTypedArrayList(AssistsBean.CREATOR);
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.muPath = in.readString();
        this.mouldId = in.readLong();
        this.layoutType = in.readInt();
    }

    /**
     * Required by the Parcelable contract; the platform calls createFromParcel to rebuild a
     * FriendBargain and newArray to size typed arrays.
     */
    public static final Creator<FriendBargain> CREATOR = new Creator<FriendBargain>() {
        @Override
        public FriendBargain createFromParcel(Parcel source) {
            return new FriendBargain(source);
        }

        @Override
        public FriendBargain[] newArray(int size) {
            return new FriendBargain[size];
        }
    };
}
