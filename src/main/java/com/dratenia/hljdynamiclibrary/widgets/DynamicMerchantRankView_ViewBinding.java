/*
 * Connects DynamicMerchantRankView to its inflated layout by looking up the banner, title, rating
 * bar, comment count and content views by id and casting them into the target's fields; unbind
 * clears those fields again.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljdynamiclibrary.R;

public class DynamicMerchantRankView_ViewBinding implements Unbinder {
  private DynamicMerchantRankView target;

  @UiThread
  public DynamicMerchantRankView_ViewBinding(DynamicMerchantRankView target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not of the stated class, so the layout needs
    // all five views.
    target.dynamicBannerView = Utils.findRequiredViewAsType(source, R.id.dynamic_banner_view, "field 'dynamicBannerView'", CommonBannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dynamicRatingBar = Utils.findRequiredViewAsType(source, R.id.dynamic_rating_bar, "field 'dynamicRatingBar'", DynamicRatingBar.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMerchantRankView target = this.target;
    // Calling unbind twice fails here since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicBannerView = null;
    target.tvTitle = null;
    target.dynamicRatingBar = null;
    target.tvCommentCount = null;
    target.tvContent = null;
  }
}
