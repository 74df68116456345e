/*
 * Binds the case header's cover image and title text view, found by id in the row, into the
 * holder, and nulls them on unbind. The holder must not read them after unbinding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailHeaderCaseViewHolder2_ViewBinding implements Unbinder {
  private CaseDetailHeaderCaseViewHolder2 target;

  @UiThread
  public CaseDetailHeaderCaseViewHolder2_ViewBinding(final CaseDetailHeaderCaseViewHolder2 target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not an ImageView, before the title
    // is bound.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailHeaderCaseViewHolder2 target = this.target;
    // A second unbind sees no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
  }
}
