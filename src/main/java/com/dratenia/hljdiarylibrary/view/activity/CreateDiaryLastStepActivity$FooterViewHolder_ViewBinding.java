/*
 * Binds the footer's publish text view onto a FooterViewHolder and sends its clicks to
 * onPublishDiaryClicked. On unbind it clears the field and takes the listener off the view.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryLastStepActivity$FooterViewHolder_ViewBinding implements Unbinder {
  private CreateDiaryLastStepActivity.FooterViewHolder target;

  private View view2131297284;

  @UiThread
  public CreateDiaryLastStepActivity$FooterViewHolder_ViewBinding(final CreateDiaryLastStepActivity.FooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_publish_diary, "field 'tvPublishDiary' and method 'onPublishDiaryClicked'");
    target.tvPublishDiary = Utils.castView(view, R.id.tv_publish_diary, "field 'tvPublishDiary'", TextView.class);
    // This holds its own reference so unbind can still reach the view after target's field is
    // nulled.
    view2131297284 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one's
    // frame has passed. Rapid taps therefore reach the holder as one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishDiaryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryLastStepActivity.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishDiary = null;

    // Detaching the listener drops the anonymous class's hold on the old target.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
  }
}
