/*
 * Holds area and property filter labels plus an image orientation flag for a search, carried
 * through an Android Parcel. For a null field, each getter returns a fresh empty list without
 * storing it. Callers always get a list to iterate, but adding to that list does not change this
 * object.
 */
package com.dratenia.hljsearchlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcommonlibrary.models.Label;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFilters implements Parcelable {
    private List<Label> areas;
    private List<Label> properties;

    private int showImage;

    public final static int VERTICAL_SHOW_IMAGE = 1;
    public final static int HORIZONTAL_SHOW_IMAGE = 2;

    public int getShowImage() {
        return showImage;
    }

    public void setShowImage(int showImage) {
        this.showImage = showImage;
    }

    public List<Label> getAreas() {
        return areas == null ? new ArrayList<>() : areas;
    }

    public void setAreas(List<Label> areas) {
        this.areas = areas;
    }

    public List<Label> getProperties() {
        return properties == null ? new ArrayList<>() : properties;
    }

    public void setProperties(List<Label> properties) {
        this.properties = properties;
    }

    public SearchResultFilters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, nulls included, in the order the Parcel constructor reads them. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.areas);
        dest.writeTypedList(this.properties);
        dest.writeInt(this.showImage);
    }

    protected SearchResultFilters(Parcel in) {
        this.areas = in.createTypedArrayList(Label.CREATOR);
        this.properties = in.createTypedArrayList(Label.CREATOR);
        this.showImage = in.readInt();
    }

    public static final Creator<SearchResultFilters> CREATOR
            = new Creator<SearchResultFilters>() {
        @Override
        public SearchResultFilters createFromParcel(Parcel source) {
            return new SearchResultFilters(source);
        }

        @Override
        public SearchResultFilters[] newArray(int size) {
            return new SearchResultFilters[size];
        }
    };
}
