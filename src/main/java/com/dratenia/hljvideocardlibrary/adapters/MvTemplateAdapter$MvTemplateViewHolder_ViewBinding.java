/*
 * Binds the four views of a scene tile into MvTemplateAdapter.MvTemplateViewHolder by looking each
 * one up by its R id. ButterKnife's Utils throws if a required view is missing or has the wrong
 * type. unbind() drops the holder reference first, then clears each field.
 */
package com.dratenia.hljvideocardlibrary.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideocardlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MvTemplateAdapter$MvTemplateViewHolder_ViewBinding implements Unbinder {
  private MvTemplateAdapter.MvTemplateViewHolder target;

  @UiThread
  public MvTemplateAdapter$MvTemplateViewHolder_ViewBinding(MvTemplateAdapter.MvTemplateViewHolder target,
      View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'mLayout'", RelativeLayout.class);
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'mBgIv'", RoundedImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MvTemplateAdapter.MvTemplateViewHolder target = this.target;
    // A second unbind() throws IllegalStateException, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBgIv = null;
    target.mTvCount = null;
    target.shadowView = null;
  }
}
