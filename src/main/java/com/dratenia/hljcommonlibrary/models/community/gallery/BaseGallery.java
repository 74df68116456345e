/*
 * Describes one gallery item, either a photo set or a video, with counts, marks, a header image
 * and collection state, parsed by Gson under snake_case or camelCase keys. It is Parcelable:
 * writeToParcel writes thirteen fields in a fixed order, and the protected constructor reads them
 * back in the same order. It reports statistics through statisticData, whose content depends on
 * type: a type of 2 defers to the attached video, and any other value reports the gallery itself
 * as photos.
 */
package com.dratenia.hljcommonlibrary.models.community.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Photo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseGallery implements Parcelable, StatisticModelInterface {

    @SerializedName("id")
    public long                 id;
    @SerializedName(
            value = "from_type",
            alternate = {"fromType"})
    int                         fromType;
    @SerializedName(
            value = "marks",
            alternate = {"mark"})
    List<GalleryHomeMark> mark;
    @SerializedName(
            value = "shared_num",
            alternate = {"sharedNum"})
    int                         sharedNum;
    @SerializedName(
            value = "collected_num",
            alternate = {"collectedNum"})
    int                         collectedNum;
    @SerializedName(
            value = "header_img",
            alternate = {"headerImg"})
    Photo                       photoImage;
    @SerializedName(
            value = "is_collected",
            alternate = {"isCollected"})
    boolean                     isCollected;
    @SerializedName("imgs")
    List<Photo>                 image;
    /**
     * count, type and deleted carry no SerializedName, so Gson matches them by their field names.
     */
    int                         count;
    @SerializedName(
            value = "first_mark_id",
            alternate = {"firstMarkId"})
    String                      firstMarkId;
    @SerializedName("video")
    private GalleryVideo        galleryVideo;
    /**
     * The value 2 marks a video item and switches statisticData to galleryVideo; other values are
     * treated as photos.
     */
    public int                  type;
    boolean deleted;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public List<GalleryHomeMark> getMark() {
        return mark;
    }

    public void setMark(List<GalleryHomeMark> mark) {
        this.mark = mark;
    }

    public int getSharedNum() {
        return sharedNum;
    }

    public void setSharedNum(int sharedNum) {
        this.sharedNum = sharedNum;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public void setCollectedNum(int collectedNum) {
        this.collectedNum = collectedNum;
    }

    public Photo getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(Photo photoImage) {
        this.photoImage = photoImage;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        this.isCollected = collected;
    }

    public List<Photo> getImage() {
        return image;
    }

    public void setImage(List<Photo> image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstMarkId() {
        return firstMarkId;
    }

    public void setFirstMarkId(String firstMarkId) {
        this.firstMarkId = firstMarkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GalleryVideo getGalleryVideo() {
        return galleryVideo;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public BaseGallery() {

    }

    /**
     * For type 2 the map holds exactly the video's own statistics, so galleryVideo must be set for
     * such items or the call fails on a null reference. Otherwise the map holds data_id set to the
     * gallery id and data_type "Photos"; for example, id 42 with type 1 gives {data_id=42,
     * data_type=Photos}. A new map is built on every call, so callers may modify it.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        if(type == 2){
            map.putAll(galleryVideo.statisticData());
        }else{
            map.put("data_id",id);
            map.put("data_type", "Photos");
        }
        return map;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.fromType);
        dest.writeTypedList(this.mark);
        dest.writeInt(this.sharedNum);
        dest.writeInt(this.collectedNum);
        dest.writeParcelable(this.photoImage, flags);
        // Flags are written as one byte, 1 for true and 0 for false, and on reading any non-zero
        // byte means true.
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.image);
        dest.writeInt(this.count);
        dest.writeString(this.firstMarkId);
        dest.writeInt(this.type);
        // galleryVideo and deleted come after type; any new field must be appended at the same
        // position in both this method and the constructor.
        dest.writeParcelable(this.galleryVideo,flags);
        dest.writeByte(this.deleted? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field by field. List fields use their element CREATORs and single
     * objects use class loaders, so a null written on one side comes back as null.
     */
    protected BaseGallery(Parcel in) {
        this.id = in.readLong();
        this.fromType = in.readInt();
        this.mark = in.createTypedArrayList(GalleryHomeMark.CREATOR);
        this.sharedNum = in.readInt();
        this.collectedNum = in.readInt();
        this.photoImage = in.readParcelable(Photo.class.getClassLoader());
        this.isCollected = in.readByte() != 0;
        this.image = in.createTypedArrayList(Photo.CREATOR);
        this.count = in.readInt();
        this.firstMarkId = in.readString();
        this.type = in.readInt();
        this.galleryVideo = in.readParcelable(GalleryVideo.class.getClassLoader());
        this.deleted = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BaseGallery> CREATOR = new Parcelable.Creator<BaseGallery>() {
        @Override
        public BaseGallery createFromParcel(Parcel source) {
            return new BaseGallery(source);
        }

        @Override
        public BaseGallery[] newArray(int size) {
            return new BaseGallery[size];
        }
    };
}
