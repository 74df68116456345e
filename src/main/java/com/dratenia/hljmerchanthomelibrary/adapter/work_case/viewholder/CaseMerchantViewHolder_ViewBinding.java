/*
 * Wires CaseMerchantViewHolder to its layout by finding each view by id in the item view and
 * storing it in the holder's package-visible fields. Each lookup is required, so a missing view or
 * one of the wrong type makes construction throw, and the message names the field. unbind nulls
 * those fields and may run once: a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CaseMerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being wired; it is held until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private CaseMerchantViewHolder target;

  @UiThread
  public CaseMerchantViewHolder_ViewBinding(CaseMerchantViewHolder target, View source) {
    this.target = target;

    // The quoted string serves only to name the field in the exception raised if iv_icon is absent
    // or is not a RoundedImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.star_rating_bar, "field 'starRatingBar'", RatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.markFlowLayout = Utils.findRequiredViewAsType(source, R.id.mark_flow_layout, "field 'markFlowLayout'", FlowLayout.class);
    target.promiseLayout = Utils.findRequiredViewAsType(source, R.id.promise_layout, "field 'promiseLayout'", FlowLayout.class);
    target.tvGoMerchant = Utils.findRequiredViewAsType(source, R.id.tv_go_merchant, "field 'tvGoMerchant'", TextView.class);
    target.rlMerchant = Utils.findRequiredViewAsType(source, R.id.rl_merchant, "field 'rlMerchant'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the member can be nulled first and the fields still cleared through the
    // local.
    CaseMerchantViewHolder target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.starRatingBar = null;
    target.tvComment = null;
    target.llComment = null;
    target.markFlowLayout = null;
    target.promiseLayout = null;
    target.tvGoMerchant = null;
    target.rlMerchant = null;
  }
}
