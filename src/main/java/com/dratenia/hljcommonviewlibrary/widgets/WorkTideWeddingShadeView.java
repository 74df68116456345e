/*
 * Shows a price breakdown overlay for a work: list price, minus coupon, minus red packet, then a
 * final price, or a single fallback image when there is nothing to subtract. The constructor reads
 * five text sizes from XML attributes, inflates the layout into this FrameLayout, binds the child
 * views and then applies the sizes, in that order, because the views exist only after inflate and
 * bind. Callers then pass a PopWorkShade to setPopWorkShade. It picks the deposit or regular image
 * set and hides the whole view for null. Otherwise it loads an optional icon and toggles rows,
 * images and colors from the shade's values and type.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.work.PopWorkShade;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

/**
 * 婚礼潮流的遮挡层
 */

public class WorkTideWeddingShadeView extends FrameLayout {


    /**
     * Text sizes in pixels, read from XML attributes in the constructor and applied once by
     * initViews; they are not reapplied later, so changing them after construction has no effect.
     */
    private int rmbSize;
    private int priceSize;
    private int finalPriceSize;
    private int finalRmbPriceSize;
    private int priceHintSize;
    /**
     * Child views of the inflated layout, assigned by ButterKnife.bind in the constructor; they
     * stay null until then, so nothing may touch them earlier.
     */
    @BindView(R2.id.deposit_none)
    ImageView depositNone;
    @BindView(R2.id.order_view)
    ImageView orderView;
    @BindView(R2.id.order_view_hot)
    ImageView orderViewHot;
    @BindView(R2.id.hand_price_ordinary_hot)
    ImageView handPriceOrdinaryHot;
    @BindView(R2.id.hand_price_ordinary)
    ImageView handPriceOrdinary;
    @BindView(R2.id.tv_final_price_rmb)
    TextView tvFinalPriceRmb;
    @BindView(R2.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R2.id.tv_show_price_rmb)
    TextView tvShowPriceRmb;
    @BindView(R2.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R2.id.tv_show_price_hint)
    TextView tvShowPriceHint;
    @BindView(R2.id.minus_1)
    View minus1;
    @BindView(R2.id.tv_coupon_rmb)
    TextView tvCouponRmb;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_coupon_hint)
    TextView tvCouponHint;
    @BindView(R2.id.minus_2)
    View minus2;
    @BindView(R2.id.tv_red_packet_rmb)
    TextView tvRedPacketRmb;
    @BindView(R2.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R2.id.tv_red_packet_hint)
    TextView tvRedPacketHint;
    @BindView(R2.id.deposit_layout)
    ConstraintLayout depositLayout;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;

    public WorkTideWeddingShadeView(@NonNull Context context) {
        this(context, null);
    }

    public WorkTideWeddingShadeView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkTideWeddingShadeView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors pass a null attrs, which obtainStyledAttributes
        // accepts; each size then falls back to its dp default converted by CommonUtil.dp2px.
        TypedArray array = context.obtainStyledAttributes(
                attrs,
                R.styleable.WorkTideWeddingShadeView);
        if (array != null) {
            rmbSize = array.getDimensionPixelSize(
                    R.styleable.WorkTideWeddingShadeView_rmbSize,
                    CommonUtil.dp2px(context, 12));
            priceSize = array.getDimensionPixelSize(
                    R.styleable.WorkTideWeddingShadeView_priceSize,
                    CommonUtil.dp2px(context, 18));
            finalPriceSize = array.getDimensionPixelSize(
                    R.styleable.WorkTideWeddingShadeView_finalPriceSize,
                    CommonUtil.dp2px(context, 33));
            finalRmbPriceSize = array.getDimensionPixelSize(
                    R.styleable.WorkTideWeddingShadeView_finalRmbPriceSize,
                    CommonUtil.dp2px(context, 30));
            priceHintSize = array.getDimensionPixelSize(
                    R.styleable.WorkTideWeddingShadeView_priceHintSize,
                    CommonUtil.dp2px(context, 11));
            // Returns the TypedArray to the framework pool; it must not be read after this.
            array.recycle();
        }
        // Inflating with this as root attaches the layout's views as children of this FrameLayout,
        // which the bind step then searches by id.
        inflate(context, R.layout.work_tide_wedding_shade_layout___mh, this);
        // Looks up WorkTideWeddingShadeView_ViewBinding and runs it with this view as both target
        // and source, filling the annotated fields.
        ButterKnife.bind(this);
        // Must follow bind, since initViews dereferences the bound TextViews.
        initViews();

    }

    /**
     * Uses COMPLEX_UNIT_PX because the stored sizes are already pixels from getDimensionPixelSize;
     * the default sp unit would scale them a second time by the font scale.
     */
    private void initViews() {
        tvShowPriceRmb.setTextSize(TypedValue.COMPLEX_UNIT_PX, rmbSize);
        tvShowPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
        tvShowPriceHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceHintSize);

        tvCouponRmb.setTextSize(TypedValue.COMPLEX_UNIT_PX, rmbSize);
        tvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
        tvCouponHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceHintSize);

        tvRedPacketRmb.setTextSize(TypedValue.COMPLEX_UNIT_PX, rmbSize);
        tvRedPacket.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize);
        tvRedPacketHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceHintSize);

        tvFinalPriceRmb.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalRmbPriceSize);
        tvFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalPriceSize);
    }


    /**
     * Same as passing isDeposit false, so the regular image set is used.
     */
    public void setPopWorkShade( PopWorkShade popWorkShade) {
        setPopWorkShade(popWorkShade,false);
    }

    /**
     *
     * @param isDeposit 是否是定金
     */
    public void setPopWorkShade( PopWorkShade popWorkShade,boolean isDeposit) {
        // The three images are swapped before the null check, so they change even when the view is
        // then hidden.
        if (isDeposit){
            depositNone.setImageResource(R.mipmap.icon_pay_deposit_none___mh);
            orderView.setImageResource(R.mipmap.icon_pay_deposit_ordinary___mh);
            orderViewHot.setImageResource(R.mipmap.icon_pay_deposit_hot___mh);

        }else {
            depositNone.setImageResource(R.mipmap.icon_pay_deposit_none_normal___mh);
            orderView.setImageResource(R.mipmap.icon_pay_deposit_ordinary_normal___mh);
            orderViewHot.setImageResource(R.mipmap.icon_pay_deposit_hot_normal___mh);
        }
        // A null shade only hides the view; icon, rows and text keep whatever a previous call set.
        if (popWorkShade == null) {
            setVisibility(GONE);
        } else {
            if (TextUtils.isEmpty(popWorkShade.getImgPath())) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                // Requests the image at half this view's measured width, e.g. 360 px for a 720 px
                // wide view, through ImagePath's path builder.
                Glide.with(this)
                     .load(ImagePath.buildPath(popWorkShade.getImgPath())
                                    .width(getMeasuredWidth() / 2)
                                    .path())
                     .into(ivIcon);
            }
            setVisibility(VISIBLE);
            double showPrice = popWorkShade.getShowPrice();
            double couponValue = popWorkShade.getCouponValue();
            double redPacketValue = popWorkShade.getRedPacketValue();
            double finalPrice = popWorkShade.getFinalPrice();
            // The breakdown shows only with a nonzero list price and at least one nonzero
            // discount; e.g. show 5000, coupon 200, red packet 0 shows the layout with the coupon
            // row only, while show 0, or both discounts 0, falls to the fallback image.
            if (showPrice != 0 && (couponValue != 0 || redPacketValue != 0)) {
                depositNone.setVisibility(View.GONE);
                depositLayout.setVisibility(View.VISIBLE);
                tvShowPrice.setText(NumberFormatUtil.formatDouble2String(showPrice));
                // The final price is displayed as the model gives it; it is not derived here from
                // the other three values.
                tvFinalPrice.setText(NumberFormatUtil.formatDouble2String(finalPrice));
                // Tested with > 0 rather than != 0, so a negative value passes the check above yet
                // hides its row.
                if (couponValue>0) {
                    minus1.setVisibility(VISIBLE);
                    tvCouponRmb.setVisibility(VISIBLE);
                    tvCoupon.setVisibility(VISIBLE);
                    tvCouponHint.setVisibility(VISIBLE);
                    tvCoupon.setText(NumberFormatUtil.formatDouble2String(couponValue));
                } else {
                    minus1.setVisibility(GONE);
                    tvCouponRmb.setVisibility(GONE);
                    tvCoupon.setVisibility(GONE);
                    tvCouponHint.setVisibility(GONE);
                }
                // Red packet row follows the same rule, with minus2 toggled together with its
                // three labels.
                if (redPacketValue>0) {
                    minus2.setVisibility(VISIBLE);
                    tvRedPacketRmb.setVisibility(VISIBLE);
                    tvRedPacket.setVisibility(VISIBLE);
                    tvRedPacketHint.setVisibility(VISIBLE);
                    tvRedPacket.setText(NumberFormatUtil.formatDouble2String(redPacketValue));
                } else {
                    minus2.setVisibility(GONE);
                    tvRedPacketRmb.setVisibility(GONE);
                    tvRedPacket.setVisibility(GONE);
                    tvRedPacketHint.setVisibility(GONE);
                }
                // Type 1 shows the ordinary images with white final price text, type 2 the hot
                // images with colorPrimary text; any other value leaves these four images and both
                // colors as earlier calls or the layout set them.
                switch (popWorkShade.getShadeType()) {
                    case 1:
                        handPriceOrdinaryHot.setVisibility(GONE);
                        orderViewHot.setVisibility(GONE);
                        orderView.setVisibility(VISIBLE);
                        handPriceOrdinary.setVisibility(VISIBLE);
                        tvFinalPriceRmb.setTextColor(Color.WHITE);
                        tvFinalPrice.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        handPriceOrdinaryHot.setVisibility(VISIBLE);
                        orderViewHot.setVisibility(VISIBLE);
                        orderView.setVisibility(GONE);
                        handPriceOrdinary.setVisibility(GONE);
                        tvFinalPriceRmb.setTextColor(ContextCompat.getColor(
                                getContext(),
                                R.color.colorPrimary));
                        tvFinalPrice.setTextColor(ContextCompat.getColor(
                                getContext(),
                                R.color.colorPrimary));
                        break;
                }
            } else {
                // Only the two containers are toggled here; the rows inside depositLayout keep the
                // state a previous call gave them.
                depositNone.setVisibility(VISIBLE);
                depositLayout.setVisibility(GONE);
            }
        }
    }
}
