/*
 * Describes one page layout: its pixel size, background and thumbnail, a member flag, and the
 * image and text holes drawn over the background. The raw hole getters never return null. The sort
 * getters copy those lists and order the copy by z-index, so the stored order is never changed.
 * Theme holds these templates as its front, content and speech pages, and CardPage points to one.
 * Both hole lists are parcelled as typed lists after the scalar fields.
 */
package com.dratenia.hljcardlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A page template of a theme: its size in pixels, background, thumbnail, and the image and text
 * holes laid over the background.
 */
public class Template implements Parcelable {
    private long id;
    private int width;
    private int height;
    private String background;
    private String thumbPath;
    private boolean isMember;
    private List<ImageHole> imageHoles;
    private List<TextHole> textHoles;

    public long getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBackground() {
        return background;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isMember() {
        return isMember;
    }

    public List<ImageHole> getImageHoles() {
        // When no holes were set, each call returns a new empty list that is not stored, so adding
        // to it does not change the template. When holes are set, the stored list itself is
        // returned.
        return imageHoles == null ? new ArrayList<ImageHole>() : imageHoles;
    }

    public List<TextHole> getTextHoles() {
        return textHoles == null ? new ArrayList<TextHole>() : textHoles;
    }

    /**
     * The image holes in drawing order, lowest z-index first.
     */
    public List<ImageHole> getSortImageHoles() {
        // Copies first so that sorting does not reorder the template's own list. Collections.sort
        // is stable, so holes with equal z-index keep their stored order. For example, z-indexes
        // 2, 0, 2 come out as the holes at positions 1, 0, 2.
        List<ImageHole> holes = new ArrayList<>(getImageHoles());
        Collections.sort(holes, new Comparator<ImageHole>() {
            @Override
            public int compare(ImageHole o1, ImageHole o2) {
                // Integer.compare cannot overflow, unlike subtracting two extreme z-indexes. Lower
                // z-index sorts first, so it is drawn first.
                return Integer.compare(o1.getZIndex(), o2.getZIndex());
            }
        });
        return holes;
    }

    /**
     * The text holes in drawing order, lowest z-index first.
     */
    public List<TextHole> getSortTextHoles() {
        // Uses the same copy-then-stable-sort as the image holes, so the stored text hole list
        // keeps its order.
        List<TextHole> holes = new ArrayList<>(getTextHoles());
        Collections.sort(holes, new Comparator<TextHole>() {
            @Override
            public int compare(TextHole o1, TextHole o2) {
                return Integer.compare(o1.getZIndex(), o2.getZIndex());
            }
        });
        return holes;
    }

    public Template() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.background);
        dest.writeString(this.thumbPath);
        dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.imageHoles);
        dest.writeTypedList(this.textHoles);
    }

    /**
     * Reads must mirror writeToParcel. The member byte becomes true for any nonzero value. A hole
     * list written as null comes back null, and the getters then replace it with an empty list.
     */
    protected Template(Parcel in) {
        this.id = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.background = in.readString();
        this.thumbPath = in.readString();
        this.isMember = in.readByte() != 0;
        this.imageHoles = in.createTypedArrayList(ImageHole.CREATOR);
        this.textHoles = in.createTypedArrayList(TextHole.CREATOR);
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel source) {
            return new Template(source);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };
}
