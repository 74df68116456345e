/*
 * Holds one ranked photography merchant entry as mapped from JSON, with several fields accepting
 * either snake_case or camelCase keys. It also turns raw numbers into display text: years of
 * seniority and the position code become label strings, and each is empty when the value is out of
 * range. getMerchantComment never returns null, because it creates and keeps an empty comment on
 * its first call. statisticData reports the entry's id under the Merchant type for statistics.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.community.CommunityVideo;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoRankItem implements StatisticModelInterface {


    @SerializedName("isCollected")
    private boolean isCollected;
    private int grade;
    private long id;
    private long userId;
    @SerializedName(value = "logo_path", alternate = "logoPath")
    private String logoPath;
    private String name;
    private double longitude;
    private double latitude;
    @SerializedName("commentsCount")
    private int commentsCount;
    private List<String> tags;
    /**
     * Any of the four keys fills this field, so a response that uses min_price still ends up in
     * priceStart.
     */
    @SerializedName(value = "priceStart", alternate = {"price_start", "min_price", "minPrice"})
    private int priceStart;
    @SerializedName("merchantComment")
    private MerchantComment merchantComment;
    private List<PhotoComment> comment;

    @SerializedName(value = "merchant_achievement", alternate = "merchantAchievement")
    Poster merchantAchievement;

    @SerializedName("position")
    private int position;// 1-资深 2-专家 3-总监 4-首席
    /**
     * Read from working_seniority, or from workingSeniority as the alternate key. It stays 0 when
     * the key is absent, and getEmployedTime then returns an empty string.
     */
    @SerializedName(value = "working_seniority",alternate = "workingSeniority")
    private int employedTime;

    public boolean isCoupon() {
        return isCoupon;
    }

    /**
     * Has no SerializedName, so only the JSON key isCoupon, matched exactly, fills it.
     */
    boolean isCoupon;//是否有预约优惠

    private List<PhotoComment> commentPhotos;
    CommunityVideo video;
    @SerializedName(value = "setMeal", alternate = "set_meal")
    PhotoWork setMeal;
    /**
     * Deserialized from the coupon key. getCoupon does not return this field; it returns the
     * transient coupon field declared further down.
     */
    @SerializedName("coupon")
    MerchantCoupon merchantCoupon;

    /**
     * Builds the years-employed label only for positive values. For example, 5 gives 从业5年, while 0
     * or a negative count gives an empty string so the label can be hidden.
     */
    public String getEmployedTime() {
        if (employedTime > 0) {
            return "从业" + employedTime + "年";
        } else {
            return "";
        }
    }

    /**
     * Any code outside 1 to 4, including 0 when position is missing from the JSON, yields an empty
     * string.
     */
    public String getPosition() {
        switch (position) {
            case 1:
                return "资深";
            case 2:
                return "专家";
            case 3:
                return "总监";
            case 4:
                return "首席";
            default:
                return "";
        }
    }


    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public int getPriceStart() {
        return priceStart;
    }


    @Nullable
    public CommunityVideo getVideo() {
        return video;
    }

    public void setVideo(CommunityVideo video) {
        this.video = video;
    }

    public PhotoWork getSetMeal() {
        return setMeal;
    }

    public void setSetMeal(PhotoWork setMeal) {
        this.setMeal = setMeal;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Creates and stores an empty MerchantComment on the first call when none was parsed. Callers
     * therefore never get null, and later calls return that same instance.
     */
    public MerchantComment getMerchantComment() {
        if (merchantComment == null) {
            merchantComment = new MerchantComment();
        }
        return merchantComment;
    }

    public MerchantCoupon getMerchantCoupon() {
        return merchantCoupon;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }


    public List<PhotoComment> getComment() {
        return comment;
    }


    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public List<PhotoComment> getCommentPhotos() {
        return commentPhotos;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Returns the transient coupon field, not the parsed merchantCoupon. It stays null until
     * setCoupon is called.
     */
    public MerchantCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(MerchantCoupon coupon) {
        this.coupon = coupon;
    }

    /**
     * Marked transient, so Gson with its default rules neither reads nor writes it. Only setCoupon
     * fills it.
     */
    private transient MerchantCoupon coupon;

    /**
     * Builds a new map on each call, holding the entry id as data_id and the fixed type Merchant.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", id);
        params.put("data_type", "Merchant");
        return params;
    }
}
