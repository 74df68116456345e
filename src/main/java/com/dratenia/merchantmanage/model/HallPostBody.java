/*
 * Holds a hotel hall's fields in the shape Gson writes them to JSON, with keys taken from the
 * @SerializedName annotations and from the Java field names elsewhere. setData copies an existing
 * HotelHall into it, turning numbers into strings, booleans into 0/1 flags and image lists into
 * ItemsBean entries. The media setters and setHCover/setVCover then overwrite parts of it from
 * other image sources. Fields that setData does not touch, such as hallType, hallFeature and both
 * covers, keep whatever was set before or their defaults.
 */
package com.dratenia.merchantmanage.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class HallPostBody {
    /**
     * Stays 0 unless setId or setData assigns it.
     */
    private long id;
    private String name;
    @SerializedName("max_table_num")
    private int maxTableNum;
    @SerializedName("best_table_num")
    private int bestTableNum;
    /**
     * area, height and pillar are carried as strings. setData fills area and height from doubles
     * via NumberFormatUtil.
     */
    private String area;
    private String height;
    private String pillar;
    @SerializedName("min_purchasing")
    private String minPurchasing;
    private String shape;
    /**
     * setData builds this as a comma-separated list of mark ids, such as "3,7" for ids 3 and 7. It
     * is left null when the hall has none.
     */
    @SerializedName("mark_ids")
    private String markIds;
    /**
     * Image entries for the two galleries. Both setData and the media setters fill them, and the
     * getters hand out the live lists.
     */
    @SerializedName("decorative_items")
    private List<ItemsBean> decorativeItems;
    @SerializedName("nature_items")
    private List<ItemsBean> natureItems;
    @SerializedName("service_option_desc")
    private String serviceOptionDesc;
    @SerializedName("hall_type")
    private int hallType;
    @SerializedName("hall_feature")
    private String hallFeature;
    private int yingbin;  //是否有迎宾区 0-无 1-有
    private int huazhuang; //是否有化妆间 0-无 1-有
    private int xiuxi; //是否有休息室 0-没有 1-有
    private int jinchang; //是否收取入场费 0-不收 1-收取
    //封面图
    @SerializedName("cover_url")
    private String coverUrl;
    /**
     * The cover size defaults to 316 by 202. It is kept unless setHCover replaces it with the
     * image's own width and height.
     */
    @SerializedName("cover_width")
    private int coverWidth = 316;
    @SerializedName("cover_height")
    private int coverHeight = 202;
    //竖版图
    @SerializedName("vertical_cover_url")
    private String verticalCoverUrl;
    /**
     * The vertical cover defaults to a 352 by 352 square until setVCover is called.
     */
    @SerializedName("vertical_width")
    private int verticalWidth = 352;
    @SerializedName("vertical_height")
    private int verticalHeight = 352;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxTableNum() {
        return maxTableNum;
    }

    public void setMaxTableNum(int maxTableNum) {
        this.maxTableNum = maxTableNum;
    }

    public int getBestTableNum() {
        return bestTableNum;
    }

    public void setBestTableNum(int bestTableNum) {
        this.bestTableNum = bestTableNum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getPillar() {
        return pillar;
    }

    public void setPillar(String pillar) {
        this.pillar = pillar;
    }

    public String getMinPurchasing() {
        return minPurchasing;
    }

    public void setMinPurchasing(String minPurchasing) {
        this.minPurchasing = minPurchasing;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getServiceOptionDesc() {
        return serviceOptionDesc;
    }

    public void setServiceOptionDesc(String serviceOptionDesc) {
        this.serviceOptionDesc = serviceOptionDesc;
    }

    public int getYingbin() {
        return yingbin;
    }

    public void setYingbin(int yingbin) {
        this.yingbin = yingbin;
    }

    public int getHuazhuang() {
        return huazhuang;
    }

    public void setHuazhuang(int huazhuang) {
        this.huazhuang = huazhuang;
    }

    public int getXiuxi() {
        return xiuxi;
    }

    public void setXiuxi(int xiuxi) {
        this.xiuxi = xiuxi;
    }

    public int getJinchang() {
        return jinchang;
    }

    public void setJinchang(int jinchang) {
        this.jinchang = jinchang;
    }


    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public void setVerticalCoverUrl(String verticalCoverUrl) {
        this.verticalCoverUrl = verticalCoverUrl;
    }

    public int getVerticalWidth() {
        return verticalWidth;
    }

    public void setVerticalWidth(int verticalWidth) {
        this.verticalWidth = verticalWidth;
    }

    public int getVerticalHeight() {
        return verticalHeight;
    }

    public void setVerticalHeight(int verticalHeight) {
        this.verticalHeight = verticalHeight;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMarkIds() {
        return markIds;
    }

    public void setMarkIds(String markIds) {
        this.markIds = markIds;
    }

    /**
     * Rebuilds natureItems from media, one ItemsBean per entry in the given order. It reuses the
     * existing list when there is one, so lists earlier returned by getNatureItems see the new
     * contents. The argument must not be null, and each media must yield a non-null image from
     * getImage.
     */
    public void setNatureItems(List<BaseMedia> natureItems) {
        if (this.natureItems == null) {
            this.natureItems = new ArrayList<>();
        } else {
            this.natureItems.clear();
        }
        for (BaseMedia media : natureItems) {
            this.natureItems.add(new ItemsBean(media.getImage()));
        }
    }

    public List<ItemsBean> getNatureItems() {
        return natureItems;
    }

    public List<ItemsBean> getDecorativeItems() {
        return decorativeItems;
    }

    public int getHallType() {
        return hallType;
    }

    public String getHallFeature() {
        return hallFeature;
    }

    /**
     * Same rebuild as setNatureItems, but for decorativeItems: clears and refills the list in
     * place, one ItemsBean per media, in the given order.
     */
    public void setDecorativeItems(List<BaseMedia> decorativeItems) {
        if (this.decorativeItems == null) {
            this.decorativeItems = new ArrayList<>();
        } else {
            this.decorativeItems.clear();
        }

        for (BaseMedia media : decorativeItems) {
            this.decorativeItems.add(new ItemsBean(media.getImage()));
        }

    }

    public void setHallType(int hallType) {
        this.hallType = hallType;
    }

    public void setHallFeature(String hallFeature) {
        this.hallFeature = hallFeature;
    }

    /**
     * Overwrites the basic fields and both galleries from hall, which must not be null. hallType,
     * hallFeature and the cover fields are left as they were.
     */
    public void setData(HotelHall hall) {
        this.id = hall.getId();
        this.name = hall.getName();
        bestTableNum = hall.getBestTableNum();
        maxTableNum = hall.getMaxTableNum();
        area = NumberFormatUtil.formatDouble2String(hall.getArea());
        height = NumberFormatUtil.formatDouble2String(hall.getHeight());
        pillar = hall.getPillar();
        // String.valueOf keeps the value's default text form, unlike area and height, which go
        // through NumberFormatUtil.
        minPurchasing = String.valueOf(hall.getMinPurchasing());
        shape = hall.getShape();
        // With no mark ids the field is not reset, so a value from an earlier setMarkIds or
        // setData call survives.
        if (!CommonUtil.isCollectionEmpty(hall.getMarkIds())) {
            markIds = TextUtils.join(",", hall.getMarkIds());
        }
        // Each boolean becomes a flag: true gives 1 and false gives 0.
        yingbin = hall.hasWelcomeArea() ? 1 : 0;
        huazhuang = hall.hasDressingRoom() ? 1 : 0;
        xiuxi = hall.hasGuestLounge() ? 1 : 0;
        jinchang = hall.hasEntryFee() ? 1 : 0;
        serviceOptionDesc = hall.getServiceOptionDesc();

        // Unlike the media setters, fresh lists are created here, so lists previously returned by
        // the getters no longer reflect this body. An empty or null source gives an empty list,
        // not null.
        natureItems = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(hall.getNatureItems())) {
            for (BaseImage image : hall.getNatureItems()) {
                natureItems.add(new ItemsBean(image));
            }
        }

        decorativeItems = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(hall.getDecorativeItems())) {
            for (BaseImage image : hall.getDecorativeItems()) {
                decorativeItems.add(new ItemsBean(image));
            }
        }

    }

    /**
     * One gallery image as an id, a url and a pixel size, copied from a BaseImage when built.
     */
    public static class ItemsBean {
        private long id;
        private String url;
        private int height;
        private int width;

        /**
         * Package-private, so instances can only be created from within this package.
         */
        ItemsBean(BaseImage image) {
            this.id = image.getId();
            this.url = image.getImagePath();
            this.width = image.getWidth();
            this.height = image.getHeight();
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }


    /**
     * Sets the horizontal cover from cover's path and size, replacing the 316 by 202 defaults.
     * cover must not be null.
     */
    public void setHCover(BaseImage cover) {
        this.coverUrl = cover.getImagePath();
        this.coverWidth = cover.getWidth();
        this.coverHeight = cover.getHeight();
    }

    /**
     * Works the same as setHCover, but for the vertical cover and its 352 by 352 defaults.
     */
    public void setVCover(BaseImage cover) {
        this.verticalCoverUrl = cover.getImagePath();
        this.verticalWidth = cover.getWidth();
        this.verticalHeight = cover.getHeight();
    }
}
