/*
 * Binds the work card holder's six views (cover, title, coupon tag, marks flow layout, price and
 * shade view) by id. Each lookup checks the view's type and fails with an exception that names the
 * field if the view is missing or of the wrong class. No listeners are attached here, because the
 * holder sets its own click handler. unbind nulls all six fields, and because the binding's
 * reference is cleared first, a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.widgets.WorkTideWeddingShadeView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeV2WorkViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeV2WorkViewHolder target;

  @UiThread
  public MerchantHomeV2WorkViewHolder_ViewBinding(MerchantHomeV2WorkViewHolder target, View
    source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
      RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
      TextView.class);
    target.tvCouponTag = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag, "field " +
      "'tvCouponTag'", TextView.class);
    target.flMarks = Utils.findRequiredViewAsType(source, R.id.fl_marks, "field 'flMarks'",
      FlowLayout.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field " +
      "'tvShowPrice'", TextView.class);
    target.workTideShade = Utils.findRequiredViewAsType(source, R.id.work_tide_shade, "field " +
      "'workTideShade'", WorkTideWeddingShadeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2WorkViewHolder target = this.target;
    // Detects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvCouponTag = null;
    target.flMarks = null;
    target.tvShowPrice = null;
    target.workTideShade = null;
  }
}
