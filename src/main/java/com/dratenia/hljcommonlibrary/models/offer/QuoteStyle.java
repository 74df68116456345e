/*
 * Describes one option group of the quote form: a key, a display name, a selection limit, a type
 * code, image choices as PhotoStyle items, text choices and toast messages. Gson and Parcel fill
 * the server fields, while two transient lists hold what the user has picked. reset empties those
 * lists, and QuoteData.reset calls it for each style in both form lists.
 */
package com.dratenia.hljcommonlibrary.models.offer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class QuoteStyle implements Parcelable {
    /**
     * alternate lets Gson accept either the snake_case or the camelCase key for this field.
     */
    @SerializedName(value = "key_name",alternate = "keyName")
    private String keyName;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "limit_count",alternate = "limitCount")
    private int limitCount;
    @SerializedName(value = "type")
    private int type;
    /**
     * The JSON keys differ from the field names here: item maps to photoStyle and title maps to
     * content.
     */
    @SerializedName(value = "item")
    private List<PhotoStyle> photoStyle;
    @SerializedName(value = "title")
    private List<String> content;
    /**
     * default is a Java keyword, so the JSON key is mapped onto defaultString.
     */
    @SerializedName(value = "default")
    private String defaultString;
    @SerializedName(value = "toast")
    private String toast;
    @SerializedName(value = "limit_toast")
    private String limitToast;
    /**
     * Initialised at declaration, so both lists are non-null after either constructor, and reset
     * can clear them without a null check. transient keeps them out of Gson, and they are not
     * parceled, so a restored copy has empty lists.
     */
    private transient List<String> selectFirstContent=new ArrayList<>();
    private transient List<String> selectSecondContent=new ArrayList<>();

    /**
     * Source-only int constants; lint can check ints marked with TYPE against 0, 1 and 2, and
     * nothing of the annotation remains at runtime.
     */
    @IntDef({TYPE.NO_PHOTO, TYPE.PHOTO_3, TYPE.PHOTO_4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        int NO_PHOTO = 0;
        int PHOTO_3 = 1;
        int PHOTO_4 = 2;
    }

    public QuoteStyle() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; lists written as null come back null. The
     * field initialisers still run first, so the selection lists start empty.
     */
    protected QuoteStyle(Parcel in) {
        this.keyName = in.readString();
        this.name = in.readString();
        this.limitCount = in.readInt();
        this.type = in.readInt();
        this.photoStyle = in.createTypedArrayList(PhotoStyle.CREATOR);
        this.content = in.createStringArrayList();
        this.defaultString = in.readString();
        this.toast = in.readString();
        this.limitToast = in.readString();
    }

    /**
     * Returns the live list, so callers add or remove selections directly on it.
     */
    public List<String> getSelectFirstContent(){
        return selectFirstContent;
    }

    public List<String> getSelectSecondContent(){
        return selectSecondContent;
    }

    public String getDefaultString() {
        return defaultString;
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public String getToast() {
        return toast;

    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PhotoStyle> getPhotoStyle() {
        return photoStyle;
    }

    public void setPhotoStyle(List<PhotoStyle> photoStyle) {
        this.photoStyle = photoStyle;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public String getLimitToast() {
        return limitToast;
    }

    /**
     * Clears in place and keeps the list objects, so references from the getters remain valid.
     */
    public void reset(){
        selectFirstContent.clear();
        selectSecondContent.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyName);
        dest.writeString(this.name);
        dest.writeInt(this.limitCount);
        dest.writeInt(this.type);
        // writeTypedList calls PhotoStyle.writeToParcel for each item, which carries only name and
        // image.
        dest.writeTypedList(this.photoStyle);
        dest.writeStringList(this.content);
        dest.writeString(this.defaultString);
        dest.writeString(this.toast);
        dest.writeString(this.limitToast);
    }

    public static final Parcelable.Creator<QuoteStyle> CREATOR = new Parcelable
            .Creator<QuoteStyle>() {
        @Override
        public QuoteStyle createFromParcel(Parcel source) {
            return new QuoteStyle(source);
        }

        @Override
        public QuoteStyle[] newArray(int size) {
            return new QuoteStyle[size];
        }
    };
}
