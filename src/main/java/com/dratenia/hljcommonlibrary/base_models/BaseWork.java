/*
 * Models a sellable work tied to a merchant of type M, filled by Gson from snake_case or camelCase
 * JSON keys. Getters add fallbacks: the vertical image falls back to the cover path, the area to
 * the merchant's area, and the title to an empty string. statisticData builds the tracking map,
 * labelling the item by commodityType. Parcelling writes the merchant's runtime class name ahead
 * of the merchant itself so the reader can load the right subclass, and the Parcel constructor
 * reads every field back in the written order.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.models.WorkRule;
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWork<M extends BaseServerMerchant> implements Parcelable, StatisticModelInterface {

    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName(value = "cover_path", alternate = "coverPath")
    public String coverPath;
    @SerializedName(value = "show_price", alternate = "showPrice")
    public double showPrice;
    @SerializedName(value = "market_price", alternate = "marketPrice")
    public double marketPrice;
    @SerializedName("merchant")
    public M merchant;
    @SerializedName("cpm")
    public String cpm;
    @SerializedName("rule")
    public WorkRule rule;
    @SerializedName(value = "commodity_type", alternate = "commodityType")
    public int commodityType;  //大于0表示范例
    /**
     * 手机端竖版封面图，为空时使用普通封面
     */
    @SerializedName(value = "vertical_image", alternate = "verticalImage")
    public String verticalImage;
    @SerializedName(value = "dt_extend", alternate = "dtExtend")
    public String dtExtend;
    @SerializedName(value = "is_collected", alternate = "isCollected")
    public boolean isCollected;
    @SerializedName(value = "property_id", alternate = "propertyId")
    public long propertyId;
    @SerializedName(value = "lv_pai_city", alternate = "lvPaiCity")
    private String lvPaiCity;
    @SerializedName(value = "updated_at",alternate ="updatedAt")
    private DateTime updatedAt;

    /**
     * Raw JSON kept for tracking; statisticData needs it to be a JSON object when present, since
     * getAsJsonObject throws IllegalStateException for other JSON types.
     */
    @SerializedName(value = "track_ext", alternate = "trackExt")
    protected JsonElement trackExt;

    private int status;
    @SerializedName(value = "trendy_day_discount", alternate = "trendyDayDiscount")
    private PopWorkShade popWorkShade;

    //品质等级
    private int normative;
    public PopWorkShade getPopWorkShade() {
        return popWorkShade;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        // With both debug switches on and a non-empty cpm, the title gets a "Cpm- " prefix, and a
        // null title then shows as "Cpm- null"; otherwise null or empty becomes "".
        if (HljCommon.debug && HljCommon.cpmDebug && !CommonUtil.isEmpty(cpm)) {
            return "Cpm- " + title;
        } else {
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }

    public String getCoverPath() {
        return coverPath;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public M getMerchant() {
        return merchant;
    }

    public void setMerchant(M merchant) {
        this.merchant = merchant;
    }

    public long getMerchantId() {
        // With no merchant, the id is 0 and the name below is null.
        return merchant != null ? merchant.getId() : 0;
    }

    public String getMerchantName() {
        return merchant != null ? merchant.getName() : null;
    }

    public WorkRule getRule() {
        return rule;
    }

    public String getRuleName() {
        return rule != null ? rule.getName() : null;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public String getVerticalImage() {
        // Falls back to coverPath when verticalImage is null or empty; coverPath itself may still
        // be null.
        return !TextUtils.isEmpty(verticalImage)?verticalImage:coverPath;
    }

    public String getCpm() {
        return cpm;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getLvPaiCity() {
        return lvPaiCity;
    }

    public String getArea() {
        // lvPaiCity takes priority over the merchant's area; with neither a city nor a merchant,
        // null is returned.
        if (!CommonUtil.isEmpty(lvPaiCity)) {
            return lvPaiCity;
        }
        return merchant != null ? merchant.getArea() : null;
    }

    public int getStatus() {
        return status;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public int getNormative() {
        return normative;
    }

    public BaseWork() {
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", id);
        // Any positive commodityType is reported as "Example", so 1 gives "Example" while 0 or a
        // negative gives "Package".
        map.put("data_type", commodityType > 0 ? "Example" : "Package");
        map.put("cpm_flag", cpm);
        map.put("dt_extend", dtExtend);

        // 添加扩展参数信息
        if (trackExt != null && !trackExt.isJsonNull()) {
            try {
                // Round-trips the Gson tree through its string form into an org.json JSONObject;
                // on JSONException the trace is printed and "ext" is left out.
                map.put("ext", new JSONObject(trackExt.getAsJsonObject()
                        .toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverPath);
        dest.writeDouble(this.showPrice);
        dest.writeDouble(this.marketPrice);
        // The class name goes first, null when there is no merchant; the merchant is written only
        // when the name is non-empty, and the constructor tests the same condition, so both sides
        // stay aligned.
        String className = merchant != null ? merchant.getClass()
                .getName() : null;
        dest.writeString(className);
        if (!TextUtils.isEmpty(className)) {
            dest.writeParcelable(this.merchant, flags);
        }
        dest.writeString(this.cpm);
        dest.writeParcelable(this.rule, flags);
        dest.writeInt(this.commodityType);
        dest.writeString(this.verticalImage);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.propertyId);
        dest.writeString(this.lvPaiCity);
        dest.writeInt(this.status);
        dest.writeParcelable(this.popWorkShade, flags);
        dest.writeInt(this.normative);
    }

    protected BaseWork(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; a change on one side has to
        // be mirrored on the other.
        this.id = in.readLong();
        this.title = in.readString();
        this.coverPath = in.readString();
        this.showPrice = in.readDouble();
        this.marketPrice = in.readDouble();
        String className = in.readString();
        if (!TextUtils.isEmpty(className)) {
            try {
                // Loads the merchant with the class loader of its recorded class name, so a
                // subclass of BaseServerMerchant comes back as that subclass. If the class is not
                // found the error is printed and merchant stays null.
                merchant = in.readParcelable(Class.forName(className)
                        .getClassLoader());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        this.cpm = in.readString();
        this.rule = in.readParcelable(WorkRule.class.getClassLoader());
        this.commodityType = in.readInt();
        this.verticalImage = in.readString();
        this.isCollected = in.readByte() != 0;
        this.propertyId = in.readLong();
        this.lvPaiCity = in.readString();
        this.status = in.readInt();
        this.popWorkShade = in.readParcelable(PopWorkShade.class.getClassLoader());
        this.normative = in.readInt();
    }

    /**
     * Rebuilds a BaseWork whose merchant type is chosen by the stored class name.
     */
    public static final Creator<BaseWork> CREATOR = new Creator<BaseWork>() {
        @Override
        public BaseWork createFromParcel(Parcel source) {
            return new BaseWork(source);
        }

        @Override
        public BaseWork[] newArray(int size) {
            return new BaseWork[size];
        }
    };
}
