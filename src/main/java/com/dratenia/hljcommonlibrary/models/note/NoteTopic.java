/*
 * Holds one note topic with its counts, a logo, an introduction and an optional recommended note.
 * Fields are mapped from snake_case or camelCase JSON keys, and the object is parcelled field by
 * field. statisticData labels the topic as TopicLabel with its id for statistics.
 */
package com.dratenia.hljcommonlibrary.models.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

public class NoteTopic implements Parcelable, StatisticModelInterface {
    /**
     "id": 1,
     "title": "主题名称",
     "watch_count": 1314444,
     "logo_path": "xxxx",
     "note_count": 12354,
     "introduce": "新去过的客户介绍",
     "recommendNote": {
     "id": "1426016323620",
     "title": "推荐笔记标题",
     "cover_path": "xxxx",
     "date": "2019.03.01"
     }
     "discussNum" : "0000"
     */

    long id;
    String title;
    @SerializedName(value = "watch_count", alternate = "watchCount")
    long watchCount;
    @SerializedName(value = "logo_path", alternate = "logoPath")
    String logoPath;
    @SerializedName(value = "note_count", alternate = "noteCount")
    long noteCount;
    String introduce;
    @SerializedName("recommendNote")
    Note recommendNote;

    /**
     * Has no SerializedName, so only the exact key discussNum fills it. It is the last value
     * written to the parcel.
     */
    long discussNum;

    public long getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(long discussNum) {
        this.discussNum = discussNum;
    }

    public NoteTopic() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, watchCount, logoPath, noteCount,
     * introduce, recommendNote, discussNum. A mismatch anywhere shifts every later value.
     */
    protected NoteTopic(Parcel in) {
        id = in.readLong();
        title = in.readString();
        watchCount = in.readLong();
        logoPath = in.readString();
        noteCount = in.readLong();
        introduce = in.readString();
        // Uses Note's class loader so the nested parcelable can be rebuilt. A null recommendNote
        // is written as a null marker, so a topic without a recommendation reads back as null.
        recommendNote = in.readParcelable(Note.class.getClassLoader());
        discussNum=in.readLong();
    }


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public long getNoteCount() {
        return noteCount;
    }

    public String getIntroducer() {
        return introduce;
    }

    public Note getRecommendNote() {
        return recommendNote;
    }

    /**
     * Builds a new map on each call, holding the topic id as data_id and the fixed type
     * TopicLabel.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", id);
        params.put("data_type", "TopicLabel");
        return params;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor.
     */
    @Override
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(watchCount);
        dest.writeString(logoPath);
        dest.writeLong(noteCount);
        dest.writeString(introduce);
        dest.writeParcelable(recommendNote, flags);
        dest.writeLong(discussNum);
    }

    public static final Parcelable.Creator<NoteTopic> CREATOR = new Creator<NoteTopic>() {
        @Override
        public NoteTopic createFromParcel(Parcel parcel) {
            return new NoteTopic(parcel);
        }

        @Override
        public NoteTopic[] newArray(int i) {
            return new NoteTopic[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
