/*
 * Binds the fragment's five layout views by id into its fields and nulls the same fields on
 * unbind. It sets no click handlers.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantStoryDescriptionDetailFragment_ViewBinding implements Unbinder {
  private MerchantStoryDescriptionDetailFragment target;

  @UiThread
  public MerchantStoryDescriptionDetailFragment_ViewBinding(
      MerchantStoryDescriptionDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws, naming the field, if the id is missing
    // or the view has another type. The layout must therefore contain all five views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", OverScrollRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStoryDescriptionDetailFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice. The
    // fragment calls this from onDestroyView only when unbinder is non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.btnScrollTop = null;
    target.rlHeader = null;
  }
}
