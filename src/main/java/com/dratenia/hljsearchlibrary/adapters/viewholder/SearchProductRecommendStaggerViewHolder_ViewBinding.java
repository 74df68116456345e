/*
 * Connects the recommendation card holder to its inflated layout. The constructor looks up the
 * banner, title, logo, nick and content views, wires the banner's touch listener to omBannerTouch,
 * and routes clicks on view_banner and card_view to OnBannerClick. The views that carry listeners
 * are kept in fields so that unbind can detach those listeners after nulling the target's
 * references.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductRecommendStaggerViewHolder_ViewBinding implements Unbinder {
  private SearchProductRecommendStaggerViewHolder target;

  private View bannerViewView;

  private View viewBannerView;

  private View cardViewView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SearchProductRecommendStaggerViewHolder_ViewBinding(
      final SearchProductRecommendStaggerViewHolder target, View source) {
    this.target = target;

    View view;
    // The banner view is both a bound field and a listener target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.banner_view, "field 'bannerView' and method 'omBannerTouch'");
    target.bannerView = Utils.castView(view, R.id.banner_view, "field 'bannerView'", CommonBannerView.class);
    bannerViewView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.omBannerTouch();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLogo =
        Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.contentView =
        Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.view_banner, "method 'OnBannerClick'");
    viewBannerView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single OnBannerClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBannerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view, "method 'OnBannerClick'");
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBannerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductRecommendStaggerViewHolder target = this.target;
    // Calling unbind twice throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.tvTitle = null;
    target.ivLogo = null;
    target.tvNick = null;
    target.contentView = null;

    // Listeners are removed from the saved views so those views no longer hold listeners that
    // reference the holder.
    bannerViewView.setOnTouchListener(null);
    bannerViewView = null;
    viewBannerView.setOnClickListener(null);
    viewBannerView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
  }
}
