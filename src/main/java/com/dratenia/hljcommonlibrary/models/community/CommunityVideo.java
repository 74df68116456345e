/*
 * Models one community video item. Gson fills it from JSON where most keys accept both a
 * snake_case and a camelCase spelling, statisticData builds a tracking map, and Parcelable support
 * carries the item between Android components. Several getters combine fields rather than return
 * one: the image path falls back from WebP to GIF to the base cover, the shop product is hidden
 * without a lead text, and the ad flag needs a merchant. Parceling appends this class's fields
 * after BaseVideo's, and the Parcel constructor reads them back in the same order. templateId,
 * trackExt, isGoneTry, isHideInfo and the transient flags are left out of the parcel.
 */
package com.dratenia.hljcommonlibrary.models.community;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMerchantWork;
import com.dratenia.hljcommonlibrary.base_models.BaseUser;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.VideoMark;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityVideo extends BaseVideo implements Parcelable, StatisticModelInterface {


    /**
     * Gson writes templateId and also accepts template_id. Neither this value nor trackExt is
     * written to the parcel.
     */
    @SerializedName(value = "templateId", alternate = "template_id")
    private long templateId;
    /**
     * Kept as a raw Gson JsonElement so statisticData can forward it as the ext entry without a
     * typed model.
     */
    @SerializedName(value = "track_ext", alternate = "trackExt")
    private JsonElement trackExt;
    private String title;
    /**
     * praiseCount and user are package-private, so code in this package can assign them directly
     * without the setters.
     */
    @SerializedName(alternate = {"praiseCount"}, value = "praise_count")
    int praiseCount;
    @SerializedName(alternate = {"praiseId"}, value = "praise_id")
    public long praiseId;
    @SerializedName(alternate = {"isPraised"}, value = "is_praised")
    private boolean isPraised;
    //评论的数量
    @SerializedName(alternate = {"commentCount"}, value = "comment_count")
    private int commentCount;
    @SerializedName(alternate = {"coverImgGif"}, value = "cover_img_gif")
    private String coverImgGif;
    @SerializedName(alternate = {"coverImgWebp"}, value = "cover_img_webp")
    private String coverImgWebp;
    private ShareInfo share;
    /**
     * The field is named topTime but maps from list_top_time or listTopTime.
     */
    @SerializedName(alternate = {"listTopTime"}, value = "list_top_time")
    private long topTime;
    CommunityUser user;
    private int status;
    @SerializedName(value = "mark" ,alternate = {"topicMark"})
    private VideoMark topicMark;
    private VideoMerchant merchant;
    /**
     * Unlike most fields here, the camelCase adMerchant is the written name and ad_merchant is the
     * accepted alternate.
     */
    @SerializedName(alternate = {"ad_merchant"}, value = "adMerchant")
    private VideoMerchant adMerchant;
    private String cpm;
    @SerializedName(alternate = {"shopProduct"}, value = "shop_product")
    private ShopProduct shopProduct;
    @SerializedName(alternate = {"videoPv"}, value = "video_pv")
    private int videoPv;
    @SerializedName(alternate = {"shopProductLead"}, value = "shop_product_lead")
    private String shopProductLead;
    /**
     * Gson skips transient fields in both directions, and writeToParcel skips these three as well,
     * so they live only in this instance.
     */
    private transient boolean isPraiseCollect;//列表收藏点击是否过
    private transient boolean isPlayComplete;//是否播放完毕
    private transient int playCount; //播放的计数
    private List<BaseUser> browse;
    /**
     * isGoneModel is parceled but isGoneTry is not, so isGoneTry reads back false after a parcel
     * round trip.
     */
    private boolean isGoneModel;//隐藏图标
    private boolean isGoneTry;//隐藏去试穿
    @SerializedName(value = "relate_meal", alternate = {"relateMeal"})
    private BaseMerchantWork relateMeal;
    @SerializedName(alternate = {"isAdvVideo"}, value = "is_adv_video")
    private boolean isAdvVideo;

    private BaseVideoEvent activity; //关联活动
    @SerializedName(value = "from_flag", alternate = {"fromFlag"})
    private String fromFlag;
    @SerializedName(value = "data_type", alternate = {"dataType"})
    private String dataType;
    @SerializedName(value = "route")
    private String route;  // 跳转地址
    @SerializedName(value = "route_enter_txt", alternate = {"routeEnterTxt"})
    private String routeEnterTxt;  //电梯文本
    @SerializedName("gather")
    private VideoGather gather;

    @SerializedName(value = "is_change_video", alternate = {"isChangeVideo"})
    private boolean isChangeVideo;//是否是动画视频


    @SerializedName(value = "change_content", alternate = {"changeContent"})
    private ChangeContent changeContent;//动画数据

    /**
     * Transient and not parceled, so neither JSON nor a parcel carries it, and a restored copy
     * starts at false.
     */
    private transient boolean isHaveGuess;//是否已经再列表提示过猜你喜欢

    private boolean isCheck;//是否被选中


    /**
     * Not parceled, so a copy read from a parcel starts with isHideInfo false.
     */
    private boolean isHideInfo;

    public String getTitle() {
        return title;
    }

    public boolean isHaveGuess() {
        return isHaveGuess;
    }

    public void setHaveGuess(boolean haveGuess) {
        isHaveGuess = haveGuess;
    }

    public boolean isPraiseCollect() {
        return isPraiseCollect;
    }

    public void setPraiseCollect(boolean praiseCollect) {
        isPraiseCollect = praiseCollect;
    }

    public boolean isPlayComplete() {
        return isPlayComplete;
    }

    public void setPlayComplete(boolean playComplete) {
        isPlayComplete = playComplete;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }


    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public ShareInfo getShare() {
        return share;
    }

    public CommunityUser getUser() {
        return user;
    }

    public VideoMark getTopicMark() {
        return topicMark;
    }

    public VideoMerchant getMerchant() {
        return merchant;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCoverImgGif() {
        return coverImgGif;
    }

    public int getStatus() {
        return status;
    }

    public void setCoverImgGif(String coverImgGif) {
        this.coverImgGif = coverImgGif;
    }


    public void setUser(CommunityUser user) {
        this.user = user;
    }


    public long getPraiseId() {
        return praiseId;
    }

    public long getTopTime() {
        return topTime;
    }


    /**
     * Returns the product only when shopProductLead has text. With a null or empty lead it returns
     * null, even if shopProduct was parsed.
     */
    public ShopProduct getShopProduct() {
        if (TextUtils.isEmpty(shopProductLead)) {
            return null;
        }
        return shopProduct;
    }

    public int getVideoPv() {
        return videoPv;
    }

    public String getShopProductLead() {
        return shopProductLead;
    }

    public List<BaseUser> getBrowse() {
        return browse;
    }

    public boolean isGoneModel() {
        return isGoneModel;
    }

    public boolean isGoneTry() {
        return isGoneTry;
    }

    public void setGoneTry(boolean goneTry) {
        isGoneTry = goneTry;
    }

    public void setGoneModel(boolean goneModel) {
        isGoneModel = goneModel;
    }

    /**
     * Picks the first non-empty cover: WebP, then GIF, then BaseVideo's cover path. For example, a
     * null WebP and a GIF of "a.gif" give "a.gif". The last fallback is returned as is, even if it
     * is empty.
     */
    public String getVideoImagePath() {
        return !TextUtils.isEmpty(coverImgWebp) ? coverImgWebp : (!TextUtils.isEmpty(coverImgGif) ? coverImgGif : getCoverPath());
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * True only when the JSON flag is set and a merchant object is present. A flagged video with a
     * null merchant reports false.
     */
    public boolean isAdvVideo() {
        return isAdvVideo && merchant != null;
    }

    public void setAdvVideo(boolean advVideo) {
        isAdvVideo = advVideo;
    }

    public BaseMerchantWork getRelateMeal() {
        return relateMeal;
    }

    public void setRelateMeal(BaseMerchantWork relateMeal) {
        this.relateMeal = relateMeal;
    }

    public BaseVideoEvent getActivity() {
        return activity;
    }

    public void setActivity(BaseVideoEvent activity) {
        this.activity = activity;
    }

    public String getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(String fromFlag) {
        this.fromFlag = fromFlag;
    }

    public JsonElement getTrackExt() {
        return trackExt;
    }

    public void setTrackExt(JsonElement trackExt) {
        this.trackExt = trackExt;
    }

    public String getRoute() {
        return route;
    }

    public String getRouteEnterTxt() {
        return routeEnterTxt;
    }

    public VideoGather getGather() {
        return gather;
    }

    public boolean isHideInfo() {
        return isHideInfo;
    }

    public VideoMerchant getAdMerchant() {
        return adMerchant;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setHideInfo(boolean hideInfo) {
        isHideInfo = hideInfo;
    }

    public boolean isChangeVideo() {
        return isChangeVideo;
    }

    public ChangeContent getChangeContent() {
        return changeContent;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Builds a new map on each call. Its values may be null, as HashMap allows, for example a
     * missing cpm.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", getId());
        // Uses the fixed type "Photos_Video" when dataType is empty, so setDataType only replaces
        // this default in the map.
        data.put("data_type", !CommonUtil.isEmpty(dataType)?dataType:"Photos_Video");
        data.put("cpm_flag", cpm);
        try {
            // Converts the Gson tree into an org.json JSONObject by going through its JSON text,
            // and getAsJsonObject expects trackExt to be a JSON object. A JSONException leaves ext
            // out while the other entries are still returned.
            if (trackExt != null && !trackExt.isJsonNull()) {
                data.put("ext", new JSONObject(trackExt.getAsJsonObject().toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Annotations of this type are discarded at compile time, so it serves here to group the int
     * constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int CHECKING = 0; //审核中
        int CHECKING_SUCCESS = 1; //成功
        int CHECKING_FAIL = 2; //不通过
    }

    /**
     * Its one constant has the same value, 2, as Type.CHECKING_FAIL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoStatus{
        int FAILURE = 2;//审核未通过
    }

    public CommunityVideo() {
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BaseVideo's state comes first. Each write after it has a matching read at the same position
     * in the Parcel constructor, so a new field needs both lines inserted at the same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.praiseCount);
        dest.writeLong(this.praiseId);
        dest.writeByte(this.isPraised ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentCount);
        dest.writeString(this.coverImgGif);
        dest.writeString(this.coverImgWebp);
        dest.writeParcelable(this.share, flags);
        dest.writeLong(this.topTime);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.status);
        dest.writeParcelable(this.topicMark, flags);
        dest.writeParcelable(this.merchant, flags);
        dest.writeParcelable(this.adMerchant, flags);
        dest.writeString(this.cpm);
        dest.writeParcelable(this.shopProduct, flags);
        dest.writeInt(this.videoPv);
        dest.writeString(this.shopProductLead);
        // writeTypedList writes a count, or -1 for a null list, and createTypedArrayList turns -1
        // back into null.
        dest.writeTypedList(this.browse);
        dest.writeByte(this.isGoneModel?(byte)1:(byte)0);
        dest.writeParcelable(this.relateMeal, flags);
        dest.writeByte(this.isAdvVideo?(byte)1:(byte)0);
        dest.writeParcelable(this.activity, flags);
        dest.writeString(this.fromFlag);
        dest.writeString(this.dataType);
        dest.writeString(this.route);
        dest.writeString(this.routeEnterTxt);
        dest.writeParcelable(this.gather, flags);
        dest.writeByte(this.isChangeVideo ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.changeContent, flags);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Must consume exactly what writeToParcel produced, in the same order. One missing or extra
     * read shifts every later field onto the wrong data.
     */
    protected CommunityVideo(Parcel in) {
        super(in);
        this.title = in.readString();
        this.praiseCount = in.readInt();
        this.praiseId = in.readLong();
        this.isPraised = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.coverImgGif = in.readString();
        this.coverImgWebp = in.readString();
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.topTime = in.readLong();
        // writeParcelable records the class name before the contents and writes a marker for null,
        // so readParcelable with the matching class loader restores the object or null.
        this.user = in.readParcelable(CommunityUser.class.getClassLoader());
        this.status = in.readInt();
        this.topicMark = in.readParcelable(VideoMark.class.getClassLoader());
        this.merchant = in.readParcelable(VideoMerchant.class.getClassLoader());
        this.adMerchant = in.readParcelable(VideoMerchant.class.getClassLoader());

        this.cpm = in.readString();
        this.shopProduct = in.readParcelable(ShopProduct.class.getClassLoader());
        this.videoPv = in.readInt();
        this.shopProductLead = in.readString();
        // Pairs with writeTypedList, rebuilding each entry through BaseUser.CREATOR.
        this.browse = in.createTypedArrayList(BaseUser.CREATOR);
        this.isGoneModel = in.readByte() != 0;
        this.relateMeal = in.readParcelable(BaseMerchantWork.class.getClassLoader());
        this.isAdvVideo = in.readByte() != 0;
        this.activity = in.readParcelable(BaseVideoEvent.class.getClassLoader());
        this.fromFlag = in.readString();
        this.dataType = in.readString();

        this.route = in.readString();
        this.routeEnterTxt = in.readString();
        this.gather = in.readParcelable(VideoGather.class.getClassLoader());

        this.isChangeVideo = in.readByte() != 0;
        this.changeContent = in.readParcelable(ChangeContent.class.getClassLoader());
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to unparcel the class. newArray only allocates an
     * empty array.
     */
    public static final Creator<CommunityVideo> CREATOR = new Creator<CommunityVideo>() {
        @Override
        public CommunityVideo createFromParcel(Parcel source) {return new CommunityVideo(source);}

        @Override
        public CommunityVideo[] newArray(int size) {return new CommunityVideo[size];}
    };


}
