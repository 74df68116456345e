/*
 * Carries one page's id and the contents of its image and text holes across Parcels, in the order
 * id, image list, text list. The class declares no getters or setters, so within it the fields are
 * set only by the Parcel constructor.
 */
package com.dratenia.hljcardlibrary.models.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratenia.hljcardlibrary.models.ImageInfo;
import com.dratenia.hljcardlibrary.models.TextInfo;

import java.util.List;

/**
 * What is sent for one card page: its id and the contents of its image and text holes.
 */
public class PostPageBody implements Parcelable {
    private long id;
    private List<ImageInfo> imageInfos;
    private List<TextInfo> textInfos;

    public PostPageBody() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // A null list is written as a marker that createTypedArrayList in the constructor turns
        // back into null. The constructor must read the two lists in this same order.
        dest.writeTypedList(this.imageInfos);
        dest.writeTypedList(this.textInfos);
    }

    protected PostPageBody(Parcel in) {
        this.id = in.readLong();
        this.imageInfos = in.createTypedArrayList(ImageInfo.CREATOR);
        this.textInfos = in.createTypedArrayList(TextInfo.CREATOR);
    }

    public static final Creator<PostPageBody> CREATOR = new Creator<PostPageBody>() {
        @Override
        public PostPageBody createFromParcel(Parcel source) {
            return new PostPageBody(source);
        }

        @Override
        public PostPageBody[] newArray(int size) {
            return new PostPageBody[size];
        }
    };
}
