/*
 * Groups one stage's checklists and diary entries, parsed from the "checklists" and "diaries"
 * keys. The selection flag and the cached child list are transient, so Gson skips them and they
 * are not parcelled either; a freshly parsed or unparcelled stage starts unselected.
 * getStageChildItems builds a flat Object list from the diaries for display.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiaryStage implements Parcelable{
    long     id;
    String   title;
    transient boolean  isSelect;
    @SerializedName("checklists")
    List<ContentCheck> checklists;
    @SerializedName("diaries")
    private   List<DiaryDetail>   diaryList;
    private transient List<Object> stageChildItems;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<DiaryDetail> getDiaryList() {
        return diaryList;
    }

    public void setDiaryList(List<DiaryDetail> diaryList) {
        this.diaryList = diaryList;
    }

    public List<ContentCheck> getChecklists() {
        return checklists;
    }

    /**
     * Built once and cached: the first call copies diaryList, so three diaries give a list of
     * three, and later calls return that same list even after setDiaryList. diaryList must be
     * non-null on the first call, because addAll rejects null.
     */
    public List<Object> getStageChildItems() {
        if (stageChildItems != null) {
            return stageChildItems;
        }
        stageChildItems = new ArrayList<>();

        stageChildItems.addAll(diaryList);
        return stageChildItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // Checklists are written before diaries, and the constructor reads them in that order; a
        // null list round-trips as null.
        dest.writeTypedList(this.checklists);
        dest.writeTypedList(this.diaryList);
    }

    public DiaryStage() {
    }

    protected DiaryStage(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.checklists = in.createTypedArrayList(ContentCheck.CREATOR);
        this.diaryList = in.createTypedArrayList(DiaryDetail.CREATOR);
    }

    public static final Parcelable.Creator<DiaryStage> CREATOR = new Parcelable.Creator<DiaryStage>() {
        @Override
        public DiaryStage createFromParcel(Parcel source) {
            return new DiaryStage(source);
        }

        @Override
        public DiaryStage[] newArray(int size) {
            return new DiaryStage[size];
        }
    };
}
