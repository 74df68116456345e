/*
 * Holds the tag marks and the latest comment, read from JSON under "tags" and "last_comment", and
 * carries them across Android Parcels. The getters create empty values on first access, so callers
 * never get null. The Parcel code writes the raw fields, so a null field is still null in the copy
 * until a getter is called on it.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;

import java.util.ArrayList;
import java.util.List;

public class DetailWorkOrderComment implements Parcelable {

    @SerializedName("tags")
    private List<ServiceCommentMark> marks;
    @SerializedName("last_comment")
    private ServiceComment lastComment;

    public List<ServiceCommentMark> getMarks() {
        // The empty list is stored rather than only returned, so later calls get the same instance
        // and any items added through it are kept.
        if (marks == null) {
            marks = new ArrayList<>();
        }
        return marks;
    }

    public ServiceComment getLastComment() {
        if (lastComment == null) {
            lastComment = new ServiceComment();
        }
        return lastComment;
    }

    public DetailWorkOrderComment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(marks);
        dest.writeParcelable(lastComment, flags);
    }

    protected DetailWorkOrderComment(Parcel in) {
        // Must read in the order writeToParcel writes: the mark list first, then the comment.
        marks = in.createTypedArrayList(ServiceCommentMark.CREATOR);
        lastComment = in.readParcelable(ServiceComment.class.getClassLoader());
    }

    public static final Creator<DetailWorkOrderComment> CREATOR = new Creator<DetailWorkOrderComment>() {
        @Override
        public DetailWorkOrderComment createFromParcel(Parcel source) {
            return new DetailWorkOrderComment(source);
        }

        @Override
        public DetailWorkOrderComment[] newArray(int size) {
            return new DetailWorkOrderComment[size];
        }
    };
}
