/*
 * Binds the product card holder's nine views to its inflated layout. The constructor looks each
 * one up by id and casts it, failing if a view is missing or of another type, and unbind sets
 * every field back to null. No listeners are set here, because the holder installs its own card
 * click.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductStaggeredViewHolder_ViewBinding implements Unbinder {
  private SearchProductStaggeredViewHolder target;

  @UiThread
  public SearchProductStaggeredViewHolder_ViewBinding(
      SearchProductStaggeredViewHolder target, View source) {
    this.target = target;

    target.imgCover =
        Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.slogansLayout = Utils.findRequiredViewAsType(source, R.id.slogans_layout, "field 'slogansLayout'", FlowLayout.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    // The tv_coupon view fills the field named tvSoldCount.
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvSoldCount'", TextView.class);
    target.contentView =
        Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ConstraintLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'desTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductStaggeredViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgRule = null;
    target.tvTitle = null;
    target.slogansLayout = null;
    target.tvShowPrice = null;
    target.tvSoldCount = null;
    target.contentView = null;
    target.tvLabel = null;
    target.desTv=null;
  }
}
