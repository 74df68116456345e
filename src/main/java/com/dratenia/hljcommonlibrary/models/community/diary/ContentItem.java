/*
 * Represents one typed block of diary content, such as text, a photo, a merchant or a linked
 * thread, whose payload arrives as raw JSON under the content key. The type code picks which model
 * getContent builds from that JSON, and the result is cached in a transient field. The typed
 * getters call getContent first, so they return the cached object, or null when the type differs.
 * The text and photo setters update both the cache and the JSON so the two agree. Parceling
 * carries only the JSON and the metadata, so the caches are rebuilt and the UI flags reset on the
 * other side.
 */
package com.dratenia.hljcommonlibrary.models.community.diary;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.community.guide.GuideDetail;
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import org.joda.time.DateTime;

public class ContentItem implements Parcelable {

    /**
     * Type codes compared against type; ADD_TYPE and MENTION_TYPE have no branch in getContent, so
     * items of those types yield null content.
     */
    public static final int ADD_TYPE = -1;
    public static final int TITLE_TYPE = 1;
    public static final int CONTENT_TYPE = 2;
    public static final int PHOTO_TYPE = 3;
    public static final int MERCHANT_TYPE = 4;
    public static final int WORK_TYPE = 5;
    public static final int CASE_TYPE = 6;
    public static final int SHOP_PRODUCT_TYPE = 7;
    public static final int QUESTION_TYPE = 8;
    public static final int COMMUNITY_THREAD_TYPE = 9;
    public static final int GUIDE_TYPE = 10;
    public static final int DIARY_TYPE = 11;
    public static final int VIDEO_TYPE = 20;
    public static final int MENTION_TYPE = 21;
    long id;
    int type;
    /**
     * UI-only state: these flags are transient, so Gson skips them by default, and writeToParcel
     * never writes them. They come back as false or 0 after unparceling.
     */
    private transient boolean isShowContentHint;

    @SerializedName(value = "action")
    String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public boolean isFocusLast() {
        return isFocusLast;
    }

    public void setFocusLast(boolean focusLast) {
        isFocusLast = focusLast;
    }

    public boolean isShowSelectView() {
        return isShowSelectView;
    }

    public void setShowSelectView(boolean showSelectView) {
        isShowSelectView = showSelectView;
    }

    private transient boolean isFocus;
    private transient boolean isFocusLast;

    public boolean isShowContentHint() {
        return isShowContentHint;
    }

    public void setShowContentHint(boolean showContentHint) {
        isShowContentHint = showContentHint;
    }

    private transient boolean isShowSelectView;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Title and body items both hold plain text, which getContent returns as a String.
     */
    public boolean isTextType() {
        return type == TITLE_TYPE || type == CONTENT_TYPE;
    }

    public int getShowLineCount() {
        return showLineCount;
    }

    public void setShowLineCount(int showLineCount) {
        this.showLineCount = showLineCount;
    }

    private transient int showLineCount;

    /**
     * Lazily deserializes contentJson into the model for the current type and caches it, so
     * repeated calls parse once. For example, for a CONTENT_TYPE item whose contentJson is the
     * JSON string "hi", toString() gives "\"hi\"", which Gson parses back to hi. Text is reparsed
     * while contentStr is null or empty, and other types are reparsed while their cache is null.
     * When contentJson is null nothing is parsed, and the cached value, possibly null, is
     * returned.
     */
    public Object getContent() {
        Gson gson = GsonUtil.getGsonInstance();
        switch (type) {
            case TITLE_TYPE:
            case CONTENT_TYPE:
                if (CommonUtil.isEmpty(contentStr) && contentJson != null) {
                    contentStr = gson.fromJson(contentJson.toString(), String.class);
                }
                return contentStr;
            case PHOTO_TYPE:
                if (photo == null && contentJson != null) {
                    photo = gson.fromJson(contentJson.toString(), Photo.class);
                }
                return photo;
            case MERCHANT_TYPE:
                if (merchant == null && contentJson != null) {
                    merchant = gson.fromJson(contentJson.toString(), Merchant.class);
                }
                return merchant;
            case WORK_TYPE:
                if (work == null && contentJson != null) {
                    work = gson.fromJson(contentJson.toString(), Work.class);
                }
                return work;
            // Case items reuse the Work model but land in their own caseDetail field, so getWork
            // and getCaseDetail never share a cached object.
            case CASE_TYPE:
                if (caseDetail == null && contentJson != null) {
                    caseDetail = gson.fromJson(contentJson.toString(), Work.class);
                }
                return caseDetail;
            case SHOP_PRODUCT_TYPE:
                if (shopProduct == null && contentJson != null) {
                    shopProduct = gson.fromJson(contentJson.toString(), ShopProduct.class);
                }
                return shopProduct;
            case QUESTION_TYPE:
                if (question == null && contentJson != null) {
                    question = gson.fromJson(contentJson.toString(), Question.class);
                }
                return question;
            case COMMUNITY_THREAD_TYPE:
                if (communityThread == null && contentJson != null) {
                    communityThread = gson.fromJson(contentJson.toString(), CommunityThread.class);
                }
                return communityThread;
            case GUIDE_TYPE:
                if (guideDetail == null && contentJson != null) {
                    guideDetail = gson.fromJson(contentJson.toString(), GuideDetail.class);
                }
                return guideDetail;
            case DIARY_TYPE:
                if (diaryDetail == null && contentJson != null) {
                    diaryDetail = gson.fromJson(contentJson.toString(), DiaryDetail.class);
                }
                return diaryDetail;
            case VIDEO_TYPE:
                if (video == null && contentJson != null) {
                    video = gson.fromJson(contentJson.toString(), BaseVideo.class);
                }
                return video;
            default:
                break;
        }
        return null;
    }

    /**
     * Keeps contentJson in step with the text so the text survives parceling. An empty or null
     * string clears contentJson, after which getContent returns that empty value as is.
     */
    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
        if (!TextUtils.isEmpty(contentStr)) {
            this.contentJson = new JsonPrimitive(contentStr);
        } else {
            this.contentJson = null;
        }
    }

    /**
     * Re-serializes the photo into contentJson with the shared Gson instance, so the photo travels
     * in a parcel as JSON and getContent rebuilds it after unparceling.
     */
    public void setPhoto(Photo photo) {
        this.photo = photo;
        this.contentJson = GsonUtil.getGsonInstance()
                .toJsonTree(photo);
    }

    public JsonElement getContentJson() {
        return contentJson;
    }

    /**
     * Each typed getter runs getContent first, which fills only the field matching the current
     * type. A getter for another type therefore returns null unless that field was set directly.
     */
    public String getContentStr() {
        getContent();
        return contentStr;
    }

    public Photo getPhoto() {
        getContent();
        return photo;
    }

    public Merchant getMerchant() {
        getContent();
        return merchant;
    }

    public Work getWork() {
        getContent();
        return work;
    }

    public Work getCaseDetail() {
        getContent();
        return caseDetail;
    }

    public ShopProduct getShopProduct() {
        getContent();
        return shopProduct;
    }

    public Question getQuestion() {
        getContent();
        return question;
    }

    public CommunityThread getCommunityThread() {
        getContent();
        return communityThread;
    }

    public GuideDetail getGuideDetail() {
        getContent();
        return guideDetail;
    }

    public DiaryDetail getDiaryDetail() {
        getContent();
        return diaryDetail;
    }

    /**
     * 内容中的@用户
     */
    public Object getMentions() {
        getContent();
        return "";
    }

    /**
     * Raw payload from the content key; its shape depends on type, so it stays a JsonElement until
     * getContent knows what to build.
     */
    @SerializedName(value = "content")
    JsonElement contentJson;

    @SerializedName("deleted")
    boolean deleted;
    @SerializedName(value = "follow_count", alternate = "followCount")
    int followCount;
    @SerializedName(value = "created_at", alternate = "createdAt")
    DateTime createdAt;
    @SerializedName(value = "updated_at", alternate = "updatedAt")
    DateTime updatedAt;
    /**
     * getWeight widens this int to float.
     */
    int weight;
    @SerializedName(value = "likes_count", alternate = "likesCount")
    int likesCount;
    @SerializedName(value = "is_praised", alternate = "isPraised")
    boolean isPraised;

    /**
     * Caches built by getContent from contentJson; they are not parcelled, so after unparceling
     * they refill on first access.
     */
    private transient Photo photo;
    private transient Merchant merchant;
    private transient Work work;
    private transient Work caseDetail;//套餐
    private transient ShopProduct shopProduct;//商城的商品
    private transient Question question;//问答话题
    private transient CommunityThread communityThread;//社区话题
    private transient GuideDetail guideDetail;//话题攻略
    private transient DiaryDetail diaryDetail;//日记
    private transient String contentStr;
    private transient BaseVideo video;

    public boolean isDeleted() {
        return deleted;
    }

    public int getFollowCount() {
        return followCount;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public float getWeight() {
        return weight;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back, with the content last
     * as a JSON string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followCount);
        HljTimeUtils.writeDateTimeToParcel(dest, this.createdAt);
        HljTimeUtils.writeDateTimeToParcel(dest, this.updatedAt);
        dest.writeInt(this.weight);
        dest.writeInt(this.likesCount);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeString(this.action);
        String content=null;
        // If contentJson is null the toString call throws; the catch keeps content null, and a
        // null string is written in its place.
        try {
            content=this.contentJson.toString();
        } catch (Exception e) {

        }
        dest.writeString(content);
    }

    public ContentItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every later field.
     */
    protected ContentItem(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.deleted = in.readByte() != 0;
        this.followCount = in.readInt();
        this.createdAt = HljTimeUtils.readDateTimeToParcel(in);
        this.updatedAt = HljTimeUtils.readDateTimeToParcel(in);
        this.weight = in.readInt();
        this.likesCount = in.readInt();
        this.isPraised = in.readByte() != 0;
        this.action = in.readString();
        String content=in.readString();
        // A null or unparsable string makes the parser throw. The catch leaves contentJson null,
        // so getContent then returns only null for this unparcelled item.
        try {
            this.contentJson=new JsonParser().parse(content);
        } catch (Exception e) {

        }

    }

    /**
     * Android uses this creator to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel source) {
            return new ContentItem(source);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
