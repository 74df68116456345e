/*
 * Groups category marks under an id and a name, and counts how many of its children are currently
 * checked. The children are parcelled as a typed list through BaseCategoryMark's creator. Each
 * mark's checked flag is transient and not parcelled, so a group rebuilt from a Parcel counts zero
 * checked.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class BaseCategoryGroupMark implements Parcelable {

    private long                id;
    private String              name;
    private List<BaseCategoryMark> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BaseCategoryMark> getChildren() {
        return children;
    }

    /**
     * Returns 0 for a null or empty list; otherwise three children with two checked give 2.
     */
    public int getCheckedCount() {
        int count = 0;
        if (CommonUtil.isCollectionEmpty(children)) {
            return count;
        }
        for (BaseCategoryMark mark : children) {
            if (mark.isChecked()) {
                count++;
            }
        }
        return count;
    }

    // region parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.children);
    }

    public BaseCategoryGroupMark() {
    }

    protected BaseCategoryGroupMark(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // createTypedArrayList pairs with the writeTypedList above and rebuilds each child through
        // BaseCategoryMark.CREATOR.
        this.children = in.createTypedArrayList(BaseCategoryMark.CREATOR);
    }

    public static final Parcelable.Creator<BaseCategoryGroupMark> CREATOR = new Parcelable
            .Creator<BaseCategoryGroupMark>() {
        @Override
        public BaseCategoryGroupMark createFromParcel(Parcel source) {
            return new BaseCategoryGroupMark(source);
        }

        @Override
        public BaseCategoryGroupMark[] newArray(int size) {
            return new BaseCategoryGroupMark[size];
        }
    };
    //endregion
}
