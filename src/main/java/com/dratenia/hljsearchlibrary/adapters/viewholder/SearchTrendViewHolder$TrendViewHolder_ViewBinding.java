/*
 * Fills the cover image, title and style container fields of a trend card holder from its inflated
 * view, and releases all three on unbind.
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

public class SearchTrendViewHolder$TrendViewHolder_ViewBinding implements Unbinder {
  private SearchTrendViewHolder.TrendViewHolder target;

  @UiThread
  public SearchTrendViewHolder$TrendViewHolder_ViewBinding(SearchTrendViewHolder.TrendViewHolder target,
      View source) {
    this.target = target;

    // The view with this id must be a RoundedImageView; a plain image view there would fail the
    // type check and throw.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // llStyle is the container that TrendViewHolder fills with one child row per second-level
    // property.
    target.llStyle = Utils.findRequiredViewAsType(source, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTrendViewHolder.TrendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an exception.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.llStyle = null;
  }
}
