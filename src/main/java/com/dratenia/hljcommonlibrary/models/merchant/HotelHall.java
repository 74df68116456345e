/*
 * Models a hall listing tied to a merchant id, with table counts, size, pillar text, a minimum
 * purchasing figure, shape, mark ids, four facility codes, image sets, covers in two orientations,
 * panoramas and share info. Helper methods turn raw fields into display answers: the facility
 * checks, a pillar label, and whether a VR view exists. statisticData reports the hall for
 * statistics under a fixed type label. writeToParcel and the Parcel constructor carry every field
 * in one shared order, and each field has a getter only.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BasePanorama;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelHall implements StatisticModelInterface, Parcelable {
    private long id;
    private String name;
    @SerializedName(value = "best_table_num", alternate = "bestTableNum")
    private int bestTableNum;
    @SerializedName(value = "max_table_num", alternate = "maxTableNum")
    private int maxTableNum;
    /**
     * tableNum is a string, unlike the integer bestTableNum and maxTableNum, so it can hold text
     * beyond a single number; nothing here parses it.
     */
    @SerializedName(value = "table_num", alternate = "tableNum")
    private String tableNum;
    private double area;
    private double height;
    private String pillar;
    @SerializedName(value = "min_purchasing", alternate = "minPurchasing")
    private int minPurchasing;
    private String shape;
    @SerializedName(value = "mark_ids", alternate = "markIds")
    private List<String> markIds;
    /**
     * Only the value 1 counts as present in the has... checks, so 0, 2 or a missing key all read
     * as absent.
     */
    private int yingbin;
    private int huazhuang;
    private int xiuxi;
    private int jinchang;
    @SerializedName(value = "service_option_desc", alternate = "serviceOptionDesc")
    private String serviceOptionDesc;
    @SerializedName(value = "nature_items", alternate = "natureItems")
    private List<BaseImage> natureItems;
    @SerializedName(value = "decorative_items", alternate = "decorativeItems")
    private List<BaseImage> decorativeItems;
    @SerializedName(value = "hall_type", alternate = "hallType")
    private int hallType;
    @SerializedName(value = "hall_feature", alternate = "hallFeature")
    private String hallFeature;
    @SerializedName(value = "cover_url", alternate = "coverUrl")
    private String coverUrl;
    @SerializedName(value = "cover_width", alternate = "coverWidth")
    private int coverWidth;
    @SerializedName(value = "cover_height", alternate = "coverHeight")
    private int coverHeight;
    @SerializedName(value = "vertical_cover_url", alternate = "verticalCoverUrl")
    private String verticalCoverUrl;
    @SerializedName(value = "vertical_width", alternate = "verticalWidth")
    private int verticalWidth;
    @SerializedName(value = "vertical_height", alternate = "verticalHeight")
    private int verticalHeight;
    private String reason;
    @SerializedName(value = "merchant_id", alternate = "merchantId")
    private long merchantId;
    private List<BasePanorama> panoramas;
    private ShareInfo share;

    /**
     * The four facilities come as 0/1 flags (0 none, 1 has), the same keys the publish body sends.
     */
    public boolean hasWelcomeArea() {
        return yingbin == 1;
    }

    public boolean hasDressingRoom() {
        return huazhuang == 1;
    }

    public boolean hasGuestLounge() {
        return xiuxi == 1;
    }

    public boolean hasEntryFee() {
        return jinchang == 1;
    }

    /**
     * The pillar text as shown on a hall card, "无立柱" when the hall has none.
     */
    public String getPillarStr() {
        // String.format fills the single %s with the pillar text, or with the fallback when pillar
        // is null or empty; a pillar of "A" gives "A立柱".
        return String.format("%s立柱", TextUtils.isEmpty(pillar) ? "无" : pillar);
    }

    /**
     * A hall has a VR view when it has at least one panorama.
     */
    public boolean hasVR() {
        // A non-null but empty panorama list counts as no VR, the same as a missing list.
        return panoramas != null && !panoramas.isEmpty();
    }

    @Override
    public Map<String, Object> statisticData() {
        // Builds a new map on each call; the id is boxed to a Long, so an id of 7 gives
        // {data_id=7, data_type=Banquet}.
        Map<String, Object> data = new HashMap<>();
        data.put("data_id", id);
        data.put("data_type", "Banquet");
        return data;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBestTableNum() {
        return bestTableNum;
    }

    public int getMaxTableNum() {
        return maxTableNum;
    }

    public String getTableNum() {
        return tableNum;
    }

    public double getArea() {
        return area;
    }

    public double getHeight() {
        return height;
    }

    public String getPillar() {
        return pillar;
    }

    public int getMinPurchasing() {
        return minPurchasing;
    }

    public String getShape() {
        return shape;
    }

    public List<String> getMarkIds() {
        return markIds;
    }

    public String getServiceOptionDesc() {
        return serviceOptionDesc;
    }

    public List<BaseImage> getNatureItems() {
        return natureItems;
    }

    public List<BaseImage> getDecorativeItems() {
        return decorativeItems;
    }

    public int getHallType() {
        return hallType;
    }

    public String getHallFeature() {
        return hallFeature;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public int getVerticalWidth() {
        return verticalWidth;
    }

    public int getVerticalHeight() {
        return verticalHeight;
    }

    public String getReason() {
        return reason;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public List<BasePanorama> getPanoramas() {
        return panoramas;
    }

    public ShareInfo getShare() {
        return share;
    }

    public HotelHall() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, mirrored read for read in the Parcel constructor;
        // the four facility codes are written as ints, so values other than 0 and 1 survive a
        // round trip.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.bestTableNum);
        dest.writeInt(this.maxTableNum);
        dest.writeString(this.tableNum);
        // area and height are written as doubles and round-trip exactly.
        dest.writeDouble(this.area);
        dest.writeDouble(this.height);
        dest.writeString(this.pillar);
        dest.writeInt(this.minPurchasing);
        dest.writeString(this.shape);
        // writeStringList writes a count and then each string, and marks a null list so
        // createStringArrayList can return null.
        dest.writeStringList(this.markIds);
        dest.writeInt(this.yingbin);
        dest.writeInt(this.huazhuang);
        dest.writeInt(this.xiuxi);
        dest.writeInt(this.jinchang);
        dest.writeString(this.serviceOptionDesc);
        // The two image lists and panoramas use writeTypedList, which stores no class names, so
        // the reader must name BaseImage.CREATOR and BasePanorama.CREATOR.
        dest.writeTypedList(this.natureItems);
        dest.writeTypedList(this.decorativeItems);
        dest.writeInt(this.hallType);
        dest.writeString(this.hallFeature);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeString(this.verticalCoverUrl);
        dest.writeInt(this.verticalWidth);
        dest.writeInt(this.verticalHeight);
        dest.writeString(this.reason);
        dest.writeLong(this.merchantId);
        dest.writeTypedList(this.panoramas);
        // share goes last through writeParcelable, which records its class so the reader can find
        // ShareInfo's creator; null is allowed.
        dest.writeParcelable(this.share, flags);
    }

    protected HotelHall(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.bestTableNum = in.readInt();
        this.maxTableNum = in.readInt();
        this.tableNum = in.readString();
        this.area = in.readDouble();
        this.height = in.readDouble();
        this.pillar = in.readString();
        this.minPurchasing = in.readInt();
        this.shape = in.readString();
        // Returns null when the written list was null and an empty list when it was empty.
        this.markIds = in.createStringArrayList();
        // The facility codes come back as the same ints, so hasWelcomeArea and the other checks
        // give the same answers after a round trip.
        this.yingbin = in.readInt();
        this.huazhuang = in.readInt();
        this.xiuxi = in.readInt();
        this.jinchang = in.readInt();
        this.serviceOptionDesc = in.readString();
        this.natureItems = in.createTypedArrayList(BaseImage.CREATOR);
        this.decorativeItems = in.createTypedArrayList(BaseImage.CREATOR);
        this.hallType = in.readInt();
        this.hallFeature = in.readString();
        this.coverUrl = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.verticalCoverUrl = in.readString();
        this.verticalWidth = in.readInt();
        this.verticalHeight = in.readInt();
        this.reason = in.readString();
        this.merchantId = in.readLong();
        // Reading panoramas back keeps hasVR's answer: null stays null and an empty list stays
        // empty.
        this.panoramas = in.createTypedArrayList(BasePanorama.CREATOR);
        this.share = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild halls, including halls nested in lists or
     * bundles.
     */
    public static final Creator<HotelHall> CREATOR = new Creator<HotelHall>() {
        @Override
        public HotelHall createFromParcel(Parcel source) {
            return new HotelHall(source);
        }

        @Override
        public HotelHall[] newArray(int size) {
            return new HotelHall[size];
        }
    };
}
