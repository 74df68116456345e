/*
 * Finds FundSettingActivity's bank row, the cbAutoInto checkbox, the autoIntoView container and
 * the progress bar in a source view, and sends clicks on the bank row to onMyBankClicked. unbind
 * clears the four fields, then detaches that single listener through the view this class kept.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class FundSettingActivity_ViewBinding implements Unbinder {
  private FundSettingActivity target;

  private View myBankClickView;

  @UiThread
  public FundSettingActivity_ViewBinding(final FundSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the myBankView field and myBankClickView, so the listener can still be
    // removed after the field is nulled in unbind.
    view = Utils.findRequiredView(source, R.id.my_bank_view, "field 'myBankView' and method 'onMyBankClicked'");
    target.myBankView = Utils.castView(view, R.id.my_bank_view, "field 'myBankView'", RelativeLayout.class);
    myBankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBankClicked();
      }
    });
    target.cbAutoInto = Utils.findRequiredViewAsType(source, R.id.cb_auto_into, "field 'cbAutoInto'", CheckBox.class);
    target.autoIntoView = Utils.findRequiredViewAsType(source, R.id.auto_into_view, "field 'autoIntoView'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBankView = null;
    target.cbAutoInto = null;
    target.autoIntoView = null;
    target.progressBar = null;

    // Runs after target.myBankView has been set to null, which is why the listener is removed
    // through myBankClickView instead.
    myBankClickView.setOnClickListener(null);
    myBankClickView = null;
  }
}
