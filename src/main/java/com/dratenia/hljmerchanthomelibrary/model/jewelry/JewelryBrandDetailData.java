/*
 * Gson-mapped data holder for a jewelry brand detail response. It carries share info, the title,
 * idea and cover text, a merchant count, a backdrop, a type code, a plain merchant, a list of
 * merchants and a list of brand window slots. Every value comes straight from its JSON key. The
 * only logic is the isUltimate check on each listed merchant, so callers must handle absent keys
 * themselves: lists and objects stay null and numbers stay 0.
 */
package com.dratenia.hljmerchanthomelibrary.model.jewelry;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.ShareInfo;

import java.util.List;

public class JewelryBrandDetailData {

    @SerializedName("share")
    private ShareInfo shareInfo;
    @SerializedName("title")
    private String    title;
    @SerializedName("idea")
    private String    idea;
    @SerializedName("cover_path")
    private String    coverPath;
    @SerializedName("merchant_count")
    private int merchantCount;
    @SerializedName("backdrop")
    private String backdrop;
    @SerializedName("type")
    private int type;
    @SerializedName("merchant_list")
    private List<MerchantListBean>       merchantList;
    @SerializedName("merchant_brand_window")
    private List<MerchantBrandWindowBean> merchantBrandWindow;
    @SerializedName("merchant")
    private BaseServerMerchant           merchant;

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdea() {
        return idea;
    }

    public void setIdea(String idea) {
        this.idea = idea;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MerchantListBean> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantListBean> merchantList) {
        this.merchantList = merchantList;
    }

    public List<MerchantBrandWindowBean> getMerchantBrandWindow() {
        return merchantBrandWindow;
    }

    public void setMerchantBrandWindow(List<MerchantBrandWindowBean> merchantBrandWindow) {
        this.merchantBrandWindow = merchantBrandWindow;
    }

    public BaseServerMerchant getMerchant() {
        return merchant;
    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Gson fills the inherited BaseServerMerchant fields and these four extra fields from the same
     * JSON object of each merchant_list entry.
     */
    public static class MerchantListBean extends BaseServerMerchant {

        /**
         * Either the snake_case key or the camelCase key fills this field, so both response styles
         * map to the same value.
         */
        @SerializedName(value = "is_pro", alternate = {"isPro"})
        private int    isPro;
        @SerializedName(value = "shop_gift")
        private String shopGift;
        @SerializedName(value = "mix_price")
        private double mixPrice;
        @SerializedName(value = "distance")
        private long distance;

        public String getShopGift() {
            return shopGift;
        }

        public void setShopGift(String shopGift) {
            this.shopGift = shopGift;
        }

        public int getIsPro() {
            return isPro;
        }

        /**
         * True only for the codes 2 and 4. For example, isPro 2 gives true, while 1, 3 or an
         * absent key (0) give false.
         */
        public boolean isUltimate() {
            return isPro == 2 || isPro == 4;
        }

        public void setIsPro(int isPro) {
            this.isPro = isPro;
        }

        public double getMixPrice() {
            return mixPrice;
        }

        public void setMixPrice(double mixPrice) {
            this.mixPrice = mixPrice;
        }

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
        }

    }


    public static class MerchantBrandWindowBean {

        @SerializedName("id")
        private int          id;
        /**
         * Read as a plain int; nothing here sorts or checks the window slots by this value.
         */
        @SerializedName("seat")
        private int          seat;
        @SerializedName("image_info")
        private ImageInfoBean imageInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public ImageInfoBean getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(ImageInfoBean imageInfo) {
            this.imageInfo = imageInfo;
        }

        /**
         * Its show_type is stored separately from the showType on each BrandPoster, so the two can
         * differ.
         */
        public static class ImageInfoBean {
            @SerializedName("show_type")
            private int                  showType;
            @SerializedName("posters")
            private List<BrandPoster> posters;

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public List<BrandPoster> getPosters() {
                return posters;
            }

            public void setPosters(List<BrandPoster> posters) {
                this.posters = posters;
            }

            public static class BrandPoster extends Poster {
                private int showType;

                public int getShowType() {
                    return showType;
                }

                public void setShowType(int showType) {
                    this.showType = showType;
                }
            }
        }
    }
}
