/*
 * Fills the merchant card's six view fields by resource id and clears them again on unbind. A
 * missing view, or one of the wrong type, makes the lookup fail at bind time.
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

public class TopWeddingMerchantViewHolder_ViewBinding implements Unbinder {
  private TopWeddingMerchantViewHolder target;

  @UiThread
  public TopWeddingMerchantViewHolder_ViewBinding(TopWeddingMerchantViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted field name appears in
    // the error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flowMarks = Utils.findRequiredViewAsType(source, R.id.flow_marks, "field 'flowMarks'", FlowLayout.class);
    target.tvStarCase = Utils.findRequiredViewAsType(source, R.id.tv_star_case, "field 'tvStarCase'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvIslandCase = Utils.findRequiredViewAsType(source, R.id.tv_island_case, "field 'tvIslandCase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingMerchantViewHolder target = this.target;
    // A second unbind throws, so a double release shows up right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder link is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.flowMarks = null;
    target.tvStarCase = null;
    target.line = null;
    target.tvIslandCase = null;
  }
}
