/*
 * Describes one grade level with an id, a code, a title and its benefits, held both as Benefit
 * objects and as bare ids, and passes it between Android components as a Parcelable. Gson may read
 * the id from either an id or a levelId key. writeToParcel and the Parcel constructor move five
 * values in matching order.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GradeLevel implements Parcelable {
    /**
     * code : C1
     * id : 1
     * title : 普通会员
     */

    @SerializedName(value = "id", alternate = "levelId")
    private long id;
    private String code;
    private String title;
    private List<Long> benefitIds;
    private List<Benefit> benefits;


    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public List<Benefit> getBenefits() {
        return benefits;
    }

    public List<Long> getBenefitIds() {
        return benefitIds;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public GradeLevel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeTypedList(this.benefits);
        // writeList tags each Long with its type, and the matching readList below needs an
        // existing list to fill.
        dest.writeList(this.benefitIds);
    }

    protected GradeLevel(Parcel in) {
        this.id = in.readLong();
        this.code = in.readString();
        this.title = in.readString();
        this.benefits = in.createTypedArrayList(Benefit.CREATOR);
        // readList appends into an existing list, so one is created first. A null benefitIds
        // therefore comes back as an empty list, while a null benefits list comes back as null.
        this.benefitIds = new ArrayList<>();
        in.readList(this.benefitIds, Long.class.getClassLoader());
    }

    public static final Creator<GradeLevel> CREATOR = new Creator<GradeLevel>() {
        @Override
        public GradeLevel createFromParcel(Parcel source) {
            return new GradeLevel(source);
        }

        @Override
        public GradeLevel[] newArray(int size) {
            return new GradeLevel[size];
        }
    };
}
