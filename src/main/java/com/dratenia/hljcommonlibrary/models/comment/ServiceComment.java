/*
 * Models a review of a merchant's service as read from the server by Gson. It extends Comment with
 * a rating, tags, flags, order details, related merchants, praises, replies, status and share
 * data. Most fields accept either a snake case or a camel case key, and a few also accept a third
 * name. As a Parcelable, writeToParcel lets Comment write its part first and then appends this
 * type's fields, and the Parcel constructor reads them back in the same order after super(in). Two
 * transient fields hold view state that default Gson does not parse and that no Parcel carries.
 */
package com.dratenia.hljcommonlibrary.models.comment;

import android.os.Parcel;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.CommonOrderInfo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ServiceComment extends Comment {
    private int type;
    @SerializedName(value = "created_at", alternate = "createdAt")
    private DateTime createdAt;
    private int rating;
    @SerializedName(value = "rating_and_grade", alternate = "ratingAndGrade")
    private String ratingAndGrade;
    private List<BaseMark> tags;
    @SerializedName(value = "comment_count", alternate = "commentCount")
    private int commentCount;
    /**
     * Three keys map to this field ("is_great", "isGreat" or "great"), and replyImg below does the
     * same with its own three names; Gson always writes the first name.
     */
    @SerializedName(value = "is_great", alternate = {"isGreat", "great"})
    private boolean great;
    @SerializedName(value = "is_reply_img", alternate = {"isReplyImg", "replyImg"})
    private boolean replyImg;
    @SerializedName(value = "know_type", alternate = "knowType")
    private int knowType;
    @SerializedName(value = "know_type_str", alternate = "knowTypeStr")
    private String knowTypeStr;
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    /**
     * The id may arrive as "set_meal_id", "setMealId" or "workId", so a single field serves both
     * naming schemes.
     */
    @SerializedName(value = "set_meal_id", alternate = {"setMealId", "workId"})
    private long workId;
    /**
     * Uses the same three-way naming as workId: "set_meal", "setMeal" or "work".
     */
    @SerializedName(value = "set_meal", alternate = {"setMeal", "work"})
    private Work work;
    @SerializedName(value = "sub_order_no", alternate = "subOrderNo")
    private String subOrderNo;
    @SerializedName(value = "order_info", alternate = "orderInfo")
    private CommonOrderInfo orderInfo;
    /**
     * fourRole, emceeInfo and commentGroupInfo share the McPersonalMerchant type and are parcelled
     * one after another in that order.
     */
    @SerializedName(value = "four_role", alternate = "fourRole")
    private McPersonalMerchant fourRole;
    @SerializedName(value = "emcee_info", alternate = "emceeInfo")
    private McPersonalMerchant emceeInfo;
    @SerializedName(value = "comment_group_info", alternate = "commentGroupInfo")
    private McPersonalMerchant commentGroupInfo;
    @SerializedName(value = "merchant_group", alternate = "merchantGroup")
    private BaseServerMerchant merchantGroup;
    @SerializedName(value = "praised_users", alternate = "praisedUsers")
    private ArrayList<Author> praisedUsers;
    @SerializedName(value = "replied_comments", alternate = "repliedComments")
    private List<RepliedComment> repliedComments;
    @SerializedName(value = "status_info", alternate = "statusInfo")
    private StatusInfo statusInfo;
    @SerializedName(value = "appeal_status_info", alternate = "appealStatusInfo")
    private AppealStatusInfo appealStatusInfo;
    @SerializedName(value = "watch_count_str", alternate = "watchCountStr")
    private String watchCountStr;
    @SerializedName(value = "share", alternate = "shareInfo")
    private ShareInfo shareInfo;
    /**
     * Because the field is transient, Gson's default settings skip it in both directions, so these
     * keys apply only if the Gson instance is built to include transient fields. It is also left
     * out of the Parcel, so it reads 0 after a round trip.
     */
    @SerializedName(value = "content_status", alternate = "contentStatus")
    private transient int contentStatus;
    /**
     * Also transient and not parcelled: it is set only through setCurrentIndex and returns to 0 on
     * any Parcel copy.
     */
    @SerializedName(value = "current_index", alternate = "currentIndex")
    private transient int currentIndex;

    /**
     * The grade text the server gives with the rating.
     */
    public String getGrade(int rating) {
        return getGrade();
    }

    public int getType() {
        return type;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public int getRating() {
        return rating;
    }

    public String getRatingAndGrade() {
        return ratingAndGrade;
    }

    public List<BaseMark> getTags() {
        return tags;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Setters cover only rating, know type, merchant id, sub order number and comment count, so a
     * caller can fill these locally; every other field comes from JSON or a Parcel.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setKnowType(int knowType) {
        this.knowType = knowType;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isGreat() {
        return great;
    }

    public boolean isReplyImg() {
        return replyImg;
    }

    public int getKnowType() {
        return knowType;
    }

    public String getKnowTypeStr() {
        return knowTypeStr;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public long getWorkId() {
        return workId;
    }

    public Work getWork() {
        return work;
    }

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public CommonOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public McPersonalMerchant getFourRole() {
        return fourRole;
    }

    public McPersonalMerchant getEmceeInfo() {
        return emceeInfo;
    }

    public McPersonalMerchant getCommentGroupInfo() {
        return commentGroupInfo;
    }

    public BaseServerMerchant getMerchantGroup() {
        return merchantGroup;
    }

    public ArrayList<Author> getPraisedUsers() {
        return praisedUsers;
    }

    public List<RepliedComment> getRepliedComments() {
        return repliedComments;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public AppealStatusInfo getAppealStatusInfo() {
        return appealStatusInfo;
    }

    public String getWatchCountStr() {
        return watchCountStr;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public int getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * No-argument constructor that Gson uses to build the object before setting its fields.
     */
    public ServiceComment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must be written first, because the Parcel constructor calls
        // super(in) before it reads these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        // Written with writeSerializable because joda DateTime is Serializable, not Parcelable; a
        // null value is allowed.
        dest.writeSerializable(this.createdAt);
        dest.writeInt(this.rating);
        dest.writeString(this.ratingAndGrade);
        // writeTypedList writes -1 for a null list and createTypedArrayList turns that back into
        // null, so a null list and an empty list stay distinct.
        dest.writeTypedList(this.tags);
        dest.writeInt(this.commentCount);
        // Each boolean goes as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.great ? (byte) 1 : (byte) 0);
        dest.writeByte(this.replyImg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.knowType);
        dest.writeString(this.knowTypeStr);
        dest.writeLong(this.merchantId);
        dest.writeLong(this.workId);
        dest.writeParcelable(this.work, flags);
        dest.writeString(this.subOrderNo);
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeParcelable(this.fourRole, flags);
        dest.writeParcelable(this.emceeInfo, flags);
        dest.writeParcelable(this.commentGroupInfo, flags);
        dest.writeParcelable(this.merchantGroup, flags);
        // praisedUsers is declared as an ArrayList, which matches what createTypedArrayList
        // returns.
        dest.writeTypedList(this.praisedUsers);
        dest.writeTypedList(this.repliedComments);
        dest.writeParcelable(this.statusInfo, flags);
        dest.writeParcelable(this.appealStatusInfo, flags);
        dest.writeString(this.watchCountStr);
        // This is the last field written, so a new field must go after it here and after the
        // shareInfo read in the constructor; otherwise every later read shifts.
        dest.writeParcelable(this.shareInfo, flags);
    }

    /**
     * Must mirror writeToParcel step by step: super(in), then type, createdAt, rating and so on,
     * each read with the method that pairs with its write.
     */
    protected ServiceComment(Parcel in) {
        super(in);
        this.type = in.readInt();
        // The cast is needed because readSerializable returns a Serializable, and a null createdAt
        // comes back as null.
        this.createdAt = (DateTime) in.readSerializable();
        this.rating = in.readInt();
        this.ratingAndGrade = in.readString();
        // Tags are rebuilt with BaseMark.CREATOR rather than each element's own class, since
        // writeTypedList stores no class names.
        this.tags = in.createTypedArrayList(BaseMark.CREATOR);
        this.commentCount = in.readInt();
        this.great = in.readByte() != 0;
        this.replyImg = in.readByte() != 0;
        this.knowType = in.readInt();
        this.knowTypeStr = in.readString();
        this.merchantId = in.readLong();
        this.workId = in.readLong();
        this.work = in.readParcelable(Work.class.getClassLoader());
        this.subOrderNo = in.readString();
        this.orderInfo = in.readParcelable(CommonOrderInfo.class.getClassLoader());
        this.fourRole = in.readParcelable(McPersonalMerchant.class.getClassLoader());
        this.emceeInfo = in.readParcelable(McPersonalMerchant.class.getClassLoader());
        this.commentGroupInfo = in.readParcelable(McPersonalMerchant.class.getClassLoader());
        this.merchantGroup = in.readParcelable(BaseServerMerchant.class.getClassLoader());
        this.praisedUsers = in.createTypedArrayList(Author.CREATOR);
        this.repliedComments = in.createTypedArrayList(RepliedComment.CREATOR);
        this.statusInfo = in.readParcelable(StatusInfo.class.getClassLoader());
        this.appealStatusInfo = in.readParcelable(AppealStatusInfo.class.getClassLoader());
        this.watchCountStr = in.readString();
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Parcel readers that look up CREATOR on ServiceComment get this one, which builds the
     * subclass and reads its extra fields.
     */
    public static final Creator<ServiceComment> CREATOR = new Creator<ServiceComment>() {
        @Override
        public ServiceComment createFromParcel(Parcel source) {
            return new ServiceComment(source);
        }

        @Override
        public ServiceComment[] newArray(int size) {
            return new ServiceComment[size];
        }
    };
}
