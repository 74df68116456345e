/*
 * Fills the planner case card's five view fields by resource id and clears them again on unbind.
 * Each lookup insists that the view exists and has the declared type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingPlannerCaseViewHolder_ViewBinding implements Unbinder {
  private TopWeddingPlannerCaseViewHolder target;

  @UiThread
  public TopWeddingPlannerCaseViewHolder_ViewBinding(TopWeddingPlannerCaseViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name appears in
    // that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingPlannerCaseViewHolder target = this.target;
    // Unbinding twice throws, because the holder link is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's hold on the views.
    target.ivIcon = null;
    target.tvTitle = null;
    target.flowLayout = null;
    target.ivAvatar = null;
    target.tvNick = null;
  }
}
