/*
 * Holds the server reply after an answer comment: the comment itself, the feed comment count, the
 * score earned, the available score and an upgrade level. Gson fills it from JSON, and it travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must move
 * the six fields in the same order.
 */
package com.dratenia.hljquestionanswer.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.GradeLevel;

public class AnswerCommentResponse implements Parcelable {
    long id;
    /**
     * This field is read from the JSON key feed_comment_count, not from a key named totalCount.
     */
    @SerializedName(value = "feed_comment_count")
    int totalCount;
    AnswerComment comment;

    private int score;//获得得分
    private int availableScore;//可用的总分
    private GradeLevel upgradeLevel;

    public int getTotalCount() {
        return totalCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public AnswerComment getComment() {
        return comment;
    }

    public void setComment(AnswerComment comment) {
        this.comment = comment;
    }

    public int getScore() {
        return score;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public GradeLevel getUpgradeLevel() {
        return upgradeLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: id, totalCount, comment, score, availableScore,
        // upgradeLevel. The Parcel constructor reads in exactly this sequence, so a new field must
        // go in at the same position in both methods, or every later read gets the wrong bytes.
        dest.writeLong(this.id);
        dest.writeInt(this.totalCount);
        // writeParcelable accepts a null comment or upgradeLevel, and readParcelable then returns
        // null on the other side.
        dest.writeParcelable(this.comment, flags);
        dest.writeInt(this.score);
        dest.writeInt(this.availableScore);
        dest.writeParcelable(this.upgradeLevel, flags);
    }

    public AnswerCommentResponse() {
    }

    protected AnswerCommentResponse(Parcel in) {
        this.id = in.readLong();
        this.totalCount = in.readInt();
        // The nested types' class loaders are passed so readParcelable can find their CREATORs.
        this.comment = in.readParcelable(AnswerComment.class.getClassLoader());
        this.score = in.readInt();
        this.availableScore = in.readInt();
        this.upgradeLevel = in.readParcelable(GradeLevel.class.getClassLoader());
    }

    public static final Creator<AnswerCommentResponse> CREATOR = new Creator<AnswerCommentResponse>() {
        @Override
        public AnswerCommentResponse createFromParcel(Parcel source) {
            return new AnswerCommentResponse(source);
        }

        @Override
        public AnswerCommentResponse[] newArray(int size) {
            return new AnswerCommentResponse[size];
        }
    };
}
