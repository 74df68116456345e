/*
 * Extends Poster with a raw JSON entity whose concrete type depends on the poster's target type.
 * Parsing is deferred until getEntity is called, and the parsed object is cached. When the object
 * is parcelled, the entity travels as JSON text after the Poster fields, and the cached objects
 * are rebuilt on demand after unparcelling.
 */
package com.dratenia.hljcommonlibrary.models.modelwrappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.event.EventInfo;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;

/**
 * Entity 有不同实体类型  这里只有在用的时候才解析Entity
 */

public class PosterEntity extends Poster implements Parcelable{

    JsonElement entity;
    /**
     * These cache fields are not written to the parcel; getEntity refills them from entity when it
     * is called.
     */
    private transient Work work;
    private transient EventInfo eventInfo;

    /**
     * Parses entity only when the matching cache is empty. Target type 14 or 15 yields a Work, 57
     * yields an EventInfo, and any other type returns null. A value set through setWork or
     * setEventInfo is returned without parsing, and when entity is null the cached value is
     * returned, which may be null.
     */
    public Object getEntity() {
        Gson gson = GsonUtil.getGsonInstance();
        // 15、14 解析为 Work，57 解析为 EventInfo
        if (getTargetType() == 15 || getTargetType() == 14) {
            if (work == null && entity != null) {
                work = gson.fromJson(entity.toString(), Work.class);
            }
            return work;
        } else if (getTargetType() == 57) {
            if (eventInfo == null && entity != null) {
                eventInfo = gson.fromJson(entity.toString(), EventInfo.class);
            }
            return eventInfo;
        }
        return null;
    }


    public void setWork(Work work) {
        this.work = work;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setEntity(JsonElement entity) {
        this.entity = entity;
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null entity makes toString throw. The catch leaves results null, so a null string is
        // still written and the read side stays aligned.
        String results = null;
        try {
            results = entity.toString();

        } catch (Exception e) {

        }
        dest.writeString(results);
    }

    public PosterEntity() {
    }

    protected PosterEntity(Parcel in) {
        // Reads in the same order that writeToParcel writes: the Poster fields first, then the
        // entity JSON string.
        super(in);
        String tem = in.readString();
        try {
            // A null or unparsable string is swallowed here. That leaves entity null, so getEntity
            // then has nothing to parse.
            entity = new JsonParser().parse(tem);
        } catch (Exception e) {

        }
    }

    public static final Parcelable.Creator<PosterEntity> CREATOR = new Parcelable
            .Creator<PosterEntity>() {
        @Override
        public PosterEntity createFromParcel(Parcel source) {
            return new PosterEntity(source);
        }

        @Override
        public PosterEntity[] newArray(int size) {
            return new PosterEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
