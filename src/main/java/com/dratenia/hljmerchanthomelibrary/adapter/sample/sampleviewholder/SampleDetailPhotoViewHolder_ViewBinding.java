/*
 * Binds the four views of SampleDetailPhotoViewHolder. The constructor finds each one by id in the
 * inflated row and stores it in the holder's field, and unbind clears those fields again. A view
 * that is missing, or of another class, makes the lookup throw during construction instead of
 * leaving a null field.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class SampleDetailPhotoViewHolder_ViewBinding implements Unbinder {
  private SampleDetailPhotoViewHolder target;

  @UiThread
  public SampleDetailPhotoViewHolder_ViewBinding(SampleDetailPhotoViewHolder target, View source) {
    this.target = target;

    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleDetailPhotoViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.imgDetail = null;
    target.tvType = null;
    target.imgPlay = null;
  }
}
