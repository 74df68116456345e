/*
 * Connects a WsChatViewHolder to its views. The constructor finds the title text and the divider
 * inside the given root view and stores them in the holder's fields, and unbind sets those fields
 * back to null.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class WSQuestionViewHolder$WsChatViewHolder_ViewBinding implements Unbinder {
  private WSQuestionViewHolder.WsChatViewHolder target;

  @UiThread
  public WSQuestionViewHolder$WsChatViewHolder_ViewBinding(WSQuestionViewHolder.WsChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the root view has no view with that id, so a layout
    // that lacks it fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WSQuestionViewHolder.WsChatViewHolder target = this.target;
    // Only one unbind is allowed, because the first call sets target to null and a second call
    // then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.line = null;
  }
}
