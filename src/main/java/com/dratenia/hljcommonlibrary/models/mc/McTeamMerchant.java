/*
 * Describes a merchant team. It adds a minimum price, a V-tag flag and a member list to the finder
 * merchant fields, and Gson fills them from either snake_case or camelCase JSON keys.
 * getTotalGoodCount formats the review good count for display, and the Parcel constructor rebuilds
 * what writeToParcel stores.
 */
package com.dratenia.hljcommonlibrary.models.mc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;

import java.util.List;

public class McTeamMerchant extends FinderMerchant {

    @SerializedName(value = "min_price",alternate = "minPrice")
    private int minPrice;

    /**
     * Here the primary key is vTag and v_tag is the alternate, the reverse of the snake_case-first
     * order used by the other fields.
     */
    @SerializedName(value = "vTag",alternate = "v_tag")
    private boolean showVTag;

    /**
     * This stays null when the JSON has neither key, and getGroupMember returns it as it is.
     */
    @SerializedName(value = "group_member",alternate = "groupMember")
    private List<BaseMerchant> groupMember;

    public boolean isShowVTag() {
        return showVTag;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public List<BaseMerchant> getGroupMember() {
        return groupMember;
    }

    /**
     * Follows the same display rule as the personal merchant: missing statistics or a count of 0
     * give "-", counts over 999 give "999+", and any other count gives its decimal text.
     */
    public String getTotalGoodCount() {
        if (getCommentStatistics() != null) {
            if (getCommentStatistics().getTotalGoodCount() == 0) {
                return "-";
            } else {
                if (getCommentStatistics().getTotalGoodCount() > 999) {
                    return "999+";
                } else {
                    return String.valueOf(getCommentStatistics().getTotalGoodCount());
                }
            }
        }else {
            return "-";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // showVTag, minPrice and groupMember are added to the parcel after the superclass fields.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.showVTag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minPrice);
        dest.writeList(this.groupMember);
    }

    public McTeamMerchant() {
    }

    /**
     * Must read in the same order as writeToParcel: superclass fields, then the V tag byte, the
     * minimum price and the group member list.
     */
    protected McTeamMerchant(Parcel in) {
        super(in);
        this.showVTag = in.readByte() != 0;
        this.minPrice = in.readInt();
        // Members are rebuilt with the BaseMerchant class loader. A list written as null comes
        // back as null.
        this.groupMember = in.readArrayList(BaseMerchant.class.getClassLoader());
    }

    public static final Parcelable.Creator<McTeamMerchant> CREATOR = new Parcelable.Creator<McTeamMerchant>() {
        @Override
        public McTeamMerchant createFromParcel(Parcel source) {
            return new McTeamMerchant(source);
        }

        @Override
        public McTeamMerchant[] newArray(int size) {
            return new McTeamMerchant[size];
        }
    };
}
