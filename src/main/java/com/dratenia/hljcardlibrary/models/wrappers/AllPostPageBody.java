/*
 * Wraps a list of post page bodies so it can be passed through a Parcel. The getter hands back a
 * new empty list when the field is null, so items added to that returned list are not kept.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllPostPageBody implements Parcelable {
    List<PostPageBody> pages;

    public List<PostPageBody> getPages() {
        return pages == null ? new ArrayList<PostPageBody>() : pages;
    }

    public void setPages(List<PostPageBody> pages) {
        this.pages = pages;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.pages);
    }

    public AllPostPageBody() {
    }

    protected AllPostPageBody(Parcel in) {
        // readList appends into an existing list, so one is created first; PostPageBody's class
        // loader lets the elements be rebuilt as that type.
        this.pages = new ArrayList<>();
        in.readList(this.pages, PostPageBody.class.getClassLoader());
    }

    public static final Parcelable.Creator<AllPostPageBody> CREATOR = new Parcelable
            .Creator<AllPostPageBody>() {
        @Override
        public AllPostPageBody createFromParcel(Parcel source) {
            return new AllPostPageBody(source);
        }

        @Override
        public AllPostPageBody[] newArray(int size) {
            return new AllPostPageBody[size];
        }
    };
}
