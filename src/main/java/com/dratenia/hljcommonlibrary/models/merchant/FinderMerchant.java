/*
 * Merchant model that Gson fills from JSON. Most fields accept either a snake_case or a camelCase
 * key. On top of the raw fields it offers derived views. When an ExtendInfo block is present, it
 * takes over the chain-merchant, franchise and start-price answers, and the case price when that
 * price is positive. A hotel block takes over the area and supplies hall images.
 * getHotelActivityList joins the achievement poster, the inherited best-business award and the raw
 * activity list into one fresh list. writeToParcel writes only the superclass state and
 * extendInfo, so the other fields declared here come back at their defaults after a Parcel round
 * trip.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.HotelActivity;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FinderMerchant extends BaseServerMerchant {

    /**
     * Read by getPositionText. Codes 1 to 4 each get a label, and any other value yields an empty
     * string.
     */
    @SerializedName("position")
    int position; //1：资深 2：专家 3：总监 4：首席
    @SerializedName("distance")
    double distance;
    /**
     * Gson writes the value key and accepts either the value or the alternate key on read.
     * isUltimate is true only for codes 2 and 4.
     */
    @SerializedName(alternate = "isPro", value = "is_pro")
    int isPro;
    @SerializedName(alternate = "isCollected", value = "is_collected")
    boolean isCollected;

    @SerializedName(alternate = "workingSeniority", value = "working_seniority")
    int workingSeniority;
    @SerializedName(alternate = "activeCasesPcount", value = "active_cases_pcount")
    int activeCasesPcount;
    /**
     * The field name differs from its JSON keys; getActiveWorkCount returns it.
     */
    @SerializedName(alternate = "activeWorksPcount", value = "active_works_pcount")
    int activeWorkCount;
    /**
     * When its title is non-empty, getHotelActivityList turns it into a type-100 entry placed
     * first in the list.
     */
    @SerializedName(alternate = "merchantAchievement", value = "merchant_achievement")
    Poster merchantAchievement;

    /**
     * When non-null, its non-empty area overrides getArea, and its halls supply the images in
     * getImages.
     */
    @SerializedName("hotel")
    MerchantHotel hotel;
    @SerializedName(alternate = "hxAdminSupport", value = "hx_admin_support")
    Support hxAdminSupport;
    @SerializedName(alternate = "coverPath", value = "cover_path")
    String coverPath;
    /**
     * May be null after parsing. getBusinessArea replaces null with an empty string and stores
     * that string back here.
     */
    @SerializedName(alternate = "businessArea", value = "business_area")
    String businessArea; // 商圈
    /**
     * Unlike the neighbouring fields, the snake_case key is the alternate here, so Gson writes
     * "isCharge" but still reads either spelling.
     */
    @SerializedName(alternate = "is_charge", value = "isCharge") private boolean isCharge; // 是否标记品质收费
    @SerializedName(alternate = "displayTrendyDayMark", value = "display_trendy_day_mark")
    private boolean displayTrendyDayMark;
    @SerializedName(alternate = "hotelOrderViewCount", value = "hotel_order_view_count")
    private int hotelOrderViewCount;
    /**
     * The JSON key "group_data" differs from the field name. getData fills this with an empty
     * DataBean on first access when parsing left it null.
     */
    @SerializedName(alternate = "groupData", value = "group_data")
    private DataBean data;
    @SerializedName("privilege")
    FinderMerchantPrivilege privilege;
    @SerializedName(alternate = "isMultiProperty", value = "is_multi_property")
    boolean isMultiProperty;
    /**
     * Read under the key "cover". The code here only ever uses its first element, in getFirstImage
     * and as the fallback in getImages.
     */
    @SerializedName("cover")
    List<BaseMedia> medias;

    @SerializedName(alternate = "caseList", value = "case_list")
    private List<MerchantCase> caseList;
    @SerializedName(alternate = "merchantTags", value = "merchant_tags")
    List<BaseMark> merchantTags;
    @SerializedName(alternate = "hasVr", value = "has_vr")
    private boolean hasVR;
    /**
     * Has no annotation, so with default Gson naming it is matched by its field name. It is
     * returned as-is and may be null.
     */
    List<String> marks;
    private List<ShopStylePhoto> styleList;
    @SerializedName(alternate = "isChainMerchant", value = "is_chain_merchant")
    boolean isChainMerchant;
    /**
     * The camelCase key is written and the snake_case key is also accepted on read.
     */
    @SerializedName(alternate = "high_comment", value = "highComment")
    private Comment comment;
    /**
     * This field and the unannotated fields below are matched by field name. Most of the flags
     * also have setters, so callers can mark an item after parsing.
     */
    private boolean isPopular; // 是否是热门品牌
    private String cpmSource; // 来源
    String coupon; //优惠券金额
    /**
     * When non-null, it overrides isChainMerchant, isFranchisee and getPriceStart, and also
     * getCaseReferencePrice when its price is positive. It is the only field of this class that
     * writeToParcel writes.
     */
    private ExtendInfo extendInfo;
    private String city;
    /**
     * The fallback price, used when extendInfo is missing or its price is zero or less.
     */
    private double caseReferencePrice; // 定价
    private boolean isAroundLvPai; // 是否是附近旅拍商家
    private boolean isTrim; // 是否是整容
    private boolean isPopularTag; // 是否是热门品牌标签

    /**
     * These raw activities are appended after the synthesized entries. getHotelActivityList never
     * returns this list object itself.
     */
    @SerializedName("hotelActivity")
    private List<HotelActivity> hotelActivityList;

    private int activeStylePcount;

    private boolean isLocal;

    private boolean isLastPopular;

    public boolean getDisplayTrendyDayMark() {
        return displayTrendyDayMark;
    }

    public boolean isCharge() {
        return isCharge;
    }


    /**
     * Returns the cover path of the first cover media, or null when medias is null or empty.
     */
    public String getFirstImage() {

        if (!CommonUtil.isCollectionEmpty(medias)) {
            return medias.get(0)
                    .getCoverPath();
        }
        return null;
    }


    /**
     * Builds a new list on every call, so changing the result leaves the field untouched, and the
     * result is never null. For example, an achievement with a title, an award with an empty title
     * and two raw activities give three entries: the achievement first, then the two activities.
     */
    public List<HotelActivity> getHotelActivityList() {
        List<HotelActivity> hotelActivityArrayList = new ArrayList<>();
        if (merchantAchievement != null && !CommonUtil.isEmpty(merchantAchievement.getTitle())) {
            HotelActivity activity = new HotelActivity();
            activity.setType(100);
            activity.setId(merchantAchievement.getId());
            activity.setName(merchantAchievement.getTitle());
            activity.setTargetUrl(merchantAchievement.getUrl());
            activity.setPath(merchantAchievement.getLabelImg());
            hotelActivityArrayList.add(activity);
        }
        // The inherited award is handled like the achievement, but its image comes from getPath
        // rather than a label image.
        if (getBestBusinessAward() != null && !CommonUtil.isEmpty(getBestBusinessAward().getTitle())) {
            HotelActivity activity = new HotelActivity();
            activity.setType(100);
            activity.setName(getBestBusinessAward().getTitle());
            activity.setId(getBestBusinessAward().getId());
            activity.setTargetUrl(getBestBusinessAward().getUrl());
            activity.setPath(getBestBusinessAward().getPath());
            hotelActivityArrayList.add(activity);
        }
        // The raw activities keep their parsed order after the synthesized entries, of which there
        // are at most two.
        if (hotelActivityList != null) {
            hotelActivityArrayList.addAll(hotelActivityList);
        }
        return hotelActivityArrayList;
    }

    public Support getHxAdminSupport() {
        return hxAdminSupport;
    }

    public String getCity() {
        return city;
    }

    @NonNull
    public List<BaseImage> getImages() {

        List<BaseImage> mediaList = new ArrayList<>();
        if (hotel != null && !CommonUtil.isCollectionEmpty(hotel.getHotelHalls())) {
            for (HotelHall hall : hotel.getHotelHalls()) {
                BaseImage image = new BaseImage();
                image.setImagePath(hall.getCoverUrl());
                mediaList.add(image);
            }
        }
        // Checking mediaList for emptiness is what keeps the hall images and the cover fallback
        // mutually exclusive.
        if (CommonUtil.isCollectionEmpty(mediaList) && !CommonUtil.isCollectionEmpty(medias)) {
            BaseImage image = new BaseImage();
            image.setImagePath(medias.get(0)
                    .getCoverPath());
            mediaList.add(image);
        }
        return mediaList;
    }

    @Override
    public String getArea() {
        // The hotel area wins only when it is non-empty. A missing or empty hotel area falls back
        // to the superclass value.
        if (hotel != null && !CommonUtil.isEmpty(hotel.getArea())) {
            return hotel.getArea();
        }

        return super.getArea();
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getIsPro() {
        return isPro;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public List<ShopStylePhoto> getStyleList() {
        return styleList;
    }

    public boolean isUltimate() {
        // Only pro codes 2 and 4 count; for example, 1 or 3 gives false.
        return isPro == 2 || isPro == 4;
    }

    public int getActiveStylePcount() {
        return activeStylePcount;
    }

    public Poster getMerchantAchievement() {
        return merchantAchievement;
    }

    public int getActiveWorkCount() {
        return activeWorkCount;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public MerchantHotel getHotel() {
        return hotel;
    }

    public void setHotel(MerchantHotel hotel) {
        this.hotel = hotel;
    }

    public FinderMerchantPrivilege getPrivilege() {
        return privilege;
    }

    public String getBusinessArea() {
        // Because the empty string is stored back into the field, later calls return the same
        // non-null value unless setBusinessArea puts null back.
        if (businessArea == null) {
            businessArea = "";
        }
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public boolean isWeddingHotel() {
        // Here shop type code 3 identifies a wedding hotel.
        return getShopType() == 3;
    }

    public int getHotelOrderViewCount() {
        return hotelOrderViewCount;
    }

    public boolean isMultiProperty() {
        return isMultiProperty;
    }

    public List<String> getMarks() {
        return marks;
    }

    public List<BaseMark> getMerchantTags() {
        return merchantTags;
    }

    public int getActiveCasesPcount() {
        return activeCasesPcount;
    }

    public String getCoupon() {
        return coupon;
    }

    public boolean isChainMerchant() {
        // When extendInfo is present it decides, even when it says false. For example, extendInfo
        // false with the own field true returns false.
        if (extendInfo != null) {
            return extendInfo.isChainMerchant();
        }

        return isChainMerchant;
    }

    public boolean isAroundLvPai() {
        return isAroundLvPai;
    }

    public void setAroundLvPai(boolean aroundLvPai) {
        isAroundLvPai = aroundLvPai;
    }

    public boolean isTrim() {
        return isTrim;
    }

    public void setTrim(boolean trim) {
        isTrim = trim;
    }

    public String getCpmSource() {
        return cpmSource;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setPopular(boolean popular) {
        isPopular = popular;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public boolean isPopularTag() {
        return isPopularTag;
    }

    public void setPopularTag(boolean popularTag) {
        isPopularTag = popularTag;
    }

    public boolean isLastPopular() {
        return isLastPopular;
    }

    public void setLastPopular(boolean lastPopular) {
        isLastPopular = lastPopular;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean hasVR() {
        return hasVR;
    }

    /**
     * Group data filled by Gson. It parcels its two ints in a fixed order, and the Parcel
     * constructor reads them back in that same order.
     */
    public static class DataBean implements Parcelable {

        @SerializedName(alternate = "memberCount", value = "member_count")
        private int memberCount;
        @SerializedName(alternate = "workingSeniority", value = "working_seniority")
        private int workingSeniority;

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getWorkingSeniority() {
            return workingSeniority;
        }

        public void setWorkingSeniority(int workingSeniority) {
            this.workingSeniority = workingSeniority;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // memberCount goes first, then workingSeniority. The protected constructor must read
            // them in exactly this order.
            dest.writeInt(this.memberCount);
            dest.writeInt(this.workingSeniority);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.memberCount = in.readInt();
            this.workingSeniority = in.readInt();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Returns the top-level field, not the one inside DataBean.
     */
    public int getWorkingSeniority() {
        return workingSeniority;
    }

    public DataBean getData() {
        // A missing block becomes a DataBean whose counts are zero, so callers never need a null
        // check.
        if (data == null) {
            data = new DataBean();
        }
        return data;
    }

    public double getDistance() {
        return distance;
    }

    public String getPositionText() {
        // Any code outside 1 to 4, including the default 0, gives an empty string rather than
        // null.
        switch (position) {
            case 1:
                return "资深";
            case 2:
                return "专家";
            case 3:
                return "总监";
            case 4:
                return "首席";
            default:
                return "";
        }
    }

    public int getPosition() {
        return position;
    }

    public List<MerchantCase> getCaseList() {
        return caseList;
    }

    public void setCaseList(List<MerchantCase> caseList) {
        this.caseList = caseList;
    }

    public double getCaseReferencePrice() {
        // The extendInfo price is used only when it is greater than zero. For example, extendInfo
        // 0 with the own field 1999 returns 1999, while extendInfo 2999 returns 2999.
        if (extendInfo != null && extendInfo.getCaseReferencePrice() > 0) {
            return extendInfo.getCaseReferencePrice();
        }

        return caseReferencePrice;
    }

    @Override
    public boolean isFranchisee() {
        // When extendInfo is present it decides, even when its flag is false.
        if (extendInfo != null) {
            return extendInfo.isFranchisee();
        }
        return super.isFranchisee();
    }

    @Override
    public double getPriceStart() {
        // Unlike getCaseReferencePrice, any start price in extendInfo, including 0, replaces the
        // superclass value.
        if (extendInfo != null) {
            return extendInfo.getPriceStart();
        }

        return super.getPriceStart();
    }

    /**
     * 额外信息
     */
    public static class ExtendInfo implements Parcelable {

        /**
         * These fields have no annotations, so with default Gson naming their JSON keys match the
         * field names.
         */
        private double caseReferencePrice; // 定价
        private boolean isFranchisee; //是否是连锁加盟商家
        private boolean isAdv; // 是否推广
        private double priceStart; // 服务起价
        private boolean isChainMerchant; // 是否是连锁品牌旗舰/直营店

        /**
         * Apart from their getters, they are touched only by the parcel code.
         */
        private double minPrice;
        private double maxPrice;

        public double getCaseReferencePrice() {
            return caseReferencePrice;
        }

        public boolean isFranchisee() {
            return isFranchisee;
        }

        public void setFranchisee(boolean franchisee) {
            isFranchisee = franchisee;
        }

        public boolean isAdv() {
            return isAdv;
        }

        public void setAdv(boolean adv) {
            isAdv = adv;
        }

        public double getPriceStart() {
            return priceStart;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public void setPriceStart(double priceStart) {
            this.priceStart = priceStart;
        }

        public boolean isChainMerchant() {
            return isChainMerchant;
        }

        public void setChainMerchant(boolean chainMerchant) {
            isChainMerchant = chainMerchant;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as a single byte, 1 or 0. The constructor must read the
            // values in this exact sequence, which ends with caseReferencePrice.
            dest.writeByte(this.isFranchisee ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAdv ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.priceStart);
            dest.writeByte(this.isChainMerchant ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.minPrice);
            dest.writeDouble(this.maxPrice);
            dest.writeDouble(this.caseReferencePrice);
        }

        public ExtendInfo() {
        }

        protected ExtendInfo(Parcel in) {
            // A nonzero byte is read as true. Reordering any read here would shift every value
            // after it.
            this.isFranchisee = in.readByte() != 0;
            this.isAdv = in.readByte() != 0;
            this.priceStart = in.readDouble();
            this.isChainMerchant = in.readByte() != 0;
            this.minPrice = in.readDouble();
            this.maxPrice = in.readDouble();
            this.caseReferencePrice = in.readDouble();
        }

        public static final Creator<ExtendInfo> CREATOR = new Creator<ExtendInfo>() {
            @Override
            public ExtendInfo createFromParcel(Parcel source) {
                return new ExtendInfo(source);
            }

            @Override
            public ExtendInfo[] newArray(int size) {
                return new ExtendInfo[size];
            }
        };
    }

    public ExtendInfo getExtendInfo() {
        return extendInfo;
    }

    /**
     * Filled only by Gson and not Parcelable, so the parcel code here never writes case lists.
     * Unlike most fields of the outer class, it writes "coverPath" and also accepts "cover_path".
     */
    public static final class MerchantCase {

        @SerializedName("id")
        private long id;
        @SerializedName("title")
        private String title;
        @SerializedName(alternate = "cover_path", value = "coverPath")
        private String coverPath;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass portion comes first and extendInfo second; the Parcel constructor reads
        // them in that order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.extendInfo, flags);
    }

    public FinderMerchant() {
    }

    protected FinderMerchant(Parcel in) {
        // The superclass constructor must consume its portion before extendInfo can be read. The
        // other fields declared in this class are not restored here.
        super(in);
        // A null extendInfo written by writeParcelable comes back as null.
        this.extendInfo = in.readParcelable(ExtendInfo.class.getClassLoader());
    }

    public static final Creator<FinderMerchant> CREATOR = new Creator<FinderMerchant>() {
        @Override
        public FinderMerchant createFromParcel(Parcel source) {
            return new FinderMerchant(source);
        }

        @Override
        public FinderMerchant[] newArray(int size) {
            return new FinderMerchant[size];
        }
    };
}
