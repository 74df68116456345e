/*
 * Question model holding an answer count and one answer, filled by Gson and passed as a
 * Parcelable. writeToParcel and the Parcel constructor share the order id, title, answerCount,
 * answer.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MerchantQuestion implements Parcelable {

    private long id;
    private String title;

    /**
     * Gson reads answer_count or answerCount and writes answer_count.
     */
    @SerializedName(value = "answer_count", alternate = "answerCount")
    private int answerCount;
    private MerchantAnswer answer;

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

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * Creates and stores an empty MerchantAnswer when none is set, so callers get a non-null
     * value. After this call, writeToParcel parcels that empty answer instead of null.
     */
    public MerchantAnswer getAnswer() {
        if (answer == null) {
            answer = new MerchantAnswer();
        }
        return answer;
    }

    public void setAnswer(MerchantAnswer answer) {
        this.answer = answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.answerCount);
        dest.writeParcelable(this.answer, flags);
    }

    public MerchantQuestion() {
    }

    protected MerchantQuestion(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.answerCount = in.readInt();
        // The answer is rebuilt with MerchantAnswer's class loader, matching the writeParcelable
        // call in writeToParcel.
        this.answer = in.readParcelable(MerchantAnswer.class.getClassLoader());
    }

    public static final Creator<MerchantQuestion> CREATOR = new Creator<MerchantQuestion>() {
        @Override
        public MerchantQuestion createFromParcel(Parcel source) {
            return new MerchantQuestion(source);
        }

        @Override
        public MerchantQuestion[] newArray(int size) {
            return new MerchantQuestion[size];
        }
    };
}
