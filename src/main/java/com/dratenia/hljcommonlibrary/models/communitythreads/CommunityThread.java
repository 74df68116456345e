/*
 * Models a community thread with its display texts, timestamps, author, mark, channel, first post,
 * cover, photos and counters, and carries it between components as an Android Parcel. Gson
 * @SerializedName annotations bind each field from a snake_case key or its camelCase alternate,
 * and the three flags also from a bare name. writeToParcel and the Parcel constructor handle the
 * fields in one identical order. Nested values go through their own Parcelable code, while the
 * mark and the raw pages JSON are flattened to strings on the way out and parsed back on the way
 * in.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import android.os.Parcel;
import android.os.Parcelable;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.community.CommunityMark;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class CommunityThread implements Parcelable {
    private long id;
    @SerializedName(value = "post_id", alternate = "postId")
    private long postId;
    private String title;
    @SerializedName(value = "show_title", alternate = "showTitle")
    private String showTitle;
    @SerializedName(value = "show_subtitle", alternate = "showSubtitle")
    private String showSubtitle;
    @SerializedName(value = "show_time", alternate = "showTime")
    private DateTime showTime;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    @SerializedName(value = "updated_at", alternate = "updatedAt")
    private DateTime updatedAt;
    private int kind;
    private CommunityAuthor author;
    private CommunityMark mark;
    private CommunityChannel channel;
    private Post post;
    /**
     * An untyped JsonElement, so pages of any JSON shape are stored as they arrive; in a Parcel
     * they travel as JSON text.
     */
    private JsonElement pages;
    private BaseImage cover;
    @SerializedName(value = "show_photos", alternate = "showPhotos")
    private List<Photo> showPhotos;
    @SerializedName(value = "post_count", alternate = "postCount")
    private int postCount;
    @SerializedName(value = "praised_sum", alternate = "praisedSum")
    private int praisedSum;
    @SerializedName(value = "click_count", alternate = "clickCount")
    private int clickCount;
    /**
     * Three spellings are accepted, so "is_praised", "isPraised" and "praised" all set this flag.
     */
    @SerializedName(value = "is_praised", alternate = {"isPraised", "praised"})
    private boolean praised;
    @SerializedName(value = "is_refined", alternate = {"isRefined", "refined"})
    private boolean refined;
    @SerializedName(value = "is_hide_avatar", alternate = {"isHideAvatar", "hideAvatar"})
    private boolean hideAvatar;

    /**
     * The thread's first post; only its text is read here.
     */
    public static class Post implements Parcelable {
        private String message;

        public String getMessage() {
            return message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.message);
        }

        /**
         * Reads the single string written by Post's writeToParcel; a null message stays null.
         */
        protected Post(Parcel in) {
            this.message = in.readString();
        }

        public static final Creator<Post> CREATOR = new Creator<Post>() {
            @Override
            public Post createFromParcel(Parcel source) {
                return new Post(source);
            }

            @Override
            public Post[] newArray(int size) {
                return new Post[size];
            }
        };
    }

    public long getId() {
        return id;
    }

    public long getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowSubtitle() {
        return showSubtitle;
    }

    public DateTime getShowTime() {
        return showTime;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public int getKind() {
        return kind;
    }

    public CommunityAuthor getAuthor() {
        return author;
    }

    public CommunityMark getMark() {
        return mark;
    }

    public CommunityChannel getChannel() {
        return channel;
    }

    public Post getPost() {
        return post;
    }

    public JsonElement getPages() {
        return pages;
    }

    public BaseImage getCover() {
        return cover;
    }

    public List<Photo> getShowPhotos() {
        return showPhotos;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getPraisedSum() {
        return praisedSum;
    }

    /**
     * This and setPraised are the only mutators, so praise state is the one part of a thread
     * updated in place, and the change is carried by the next writeToParcel.
     */
    public void setPraisedSum(int praisedSum) {
        this.praisedSum = praisedSum;
    }

    public int getClickCount() {
        return clickCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isRefined() {
        return refined;
    }

    public boolean isHideAvatar() {
        return hideAvatar;
    }

    public CommunityThread() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the constructor below reads field for field in the
        // same sequence, so any added field must take the same position in both.
        dest.writeLong(this.id);
        dest.writeLong(this.postId);
        dest.writeString(this.title);
        dest.writeString(this.showTitle);
        dest.writeString(this.showSubtitle);
        // Joda DateTime goes through Java serialization, which keeps its time zone; a null time is
        // written and read back as null.
        dest.writeSerializable(this.showTime);
        dest.writeSerializable(this.createdAt);
        dest.writeSerializable(this.updatedAt);
        dest.writeInt(this.kind);
        dest.writeParcelable(this.author, flags);
        // CommunityMark is not Parcelable beyond BaseMark: it travels as its JSON.
        dest.writeString(this.mark == null ? null : GsonUtil.getGsonInstance().toJson(this.mark));
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.post, flags);
        // Java null is written as a null string and JsonNull as the text "null", so the reader can
        // tell an absent value from a JSON null.
        dest.writeString(this.pages == null ? null : this.pages.toString());
        dest.writeParcelable(this.cover, flags);
        // writeTypedList writes a count and then each element; a null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.showPhotos);
        dest.writeInt(this.postCount);
        dest.writeInt(this.praisedSum);
        dest.writeInt(this.clickCount);
        // Each boolean takes one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.praised ? (byte) 1 : (byte) 0);
        dest.writeByte(this.refined ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideAvatar ? (byte) 1 : (byte) 0);
    }

    protected CommunityThread(Parcel in) {
        this.id = in.readLong();
        this.postId = in.readLong();
        this.title = in.readString();
        this.showTitle = in.readString();
        this.showSubtitle = in.readString();
        this.showTime = (DateTime) in.readSerializable();
        this.createdAt = (DateTime) in.readSerializable();
        this.updatedAt = (DateTime) in.readSerializable();
        this.kind = in.readInt();
        // Each readParcelable passes the nested class's loader so that type's creator can be
        // found; a null written by writeParcelable comes back as null.
        this.author = in.readParcelable(CommunityAuthor.class.getClassLoader());
        String markJson = in.readString();
        // A null string means no mark was written and leaves mark null; any other string is parsed
        // with the same GsonUtil instance that produced it.
        this.mark = markJson == null ? null : GsonUtil.getGsonInstance().fromJson(markJson, CommunityMark.class);
        this.channel = in.readParcelable(CommunityChannel.class.getClassLoader());
        this.post = in.readParcelable(Post.class.getClassLoader());
        String pagesJson = in.readString();
        // JsonParser.parseString rebuilds the tree from its text, so the text "null" becomes
        // JsonNull, not Java null.
        this.pages = pagesJson == null ? null : JsonParser.parseString(pagesJson);
        this.cover = in.readParcelable(BaseImage.class.getClassLoader());
        // Photo.CREATOR is named here because writeTypedList stores no class names for the
        // elements.
        this.showPhotos = in.createTypedArrayList(Photo.CREATOR);
        this.postCount = in.readInt();
        this.praisedSum = in.readInt();
        this.clickCount = in.readInt();
        this.praised = in.readByte() != 0;
        this.refined = in.readByte() != 0;
        this.hideAvatar = in.readByte() != 0;
    }

    public static final Creator<CommunityThread> CREATOR = new Creator<CommunityThread>() {
        @Override
        public CommunityThread createFromParcel(Parcel source) {
            return new CommunityThread(source);
        }

        @Override
        public CommunityThread[] newArray(int size) {
            return new CommunityThread[size];
        }
    };
}
