/*
 * Represents a service comment tag as a BaseMark subclass, built from an id and a name or from a
 * Parcel. Its own CREATOR makes unparcelling yield this type.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;

public class ServiceCommentMark extends BaseMark {
    /**
     * Sets the id and name through inherited setters, because those fields belong to BaseMark.
     */
    public ServiceCommentMark(long id, String name) {
        setId(id);
        setName(name);
    }

    public ServiceCommentMark() {
    }

    protected ServiceCommentMark(Parcel in) {
        super(in);
    }

    public static final Creator<ServiceCommentMark> CREATOR = new Creator<ServiceCommentMark>() {
        @Override
        public ServiceCommentMark createFromParcel(Parcel source) {
            return new ServiceCommentMark(source);
        }

        @Override
        public ServiceCommentMark[] newArray(int size) {
            return new ServiceCommentMark[size];
        }
    };
}
