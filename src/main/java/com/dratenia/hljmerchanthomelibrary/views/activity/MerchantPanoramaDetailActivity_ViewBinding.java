/*
 * Binds MerchantPanoramaDetailActivity's panorama view, bottom layout and action layout, and sends
 * clicks on the back button to the activity's onBackPressed. The constructor resolves each view
 * from the source and fails if one is missing or has the wrong type. unbind clears those fields
 * and the click listener, and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

public class MerchantPanoramaDetailActivity_ViewBinding implements Unbinder {
  private MerchantPanoramaDetailActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131427583;

  @UiThread
  public MerchantPanoramaDetailActivity_ViewBinding(MerchantPanoramaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.panoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view, "field 'panoramaView'", HljPanoramaView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2131427583 = view;
    // DebouncingOnClickListener drops clicks repeated in quick succession, so a double tap does
    // not run the back handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantPanoramaDetailActivity target = this.target;
    // The target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panoramaView = null;
    target.bottomLayout = null;
    target.actionLayout = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    view2131427583.setOnClickListener(null);
    view2131427583 = null;
  }
}
