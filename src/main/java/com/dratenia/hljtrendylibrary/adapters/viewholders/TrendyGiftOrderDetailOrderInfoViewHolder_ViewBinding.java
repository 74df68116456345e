/*
 * Wires the order-info view holder's seven views by id and routes clicks on the copy button to its
 * onCopy method; unbind clears the views and the listener.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TrendyGiftOrderDetailOrderInfoViewHolder_ViewBinding implements Unbinder {
  private TrendyGiftOrderDetailOrderInfoViewHolder target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View tvCopyView;

  @UiThread
  public TrendyGiftOrderDetailOrderInfoViewHolder_ViewBinding(
      final TrendyGiftOrderDetailOrderInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    // The copy view is looked up untyped first so that the same instance can be cast into the
    // field, remembered, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopy'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // calls onCopy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendyGiftOrderDetailOrderInfoViewHolder target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvLogisticsNo = null;
    target.tvLogisticsCompany = null;
    target.tvCopy = null;
    target.tvOrderNo = null;
    target.tvCreatedAt = null;

    // Removing the listener drops the anonymous listener's reference to the captured target.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
