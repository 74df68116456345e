/*
 * Binds a HotelCoupon to a coupon card: background, value, scope, threshold text and claim status.
 * Each part is set by its own protected method, so a subclass can override one part alone.
 * setViewData skips every step for a null model, so a reused card keeps its earlier content. The
 * tip icon is shown only when useCase is 0, and tapping it opens a dialog that repeats the
 * threshold and title. The card is exposed to the view tracker under a fixed tag name.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelCoupon;

/**
 * Coupon card, bound to the item view that its creator hands in.
 */
public class HotelMerchantHomeCouponViewHolder extends BaseTrackerViewHolder<HotelCoupon> {
    /**
     * The public fields let code outside this package restyle the bound views directly.
     */
    @BindView(R2.id.iv_coupon_bg)
    public ImageView ivCouponBg;
    @BindView(R2.id.iv_coupon_tip)
    ImageView ivCouponTip;
    @BindView(R2.id.tv_rmb)
    public TextView tvRmb;
    @BindView(R2.id.tv_value)
    public TextView tvValue;
    @BindView(R2.id.tv_scope)
    public TextView tvScope;
    @BindView(R2.id.tv_money_sill)
    public TextView tvMoneySill;
    @BindView(R2.id.tv_status)
    public TextView tvStatus;

    /**
     * Protected, so instances come from subclasses or this package, and the caller supplies an
     * already inflated item view.
     */
    protected HotelMerchantHomeCouponViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return "coupon_item";
    }

    @Override
    protected void setViewData(Context Mcontext, HotelCoupon model, int position, int viewType) {
        if (model == null) {
            return;
        }
        setCouponBgView(model);
        setValueView(model);
        setScopeView(model);
        setMoneySillView(model);
        setStatusView(model);
    }

    protected void setCouponBgView(HotelCoupon model) {
        // The themed attribute picks the drawable for each state, and the red mipmap is passed to
        // getAttrResourceId as its default.
        if (model.isUsed()) {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableHotelCouponSelected,
                    R.mipmap.icon_hotel_coupon_used_red___cm));
        } else {
            ivCouponBg.setImageResource(ThemeUtil.getAttrResourceId(getContext(),
                    R.attr.hljDrawableHotelCouponUnSelected,
                    R.mipmap.icon_hotel_coupon_un_use_red___cm));
        }
    }

    @OnClick(R2.id.iv_coupon_tip)
    public void showCouponTipDialog() {
        HotelCoupon coupon = getItem();
        if (coupon == null) {
            return;
        }
        // A threshold of 0 means no minimum and yields "无门槛". Any other value becomes "满" plus the
        // formatted amount plus "可用", so 500 gives "满500可用".
        double moneysill = coupon.getMoneySill();
        String tipMessage = moneysill == 0 ? "无门槛" : String.format("满%s可用",
                NumberFormatUtil.formatDouble2String(moneysill));
        Dialog dialog = DialogUtil.createSingleButtonDialog(getContext(),
                tipMessage + "，" + coupon.getTitle() + "。",
                "我知道了",
                null);
        dialog.show();
    }

    protected void setValueView(HotelCoupon model) {
        tvValue.setText(NumberFormatUtil.formatDouble2String(model.getValue()));
    }

    protected void setScopeView(HotelCoupon model) {
        String scopeStr = model.getScopeStr();
        if (!CommonUtil.isEmpty(scopeStr)) {
            tvScope.setText(scopeStr);
            tvScope.setVisibility(View.VISIBLE);
        } else {
            tvScope.setVisibility(View.GONE);
        }
        int useCase = model.getUseCase();
        // The icon appears only when useCase is 0. That is the same case in which setMoneySillView
        // appends the title, so the dialog repeats what the card shows.
        ivCouponTip.setVisibility(useCase == 0 ? View.VISIBLE : View.GONE);
    }

    protected void setMoneySillView(HotelCoupon model) {
        int useCase = model.getUseCase();
        String contentStr = "";
        double moneysill = model.getMoneySill();
        String tipMessage = moneysill == 0 ? "无门槛" : String.format("满%s可用",
                NumberFormatUtil.formatDouble2String(moneysill));
        // useCase 0 appends the title after a full-width comma; any other value shows the
        // threshold phrase alone.
        if (useCase == 0) {
            contentStr = tipMessage + "，" + model.getTitle();
        } else {
            contentStr = tipMessage;
        }
        tvMoneySill.setText(contentStr);
    }

    protected void setStatusView(HotelCoupon model) {
        if (model.isUsed()) {
            // The line break stacks the two characters vertically.
            tvStatus.setText("已\n领");
        } else {
            tvStatus.setText("领\n取");
        }
    }
}
