/*
 * Binds the four views of a hot-topic tile (cover, rank, title and count) into its
 * SearchTopicItemViewHolder by id, and releases them in unbind; the constructor runs on the UI
 * thread and must finish before setViewData touches those fields.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchHotTopicViewHolder$SearchTopicItemViewHolder_ViewBinding implements Unbinder {
  private SearchHotTopicViewHolder.SearchTopicItemViewHolder target;

  @UiThread
  public SearchHotTopicViewHolder$SearchTopicItemViewHolder_ViewBinding(
      SearchHotTopicViewHolder.SearchTopicItemViewHolder target, View source) {
    // The target is kept so that unbind can find and clear the same holder later.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotTopicViewHolder.SearchTopicItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvRank = null;
    target.tvTitle = null;
    target.tvCount = null;
  }
}
