/*
 * Binds the five fields of a ModelCropVideoTrimView.TrimViewHolder to views found by id under a
 * source view, and sets them back to null on unbind.
 */
package com.dratenia.hljvideolibrary.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.scalablevideo.CropScalableVideoView;

public class ModelCropVideoTrimView$TrimViewHolder_ViewBinding implements Unbinder {
  private ModelCropVideoTrimView.TrimViewHolder target;

  /**
   * Each lookup is required: ButterKnife's Utils.findRequiredViewAsType throws when the id is
   * absent or the view has the wrong class, and the quoted string names the field in that error.
   * seekView uses the untyped lookup because its field is a plain View.
   */
  @UiThread
  public ModelCropVideoTrimView$TrimViewHolder_ViewBinding(ModelCropVideoTrimView.TrimViewHolder target,
      View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CropScalableVideoView.class);
    target.tvLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tvLimitTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seek_layout, "field 'seekLayout'", RelativeLayout.class);
    target.seekView = Utils.findRequiredView(source, R.id.seek_bar, "field 'seekView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelCropVideoTrimView.TrimViewHolder target = this.target;
    // unbind works once per binding, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.videoView = null;
    target.tvLimitTime = null;
    target.recyclerView = null;
    target.seekLayout = null;
    target.seekView = null;
  }
}
