/*
 * Holds a user's score figures, a grade level and two strings, and passes them between Android
 * components as a Parcelable. Only scoreTomorrow and checkInScore can be changed through setters.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order, and
 * CREATOR links the two.
 */
package com.dratenia.hljcommonlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserScore implements Parcelable {
    private String scoreShopUrl;
    private int availableScore;
    private int levelScore;
    private int checkInScore;
    private GradeLevel level;
    private int scoreTomorrow;
    private String levelInfo;

    public int getScoreTomorrow() {
        return scoreTomorrow;
    }

    public void setScoreTomorrow(int scoreTomorrow) {
        this.scoreTomorrow = scoreTomorrow;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public int getCheckInScore() {
        return checkInScore;
    }

    public void setCheckInScore(int checkInScore) {
        this.checkInScore = checkInScore;
    }

    public String getScoreShopUrl() {
        return scoreShopUrl;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public GradeLevel getLevel() {
        return level;
    }

    /**
     * Returns the grade level's code, or null when no level is set, so callers need not check
     * getLevel first.
     */
    public String getLevelCode(){
        if(level!=null){
            return level.getCode();
        }
        return null;
    }

    public UserScore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.scoreShopUrl);
        dest.writeInt(this.availableScore);
        dest.writeInt(this.levelScore);
        dest.writeInt(this.checkInScore);
        // The level is nested as its own Parcelable and may be null; the constructor reads it back
        // at this same position with GradeLevel's class loader.
        dest.writeParcelable(this.level, flags);
        dest.writeInt(this.scoreTomorrow);
        dest.writeString(this.levelInfo);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go at the
     * same position in both methods, or every later value is read from the wrong bytes.
     */
    protected UserScore(Parcel in) {
        this.scoreShopUrl = in.readString();
        this.availableScore = in.readInt();
        this.levelScore = in.readInt();
        this.checkInScore = in.readInt();
        this.level = in.readParcelable(GradeLevel.class.getClassLoader());
        this.scoreTomorrow = in.readInt();
        this.levelInfo = in.readString();
    }

    public static final Creator<UserScore> CREATOR = new Creator<UserScore>() {
        @Override
        public UserScore createFromParcel(Parcel source) {
            return new UserScore(source);
        }

        @Override
        public UserScore[] newArray(int size) {
            return new UserScore[size];
        }
    };
}
