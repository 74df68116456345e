/*
 * Fills thirteen ReceiveGiftCashActivity fields from a source view, among them two
 * CheckableLinearButton toggles, a ViewPager, a RoundedImageView and a ScrollableLayout. Clicks on
 * the card image are sent to onNoticeClicked. Since only that image gets a listener, it is the
 * only view this binding keeps for itself. unbind nulls every field, then detaches that one
 * listener.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.makeramen.rounded.RoundedImageView;

public class ReceiveGiftCashActivity_ViewBinding implements Unbinder {
  private ReceiveGiftCashActivity target;

  private View ivCardClickView;

  @UiThread
  public ReceiveGiftCashActivity_ViewBinding(final ReceiveGiftCashActivity target, View source) {
    this.target = target;

    // Declared up front but first assigned only for the card image, the single view here that
    // needs both a field and a click listener.
    View view;
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.cashView = Utils.findRequiredViewAsType(source, R.id.cash_view, "field 'cashView'", LinearLayout.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tvTotalCash'", TextView.class);
    // cbCash and cbGift are only looked up and typed here; this binding attaches no listener to
    // either toggle.
    target.cbCash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cbCash'", CheckableLinearButton.class);
    target.tvTotalGift = Utils.findRequiredViewAsType(source, R.id.tv_total_gift, "field 'tvTotalGift'", TextView.class);
    target.cbGift = Utils.findRequiredViewAsType(source, R.id.cb_gift, "field 'cbGift'", CheckableLinearButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // If iv_card_view is missing, the lookup fails with the description string. If the view is not
    // a RoundedImageView, castView fails. Either way a layout mismatch shows up at bind time
    // rather than as a later null or cast error.
    view = Utils.findRequiredView(source, R.id.iv_card_view, "field 'ivCardView' and method 'onNoticeClicked'");
    target.ivCardView = Utils.castView(view, R.id.iv_card_view, "field 'ivCardView'", RoundedImageView.class);
    ivCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through the captured target, so taps reach onNoticeClicked until unbind removes
        // this listener.
        target.onNoticeClicked();
      }
    });
    target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", LinearLayout.class);
    target.cashTriangle = Utils.findRequiredViewAsType(source, R.id.cash_triangle, "field 'cashTriangle'", ImageView.class);
    target.giftTriangle = Utils.findRequiredViewAsType(source, R.id.gift_triangle, "field 'giftTriangle'", ImageView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveGiftCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvPrice = null;
    target.cashView = null;
    target.tvTotalCash = null;
    target.cbCash = null;
    target.tvTotalGift = null;
    target.cbGift = null;
    target.viewPager = null;
    target.ivCardView = null;
    target.posterLayout = null;
    target.cashTriangle = null;
    target.giftTriangle = null;
    target.mScrollableLayout = null;

    // Works even though target.ivCardView was already set to null above, because the view is
    // reached through ivCardClickView.
    ivCardClickView.setOnClickListener(null);
    ivCardClickView = null;
  }
}
