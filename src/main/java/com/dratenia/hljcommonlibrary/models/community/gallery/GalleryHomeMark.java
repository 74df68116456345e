/*
 * A gallery category mark extending BaseMark, with a category id, image path, description,
 * selection flag, type, cover photo, parent mark, and children grouped as a list of lists. Gson
 * fills it from JSON. When parcelling, BaseMark writes its part first and this class appends its
 * own fields. The nested children do not fit Parcel's typed-list calls, so they travel as one JSON
 * string produced and parsed by the shared Gson instance.
 */
package com.dratenia.hljcommonlibrary.models.community.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

import java.util.List;

public class GalleryHomeMark extends BaseMark implements Parcelable {

    @SerializedName(
            value = "cate_id",
            alternate = {"cateId"})
    private long               cateId;
    @SerializedName(
            value = "image_path",
            alternate = {"imagePath"})
    private String             imagePath;
    /**
     * The outer list holds groups and each inner list holds the marks of one group; [[a, b], [c]]
     * is a group of two marks followed by a group of one.
     */
    @SerializedName("children")
    private List<List<GalleryHomeMark>> children;
    @SerializedName("parent")
    private GalleryHomeMark parent;
    private String             describe;
    private boolean            isSelect;
    private int                type;
    private Photo              coverPath;

    public Photo getCoverPath() {
        return coverPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GalleryHomeMark getParent() {
        return parent;
    }

    public List<List<GalleryHomeMark>> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public GalleryHomeMark() {
    }

    public String getDescribe() {
        return describe;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.cateId);
        dest.writeString(this.imagePath);
        // Converting to JSON keeps the parcel format flat; a null children list becomes the text
        // "null", which Gson turns back into null on reading.
        dest.writeString(GsonUtil.getGsonInstance().toJson(this.children));
        // The parent is parcelled recursively, so its own parent chain travels with it.
        dest.writeParcelable(this.parent, flags);
        dest.writeString(this.describe);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeParcelable(this.coverPath, flags);
    }

    protected GalleryHomeMark(Parcel in) {
        super(in);
        this.cateId = in.readLong();
        this.imagePath = in.readString();
        // The TypeToken supplies the full generic type, so the elements come back as
        // GalleryHomeMark objects rather than generic maps.
        this.children = GsonUtil.getGsonInstance()
                .fromJson(in.readString(),
                        new TypeToken<List<List<GalleryHomeMark>>>() {}.getType());
        this.parent = in.readParcelable(GalleryHomeMark.class.getClassLoader());
        this.describe = in.readString();
        this.isSelect = in.readByte() != 0;
        this.type = in.readInt();
        this.coverPath = in.readParcelable(BaseImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GalleryHomeMark> CREATOR = new Parcelable
            .Creator<GalleryHomeMark>() {
        @Override
        public GalleryHomeMark createFromParcel(Parcel source) {
            return new GalleryHomeMark(source);
        }

        @Override
        public GalleryHomeMark[] newArray(int size) {
            return new GalleryHomeMark[size];
        }
    };
}
