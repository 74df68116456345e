/*
 * Binds VideoCardPayCouponDialogFragment's views and its two click handlers. The constructor finds
 * each required id, casts it to the field's type and assigns it. The confirm button and close icon
 * also get debounced listeners that call confirmClick and onViewClicked. unbind may run once: it
 * nulls the fragment's fields and detaches both listeners.
 */
package com.dratenia.hljvideocardlibrary.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljvideocardlibrary.R;

public class VideoCardPayCouponDialogFragment_ViewBinding implements Unbinder {
  private VideoCardPayCouponDialogFragment target;

  /**
   * These are separate references to the two clickable views, so unbind can remove their listeners
   * after the fragment fields are cleared. The close icon has no fragment field at all.
   */
  private View payBtnView;
  private View closeIvView;

  @UiThread
  public VideoCardPayCouponDialogFragment_ViewBinding(
      final VideoCardPayCouponDialogFragment target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'mCouponRv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The confirm button is both a field and a click target, so it is found once, cast, stored,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'payBtn' and method 'confirmClick'");
    target.payBtn = Utils.castView(view, R.id.btn_confirm, "field 'payBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.scoreDesTv = Utils.findRequiredViewAsType(source, R.id.score_des_tv, "field 'scoreDesTv'", TextView.class);
    target.cbScore = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cbScore'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCardPayCouponDialogFragment target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.mCouponRv = null;
    target.progressBar = null;
    target.payBtn = null;
    target.scoreLayout = null;
    target.scoreDesTv = null;
    target.cbScore = null;

    payBtnView.setOnClickListener(null);
    payBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
