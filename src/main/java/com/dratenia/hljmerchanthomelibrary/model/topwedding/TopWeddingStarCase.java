/*
 * Maps a top-wedding work card from JSON through Gson on top of BaseWork, adding an address, a
 * reference price range, a planner, a video count, a top mark and a list of marks.
 * getReferencePriceStr turns the price range into a display label in yuan or in units of ten
 * thousand, and statisticData builds the tracking map from the BaseWork fields. For Android Parcel
 * transport, writeToParcel appends this class's fields after the superclass data, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work card with a reference price, marks and a planner.
 */
public class TopWeddingStarCase extends BaseWork<BaseServerMerchant> {


    @SerializedName("address")
    private String address;
    /**
     * A zero or negative value counts as no price: getReferencePriceStr returns null only when
     * both bounds are at or below zero.
     */
    @SerializedName("reference_price_min")
    private double referencePriceMin;
    @SerializedName("reference_price_max")
    private double referencePriceMax;
    @SerializedName("person")
    private TopPlanner person;
    @SerializedName("media_items_video_count")
    private int mediaVideosCount;
    /**
     * Filled from the "top_label_title" key rather than a key named after the field; getMarkId and
     * getMarkName fall back to 0 and null when it is absent.
     */
    @SerializedName("top_label_title")
    private BaseMark mark;
    @SerializedName("marks")
    private List<BaseMark> marks;

    public String getAddress() {
        return address;
    }

    /**
     * Picks the unit by the upper bound alone, so a minimum-only price such as min 25000 with max
     * 0 takes the yuan branch and reads "参考价：￥25000元".
     */
    @SuppressLint("DefaultLocale")
    public String getReferencePriceStr() {
        if (referencePriceMin <= 0 && referencePriceMax <= 0) {
            return null;
        }

        // Below ten thousand, both bounds are rounded to whole yuan, e.g. min 3000.4 and max 8000
        // give "参考价：￥3000-8000元"; a zero bound is left out of the label.
        if (referencePriceMax < 10000) {
            String minPrice = String.valueOf(Math.round(referencePriceMin));
            String maxPrice = String.valueOf(Math.round(referencePriceMax));
            if (referencePriceMax == 0) {
                return String.format("参考价：￥%s元", minPrice);
            } else {
                if (referencePriceMin == 0) {
                    return String.format("参考价：￥%s元", maxPrice);
                } else {
                    return String.format("参考价：￥%s-%s元", minPrice, maxPrice);
                }
            }
        }

        // Converts to units of ten thousand, rounded half-up to one decimal, e.g. 125000 becomes
        // 12.5 and 120400 becomes 12.0.
        double minPrice = BigDecimal.valueOf(referencePriceMin / 10000).setScale(1, BigDecimal
                .ROUND_HALF_UP)
                .doubleValue();
        double maxPrice = BigDecimal.valueOf(referencePriceMax / 10000).setScale(1, BigDecimal
                .ROUND_HALF_UP)
                .doubleValue();

        // A whole value is printed without its ".0", so 12.0 shows as "12" while 12.5 keeps its
        // decimal.
        String minPriceStr = ((minPrice - (int) minPrice) == 0 ? String.valueOf((int) minPrice) :
                String.valueOf(minPrice));
        String maxPriceStr = ((maxPrice - (int) maxPrice) == 0 ? String.valueOf((int) maxPrice) :
                String.valueOf(maxPrice));

        if (referencePriceMax == 0) {
            return String.format("参考价：￥%s万", minPriceStr);
        } else {
            if (referencePriceMin == 0) {
                return String.format("参考价：￥%s万", maxPriceStr);
            } else {
                return String.format("参考价：¥%s-%s万", minPriceStr, maxPriceStr);
            }
        }

    }

    /**
     * Identifies the item for tracking by its BaseWork id and a fixed data_type, plus the cpm and
     * dt_extend values inherited from BaseWork.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Example");
        data.put("cpm_flag", cpm);
        data.put("dt_extend", dtExtend);
        // The Gson trackExt element is reparsed into an org.json JSONObject from its string form;
        // on a JSONException the stack trace is printed and "ext" is simply left out of the map.
        if (this.trackExt != null && !this.trackExt.isJsonNull()) {
            try {
                JSONObject jsonObject = new JSONObject(this.trackExt.getAsJsonObject()
                        .toString());
                data.put("ext", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }


    public BaseMark getMark() {
        return mark;
    }

    public long getMarkId() {
        return mark == null ? 0 : mark.getId();
    }

    public String getMarkName() {
        return mark == null ? null : mark.getName();
    }

    public TopPlanner getPerson() {
        return person;
    }
    public List<BaseMark> getMarks() {
        return marks;
    }

    public int getMediaVideosCount() {
        return mediaVideosCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appended after the BaseWork data; the read order in the Parcel constructor must match this
     * order exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.referencePriceMin);
        dest.writeDouble(this.referencePriceMax);
        dest.writeParcelable(this.mark, flags);
        dest.writeInt(this.mediaVideosCount);
        dest.writeString(this.address);
        dest.writeParcelable(this.person, flags);
        dest.writeTypedList(this.marks);
    }

    public TopWeddingStarCase() {
    }

    /**
     * super(in) consumes the BaseWork data first, so the reads below start exactly where
     * writeToParcel's appended fields begin.
     */
    protected TopWeddingStarCase(Parcel in) {
        super(in);
        this.referencePriceMin = in.readDouble();
        this.referencePriceMax = in.readDouble();
        this.mark = in.readParcelable(BaseMark.class.getClassLoader());
        this.mediaVideosCount = in.readInt();
        this.address = in.readString();
        this.person = in.readParcelable(TopPlanner.class.getClassLoader());
        this.marks = in.createTypedArrayList(BaseMark.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays of this class from a Parcel.
     */
    public static final Parcelable.Creator<TopWeddingStarCase> CREATOR = new Parcelable.Creator<TopWeddingStarCase>() {
        @Override
        public TopWeddingStarCase createFromParcel(Parcel source) {
            return new TopWeddingStarCase(source);
        }

        @Override
        public TopWeddingStarCase[] newArray(int size) {
            return new TopWeddingStarCase[size];
        }
    };
}
