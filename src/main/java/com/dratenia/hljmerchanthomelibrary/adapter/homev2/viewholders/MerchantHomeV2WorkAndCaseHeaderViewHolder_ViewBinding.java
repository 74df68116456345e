/*
 * Looks up the header holder's title text and marks RecyclerView by id and stores them in its
 * fields. A missing view or a wrong type fails with an exception that names the field. unbind
 * clears both fields and throws IllegalStateException if it has already been called.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeV2WorkAndCaseHeaderViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeV2WorkAndCaseHeaderViewHolder target;

  @UiThread
  public MerchantHomeV2WorkAndCaseHeaderViewHolder_ViewBinding(
      MerchantHomeV2WorkAndCaseHeaderViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
      TextView.class);
    target.rvMarks = Utils.findRequiredViewAsType(source, R.id.rv_marks, "field 'rvMarks'",
      RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeV2WorkAndCaseHeaderViewHolder target = this.target;
    // A cleared reference means unbind already ran, so a second call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMarks = null;
  }
}
