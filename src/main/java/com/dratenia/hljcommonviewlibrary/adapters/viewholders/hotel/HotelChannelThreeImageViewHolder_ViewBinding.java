/*
 * Connects the view holder's @BindView fields to views in its item layout and releases them again;
 * ButterKnife.bind in the holder's constructor creates it. The constructor looks up each of the 15
 * ids in the source view and checks its class, so a missing id or a wrong view type fails at bind
 * time instead of on first use. unbind sets the same fields to null and can run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljcommonviewlibrary.R;

public class HotelChannelThreeImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private HotelChannelThreeImageViewHolder target;

  @UiThread
  public HotelChannelThreeImageViewHolder_ViewBinding(HotelChannelThreeImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the failure message, e.g. "field 'imageLayout'", so a layout
    // missing the id points to the holder field involved.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", FlowLayout.class);
    target.privilegeLayout = Utils.findRequiredViewAsType(source, R.id.privilege_layout, "field 'privilegeLayout'", FlowLayout2.class);
    target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.stubRecommend = Utils.findRequiredViewAsType(source, R.id.stub_recommend, "field 'stubRecommend'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelChannelThreeImageViewHolder target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which makes this binding single use.
    this.target = null;

    target.imageLayout = null;
    target.tvTitle = null;
    target.tvDistance = null;
    target.tvArea = null;
    target.tvScore = null;
    target.tvKind = null;
    target.areaLayout = null;
    target.marksLayout = null;
    target.privilegeLayout = null;
    target.llMark = null;
    target.tvMinPrice = null;
    target.tvPriceHint = null;
    target.priceLayout = null;
    target.progressBar = null;
    target.stubRecommend = null;
  }
}
