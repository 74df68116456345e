/*
 * Renders the bottom bar of a hotel case: its marks, a collect button and a share button. A
 * collect tap flips the case's collected flag and redraws at once, then sends the collect or
 * cancel request that matches the new flag. Success shows a toast and failure flips the flag back.
 * The request is kept in collectSub so that, when this holder is registered as a lifecycle
 * observer, ON_DESTROY unsubscribes it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;

public class HotelMerchantCaseBottomViewHolder extends BaseViewHolder<HotelCase> implements LifecycleObserver {
    @BindView(R2.id.marks_layout)
    FlowLayout marksLayout;
    @BindView(R2.id.iv_collect)
    ImageView ivCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;

    /**
     * Holds only the latest collect request; each tap replaces it.
     */
    private HljHttpSubscriber collectSub;

    public HotelMerchantCaseBottomViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    protected void setViewData(Context mContext, HotelCase model, int position, int viewType) {
        if (model == null) {
            return;
        }
        CommonViewValueUtil.setMarksView(mContext, marksLayout, model.getMarks());
        setCollectView(mContext, model);
    }

    private void setCollectView(Context mContext, HotelCase hotelCase) {
        // Icon and text color depend on the flag alone, so this runs on bind and again after each
        // local toggle or revert.
        if (hotelCase.isCollected()) {
            ivCollect.setImageResource(R.mipmap.icon_collect_primary_28_28);
            tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            ivCollect.setImageResource(R.mipmap.icon_collect_dark_gray_28_28);
            tvCollect.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack3));
        }
    }

    @OnClick(R2.id.btn_share)
    void onShare(View view) {
        HotelCase hotelCase = getItem();
        if (hotelCase != null) {
            ShareDialogUtil.onCommonShare(view.getContext(), hotelCase.getShare());
        }
    }

    @OnClick(R2.id.collect_layout)
    void onCollect(final View v) {
        final HotelCase hotelCase = getItem();
        if (hotelCase == null) {
            return;
        }
        // Stops when the login check fails; the flag has not been touched yet, so nothing needs
        // reverting.
        if (!AuthUtil.loginBindCheck(v.getContext())) {
            return;
        }
        // Disabled so repeated taps cannot send opposing requests. It is re-enabled in onNext or onError.
        v.setEnabled(false);
        // Optimistic update: e.g. an uncollected case becomes collected and shows the primary icon
        // before the server answers.
        hotelCase.setCollected(!hotelCase.isCollected());
        setCollectView(v.getContext(), hotelCase);
        collectSub = HljHttpSubscriber.buildSubscriber(v.getContext())
                .setOnNextListener(new SubscriberOnNextListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        v.setEnabled(true);
                        // The flag was already flipped before the request, so it tells which
                        // action just succeeded.
                        if (hotelCase.isCollected()) {
                            ToastUtil.showToast(v.getContext(), "收藏成功", 0);
                        } else {
                            ToastUtil.showToast(v.getContext(), "取消收藏成功", 0);
                        }
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object o) {
                        v.setEnabled(true);
                        // Revert, e.g. a case that went to collected goes back to uncollected.
                        hotelCase.setCollected(!hotelCase.isCollected());
                        // The holder may have been recycled to another case while waiting, so it
                        // redraws only if it still shows this one; the flag is reverted either
                        // way.
                        if (getItem() == hotelCase) {
                            setCollectView(v.getContext(), hotelCase);
                        }
                    }
                })
                .setDataNullable(true)
                .build();
        // Chosen from the new flag: collected now means the collect call, otherwise the cancel
        // call.
        if (hotelCase.isCollected()) {
            CommonApi.collectWorkAndCaseObb(hotelCase.getId())
                    .subscribe(collectSub);
        } else {
            CommonApi.cancelCollectWorkAndCaseObb(hotelCase.getId())
                    .subscribe(collectSub);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(collectSub);
    }
}
