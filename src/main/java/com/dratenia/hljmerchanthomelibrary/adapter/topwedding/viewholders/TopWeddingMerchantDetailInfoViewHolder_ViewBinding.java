/*
 * Wires TopWeddingMerchantDetailInfoViewHolder to its item layout. The constructor finds each
 * required view and casts it into the holder's fields. It also attaches debounced click listeners
 * that forward to the holder's onNavigation. The three clickable views are kept in this binder's
 * own fields, so unbind can detach their listeners after nulling the holder's view fields. unbind
 * may run once; a second call throws because target is cleared first.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailInfoViewHolder_ViewBinding implements Unbinder {
  private TopWeddingMerchantDetailInfoViewHolder target;

  /**
   * Click-source views are held here because iv_navigation_tag and tv_navigation have no holder
   * field, yet unbind still has to remove their listeners.
   */
  private View tvAddressView;
  private View ivNavigationTagView;
  private View tvNavigationView;

  @UiThread
  public TopWeddingMerchantDetailInfoViewHolder_ViewBinding(
      final TopWeddingMerchantDetailInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover,
        "field 'ivCover'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo,
        "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name,
        "field 'tvName'", TextView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade,
        "field 'ivGrade'", ImageView.class);
    target.ivScoreTag = Utils.findRequiredViewAsType(source, R.id.iv_score_tag,
        "field 'ivScoreTag'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score,
        "field 'tvScore'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count,
        "field 'tvCommentsCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count,
        "field 'tvFansCount'", TextView.class);
    // tv_address is both a field and a click target. It is found untyped first, then cast, and
    // that same view instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_address,
        "field 'tvAddress' and method 'onNavigation'");
    target.tvAddress = Utils.castView(view, R.id.tv_address,
        "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it already handled,
    // so a quick double tap calls onNavigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation(p0);
      }
    });
    target.imgBestAward = Utils.findRequiredViewAsType(source, R.id.img_best_award,
        "field 'imgBestAward'", RoundedImageView.class);
    // The error message names only the method because this view has no holder field; a missing
    // view still throws.
    view = Utils.findRequiredView(source, R.id.iv_navigation_tag,
        "method 'onNavigation'");
    ivNavigationTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation,
        "method 'onNavigation'");
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingMerchantDetailInfoViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivLogo = null;
    target.tvName = null;
    target.ivGrade = null;
    target.ivScoreTag = null;
    target.tvScore = null;
    target.tvCommentsCount = null;
    target.tvFansCount = null;
    target.tvAddress = null;
    target.imgBestAward = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // keeping the holder reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivNavigationTagView.setOnClickListener(null);
    ivNavigationTagView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
  }
}
