/*
 * Assigns the mark FlowLayout of DiaryGuideMarkViewHolder from the source view and clears it again
 * on unbind. Binding throws if mark_flow_layout is missing or is not a FlowLayout.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljdiaryguidebaselibrary.R;

public class DiaryGuideMarkViewHolder_ViewBinding implements Unbinder {
  private DiaryGuideMarkViewHolder target;

  @UiThread
  public DiaryGuideMarkViewHolder_ViewBinding(DiaryGuideMarkViewHolder target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.mark_flow_layout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryGuideMarkViewHolder target = this.target;
    // Calling unbind a second time throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
  }
}
