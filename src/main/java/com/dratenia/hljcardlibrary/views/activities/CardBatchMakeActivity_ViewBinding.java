/*
 * Binds five views of CardBatchMakeActivity by id from the given root view into its fields, and
 * clears them again on unbind.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.slider.library.CountClipSlerLayout;

public class CardBatchMakeActivity_ViewBinding implements Unbinder {
  private CardBatchMakeActivity target;

  @UiThread
  public CardBatchMakeActivity_ViewBinding(CardBatchMakeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, so the layout must
    // contain all five ids.
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_action, "field 'mActionBarLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", RelativeLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'sliderLayout'", CountClipSlerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBatchMakeActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.contentLayout = null;
    target.sliderLayout = null;
  }
}
