/*
 * Connects a WeddingMvListGridAdapter.ItemViewHolder to the views of one grid row. The constructor
 * looks up each view by id under source and stores it in the matching holder field. unbind clears
 * those fields again and can succeed only once per binding.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class WeddingMvListGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WeddingMvListGridAdapter.ItemViewHolder target;

  @UiThread
  public WeddingMvListGridAdapter$ItemViewHolder_ViewBinding(
      WeddingMvListGridAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is not found under source. The quoted field name
    // is used only in that error message.
    target.mBackGroundIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBackGroundIv'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'mCardView'", CardView.class);
    target.mTvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'mTvTimeLength'", TextView.class);
    // The shadow is kept as a plain View, so this lookup takes no class argument and does no cast.
    target.mBottomShadowView = Utils.findRequiredView(source, R.id.bottom_shadow_view, "field 'mBottomShadowView'");
    target.isNewIv = Utils.findRequiredViewAsType(source, R.id.is_new_iv, "field 'isNewIv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingMvListGridAdapter.ItemViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call ends here with an exception
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGroundIv = null;
    target.mCardView = null;
    target.mTvTimeLength = null;
    target.mBottomShadowView = null;
    target.isNewIv = null;
    target.mCountTv = null;
    target.mNameTv = null;
  }
}
