/*
 * Represents a question with title, content, cover, answer count, a list of marks, its author and
 * one attached answer. JSON keys come in snake or camel case, with the author under "user" or
 * "author". In a parcel the plain fields come first, then the marks as a typed list, then the
 * author and the answer as nested parcelables.
 */
package com.dratenia.hljcommonlibrary.models.questionanswer;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.modelwrappers.QaAuthor;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question implements Parcelable {
    private long id;
    private String title;
    private String content;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    private String coverPath;
    @SerializedName(value = "answer_count", alternate = "answerCount")
    private int answerCount;
    private List<Mark> marks;
    @SerializedName(value = "user", alternate = "author")
    private QaAuthor user;
    /**
     * A single nested Answer, parsed by Gson and parcelled whole with all of its own fields.
     */
    private Answer answer;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    public QaAuthor getUser() {
        return user;
    }

    public Answer getAnswer() {
        return answer;
    }

    public Question() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.coverPath);
        dest.writeInt(this.answerCount);
        // writeTypedList writes each mark with Mark's own writer and no class name, so the reader
        // must supply Mark.CREATOR; a null list reads back as null.
        dest.writeTypedList(this.marks);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.answer, flags);
    }

    /**
     * Reads the same eight values in the order writeToParcel wrote them.
     */
    protected Question(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.coverPath = in.readString();
        this.answerCount = in.readInt();
        this.marks = in.createTypedArrayList(Mark.CREATOR);
        this.user = in.readParcelable(QaAuthor.class.getClassLoader());
        this.answer = in.readParcelable(Answer.class.getClassLoader());
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
