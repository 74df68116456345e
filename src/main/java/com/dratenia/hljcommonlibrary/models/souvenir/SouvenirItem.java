/*
 * A souvenir product entry holding product and merchant ids, the chosen sku, price, quantity,
 * validity and cover. It parses from JSON, moves between Android components as a Parcelable, and
 * supplies statistics through statisticData. The selected sku is looked up by skuId in the skus
 * list first and taken from the sku field second; getShowPrice and getSkuName build on that
 * lookup. Call initProductInfo after skus is set so that getTopPrice and getFloorPrice hold the
 * price range; until then those transient fields stay zero.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.product.Sku;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SouvenirItem implements Parcelable, StatisticModelInterface {
    private long id;
    private String title;
    @SerializedName("show_price")
    private double showPrice;
    private int quantity;
    @SerializedName("merchant_id")
    private long merchantId;
    @SerializedName("sku_id")
    private long skuId;
    @SerializedName(alternate = {"is_valid"}, value = "is_published")
    private Boolean isValid;
    @SerializedName("cover_image")
    private Photo coverImage;
    private List<String> slogan;
    private List<Sku> skus;
    private Sku sku;

    /**
     * transient keeps these out of Gson serialization. They are also not written to the Parcel, so
     * they are zero until initProductInfo runs.
     */
    private transient double topPrice;
    private transient double floorPrice;

    /**
     * A sku in skus whose id equals skuId wins; otherwise the separately set sku field is
     * returned, which may be null. Example: with skuId 5 and skus holding ids 3 and 5, the id-5
     * entry is returned even if setSku gave a different one.
     */
    public Sku getSku() {
        if (!CommonUtil.isCollectionEmpty(skus)) {
            for (Sku sku : skus) {
                if (sku.getId() == this.skuId) {
                    return sku;
                }
            }
        }
        return sku;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    /**
     * Prefixes the resolved sku's name with a fixed label, and returns null when no sku resolves.
     */
    public String getSkuName() {
        if (getSku() != null) {
            return "规格： " + getSku().getName();
        }
        return null;
    }

    /**
     * A constant cap of 1000; increaseQuantity does not check it itself.
     */
    public int getMaxQuantity() {
        return 1000;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the resolved sku's show price when it is above zero, then its sale price when that is
     * above zero, and otherwise the item's own showPrice. Example: a sku with show price 0 and
     * sale price 88 yields 88.
     */
    public double getShowPrice() {
        if (getSku() != null && getSku().getShowPrice() > 0) {
            return getSku().getShowPrice();
        }
        else if (getSku() != null && getSku().getSalePrice() > 0) {
            return getSku().getSalePrice();
        }

        return showPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getMerchantId() {
        return merchantId;
    }

    /**
     * Checks in order: a positive stored skuId, then the id of the sku set by setSku, then the
     * first entry of skus. If none applies, it returns the stored skuId, which is then zero or
     * negative. This order differs from getSku, which searches skus before the sku field.
     */
    public long getSkuId() {
        if (skuId > 0) {
            return skuId;
        }
        if (sku != null) {
            return sku.getId();
        }

        if (!CommonUtil.isCollectionEmpty(skus)) {
            return skus.get(0)
                    .getId();
        }
        return skuId;
    }

    /**
     * Returns without change when skus is null, keeping any earlier values, while an empty list
     * leaves both at zero. The top price is the largest show price; for the floor, zero counts as
     * not yet set, so the next price replaces it. Example: prices 30, 50 and 20 give a top of 50
     * and a floor of 20.
     */
    public void initProductInfo() {
        if (skus == null) {
            return;
        }
        topPrice = 0;
        floorPrice = 0;
        for (Sku sku : skus) {
            topPrice = Math.max(topPrice, sku.getShowPrice());
            if (floorPrice == 0 || floorPrice > sku.getShowPrice()) {
                floorPrice = sku.getShowPrice();
            }
        }
    }

    public double getTopPrice() {
        return topPrice;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    /**
     * A null value from JSON or a Parcel defaults to true and is stored, so a missing is_published
     * or is_valid both mean valid.
     */
    public boolean getIsValid() {
        if(this.isValid==null){
            this.isValid=true;
        }
        return this.isValid;
    }

    public Photo getCoverImage() {
        return coverImage;
    }

    /**
     * Returns null unless both the cover and its image path exist.
     */
    public String getCoverPath() {
        if (coverImage != null && coverImage.getImagePath() != null) {
            return coverImage.getImagePath();
        }
        return null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setCoverImage(Photo coverImage) {
        this.coverImage = coverImage;
    }

    public void setSlogan(List<String> slogan) {
        this.slogan = slogan;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }

    public void increaseQuantity() {
        this.quantity++;
    }

    /**
     * Stops at zero, so this method never makes quantity negative; setQuantity can still set any
     * value.
     */
    public void decreaseQuantity() {
        if (this.quantity > 0) {
            quantity -= 1;
        }
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<String> getSlogan() {
        return slogan;
    }

    public List<Sku> getSkus() {
        return skus;
    }




    public SouvenirItem() {

    }

    /**
     * Reports the id together with a fixed data type string for statistics.
     */
    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> statisticData = new HashMap<>();
        statisticData.put("data_id", id);
        statisticData.put("data_type", "Article");
        return statisticData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeDouble(this.showPrice);
        dest.writeInt(this.quantity);
        dest.writeLong(this.merchantId);
        dest.writeLong(this.skuId);
        dest.writeValue(this.isValid);
        dest.writeParcelable(this.coverImage, flags);
        dest.writeStringList(this.slogan);
        dest.writeTypedList(this.skus);
        dest.writeParcelable(this.sku, flags);
    }

    protected SouvenirItem(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.showPrice = in.readDouble();
        this.quantity = in.readInt();
        this.merchantId = in.readLong();
        this.skuId = in.readLong();
        // readValue returns either the boxed Boolean or the null that writeValue wrote.
        this.isValid = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.coverImage = in.readParcelable(Photo.class.getClassLoader());
        this.slogan = in.createStringArrayList();
        this.skus = in.createTypedArrayList(Sku.CREATOR);
        this.sku = in.readParcelable(Sku.class.getClassLoader());
    }

    public static final Creator<SouvenirItem> CREATOR = new Creator<SouvenirItem>() {
        @Override
        public SouvenirItem createFromParcel(Parcel source) {
            return new SouvenirItem(source);
        }

        @Override
        public SouvenirItem[] newArray(int size) {
            return new SouvenirItem[size];
        }
    };
}
