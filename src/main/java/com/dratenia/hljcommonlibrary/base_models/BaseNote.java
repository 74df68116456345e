/*
 * Holds a note as filled by Gson from JSON that may use snake_case or camelCase keys, and passes
 * it between components as a Parcelable. Getters add small fallbacks: getCoverPath looks past an
 * empty cover to the first media item, and getRatio snaps the cover's shape to one of three fixed
 * ratios. statisticData builds the tracking map from the id, type and tracking fields.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNote implements Parcelable, StatisticModelInterface {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName(value = "like_count", alternate = {"likeCount"})
    private int likeCount;
    @SerializedName(value = "is_praised", alternate = {"isPraised"})
    private boolean isPraised;
    @SerializedName(value = "note_type", alternate = {"noteType"})
    private int noteType;
    @SerializedName("user")
    private BaseAuthor user;
    @SerializedName("cover")
    private BaseMedia cover;
    @SerializedName(value = "note_media", alternate = {"noteMedia"})
    private List<BaseMedia> noteMedia;
    @SerializedName(value = "data_type",alternate = "dataType")
    private String dataType;
    @SerializedName("cpm")
    String cpm;
    @SerializedName(value = "dt_extend", alternate = {"dtExtend"})
    String dtExtend;
    @SerializedName(value = "track_ext", alternate = {"trackExt"})
    private JsonElement trackExt;
    public final static transient float RATIO_1_TO_1 = 1.0f;
    public final static transient float RATIO_4_TO_3 = 4 * 1.0f / 3;
    public final static transient float RATIO_3_TO_4 = 3 * 1.0f / 4;
    /**
     * Transient and not parcelled, so it lives only in memory on this instance and starts at 0
     * after parsing or unparcelling.
     */
    private transient int contentExpandStatus;


    public long getId() {
        return id;
    }

    public String getTitle() {
        // Trims surrounding whitespace; a null or empty title gives null, but a title of only
        // spaces gives an empty string because the emptiness check runs before trimming.
        return !TextUtils.isEmpty(title) ? title.trim() : null;
    }

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public int getNoteType() {
        return noteType;
    }

    public boolean isVideo() {
        return noteType == 3;
    }

    public BaseAuthor getUser() {
        return user;
    }

    public BaseMedia getCover() {
        return cover;
    }

    public String getCoverPath() {
        // A cover whose path is empty falls through to the first media item, so a note with only
        // media still yields a path; with neither, null is returned.
        if (cover != null && !TextUtils.isEmpty(cover.getCoverPath())) {
            return cover.getCoverPath();
        } else if (!CommonUtil.isCollectionEmpty(noteMedia)) {
            return noteMedia.get(0)
                    .getCoverPath();
        }
        return null;
    }

    public List<BaseMedia> getNoteMedia() {
        return noteMedia;
    }

    public float getRatio() {
        // A missing cover or a zero height returns square early, which also avoids dividing by
        // zero.
        if(cover==null||cover.getHeight()==0) {
            return RATIO_1_TO_1;
        }
        float ratio = cover.getWidth() * 1.0f / cover.getHeight();
        float rv1 = Math.abs(ratio - RATIO_1_TO_1);
        float rv2 = Math.abs(ratio - RATIO_3_TO_4);
        float rv3 = Math.abs(ratio - RATIO_4_TO_3);
        float min = Math.min(Math.min(rv1, rv2), rv3);
        // Ties go to the first check, so square wins. For the two non-square matches the opposite
        // ratio is returned: an 800x600 cover gives 1.333, nearest RATIO_4_TO_3, and returns 0.75;
        // a 600x800 cover gives 0.75 and returns 1.333.
        if (min == rv1) {
            return RATIO_1_TO_1;
        } else if (min == rv2) {
            return RATIO_4_TO_3;
        } else {
            return RATIO_3_TO_4;
        }
    }

    public int getContentExpandStatus() {
        return contentExpandStatus;
    }

    public void setContentExpandStatus(int contentExpandStatus) {
        this.contentExpandStatus = contentExpandStatus;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", id);
        // An absent or empty dataType is reported as "Note".
        map.put("data_type", TextUtils.isEmpty(dataType)? "Note":dataType);
        map.put("cpm_flag", cpm);
        map.put("dt_extend", dtExtend);
        // Round-trips the Gson tree through its string form into an org.json JSONObject; on
        // JSONException the trace is printed and "ext" is left out.
        if (trackExt != null && !trackExt.isJsonNull()) {
            try {
                map.put("ext", new JSONObject(trackExt.getAsJsonObject()
                        .toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
    public BaseNote() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in exactly this order, so a new field must go at
        // the same position in both.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeInt(this.noteType);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.cover, flags);
        // A null list is written as a null marker, and createTypedArrayList then returns null
        // rather than an empty list.
        dest.writeTypedList(this.noteMedia);
    }

    protected BaseNote(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.likeCount = in.readInt();
        this.isPraised = in.readByte() != 0;
        this.noteType = in.readInt();
        this.user = in.readParcelable(BaseAuthor.class.getClassLoader());
        this.cover = in.readParcelable(BaseMedia.class.getClassLoader());
        this.noteMedia = in.createTypedArrayList(BaseMedia.CREATOR);
    }

    public static final Parcelable.Creator<BaseNote> CREATOR = new Parcelable.Creator<BaseNote>() {
        @Override
        public BaseNote createFromParcel(Parcel source) {
            return new BaseNote(source);
        }

        @Override
        public BaseNote[] newArray(int size) {
            return new BaseNote[size];
        }
    };
}
