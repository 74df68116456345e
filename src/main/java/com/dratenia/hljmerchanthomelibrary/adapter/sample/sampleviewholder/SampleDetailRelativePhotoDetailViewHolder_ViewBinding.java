/*
 * Binds the three views of SampleDetailRelativePhotoDetailViewHolder. The constructor finds each
 * one by id in the inflated view and assigns it to the holder's field, throwing if a view is
 * missing or of another class. unbind sets those fields back to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SampleDetailRelativePhotoDetailViewHolder_ViewBinding implements Unbinder {
  private SampleDetailRelativePhotoDetailViewHolder target;

  @UiThread
  public SampleDetailRelativePhotoDetailViewHolder_ViewBinding(
      SampleDetailRelativePhotoDetailViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleDetailRelativePhotoDetailViewHolder target = this.target;
    // Nulling target on the first unbind makes any later call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.llHint = null;
    target.imgPlay = null;
  }
}
