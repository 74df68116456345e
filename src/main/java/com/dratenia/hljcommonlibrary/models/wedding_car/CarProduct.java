/*
 * A wedding-car product model that Gson fills from JSON, that Android passes between components as
 * a Parcelable, and that reports a statistics payload through statisticData. Most getters return
 * raw fields, but a few derive values: the city code falls back to the nested city, the merchant
 * is created lazily, the seckill countdown is checked against server time, and the top media list
 * draws on photos chosen by the product type. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order. reviewMode is transient and is never parceled, so it exists
 * only on the live instance.
 */
package com.dratenia.hljcommonlibrary.models.wedding_car;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.Rule;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.trendy.TrendyPropertyActivity;
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarProduct implements Parcelable, StatisticModelInterface {

    /**
     * Android calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor, and calls newArray to get a typed array of the requested size whose slots are
     * all null.
     */
    public static final Creator<CarProduct> CREATOR = new Creator<CarProduct>() {
        public CarProduct createFromParcel(Parcel source) {
            return new CarProduct(source);
        }

        public CarProduct[] newArray(int size) {
            return new CarProduct[size];
        }
    };
    /**
     * Each annotation gives the JSON key Gson writes, and Gson also accepts any alternate key when
     * reading, so both snake_case and camelCase payloads fill the same field.
     */
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "city_code", alternate = {"cityCode"})
    private long cityCode;
    /**
     * showSeckillCountdown compares this value with server time in milliseconds, so it is read as
     * an absolute end timestamp, not a remaining duration.
     */
    @SerializedName(value = "count_down_time")
    private long countdownTime;
    @SerializedName(value = "actual_price", alternate = {"actualPrice"})
    private double actualPrice;
    @SerializedName(value = "sale_price", alternate = {"salePrice"})
    private double salePrice;
    @SerializedName(value = "market_price", alternate = {"marketPrice"})
    private double marketPrice;
    @SerializedName(value = "show_price", alternate = {"showPrice"})
    private double showPrice;
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "main_car", alternate = {"mainCar"})
    private String mainCar;
    @SerializedName(value = "sub_car", alternate = {"subCar"})
    private String subCar;
    @SerializedName(value = "describe")
    private String describe;
    @SerializedName(value = "is_published", alternate = {"isPublished"})
    private boolean isPublished;
    @SerializedName(value = "is_miaosha")
    private boolean isMiaoSha;
    @Type
    @SerializedName(value = "type")
    private int type;

    @SerializedName(value = "city")
    private City city;
    @SerializedName(value = "rule")
    private Rule rule;
    @SerializedName(value = "cover_image", alternate = {"coverImage"})
    private Photo coverImage;
    //分享信息
    @SerializedName(value = "share")
    private ShareInfo share;
    //最新的婚车预约单
    @SerializedName(value = "lastOrder")
    private WeddingCarOrder lastOrder;
    @SerializedName(value = "merchant")
    private CarDetailMerchant merchant;
    @SerializedName(value = "skus")
    private List<WeddingCarSku> skus;
    @SerializedName(value = "detail_photos", alternate = {"detailPhotos"})
    private List<BaseImage> detailPhotos;
    @SerializedName(value = "header_photos", alternate = {"headerPhotos"})
    private List<BaseImage> headerPhotos;
    @SerializedName(value = "main_car_photos", alternate = {"mainCarPhotos"})
    private List<BaseImage> mainCarPhotos;
    @SerializedName(value = "sub_car_photos", alternate = {"subCarPhotos"})
    private List<BaseImage> subCarPhotos;
    @SerializedName(value = "service_content", alternate = {"serviceContent"})
    private List<BaseImage> serviceContent;
    @SerializedName(value = "reserve_note", alternate = {"reserveNote"})
    private List<BaseImage> reserveNote;
    @SerializedName(value = "is_shopcart_attention")
    private boolean isShopCartAttention;
    //今日特惠标记
    @SerializedName(value = "trendy_day_discount", alternate = {"trendyDayDiscount"})
    private PopWorkShade popWorkShade;
    //视频
    @SerializedName(value = "header_video", alternate = {"headerVideo"})
    private BaseVideo headerVideo;

    @SerializedName(value = "show_price_str", alternate = {"showPriceStr"})
    private String showPriceStr;
    @SerializedName(value = "market_price_str", alternate = {"marketPriceStr"})
    private String marketPriceStr;
    @SerializedName(value = "time_mileage", alternate = {"timeMileage"})
    private String timeMileage;
    @SerializedName(value = "reason")
    private String reason;
    @SerializedName(value = "min_price", alternate = {"minPrice"})
    private double minPrice;
    @SerializedName(value = "max_price", alternate = {"maxPrice"})
    private double maxPrice;
    @SerializedName(value = "allow_edit", alternate = {"allowEdit"})
    private boolean allowEdit;


    @SerializedName(value = "trendy_id", alternate = {"trendyId"})
    private long trendyId;// 时尚汇id
    @SerializedName(value = "property_activity_money", alternate = {"propertyActivityMoney"})
    private double propertyActivityMoney;
    @SerializedName(value = "property_activity_money_txt", alternate = {"propertyActivityMoneyTxt"})
    private String propertyActivityMoneyTxt;// 时尚汇价活动
    @SerializedName(value = "property_activity", alternate = {"propertyActivity"})
    private TrendyPropertyActivity propertyActivity;

    public long getId() {
        return id;
    }

    /**
     * A positive cityCode wins; otherwise the nested city's cid is used, and 0 is returned when
     * neither is present. For example, cityCode 0 with a city whose cid is 110 gives 110, while
     * cityCode 5 gives 5 whatever the city holds.
     */
    public long getCityCode() {
        if (cityCode > 0) {
            return cityCode;
        }
        if (city != null) {
            return city.getCid();
        }
        return 0;
    }

    /**
     * Returns null rather than an empty name when no city object was deserialized or parceled.
     */
    public String getCityName() {
        if (city != null) {
            return city.getName();
        }
        return null;
    }

    public long getCountdownTime() {
        return countdownTime;
    }

    /**
     * Both conditions must hold: the product is flagged for seckill and the end time is still
     * ahead of the server clock. Once server time reaches countdownTime, this returns false even
     * if isMiaoSha stays true.
     */
    public boolean showSeckillCountdown() {
        return isMiaoSha && countdownTime > HljTimeUtils.getServerCurrentTimeMillis();
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getMainCar() {
        return mainCar;
    }

    public String getSubCar() {
        return subCar;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public boolean isMiaoSha() {
        return isMiaoSha;
    }

    public int getType() {
        return type;
    }

    /**
     * Set-meal products take their top gallery from the main and sub car photos instead of the
     * header photos; see getTopMedias.
     */
    public boolean isSetMeal() {
        return type == Type.SET_MEAL;
    }

    public City getCity() {
        return city;
    }

    public Rule getRule() {
        return rule;
    }

    public Photo getCoverImage() {
        return coverImage;
    }

    /**
     * Returns null when there is no cover image, so callers must handle a missing path.
     */
    public String getCoverPath() {
        return coverImage != null ? coverImage.getImagePath() : null;
    }

    public ShareInfo getShare() {
        return share;
    }

    public WeddingCarOrder getLastOrder() {
        return lastOrder;
    }

    /**
     * Never returns null. The first call with no merchant stores an empty CarDetailMerchant in the
     * field, so a later writeToParcel writes that object instead of null.
     */
    public CarDetailMerchant getMerchant() {
        if (merchant == null) {
            merchant = new CarDetailMerchant();
        }
        return merchant;
    }

    /**
     * Both id lookups go through getMerchant, so a missing merchant yields the empty object's
     * values rather than a NullPointerException.
     */
    public long getMerchantId() {
        return getMerchant().getId();
    }

    public long getMerchantUserId() {
        return getMerchant().getUserId();
    }

    public List<WeddingCarSku> getSkus() {
        return skus;
    }

    public List<BaseImage> getDetailPhotos() {
        return detailPhotos;
    }

    public List<BaseImage> getHeaderPhotos() {
        return headerPhotos;
    }

    public List<BaseImage> getMainCarPhotos() {
        return mainCarPhotos;
    }

    public List<BaseImage> getSubCarPhotos() {
        return subCarPhotos;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    /**
     * Builds a new list on each call and never returns null. The header video comes first if
     * present. A set meal then appends main car photos followed by sub car photos and ignores
     * headerPhotos. Other types append only headerPhotos. Example: a set meal with a video, 2 main
     * photos and 1 sub photo gives 4 entries with the video at index 0. With nothing set, the list
     * is empty.
     */
    public List<BaseMedia> getTopMedias() {
        List<BaseMedia> medias = new ArrayList<>();
        if (headerVideo != null) {
            medias.add(new BaseMedia(headerVideo));
        }
        if (isSetMeal()) {
            if (!CommonUtil.isCollectionEmpty(mainCarPhotos)) {
                medias.addAll(ModelConvertUtil.covertToMedias(mainCarPhotos));
            }
            if (!CommonUtil.isCollectionEmpty(subCarPhotos)) {
                medias.addAll(ModelConvertUtil.covertToMedias(subCarPhotos));
            }
        } else {
            if (!CommonUtil.isCollectionEmpty(headerPhotos)) {
                medias.addAll(ModelConvertUtil.covertToMedias(headerPhotos));
            }
        }

        return medias;
    }

    public List<BaseImage> getServiceContent() {
        return serviceContent;
    }

    public List<BaseImage> getReserveNote() {
        return reserveNote;
    }

    public boolean isShopCartAttention() {
        return isShopCartAttention;
    }

    public PopWorkShade getPopWorkShade() {
        return popWorkShade;
    }

    public BaseVideo getHeaderVideo() {
        return headerVideo;
    }

    public String getShowPriceStr() {
        return showPriceStr;
    }

    public String getMarketPriceStr() {
        return marketPriceStr;
    }

    public String getTimeMileage() {
        return timeMileage;
    }

    public String getReason() {
        return reason;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    /**
     * reviewMode lives only on this instance; see the field declaration below for why it is lost
     * on copies.
     */
    public boolean isReviewMode() {
        return reviewMode;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    /**
     * Any trendyId above 0 marks the product as trendy, so 0 and negative values both mean not
     * trendy.
     */
    public boolean isTrendy() {
        return trendyId > 0;
    }

    public void setTrendyId(long trendyId) {
        this.trendyId = trendyId;
    }

    public double getPropertyActivityMoney() {
        return propertyActivityMoney;
    }

    public void setPropertyActivityMoney(double propertyActivityMoney) {
        this.propertyActivityMoney = propertyActivityMoney;
    }

    public String getPropertyActivityMoneyTxt() {
        return propertyActivityMoneyTxt;
    }

    @Nullable
    public TrendyPropertyActivity getPropertyActivity() {
        return propertyActivity;
    }

    /**
     * Gson skips transient fields, and writeToParcel never writes this one, so after JSON or
     * Parcel round trips it always comes back false and must be set again.
     */
    private transient boolean reviewMode;

    /**
     * Returns a fresh map on each call holding this product's id and the fixed type label used for
     * statistics.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", id);
        params.put("data_type", "Car");
        return params;
    }

    /**
     * The write order here is the wire format that the Parcel constructor reads back. Adding,
     * removing or reordering a field on only one side shifts every later read and corrupts the
     * rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.cityCode);
        dest.writeLong(this.countdownTime);
        dest.writeDouble(this.actualPrice);
        dest.writeDouble(this.salePrice);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.showPrice);
        dest.writeString(this.title);
        dest.writeString(this.mainCar);
        dest.writeString(this.subCar);
        dest.writeString(this.describe);
        // Parcel has no boolean writer used here, so each flag is stored as a single byte, 1 for
        // true and 0 for false.
        dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMiaoSha ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        // writeParcelable also writes the class name, so null nested objects are preserved and
        // come back as null.
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.rule, flags);
        dest.writeParcelable(this.coverImage, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.lastOrder, flags);
        dest.writeParcelable(this.merchant, flags);
        // writeTypedList records a null list distinctly, and createTypedArrayList on the reading
        // side returns null for it, so null and empty lists survive parceling as written.
        dest.writeTypedList(this.skus);
        dest.writeTypedList(this.detailPhotos);
        dest.writeTypedList(this.headerPhotos);
        dest.writeTypedList(this.mainCarPhotos);
        dest.writeTypedList(this.subCarPhotos);
        dest.writeTypedList(this.serviceContent);
        dest.writeTypedList(this.reserveNote);
        dest.writeByte(this.isShopCartAttention ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.popWorkShade, flags);
        dest.writeParcelable(this.headerVideo, flags);
        dest.writeString(this.showPriceStr);
        dest.writeString(this.marketPriceStr);
        dest.writeString(this.timeMileage);
        dest.writeString(this.reason);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPrice);
        dest.writeByte(this.allowEdit ? (byte) 1 : (byte) 0);
        dest.writeLong(this.trendyId);
        dest.writeDouble(this.propertyActivityMoney);
        dest.writeString(this.propertyActivityMoneyTxt);
        dest.writeParcelable(this.propertyActivity, flags);
    }

    /**
     * A no-argument constructor gives Gson and callers an empty instance whose fields keep their
     * Java defaults.
     */
    public CarProduct() {}

    /**
     * Reads fields in the same sequence writeToParcel writes them. reviewMode is not read, so it
     * starts false.
     */
    protected CarProduct(Parcel in) {
        this.id = in.readLong();
        this.cityCode = in.readLong();
        this.countdownTime = in.readLong();
        this.actualPrice = in.readDouble();
        this.salePrice = in.readDouble();
        this.marketPrice = in.readDouble();
        this.showPrice = in.readDouble();
        this.title = in.readString();
        this.mainCar = in.readString();
        this.subCar = in.readString();
        this.describe = in.readString();
        // Any nonzero byte becomes true, which matches the 1/0 encoding on the write side.
        this.isPublished = in.readByte() != 0;
        this.isMiaoSha = in.readByte() != 0;
        this.type = in.readInt();
        // Each nested object is read with the class loader of its declared type, so the Parcelable
        // class named in the stream can be resolved.
        this.city = in.readParcelable(City.class.getClassLoader());
        this.rule = in.readParcelable(Rule.class.getClassLoader());
        this.coverImage = in.readParcelable(Photo.class.getClassLoader());
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
        this.lastOrder = in.readParcelable(WeddingCarOrder.class.getClassLoader());
        this.merchant = in.readParcelable(CarDetailMerchant.class.getClassLoader());
        // Each list is rebuilt through its element type's CREATOR, which must be the same type
        // that writeTypedList wrote.
        this.skus = in.createTypedArrayList(WeddingCarSku.CREATOR);
        this.detailPhotos = in.createTypedArrayList(BaseImage.CREATOR);
        this.headerPhotos = in.createTypedArrayList(BaseImage.CREATOR);
        this.mainCarPhotos = in.createTypedArrayList(BaseImage.CREATOR);
        this.subCarPhotos = in.createTypedArrayList(BaseImage.CREATOR);
        this.serviceContent = in.createTypedArrayList(BaseImage.CREATOR);
        this.reserveNote = in.createTypedArrayList(BaseImage.CREATOR);
        this.isShopCartAttention = in.readByte() != 0;
        this.popWorkShade = in.readParcelable(PopWorkShade.class.getClassLoader());
        this.headerVideo = in.readParcelable(BaseVideo.class.getClassLoader());
        this.showPriceStr = in.readString();
        this.marketPriceStr = in.readString();
        this.timeMileage = in.readString();
        this.reason = in.readString();
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.allowEdit = in.readByte() != 0;
        this.trendyId = in.readLong();
        this.propertyActivityMoney = in.readDouble();
        this.propertyActivityMoneyTxt = in.readString();
        this.propertyActivity = in.readParcelable(TrendyPropertyActivity.class.getClassLoader());
    }

    /**
     * The constants 1, 2 and 3 are the values type is meant to hold. SOURCE retention means the
     * restriction exists only for lint and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.SET_MEAL, Type.OPTIONAL, Type.DECORATE})
    public @interface Type {
        int SET_MEAL = 1;
        int OPTIONAL = 2;
        int DECORATE = 3;
    }

    /**
     * Returning 0 declares that the parceled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
