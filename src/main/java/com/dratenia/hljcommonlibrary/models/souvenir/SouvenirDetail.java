/*
 * Full detail of one souvenir product as parsed from JSON: price, photos, videos, skus, merchant
 * and comment data. Several fields accept an alternate key, such as is_valid for is_published or
 * commentsCount for comments_count, so two response shapes map onto one model. getSkuPrice picks
 * the price for a chosen sku. getCoverImage always returns a non-null photo, so getCoverPath can
 * call through it without a null check.
 */
package com.dratenia.hljcommonlibrary.models.souvenir;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.product.ProductComment;
import com.dratenia.hljcommonlibrary.models.product.Sku;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SouvenirDetail {
    private long id;
    private String title;
    @SerializedName("cover_image")
    private Photo coverImage;
    @SerializedName(alternate = {"is_valid"}, value = "is_published")
    private boolean isPublished;
    @SerializedName(alternate = {"commentsCount"},value = "comments_count")
    private int commentCount;
    @SerializedName(alternate = {"goodRatingPercent"},value = "good_rating_percent")
    private double goodRatingPercent;
    @SerializedName(alternate = {"latestComment"},value = "latest_comment")
    private ProductComment lastComment;
    @SerializedName("merchant")
    private Merchant merchant;
    @SerializedName("market_price")
    private double marketPrice;
    @SerializedName("show_price")
    private double showPrice;
    @SerializedName("detail_photos")
    private ArrayList<Photo> detailPhotos;
    @SerializedName("header_photos")
    private ArrayList<Photo> headerPhotos;
    @SerializedName("header_videos")
    private List<BaseVideo> headerVideos;
    @SerializedName("merchant_id")
    private long merchantId;
    /**
     * skus, feature and share have no annotation, so their field names serve as the JSON keys.
     */
    private List<Sku> skus;
    private List<String> feature;
    private ShareInfo share;


    public int getCommentCount() {
        return commentCount;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public ArrayList<Photo> getDetailPhotos() {
        return detailPhotos;
    }

    public ArrayList<Photo> getHeaderPhotos() {
        return headerPhotos;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    /**
     * Looks for the sku with this id and uses its show price only when that price is above zero.
     * With no skus, no match or a zero price, it falls back to the product showPrice. Example: for
     * skus with ids 1 and 2 priced 0 and 59, id 2 gives 59 and id 1 gives showPrice.
     */
    public double getSkuPrice(long skuId) {
        if (!CommonUtil.isCollectionEmpty(skus)) {
            for (Sku sku : skus) {
                if (sku.getId() == skuId && sku.getShowPrice() > 0) {
                    return sku.getShowPrice();
                }
            }
        }
        return showPrice;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public List<BaseVideo> getHeaderVideos() {
        return headerVideos;
    }

    public double getGoodRatingPercent() {
        return goodRatingPercent;
    }

    public ProductComment getLastComment() {
        return lastComment;
    }

    public Merchant getMerchant() {
        return merchant;
    }


    public long getId() {
        return id;
    }

    public String getTitle() {return title;}

    public Photo getCoverImage() {
        // A missing cover becomes an empty Photo that is kept in the field, so later calls return
        // the same object and getCoverPath does not throw.
        if (coverImage == null) {
            coverImage = new Photo();
        }
        return coverImage;
    }

    public String getCoverPath() {
        return getCoverImage().getImagePath();
    }

    public long getMerchantId() {
        return merchantId;
    }

    public List<String> getFeature() {
        return feature;
    }

    public ShareInfo getShare() {
        return share;
    }
}
