/*
 * Binds the name, description and call button of the merchant bottom bar into its view holder, and
 * routes button clicks to the holder's onCall. unbind clears the fields and detaches the click
 * listener, and it may run only once; a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantPanoramaDetailBottomViewHolder_ViewBinding implements Unbinder {
  private MerchantPanoramaDetailBottomViewHolder target;

  /**
   * Holds the call button so that unbind can remove the listener it installed.
   */
  private View view2131427591;

  @UiThread
  public MerchantPanoramaDetailBottomViewHolder_ViewBinding(
      final MerchantPanoramaDetailBottomViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCall'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    view2131427591 = view;
    // ButterKnife's debouncing listener drops clicks that come too soon after one it has already
    // handled, so fast double taps reach onCall only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantPanoramaDetailBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDes = null;
    target.btnCall = null;

    // The listener is removed before the reference is dropped, because the listener captures the
    // holder as target.
    view2131427591.setOnClickListener(null);
    view2131427591 = null;
  }
}
