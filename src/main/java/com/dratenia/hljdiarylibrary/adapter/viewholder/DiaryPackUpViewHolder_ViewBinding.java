/*
 * Connects each bound field of DiaryPackUpViewHolder to the view with its id in source, and nulls
 * them all on unbind. Every lookup is required, so a missing id or a view of the wrong type throws
 * while the binding is built. The field llExpandContent is bound to the id ll_pack_up.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryPackUpViewHolder_ViewBinding implements Unbinder {
  private DiaryPackUpViewHolder target;

  @UiThread
  public DiaryPackUpViewHolder_ViewBinding(DiaryPackUpViewHolder target, View source) {
    this.target = target;

    target.tvContentPre = Utils.findRequiredViewAsType(source, R.id.tv_content_pre, "field 'tvContentPre'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", RoundedImageView.class);
    target.tvTitlePre = Utils.findRequiredViewAsType(source, R.id.tv_title_pre, "field 'tvTitlePre'", TextView.class);
    target.llExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_pack_up, "field 'llExpandContent'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.packUpLayout = Utils.findRequiredViewAsType(source, R.id.pack_up_layout, "field 'packUpLayout'", ConstraintLayout.class);
    // bgView is taken as a plain View with no type check.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryPackUpViewHolder target = this.target;
    // Unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentPre = null;
    target.imgContent = null;
    target.tvTitlePre = null;
    target.llExpandContent = null;
    target.titleLayout = null;
    target.packUpLayout = null;
    target.bgView = null;
    target.allLayout = null;
  }
}
