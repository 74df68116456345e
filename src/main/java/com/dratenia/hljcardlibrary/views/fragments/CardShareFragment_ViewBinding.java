/*
 * Fills the fragment's annotated fields with views looked up by id in the inflated layout. It also
 * connects the cancel button and the shadow area to onCancel and onShadowViewClick through
 * debouncing click listeners. unbind nulls those fields and detaches both listeners, and it can
 * run only once per binding.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;

public class CardShareFragment_ViewBinding implements Unbinder {
  private CardShareFragment target;

  /**
   * The clicked views are kept because the fragment has no field for the shadow view, and unbind
   * needs both of them to clear their listeners.
   */
  private View actionCancelView;
  private View shadowView;

  @UiThread
  public CardShareFragment_ViewBinding(final CardShareFragment target, View source) {
    this.target = target;

    View view;
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'shareRecyclerView'", RecyclerView.class);
    // The cancel view is looked up once and serves as both the actionCancel field and the click
    // source for onCancel.
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'actionCancel' and method 'onCancel'");
    target.actionCancel = Utils.castView(view, R.id.action_cancel, "field 'actionCancel'", Button.class);
    actionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'codeIv'", ImageView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bgIv'", ImageView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.shareTextTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'shareTextTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.shadow, "method 'onShadowViewClick'");
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardShareFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareRecyclerView = null;
    target.actionCancel = null;
    target.codeIv = null;
    target.bgIv = null;
    target.tvLayout = null;
    target.cardView = null;
    target.bottomLayout = null;
    target.shareTextTv = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
  }
}
