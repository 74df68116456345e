/*
 * Builds a category tree in which each node is a Label with a list of child nodes, filled by Gson
 * from the "children" key and parcelled recursively.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A merchant category with its sub-categories.
 */
public class MerchantProperty extends Label {

    @SerializedName("children")
    private List<MerchantProperty> children;

    public MerchantProperty() {
    }

    public List<MerchantProperty> getChildren() {
        return children;
    }

    public void setChildren(List<MerchantProperty> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the count and then calls each child's own writeToParcel, so a
        // whole subtree follows the Label fields; a null list comes back null.
        dest.writeTypedList(this.children);
    }

    protected MerchantProperty(Parcel in) {
        super(in);
        // createTypedArrayList calls this class's CREATOR for each child, which re-enters this
        // constructor and rebuilds the tree depth first.
        this.children = in.createTypedArrayList(MerchantProperty.CREATOR);
    }

    public static final Creator<MerchantProperty> CREATOR = new Creator<MerchantProperty>() {
        @Override
        public MerchantProperty createFromParcel(Parcel source) {
            return new MerchantProperty(source);
        }

        @Override
        public MerchantProperty[] newArray(int size) {
            return new MerchantProperty[size];
        }
    };
}
