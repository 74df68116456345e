/*
 * Assigns ReceiveTrendyIntentionGiftActivity's RecyclerView and ReceiveGiftToolbar from a source
 * view and clears both fields on unbind. Each lookup is required, so a missing id or a wrong view
 * type fails while binding.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.views.widgets.ReceiveGiftToolbar;

public class ReceiveTrendyIntentionGiftActivity_ViewBinding implements Unbinder {
  private ReceiveTrendyIntentionGiftActivity target;

  @UiThread
  public ReceiveTrendyIntentionGiftActivity_ViewBinding(
      ReceiveTrendyIntentionGiftActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ReceiveGiftToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveTrendyIntentionGiftActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
