/*
 * Finds the indicator, pager, empty view and content view in the given source view and stores them
 * in the FranchiseeWorkListActivity's fields, then clears them again on unbind. Each lookup is
 * required, so a layout lacking one of these ids fails at bind time.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class FranchiseeWorkListActivity_ViewBinding implements Unbinder {
  private FranchiseeWorkListActivity target;

  @UiThread
  public FranchiseeWorkListActivity_ViewBinding(FranchiseeWorkListActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    // Stored as a plain View because the activity only passes it to the subscriber as the content
    // area, with no cast to a subclass.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FranchiseeWorkListActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity once
    // unbind starts.
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.emptyView = null;
    target.contentView = null;
  }
}
