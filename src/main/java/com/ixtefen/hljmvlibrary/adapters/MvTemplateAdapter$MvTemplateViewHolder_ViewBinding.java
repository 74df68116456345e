/*
 * Attaches the template item's background layout, image, count text, shadow view and spacer to the
 * holder's fields, and clears them on unbind so the holder no longer holds the row's views.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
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
    // shadowView is looked up without a type, so any view at that id is accepted.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space_view, "field 'mSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvTemplateAdapter.MvTemplateViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of nulling an already
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mBgIv = null;
    target.mTvCount = null;
    target.shadowView = null;
    target.mSpace = null;
  }
}
