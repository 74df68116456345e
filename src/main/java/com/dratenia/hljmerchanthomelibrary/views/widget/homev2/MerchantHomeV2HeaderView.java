/*
 * Vertical list with nested scrolling turned off that renders a merchant's header sections.
 * setMerchantDetail builds a new adapter on each call: it gives the adapter the ordered section
 * group types, fills each section from the detail, and adds a spacing decoration built from the
 * indices the adapter reports as needing no space. The brand section and its group type appear
 * only for wedding-dress merchants, so the group-type list and the init calls must change
 * together. refreshCoupon reruns only the coupon section on the current adapter, so
 * setMerchantDetail must have run first.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.homev2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.MerchantHomeV2HeaderAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.NoticeClickListener;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeV2HeaderView extends RecyclerView {

    private MerchantHomeV2HeaderAdapter adapter;
    private NoticeClickListener               noticeClickListener;

    public MerchantHomeV2HeaderView(Context context) {
        this(context, null);
    }

    public MerchantHomeV2HeaderView(
            Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantHomeV2HeaderView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With no item animator, section updates redraw without change animations; with nested
        // scrolling off, the list does not take part in nested scrolling with its parent.
        setItemAnimator(null);
        setNestedScrollingEnabled(false);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setMerchantDetail(MerchantDetail merchantDetail){
        if (merchantDetail == null) {
            return;
        }
        adapter = initAdapter(merchantDetail);
        setAdapter(adapter);
        // Puts a 10dp gap between groups, except at the indices the adapter returns from
        // getNoSpaceIndexs.
        addItemDecoration(new GroupItemDecoration(CommonUtil.dp2px(getContext(),
                10),
                adapter.getNoSpaceIndexs()));
    }


    private MerchantHomeV2HeaderAdapter initAdapter(MerchantDetail merchantDetail) {
        MerchantInfo merchant = merchantDetail.getMerchant();
        MerchantHomeV2HeaderAdapter adapter = new MerchantHomeV2HeaderAdapter(getContext());
        adapter.setGroupTypes(initAdapterGroupTypes(merchant));
        adapter.setMerchantDetail(merchantDetail);
        adapter.initInfoView();
        adapter.initVideoAndLiveView();
        adapter.initAddressView();
        adapter.initHonorView();
        if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            adapter.initBrandView();
        }
        adapter.initAwardView();
        adapter.initCouponsView();
        // The listener is handed to the adapter when the adapter is built, so
        // setNoticeClickListener must be called before setMerchantDetail to take effect.
        adapter.setNoticeClickListener(noticeClickListener);
        return adapter;
    }

    /**
     * A wedding-dress merchant gets [1, 2, 3, 4, 5, 6, 7]; any other merchant gets [1, 2, 3, 4, 6,
     * 7].
     */
    private List<Integer> initAdapterGroupTypes(MerchantInfo merchant) {
        List<Integer> groupTypes = new ArrayList<>();

        groupTypes.add(1);// 基本信息
        groupTypes.add(2);// 视频&直播
        groupTypes.add(3);// 地址
        groupTypes.add(4);// 资质认证
        if (BaseProperty.isWeddingDress(merchant.getPropertyId())) {
            groupTypes.add(5);// 品牌信息
        }
        groupTypes.add(6); // 荣誉
        groupTypes.add(7);//优惠券
        return groupTypes;
    }


    public void setNoticeClickListener(NoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    public void refreshCoupon() {
        adapter.initCouponsView();
    }
}
