/*
 * Binds the report screen's six checkable options, their group, the submit button and the progress
 * bar from an inflated view tree into the fields of a ReportActivity, and routes submit clicks to
 * its onSubmit method. The constructor does all lookups and wiring at once, and unbind reverses
 * them. unbind may run only once, because it clears the stored target and the next call throws.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearGroup;
import com.dratenia.hljquestionanswer.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null so that a repeat call fails.
   */
  private ReportActivity target;

  /**
   * Keeps the submit button itself, so unbind can still detach its click listener after
   * target.btnSubmit has been cleared.
   */
  private View view7f0b0101;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckableLinearButton.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckableLinearButton.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckableLinearButton.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckableLinearButton.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckableLinearButton.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb6'", CheckableLinearButton.class);
    target.cbGroup = Utils.findRequiredViewAsType(source, R.id.cb_group, "field 'cbGroup'", CheckableLinearGroup.class);
    // A single lookup serves both the btnSubmit field and the click binding; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0b0101 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onSubmit, so a double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cbGroup = null;
    target.btnSubmit = null;
    target.progressBar = null;

    // Removing the listener frees the anonymous class's reference to the activity.
    view7f0b0101.setOnClickListener(null);
    view7f0b0101 = null;
  }
}
