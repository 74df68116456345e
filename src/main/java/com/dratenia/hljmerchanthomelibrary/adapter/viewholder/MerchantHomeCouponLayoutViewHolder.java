/*
 * Shows a merchant's coupons as a horizontal list with a count label, or a fallback text when no
 * coupon qualifies. The private constructor sets up the RecyclerView and its
 * MerchantHomeCouponAdapter once. Receive taps from the adapter are forwarded to the
 * NoticeClickListener given to the public constructor. setViewData filters the merchant's coupons
 * by the session user's membership, hands the result to the adapter and updates the count.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.coupon.MerchantCoupon;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantHomeCouponAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeCouponLayoutViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R2.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R2.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R2.id.coupon_line)
    View couponLine;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    private NoticeClickListener listener;

    public MerchantHomeCouponLayoutViewHolder(
            ViewGroup parent,
            NoticeClickListener listener) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.merchant_coupon_layout___mh,
                parent,
                false));
        // The listener is stored only after the private constructor has returned. This works
        // because the adapter callback reads the field at tap time rather than capturing it.
        this.listener = listener;
    }

    private MerchantHomeCouponLayoutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCoupon.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so that the horizontal list does not join the vertical
        // scrolling of its parent.
        rvCoupon.setNestedScrollingEnabled(false);
        rvCoupon.setFocusable(false);
        MerchantHomeCouponAdapter adapter = new MerchantHomeCouponAdapter(itemView.getContext());
        // The null check covers taps that arrive when no listener was supplied.
        adapter.setOnReceiveCouponListener((position, coupon) -> {
            if (listener != null) {
                listener.onCouponClick(position, coupon);
            }
        });
        rvCoupon.setAdapter(adapter);
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantInfo obj, int position, int subPosition) {
        List<MerchantCoupon> coupons = new ArrayList<>();
        User user = UserSession.getInstance()
                .getUser(mContext);
        // isMember is true only when the session user is a CustomerUser that reports membership.
        // Any other user type counts as a non-member.
        boolean isMember = user instanceof CustomerUser && ((CustomerUser) user).isMember();
        for (int i = 0; i < CommonUtil.getCollectionSize(obj.getCoupons()); i++) {
            MerchantCoupon coupon = obj.getCoupons()
                    .get(i);
            // Member-only coupons are shown to non-members only when first in the list
            if (coupon.isMember() && !isMember) {
                // For a non-member, the list [member A, plain B, member C] yields [A, B]. A is
                // also marked setShowMostSill(true), which changes the shared coupon object itself
                // and not a copy.
                if (i == 0) {
                    coupons.add(coupon);
                    coupon.setShowMostSill(true);
                }
            } else {
                coupons.add(coupon);
            }
        }
        // When filtering removes every coupon, the list is hidden and tvCoupon is shown instead.
        if (CommonUtil.isCollectionEmpty(coupons)) {
            rvCoupon.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setVisibility(View.GONE);
            rvCoupon.setVisibility(View.VISIBLE);
            // setCoupons is reached only when the adapter set up in the constructor is still in
            // place.
            if (rvCoupon.getAdapter() != null && rvCoupon.getAdapter() instanceof
                    MerchantHomeCouponAdapter) {
                ((MerchantHomeCouponAdapter) rvCoupon.getAdapter()).setCoupons(coupons);
            }
        }
        // The count is taken from the filtered list, so the example above shows 2, not 3.
        tvCouponCount.setText(String.format("共%s张可领", CommonUtil.getCollectionSize(coupons)));
    }

    /**
     * Callers choose whether the divider below this block is visible.
     */
    public void setShowBottomLine(boolean isShow) {
        couponLine.setVisibility(isShow ? View.VISIBLE: View.GONE);
    }
}
