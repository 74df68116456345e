/*
 * Looks up each view field of SearchLiveViewHolder by ID when constructed, and sets all of them to
 * null on unbind. findRequiredView fails when the ID is absent from the given view.
 * findRequiredViewAsType also fails when the view has a different class. As a result, a layout
 * that no longer matches these fields surfaces at bind time instead of at first use.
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
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.makeramen.rounded.RoundedImageView;

public class SearchLiveViewHolder_ViewBinding implements Unbinder {
  private SearchLiveViewHolder target;

  @UiThread
  public SearchLiveViewHolder_ViewBinding(SearchLiveViewHolder target, View source) {
    this.target = target;

    // The two spacers are plain Views, so they are fetched without a type check.
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.topSpace2 = Utils.findRequiredView(source, R.id.top_space2, "field 'topSpace2'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLiveViewHolder target = this.target;
    // The target is dropped on the first unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.topSpace = null;
    target.topSpace2 = null;
    target.imgCover = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvMerchantName = null;
    target.videoPlayer = null;
    target.tvStatus = null;
    target.statusLayout = null;
  }
}
