/*
 * Carries a hotel summary parsed from JSON by Gson and passed between Android components as a
 * Parcelable. Besides plain getters, it builds display strings for the price range and the table
 * range. Its two list getters remove empty entries from the stored lists in place before returning
 * them. writeToParcel and the Parcel constructor move the sixteen fields in the same order.
 */
package com.dratenia.hljcommonlibrary.base_models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.Iterator;
import java.util.List;

/*
  描述：酒店信息
 */

public class BaseHotel implements Parcelable {

    private long                       id;
    /**
     * Each underscore key in this class also accepts its camelCase alternate, so both payload
     * styles fill the same field.
     */
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long                       merchantId;
    private String                     name;
    @SerializedName(value = "city_name", alternate = "cityName")
    private String                     cityName;
    @SerializedName("area")
    private String                     area;//区域
    @SerializedName("kind")
    private String                     kind;// 酒店级别
    @SerializedName(value = "price_start", alternate = "priceStart")
    private double                     priceStart;
    @SerializedName(value = "price_end", alternate = "priceEnd")
    private double                     priceEnd;
    @SerializedName(value = "table_num", alternate = "tableNum")
    private int                        tableNum; // 桌数
    @SerializedName(value = "table_min", alternate = "tableMin")
    private int                        tableMin; // 最小桌数
    @SerializedName(value = "table_max", alternate = "tableMax")
    private int                        tableMax; // 最大桌数
    @SerializedName(value = "hall_count", alternate = "hallCount")
    private int                        hallCount; //厅
    @SerializedName(value = "menu_count", alternate = "menuCount")
    private int                        menuCount; // 菜单数
    /**
     * Three key spellings feed this list; it may hold empty strings until getHotelFeatures removes
     * them.
     */
    @SerializedName(value = "hotelFeatures", alternate = {"hotelFeature", "hotel_features"})
    private List<String>               hotelFeatures; // 酒店特色
    @SerializedName(value = "preferentialMarks", alternate = "preferential_marks")
    private List<String>               preferentialMarks; // 酒店标签
    @SerializedName(value = "note_count", alternate = "noteCount")
    private int                        noteCount;

    public long getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getArea() {
        return area;
    }

    public String getKind() {
        return kind;
    }

    public double getPriceStart() {
        return priceStart;
    }

    public double getPriceEnd() {
        return priceEnd;
    }

    /**
     * Shows a range only when start is below end: start 1000 and end 2000 give the formatted
     * start, "-" and the formatted end. Equal values, or a start above the end, give only the
     * formatted priceEnd.
     */
    public String getPriceStr() {
        return priceStart < priceEnd ? TextUtils.concat(CommonUtil.formatDouble2String(
                priceStart), "-", CommonUtil.formatDouble2String(priceEnd))
                                       .toString() : CommonUtil.formatDouble2String(priceEnd);
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getTableNum() {
        return tableNum;
    }

    public int getTableMin() {
        return tableMin;
    }

    public int getTableMax() {
        return tableMax;
    }

    /**
     * Same rule as getPriceStr, applied to tables: min 10 and max 20 give both formatted numbers
     * joined by "-", while min 0 and max 0 give just the formatted 0.
     */
    public String getTableStr() {
        return tableMin < tableMax ? TextUtils.concat(CommonUtil.formatDouble2String(
                tableMin), "-", CommonUtil.formatDouble2String(tableMax))
                                       .toString() : CommonUtil.formatDouble2String(tableMax);
    }

    public int getHallCount() {
        return hallCount;
    }

    public int getMenuCount() {
        return menuCount;
    }

    /**
     * Changes the stored list: entries that CommonUtil.isEmpty flags are removed through the
     * iterator, which avoids a ConcurrentModificationException. Later getters and the parcel
     * therefore see the cleaned list, and a null list is returned as null.
     */
    public List<String> getHotelFeatures() {
        if (hotelFeatures != null) {
            Iterator<String> it = hotelFeatures.iterator();
            while (it.hasNext()) {
                String s = it.next();
                if (CommonUtil.isEmpty(s)) {
                    it.remove();
                }
            }
        }
        return hotelFeatures;
    }

    /**
     * Cleans preferentialMarks in place just as getHotelFeatures does, and likewise returns null
     * when the list is null.
     */
    public List<String> getPreferentialMarks() {
        if (preferentialMarks != null) {
            Iterator<String> it = preferentialMarks.iterator();
            while (it.hasNext()) {
                String s = it.next();
                if (CommonUtil.isEmpty(s)) {
                    it.remove();
                }
            }
        }
        return preferentialMarks;
    }

    // region parcel
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.merchantId);
        dest.writeString(this.name);
        dest.writeString(this.cityName);
        dest.writeString(this.area);
        dest.writeString(this.kind);
        dest.writeDouble(this.priceStart);
        dest.writeDouble(this.priceEnd);
        dest.writeInt(this.tableNum);
        dest.writeInt(this.tableMin);
        dest.writeInt(this.tableMax);
        dest.writeInt(this.hallCount);
        dest.writeInt(this.menuCount);
        // String lists are written with their length so createStringArrayList can rebuild them; a
        // null list comes back as null.
        dest.writeStringList(this.hotelFeatures);
        dest.writeStringList(this.preferentialMarks);
        dest.writeInt(this.noteCount);
    }

    public BaseHotel() {
    }

    /**
     * Reads back in the exact write order, with the two string lists after menuCount and before
     * noteCount, as writeToParcel wrote them.
     */
    protected BaseHotel(Parcel in) {
        this.id = in.readLong();
        this.merchantId = in.readLong();
        this.name = in.readString();
        this.cityName = in.readString();
        this.area = in.readString();
        this.kind = in.readString();
        this.priceStart = in.readDouble();
        this.priceEnd = in.readDouble();
        this.tableNum = in.readInt();
        this.tableMin = in.readInt();
        this.tableMax = in.readInt();
        this.hallCount = in.readInt();
        this.menuCount = in.readInt();
        this.hotelFeatures = in.createStringArrayList();
        this.preferentialMarks = in.createStringArrayList();
        this.noteCount = in.readInt();
    }

    public static final Parcelable.Creator<BaseHotel> CREATOR = new Parcelable
            .Creator<BaseHotel>() {
        @Override
        public BaseHotel createFromParcel(Parcel source) {
            return new BaseHotel(source);
        }

        @Override
        public BaseHotel[] newArray(int size) {
            return new BaseHotel[size];
        }
    };
    //endregion
}
