/*
 * Builds the top of a merchant home page as a grouped list with one child per group. The sections
 * are shop info, video or live, address, honor certificates, brands, awards and coupons. The
 * caller supplies the order of section type codes with setGroupTypes and the data with
 * setMerchantDetail, then calls the init methods. Each init method registers a group at the index
 * where its type appears in that list; the optional sections do so only when their data is
 * present. Binding picks a holder and its data from the group position, and turns on a section's
 * bottom divider only when a later optional section will also show.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2AddressViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2InfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeAwardViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeBrandViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeCouponLayoutViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeHonorViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeInfoLiveViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeV2HeaderAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private Context context;
    private MerchantInfo merchant;
    /**
     * Section type codes in display order; a type's index in this list is the group index used for
     * it. This must be set before any init method or getNoSpaceIndexs runs.
     */
    private List<Integer> groupTypes;
    private NoticeClickListener noticeClickListener;
    private MerchantDetail merchantDetail;

    public MerchantHomeV2HeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * 不需要上方间距的组的索引
     *
     * @return 集合
     */
    public List<Integer> getNoSpaceIndexs() {
        // Returns null until group types are set. Each type missing from the list adds -1, the
        // indexOf result for an absent value.
        if (CommonUtil.isCollectionEmpty(groupTypes)) {return null;}
        List<Integer> integers = new ArrayList<>();
        integers.add(getGroupIndexByType(2));// 视频和直播
        integers.add(getGroupIndexByType(4));// 荣誉证书
        integers.add(getGroupIndexByType(5));// 品牌
        integers.add(getGroupIndexByType(6));// 商家奖项
        integers.add(getGroupIndexByType(7));// 优惠券
        return integers;
    }

    public void setGroupTypes(List<Integer> groupTypes) {
        this.groupTypes = groupTypes;
    }

    /**
     * 根据type 获取到组的index
     *
     * @param type 资质类型
     * @return 组索引
     */
    private int getGroupIndexByType(int type) {
        // indexOf returns the first matching index, or -1 when the type is not listed.
        return groupTypes.indexOf(type);
    }

    public void setMerchantDetail(MerchantDetail merchantDetail) {
        // This must run before any init method or bind, since those read both merchantDetail and
        // the merchant taken from it here.
        this.merchantDetail = merchantDetail;
        merchant = merchantDetail.getMerchant();
    }

    /**
     * 店铺信息
     */
    public void initInfoView() {
        // Shop info and address are always registered; every other section depends on its show
        // check.
        setGroup(getGroupIndexByType(1), 1, 1);
    }

    /**
     * 视频和直播 的ui
     */
    public void initVideoAndLiveView() {
        if (showVideoAndLiveGroup()) {
            setGroup(getGroupIndexByType(2), 2, 1);
        }
    }

    /**
     * 店铺地址
     */
    public void initAddressView() {
        setGroup(getGroupIndexByType(3), 3, 1);
    }

    /**
     * 显示播放和直播
     */
    private boolean showVideoAndLiveGroup() {
        // The section appears when live, video, a non-empty merchant tag list or any of the
        // isChargeBack, isMerchantPromise or isBondSign flags is present. For example, a merchant
        // with only isBondSign true still gets it.
        if (merchantDetail.isShowLive()) {return true;}
        if (merchantDetail.isShowVideo()) {return true;}
        if (!CommonUtil.isCollectionEmpty(merchant.getMerchantTags())) {return true;}
        if (merchant.isChargeBack() || merchant.isMerchantPromise() || merchant.isBondSign()) {return true;}
        return false;
    }

    /**
     * 荣誉证书
     */
    public void initHonorView() {
        if (showHonor()) {
            setGroup(getGroupIndexByType(4), 4, 1);
        }
    }

    private boolean showHonor() {
        // Honor certificates show whenever the detail carries a non-null honor object.
        return merchantDetail.getHonor() != null;
    }

    /**
     * 品牌
     */
    public void initBrandView() {
        if (showBrand()) {
            setGroup(getGroupIndexByType(5), 5, 1);
        }
    }

    private boolean showBrand() {
        // Brands show only when BaseProperty.isWeddingDress accepts the merchant's property id and
        // the detail has a non-empty brand list.
        return BaseProperty.isWeddingDress(merchant.getPropertyId())
                && !CommonUtil.isCollectionEmpty(merchantDetail.getBrand());
    }

    /**
     * 商家奖项
     */
    public void initAwardView() {
        if (showAward()) {
            setGroup(getGroupIndexByType(6), 6, 1);
        }
    }

    private boolean showAward() {
        return merchant.getMerchantAchievement() != null;
    }

    /**
     * 优惠券
     */
    public void initCouponsView() {
        if (showCoupons()) {
            setGroup(getGroupIndexByType(7), 7, 1);
        }
    }

    private boolean showCoupons() {
        return !CommonUtil.isCollectionEmpty(merchant.getCoupons());
    }

    public void setNoticeClickListener(NoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int viewType) {
        switch (groupPosition) {
            case 1:
                return 1;
            case 2:
                // Live takes precedence: group 2 uses view type 3, the live holder, when live is
                // shown, and otherwise type 2, the video holder, even if video is shown as well.
                return merchantDetail.isShowLive() ? 3 : 2;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 1:
                return new MerchantHomeV2InfoViewHolder(viewGroup);
            case 2:
                // The video holder receives the merchant as it is when the holder is created, so
                // setMerchantDetail has to come first.
                return new MerchantHomeVideoViewHolder(viewGroup, merchant, false);
            case 3:
                return new MerchantHomeInfoLiveViewHolder(viewGroup);
            case 4:
                return new MerchantHomeV2AddressViewHolder(viewGroup);
            case 5:
                return new MerchantHomeHonorViewHolder(viewGroup); // 荣誉证书
            case 6:
                return new MerchantHomeBrandViewHolder(viewGroup, merchant, 0);// 品牌
            case 7:
                return new MerchantHomeAwardViewHolder(viewGroup); // 商家奖项
            case 8:
                // The notice listener is passed in when the holder is created, so
                // setNoticeClickListener must be called before coupons are first shown.
                return new MerchantHomeCouponLayoutViewHolder(viewGroup, noticeClickListener);
        }
        return null;
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int viewType) {
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int childPosition, int viewType) {
        // The view type is recomputed from the group position rather than taken from the viewType
        // argument.
        int type = getItemViewType(groupPosition, childPosition, viewType);
        switch (type) {
            case 1:
                MerchantHomeV2InfoViewHolder infoViewHolder = (MerchantHomeV2InfoViewHolder) baseViewHolder;
                infoViewHolder.setView(merchant);
                break;
            case 2:
                MerchantHomeVideoViewHolder videoViewHolder = (MerchantHomeVideoViewHolder) baseViewHolder;
                videoViewHolder.setView(merchantDetail.getMerchantVideo());
                break;
            case 3:
                MerchantHomeInfoLiveViewHolder liveViewHolder = (MerchantHomeInfoLiveViewHolder) baseViewHolder;
                liveViewHolder.setView(merchantDetail.getLive());
                break;
            case 4:
                MerchantHomeV2AddressViewHolder addressHolder = (MerchantHomeV2AddressViewHolder) baseViewHolder;
                addressHolder.setView(merchant);
                // Each divider rule lists only the optional sections that come after it. For
                // example, an address with no honor, brands or awards but with coupons still shows
                // its line, while the award section shows one only when coupons follow.
                addressHolder.setShowBottomLine(showHonor() || showBrand() || showAward() || showCoupons());
                break;
            case 5:
                MerchantHomeHonorViewHolder honorViewHolder = (MerchantHomeHonorViewHolder) baseViewHolder;
                honorViewHolder.setView(merchantDetail.getHonor());
                honorViewHolder.setShowBottomLine(showBrand() || showAward() || showCoupons());
                break;
            case 6:
                MerchantHomeBrandViewHolder brandViewHolder = (MerchantHomeBrandViewHolder) baseViewHolder;
                brandViewHolder.setView(merchantDetail.getBrand());
                brandViewHolder.setShowBottomLine(showAward() || showCoupons());
                break;
            case 7:
                MerchantHomeAwardViewHolder awardViewHolder = (MerchantHomeAwardViewHolder) baseViewHolder;
                awardViewHolder.setView(merchant.getMerchantAchievement());
                awardViewHolder.setShowBottomLine(showCoupons());
                break;
            case 8:
                MerchantHomeCouponLayoutViewHolder couponViewHolder = (MerchantHomeCouponLayoutViewHolder) baseViewHolder;
                couponViewHolder.setView(merchant);
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int viewType) {
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        // The header and footer types are never used, because hasGroupHeader and hasGroupFooter
        // always return false.
        return 0;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int type) {
        return false;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int type) {
        return false;
    }
}
