/*
 * Binds the four views of the list footer into a FooterViewHolder and clears them again on unbind;
 * the activity hands the no-more hint and the loading row to its pager as the end and load views.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class AfterCreateDiaryActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private AfterCreateDiaryActivity.FooterViewHolder target;

  @UiThread
  public AfterCreateDiaryActivity$FooterViewHolder_ViewBinding(AfterCreateDiaryActivity.FooterViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent or has another view type, so
    // the footer layout must contain all four.
    target.noMoreHint = Utils.findRequiredViewAsType(source, R.id.no_more_hint, "field 'noMoreHint'", TextView.class);
    target.xlistviewFooterProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_footer_progressbar, "field 'xlistviewFooterProgressbar'", ProgressBar.class);
    target.xlistviewFooterHintTextview = Utils.findRequiredViewAsType(source, R.id.xlistview_footer_hint_textview, "field 'xlistviewFooterHintTextview'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterCreateDiaryActivity.FooterViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMoreHint = null;
    target.xlistviewFooterProgressbar = null;
    target.xlistviewFooterHintTextview = null;
    target.loading = null;
  }
}
