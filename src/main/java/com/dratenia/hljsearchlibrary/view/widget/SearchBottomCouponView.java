/*
 * Shows one coupon as a tappable card. Construction inflates the layout, binds its views and
 * applies an asset font to the currency and value text. setCouponInfo fills the value, threshold,
 * scope and merchant fields and tags the root for view tracking. Tapping the card fires a click
 * event and, if an OnReceiveCallback is set, passes it the coupon. setCouponInfo needs a non-null
 * coupon; setOnReceiveCallback may be called before or after it, because the click handler reads
 * the callback field at tap time.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dratenia.hljcommonlibrary.models.coupon.CouponInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchBottomCouponView extends FrameLayout {

    @BindView(R2.id.tv_rmb)
    TextView tvRmb;
    @BindView(R2.id.tv_value)
    TextView tvValue;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.tv_receive)
    TextView tvReceive;
    @BindView(R2.id.card_view)
    CardView cardView;
    @BindView(R2.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R2.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R2.id.root_view)
    ConstraintLayout rootView;

    /**
     * Read at click time, so replacing it changes where later taps are reported.
     */
    private OnReceiveCallback onReceiveCallback;
    private Context context;
    /**
     * Supplies the data id for the tracker tag; null only before the first setCouponInfo.
     */
    private CouponInfo couponInfo;

    public SearchBottomCouponView(@NonNull Context context) {
        this(context, null);
    }

    public SearchBottomCouponView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBottomCouponView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the view is ready for setCouponInfo however it is
        // created.
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_search_bottom_coupon, this);
        ButterKnife.bind(this, view);
        this.context = context;
        // Font loading errors are caught and only logged, leaving the default typeface, so a
        // missing asset does not break construction.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/D-DIN-Bold.ttf");
            tvRmb.setTypeface(typeface);
            tvValue.setTypeface(typeface);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The receive label is two lines, built from two fixed strings joined by a newline.
        SpannableStringBuilder reveiceSS = new SpannableStringBuilder("点击");
        reveiceSS.append("\n领取");
        tvReceive.setText(reveiceSS);
    }

    public void setCouponInfo(final CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        tvValue.setText(CommonUtil.formatDouble2String(couponInfo.getValue()));
        // A threshold of exactly 0 selects the fixed no-threshold label; otherwise the threshold,
        // formatted by the same helper as the value, fills the %s placeholder.
        tvDes.setText(couponInfo.getMoneySill() == 0?"无门槛":String.format("满%s可用",
                CommonUtil.formatDouble2String(couponInfo.getMoneySill())));
        tvLabel.setText(getScopeStr(couponInfo.getScope()));
        // The merchant views are shown only when a merchant exists and its name is non-empty.
        if(couponInfo.getMerchant()!=null && !TextUtils.isEmpty(couponInfo.getMerchant().getName())){
            tvMerchantName.setText(couponInfo.getMerchant().getName());
            // When there is no merchant name, tvMerchantName keeps its previous text, so both
            // merchant views are hidden together in that state.
            tvMerchantName.setVisibility(VISIBLE);
            tvMerchant.setVisibility(VISIBLE);
        }else{
            tvMerchantName.setVisibility(GONE);
            tvMerchant.setVisibility(GONE);
        }
        // The tag is rebuilt on each call, so the tracked id follows the current coupon.
        initChildViewTracker();
        // Each call replaces the previous listener. The new one captures this call's parameter, so
        // the callback receives the coupon passed here.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onReceiveCallback != null) {
                    onReceiveCallback.onReceive(couponInfo);
                }
            }
        });
    }

    // 设置子控件数据
    private void initChildViewTracker() {
        // The data id falls back to 0 when no coupon is set; when called from setCouponInfo,
        // couponInfo is already assigned.
        HljVTTagger.buildTagger(rootView)
                .tagName("coupon_item")
                .dataId(couponInfo != null ? couponInfo.getId() : 0L)
                .dataType("Coupon")
                .tag();
    }

    public void setOnReceiveCallback(OnReceiveCallback onReceiveCallback) {
        this.onReceiveCallback = onReceiveCallback;
    }

    /**
     * Only scope 2 selects its own fixed label; every other value, including 0 and any unknown
     * code, gets the default label.
     */
    public String getScopeStr(int scope) {
        if (scope == 2) {
            return "指定套餐";
        }
        return "全场可用";
    }

    /**
     * Implemented by the view's owner to act on a tapped coupon.
     */
    public interface OnReceiveCallback {

        void onReceive(CouponInfo couponInfo);
    }
}
