/*
 * Finds each @BindView field of ReceiveCashFragment in the inflated layout, and sends clicks on
 * the scroll-top button to onScrollTop. unbind() clears these fields and the click listener.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ReceiveCashFragment_ViewBinding implements Unbinder {
  private ReceiveCashFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131427596;

  @UiThread
  public ReceiveCashFragment_ViewBinding(final ReceiveCashFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the view is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivCardView = Utils.findRequiredViewAsType(source, R.id.iv_card_view, "field 'ivCardView'", RoundedImageView.class);
    target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scroll_top, "field 'btnScrollTop' and method 'onScrollTop'");
    target.btnScrollTop = Utils.castView(view, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    view2131427596 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCashFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.ivCardView = null;
    target.posterLayout = null;
    target.btnScrollTop = null;

    view2131427596.setOnClickListener(null);
    view2131427596 = null;
  }
}
