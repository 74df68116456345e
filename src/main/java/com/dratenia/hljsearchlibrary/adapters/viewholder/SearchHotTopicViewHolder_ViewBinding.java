/*
 * Finds the flow layout and update icon for SearchHotTopicViewHolder and sends taps on the update
 * row to onUpdateClick through a debouncing listener; unbind clears both fields and detaches that
 * listener.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljsearchlibrary.R;

public class SearchHotTopicViewHolder_ViewBinding implements Unbinder {
  private SearchHotTopicViewHolder target;

  /**
   * Keeps the tapped row so that unbind can remove its listener; the name is used as it stands.
   */
  private View view7f0b0352;

  @UiThread
  public SearchHotTopicViewHolder_ViewBinding(final SearchHotTopicViewHolder target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onUpdateClick'");
    view7f0b0352 = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls onUpdateClick on the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.ivUpdate = null;

    // Removing the listener cuts the view's link back to the target, which clearing the target
    // field alone would not do.
    view7f0b0352.setOnClickListener(null);
    view7f0b0352 = null;
  }
}
