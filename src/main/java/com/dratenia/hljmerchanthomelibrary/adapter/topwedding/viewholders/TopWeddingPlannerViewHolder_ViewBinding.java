/*
 * Finds the four views that TopWeddingPlannerViewHolder uses by their ids in the inflated item
 * layout and assigns them to the holder's fields. unbind clears the fields and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingPlannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; it also serves as the marker that bindings are already cleared.
   */
  private TopWeddingPlannerViewHolder target;

  @UiThread
  public TopWeddingPlannerViewHolder_ViewBinding(TopWeddingPlannerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, so a layout change that drops a view fails at bind time.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.flowMarks = Utils.findRequiredViewAsType(source, R.id.flow_marks, "field 'flowMarks'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingPlannerViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvMotto = null;
    target.flowMarks = null;
  }
}
