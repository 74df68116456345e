/*
 * Binds the scan action view of PersonalBrideDiaryFragment.ScanViewHolder by id and clears it
 * again on unbind. The constructor throws through ButterKnife if the view is absent or of another
 * type, and unbind throws IllegalStateException once the target was already cleared.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalBrideDiaryFragment$ScanViewHolder_ViewBinding implements Unbinder {
  private PersonalBrideDiaryFragment.ScanViewHolder target;

  @UiThread
  public PersonalBrideDiaryFragment$ScanViewHolder_ViewBinding(
      PersonalBrideDiaryFragment.ScanViewHolder target, View source) {
    this.target = target;

    target.actionScanView = Utils.findRequiredViewAsType(source, R.id.action_scan_view, "field 'actionScanView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalBrideDiaryFragment.ScanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionScanView = null;
  }
}
