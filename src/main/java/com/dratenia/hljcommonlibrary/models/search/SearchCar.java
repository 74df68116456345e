/*
 * Describes a car listing returned by search: id, city, type, title, market and shown prices,
 * cover photo, and main and sub car strings. The type uses TYPE_WORK = 1 or TYPE_SELF = 2. The sub
 * car text is reformatted for display on first request and cached in a transient field that Gson
 * skips. Statistics report it as a Car record keyed by id.
 */
package com.dratenia.hljcommonlibrary.models.search;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchCar implements StatisticModelInterface {

    public static final int TYPE_WORK = 1;
    public static final int TYPE_SELF = 2;

    private long id;
    private City city;
    private int type;
    private String title;
    @SerializedName("main_car")
    String mainCar;
    @SerializedName("sub_car")
    String subCar;
    transient String showSubCarTitle;
    @SerializedName("market_price")
    private double marketPrice;
    @SerializedName("show_price")
    private double showPrice;
    @SerializedName("cover_image")
    private Photo coverImage;


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getShowPrice() {
        return showPrice;
    }


    public Photo getCoverImage() {
        return coverImage;
    }

    public City getCity() {
        return city;
    }

    public int getType() {
        return type;
    }

    public String getMainCar() {
        return mainCar;
    }

    /**
     * Builds the display text once. Every slash becomes x, then every "or" becomes a slash, so
     * "2/3or4" turns into "2x3/4". Swapping the two steps would turn the new slashes into x. The
     * text is rebuilt only while the cached value is empty, and it stays null while subCar is
     * empty.
     */
    public String getShowSubCarTitle() {
        if (!CommonUtil.isEmpty(subCar) && CommonUtil.isEmpty(showSubCarTitle)) {
            showSubCarTitle = subCar.replace("/", "x")
                    .replace("or", "/");
        }
        return showSubCarTitle;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> statisticData = new HashMap<>();
        statisticData.put("data_id", id);
        statisticData.put("data_type", "Car");
        return statisticData;
    }
}
