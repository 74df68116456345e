/*
 * Fills the header of a hotel merchant page: the name, with a badge when isUltimate() is true,
 * plus the rating, kind, price per table, feature tags, address and a follow toggle. setViewData
 * runs the section setters in a fixed order and ends with a collect tip. The tip is shown once per
 * stored preference flag and hides itself after three seconds. Address and follow taps act only
 * for customers, opening map navigation or delegating to HotelCollectHelper. The holder observes
 * the host Activity so the tip timer is cancelled on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.models.CommentStatistics;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljImageSpan;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelCollectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HotelMerchantInfoViewHolder extends BaseViewHolder<HotelMerchant> implements LifecycleObserver {
    @BindView(R2.id.infoLayout)
    ConstraintLayout infoLayout;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.ll_score)
    LinearLayout llScore;
    @BindView(R2.id.tv_no_score)
    TextView tvNoScore;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.fl_features)
    FlowLayout flFeatures;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.cl_feature)
    ConstraintLayout clFeature;
    @BindView(R2.id.follow_layout)
    CheckableLinearLayout followLayout;
    @BindView(R2.id.collect_layout)
    RelativeLayout collectLayout;
    /**
     * Pending timer that hides the collect tip. It is replaced by each new tip and cancelled on
     * Activity destroy.
     */
    private Subscription timerSub;
    /**
     * Edit mode: when set and the hotel has no features, two placeholder feature tags are shown.
     * It is read only while binding, so set it before the item is bound.
     */
    private boolean isEdit;

    public HotelMerchantInfoViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_merchant_info___mh, parent, false));
    }

    public HotelMerchantInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // Only a FragmentActivity host gets the ON_DESTROY hook. In other hosts the tip timer
        // simply runs to its end.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        // Gives the follow toggle a fixed tracker tag name once, when the holder is created.
        HljVTTagger.buildTagger(followLayout)
                .tagName("Collect_merchant")
                .hitTag();
    }

    /**
     * Gives callers direct access to this layout. setViewData never touches it, so changes made
     * through it are not reset on rebind.
     */
    public ConstraintLayout getClFeature() {
        return clFeature;
    }

    public ConstraintLayout getInfoLayout() {
        return infoLayout;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void setViewData(Context mContext, HotelMerchant data, int position, int viewType) {
        // Without a hotel record the bind returns early and leaves every view as it was, so a
        // recycled holder keeps the previous hotel's content.
        if (data == null || data.getHotel() == null) {
            return;
        }
        MerchantHotel merchantHotel = data.getHotel();
        if (data.isUltimate()) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_optimization_yellow_64_32);
            // The name gets two leading spaces. The span over range 0 to 1 replaces the first
            // space with the badge image, and the second space stays as a gap. If the drawable
            // cannot be loaded, the name shows with the two spaces and no badge.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + data.getName());
            if (drawable != null) {
                // Sets the drawable's bounds to its minimum size, giving the span a size to draw
                // it at.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                builder.setSpan(new HljImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvName.setText(builder);
        } else {
            tvName.setText(data.getName());
        }
        setScoreView(data.getCommentStatistics());
        setKindView(merchantHotel);
        setPriceView(merchantHotel);
        setFeaturesView(mContext, merchantHotel.getHotelFeatures());
        setAddressView(data);
        // Must run before setCollectTip. When isReptileHotel() is true, setFollowView hides the
        // tip, and setCollectTip then returns early without showing it.
        setFollowView(data);
        setCollectTip();
    }


    /**
     * Non-customers never see the tip. Otherwise the tip appears only while the
     * "hotel_collect_tip" preference is false. The flag is saved the moment the tip is shown, so
     * it stays shown only once even if the hide timer never fires.
     */
    private void setCollectTip() {
        if (!CommonUtil.isCustomer()) {
            collectLayout.setVisibility(View.GONE);
            return;
        }
        if (getItem().isReptileHotel()) {
            return;
        }
        if (!SPUtils.getBoolean(getContext(), "hotel_collect_tip", false)) {
            collectLayout.setVisibility(View.VISIBLE);
            SPUtils.put(getContext(), "hotel_collect_tip", true);
            // Cancels any earlier hide timer so two timers never act on the same layout.
            CommonUtil.unSubscribeSubs(timerSub);
            // Waits three seconds, then moves back to the main thread before hiding the tip view.
            timerSub = Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        collectLayout.setVisibility(View.GONE);
                    });
        } else {
            collectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called apart from setViewData, and returns quietly when the toggle is not bound. The
     * checked state always mirrors isCollected().
     */
    public void setFollowView(HotelMerchant data) {
        if (followLayout == null) {
            return;
        }
        if (data.isCollected()) {
            followLayout.setChecked(true);
        } else {
            followLayout.setChecked(false);
        }
        // When isReptileHotel() is true, both the toggle and the tip are hidden. Otherwise only
        // the toggle is made visible here, and the tip is left to setCollectTip.
        if (data.isReptileHotel()) {
            collectLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }
        // The toggle stays visible for non-customers but cannot be tapped.
        followLayout.setEnabled(CommonUtil.isCustomer());
    }

    /**
     * A score of 0 counts as unrated. The no-score label replaces the rating both when statistics
     * are missing and when the score is zero or below.
     */
    private void setScoreView(CommentStatistics commentStatistics) {
        if (commentStatistics != null && commentStatistics.getScore() > 0) {
            llScore.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(commentStatistics.getScore()));
            tvNoScore.setVisibility(View.GONE);
        } else {
            llScore.setVisibility(View.GONE);
            tvNoScore.setVisibility(View.VISIBLE);
        }
    }


    private void setKindView(MerchantHotel merchantHotel) {
        if (!TextUtils.isEmpty(merchantHotel.getKind())) {
            tvKind.setText(merchantHotel.getKind());
            tvKind.setVisibility(View.VISIBLE);
        } else {
            tvKind.setVisibility(View.GONE);
        }
    }


    /**
     * Both prices 0 hide the price. Equal start and end show one value per table, and any other
     * pair shows a range. For example, start 3000 with end 5000 shows both numbers, and start 0
     * with end 5000 also shows a range starting at 0.
     */
    private void setPriceView(MerchantHotel merchantHotel) {
        if (merchantHotel.getPriceStart() == 0 && merchantHotel.getPriceEnd() == 0) {
            tvPrice.setVisibility(View.GONE);
        } else {
            if (merchantHotel.getPriceEnd() - merchantHotel.getPriceStart() == 0) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("¥%s/桌", NumberFormatUtil.formatDouble2String(merchantHotel.getPriceEnd())));
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("¥%s-%s/桌",
                        NumberFormatUtil.formatDouble2String(merchantHotel.getPriceStart()),
                        NumberFormatUtil.formatDouble2String(merchantHotel.getPriceEnd())));
            }
        }
    }


    /**
     * In edit mode, an empty or null list is replaced by two placeholder names so the section
     * stays visible. Each name is wrapped in a BaseMark, and CommonViewValueUtil fills the flow
     * layout from those marks.
     */
    private void setFeaturesView(Context mContext, List<String> featureList) {
        if (CommonUtil.isCollectionEmpty(featureList) && isEdit) {
            featureList = new ArrayList<>();
            featureList.add("酒店特色一");
            featureList.add("酒店特色二");
        }
        if (CommonUtil.isCollectionEmpty(featureList)) {
            flFeatures.setVisibility(View.GONE);
        } else {
            flFeatures.setVisibility(View.VISIBLE);
            List<BaseMark> marks = new ArrayList<>();
            for (String featureItem : featureList) {
                marks.add(new BaseMark(featureItem));
            }
            CommonViewValueUtil.setHotelMarkViewsWithTheme(mContext, flFeatures, marks);
        }
    }

    private void setAddressView(HotelMerchant data) {
        tvAddress.setText(data.getAddress());
    }


    /**
     * Only customers can open navigation, and only when both latitude and longitude are greater
     * than 0; a value of 0 or below does nothing. The name, address, coordinates and merchant ids
     * needed by the map screen are passed as route extras.
     */
    @OnClick(R2.id.ll_address)
    void onAddressClick(View view) {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        HotelMerchant merchant = getItem();
        if (merchant != null && merchant.getLatitude() > 0 && merchant.getLongitude() > 0) {
            ARouter.getInstance()
                    .build("/map_lib/navigate_map_activity")
                    .withString("title", merchant.getName())
                    .withString("address", merchant.getAddress())
                    .withDouble("latitude", merchant.getLatitude())
                    .withDouble("longitude", merchant.getLongitude())
                    .withLong("merchant_id", merchant.getId())
                    .withLong("merchant_user_id", merchant.getUserId())
                    .withLong("merchant_property_id", merchant.getPropertyId())
                    .withString("merchant_logo_path", merchant.getLogoPath())
                    .withInt("merchant_shop_type", merchant.getShopType())
                    .withInt("merchant_user_chat", merchant.getUserChatPlatform())
                    .navigation(view.getContext());
        }
    }


    /**
     * Taps by non-customers are ignored. For customers, a new HotelCollectHelper is created on
     * each tap and given the currently bound item.
     */
    @OnClick(R2.id.follow_layout)
    public void onFollowLayoutClick() {
        if (!CommonUtil.isCustomer()) {
            return;
        }
        new HotelCollectHelper(getContext()).onFollow(getItem());
    }


    /**
     * Cancels the pending tip timer so it does not touch the layout after the Activity is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(timerSub);
    }

}
