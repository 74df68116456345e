/*
 * Connects each annotated field of SearchCaseViewHolder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor looks up every view by id through
 * ButterKnife's required-view helpers, which throw if a view is missing or, for the typed lookups,
 * of the wrong class. unbind releases the holder and its views, and it may run only once.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchCaseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is set to null on unbind, and that null marks the bindings as
   * cleared.
   */
  private SearchCaseViewHolder target;

  @UiThread
  public SearchCaseViewHolder_ViewBinding(SearchCaseViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgHotTag = Utils.findRequiredViewAsType(source, R.id.img_hot_tag, "field 'imgHotTag'", TextView.class);
    // topSpace and priceSpaceView are plain View fields, so they are looked up without a type
    // cast.
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.minPriceTv = Utils.findRequiredViewAsType(source, R.id.min_price_tv, "field 'minPriceTv'", TextView.class);
    target.maxPriceTv = Utils.findRequiredViewAsType(source, R.id.max_price_tv, "field 'maxPriceTv'", TextView.class);
    target.priceSpaceView = Utils.findRequiredView(source, R.id.price_space_view, "field 'priceSpaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCaseViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable while its fields are nulled after the shared
    // reference is dropped.
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvName = null;
    target.imgHotTag = null;
    target.topSpace = null;
    target.topTv = null;
    target.priceLayout = null;
    target.minPriceTv = null;
    target.maxPriceTv = null;
    target.priceSpaceView = null;
  }
}
