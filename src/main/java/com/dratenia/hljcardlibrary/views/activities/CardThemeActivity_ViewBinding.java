/*
 * Binds CardThemeActivity's five view fields from the inflated layout by id and clears them on
 * unbind. The constructor looks up each view with findRequiredViewAsType, which fails when the id
 * is missing or the view has a different type. unbind nulls the same fields and drops the target
 * reference.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;

public class CardThemeActivity_ViewBinding implements Unbinder {
  private CardThemeActivity target;

  @UiThread
  public CardThemeActivity_ViewBinding(CardThemeActivity target, View source) {
    this.target = target;

    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabIndicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardThemeActivity target = this.target;
    // Calling unbind a second time throws, because the cleared target field marks this binding as
    // already used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.viewPager = null;
    target.contentLayout = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
