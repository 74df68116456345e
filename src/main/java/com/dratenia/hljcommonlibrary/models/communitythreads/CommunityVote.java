/*
 * Holds a multiple-choice vote as a list of CommunityVoteOption plus a count and a selected flag,
 * filled by Gson and passed between components as a Parcelable.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityVote implements Parcelable {

    @SerializedName("options")
    List<CommunityVoteOption> options;

    /**
     * Has no annotation, so Gson maps it from the JSON key num.
     */
    int num;

    /**
     * This vote-level flag is separate from each option's own isSelected; setSelected here leaves
     * the options untouched.
     */
    @SerializedName("is_selected")
    boolean isSelected;

    public List<CommunityVoteOption> getOptions() {
        return options;
    }

    public void setOptions(List<CommunityVoteOption> options) {
        this.options = options;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CommunityVote() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The options list goes first, with its size and then each option's fields inline, so the
        // constructor must read it before num and the selected byte; a null list round-trips as
        // null.
        dest.writeTypedList(this.options);
        dest.writeInt(this.num);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected CommunityVote(Parcel in) {
        this.options = in.createTypedArrayList(CommunityVoteOption.CREATOR);
        this.num = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CommunityVote> CREATOR = new Parcelable
            .Creator<CommunityVote>() {
        @Override
        public CommunityVote createFromParcel(Parcel source) {
            return new CommunityVote(source);
        }

        @Override
        public CommunityVote[] newArray(int size) {
            return new CommunityVote[size];
        }
    };
}
