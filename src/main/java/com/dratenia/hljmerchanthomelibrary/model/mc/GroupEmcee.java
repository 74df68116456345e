/*
 * Parcelable page of emcee merchants, holding their list and a total count that can be larger than
 * the list itself. The list field has no @SerializedName, so its JSON key follows the field naming
 * of the Gson instance in use. Writing and reading must keep the same order: list first, then
 * totalCount.
 */
package com.dratenia.hljmerchanthomelibrary.model.mc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;

import java.util.ArrayList;

public class GroupEmcee implements Parcelable {

    private ArrayList<McPersonalMerchant> list;
    @SerializedName(value = "total_count", alternate = "totalCount")
    private int                           totalCount;

    public ArrayList<McPersonalMerchant> getList() {
        return list;
    }

    public void setList(ArrayList<McPersonalMerchant> list) {
        this.list = list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a missing list survives the round trip as null.
        dest.writeTypedList(this.list);
        dest.writeInt(this.totalCount);
    }

    public GroupEmcee() {
    }

    protected GroupEmcee(Parcel in) {
        // Uses McPersonalMerchant.CREATOR to rebuild each element in the order they were written.
        this.list = in.createTypedArrayList(McPersonalMerchant.CREATOR);
        this.totalCount = in.readInt();
    }

    public static final Creator<GroupEmcee> CREATOR = new Creator<GroupEmcee>() {
        @Override
        public GroupEmcee createFromParcel(Parcel source) {
            return new GroupEmcee(source);
        }

        @Override
        public GroupEmcee[] newArray(int size) {
            return new GroupEmcee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
