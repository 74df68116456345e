/*
 * Connects the ten view fields of ServiceCommentMcViewHolder to views found by id in the item
 * view, and nulls them all in unbind. Each lookup is required and typed. If the layout lacks an
 * id, or the view is not the declared class, binding fails at once and names the field, rather
 * than leaving a null for setViewData to hit later.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentMcViewHolder_ViewBinding implements Unbinder {
  private ServiceCommentMcViewHolder target;

  @UiThread
  public ServiceCommentMcViewHolder_ViewBinding(ServiceCommentMcViewHolder target, View source) {
    // Keeps the holder only so that unbind can null its fields afterwards.
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tvTag2'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRatingNum = Utils.findRequiredViewAsType(source, R.id.tv_rating_num, "field 'tvRatingNum'", TextView.class);
    target.clMcInfo = Utils.findRequiredViewAsType(source, R.id.cl_mc_info, "field 'clMcInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentMcViewHolder target = this.target;
    // A second unbind throws IllegalStateException. this.target is cleared before the fields, so
    // the binding no longer refers to the holder, and after this every listed view field on the
    // holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvCancel = null;
    target.tvName = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.llTitle = null;
    target.tvScoreNum = null;
    target.tvScore = null;
    target.tvRatingNum = null;
    target.clMcInfo = null;
  }
}
