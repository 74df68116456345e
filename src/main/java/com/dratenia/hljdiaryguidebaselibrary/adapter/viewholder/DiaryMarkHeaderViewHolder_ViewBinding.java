/*
 * Assigns the six header views of DiaryMarkHeaderViewHolder by id and nulls them on unbind. The
 * three Space views, the title TextView and the RelativeLayout container are type-checked at bind
 * time. The divider is taken as a plain View, so any view type is accepted for it. Binding throws
 * if any id is missing.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;

public class DiaryMarkHeaderViewHolder_ViewBinding implements Unbinder {
  private DiaryMarkHeaderViewHolder target;

  @UiThread
  public DiaryMarkHeaderViewHolder_ViewBinding(DiaryMarkHeaderViewHolder target, View source) {
    this.target = target;

    target.dividerTop = Utils.findRequiredViewAsType(source, R.id.divider_top, "field 'dividerTop'", Space.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dividerMid = Utils.findRequiredViewAsType(source, R.id.divider_mid, "field 'dividerMid'", Space.class);
    target.dividerBot = Utils.findRequiredViewAsType(source, R.id.divider_bot, "field 'dividerBot'", Space.class);
    // No type check here, because the holder field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rlMarkItem = Utils.findRequiredViewAsType(source, R.id.rl_mark_item, "field 'rlMarkItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMarkHeaderViewHolder target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerTop = null;
    target.tvTitle = null;
    target.dividerMid = null;
    target.dividerBot = null;
    target.divider = null;
    target.rlMarkItem = null;
  }
}
