/*
 * Describes one media item of a note as either a photo or a video, chosen by type, and derives its
 * cover path, size and aspect ratio from whichever object the type picks. Those methods ignore the
 * other object, and a missing one yields null or a zero size rather than an error. The type is
 * parcelled first, then the photo, then the video.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Video;

public class NoteMedia implements Parcelable {
    private int type;
    private Photo photo;
    private Video video;

    /**
     * Type 2 is a video and type 1 a photo.
     */
    public boolean isVideo() {
        return type == 2;
    }

    public String getCoverPath() {
        if (isVideo()) {
            // A video type with no video gives null and does not fall back to the photo.
            return video == null ? null : video.getCoverPath();
        }
        return photo == null ? null : photo.getImagePath();
    }

    /**
     * Width and height of the video or photo, {0, 0} when there is none.
     */
    public int[] getSize() {
        if (isVideo()) {
            return video == null ? new int[]{0, 0} : new int[]{video.getWidth(), video.getHeight()};
        }
        return photo == null ? new int[]{0, 0} : new int[]{photo.getWidth(), photo.getHeight()};
    }

    /**
     * Height over width, 1 when the size is unknown.
     */
    public float getRatio() {
        int[] size = getSize();
        // Both sides must be positive so there is no division by zero; a 400 by 600 photo gives
        // 600 / 400 = 1.5, while {0, 0} or any non-positive side gives 1.
        return size[0] > 0 && size[1] > 0 ? size[1] / (float) size[0] : 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public NoteMedia() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeParcelable(this.photo, flags);
        dest.writeParcelable(this.video, flags);
    }

    /**
     * Reads in the same order as writeToParcel; changing either order on its own shifts every
     * later field.
     */
    protected NoteMedia(Parcel in) {
        this.type = in.readInt();
        this.photo = in.readParcelable(Photo.class.getClassLoader());
        this.video = in.readParcelable(Video.class.getClassLoader());
    }

    public static final Creator<NoteMedia> CREATOR = new Creator<NoteMedia>() {
        @Override
        public NoteMedia createFromParcel(Parcel source) {
            return new NoteMedia(source);
        }

        @Override
        public NoteMedia[] newArray(int size) {
            return new NoteMedia[size];
        }
    };
}
