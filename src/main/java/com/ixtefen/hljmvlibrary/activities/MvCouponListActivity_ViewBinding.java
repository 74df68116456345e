/*
 * Wires MvCouponListActivity to its layout. The constructor looks up six views into the activity's
 * fields and attaches click handlers to the back and help buttons; unbind undoes all of it, once.
 * The two clicked views are kept in fields of their own so unbind can detach their listeners
 * later.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvCouponListActivity; a missing id or a view of another type throws here.
 */
public class MvCouponListActivity_ViewBinding implements Unbinder {
  private MvCouponListActivity target;

  private View backBtnView;
  private View helpBtnView;

  /**
   * Must run on the main thread; source is the root view searched for each id.
   */
  @UiThread
  public MvCouponListActivity_ViewBinding(final MvCouponListActivity target, View source) {
    this.target = target;

    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'mActionBarLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mShopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'mShopRv'", RecyclerView.class);
    target.mUseRv = Utils.findRequiredViewAsType(source, R.id.use_rv, "field 'mUseRv'", RecyclerView.class);
    // One local is reused for each view that only needs a click handler.
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtnView = view;
    // The listener captures target, so until unbind clears it the button keeps the activity
    // reachable. Quick repeated taps are filtered out by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "method 'helpBtnClick'");
    helpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MvCouponListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call fails at the check above.
    this.target = null;

    target.mActionBarLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.mScrollView = null;
    target.mShopRv = null;
    target.mUseRv = null;

    // Dropping the listeners breaks the view-to-activity link that the anonymous handlers held.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
  }
}
