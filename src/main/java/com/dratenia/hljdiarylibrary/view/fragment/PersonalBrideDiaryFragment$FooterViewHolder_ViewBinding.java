/*
 * Binds the four footer views of PersonalBrideDiaryFragment.FooterViewHolder to its fields by id
 * and releases them again. ButterKnife's findRequiredViewAsType throws if a view is missing or of
 * another type, naming the field in its message. unbind clears the fields and the stored target.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalBrideDiaryFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private PersonalBrideDiaryFragment.FooterViewHolder target;

  @UiThread
  public PersonalBrideDiaryFragment$FooterViewHolder_ViewBinding(
      PersonalBrideDiaryFragment.FooterViewHolder target, View source) {
    this.target = target;

    target.noMoreHint = Utils.findRequiredViewAsType(source, R.id.no_more_hint, "field 'noMoreHint'", TextView.class);
    target.xlistviewFooterProgressbar = Utils.findRequiredViewAsType(source, R.id.xlistview_footer_progressbar, "field 'xlistviewFooterProgressbar'", ProgressBar.class);
    target.xlistviewFooterHintTextview = Utils.findRequiredViewAsType(source, R.id.xlistview_footer_hint_textview, "field 'xlistviewFooterHintTextview'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalBrideDiaryFragment.FooterViewHolder target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of touching the holder
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMoreHint = null;
    target.xlistviewFooterProgressbar = null;
    target.xlistviewFooterHintTextview = null;
    target.loading = null;
  }
}
