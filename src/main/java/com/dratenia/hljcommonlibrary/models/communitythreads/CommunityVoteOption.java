/*
 * Holds one option of a CommunityVote: its id, its label, a starting count, a proportion and
 * whether it is selected. Gson fills it by the snake_case names (id by its field name), and it
 * parcels as a long, a string, two ints and a byte, in that order.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommunityVoteOption implements Parcelable {

    long id;

    @SerializedName("vote_option")
    String voteOption;

    @SerializedName("initial_num")
    int initialNum;

    /**
     * Proportion is taken as an int straight from the data and is never derived here from
     * initialNum or any total; setProportion stores whatever it is given.
     */
    @SerializedName("proportion")
    int proportion;

    @SerializedName("is_selected")
    boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVoteOption() {
        return voteOption;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public int getInitialNum() {
        return initialNum;
    }

    public void setInitialNum(int initialNum) {
        this.initialNum = initialNum;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this option's flag; nothing here clears the flags of the other options in the
     * same vote.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CommunityVoteOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.voteOption);
        dest.writeInt(this.initialNum);
        dest.writeInt(this.proportion);
        // The flag becomes byte 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads id, voteOption, initialNum, proportion and isSelected in the same order writeToParcel
     * wrote them.
     */
    protected CommunityVoteOption(Parcel in) {
        this.id = in.readLong();
        this.voteOption = in.readString();
        this.initialNum = in.readInt();
        this.proportion = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CommunityVoteOption> CREATOR = new Parcelable
            .Creator<CommunityVoteOption>() {
        @Override
        public CommunityVoteOption createFromParcel(Parcel source) {
            return new CommunityVoteOption(source);
        }

        @Override
        public CommunityVoteOption[] newArray(int size) {
            return new CommunityVoteOption[size];
        }
    };
}
