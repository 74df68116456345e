/*
 * Connects FormEditDatePickerViewHolder to its layout. The required select view is assigned to
 * selectView, and its clicks go through a debouncing listener to onDatePicker. unbind clears the
 * field and the listener once, and throws if called again.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;

public class FormEditDatePickerViewHolder_ViewBinding implements Unbinder {
  private FormEditDatePickerViewHolder target;

  /**
   * Holds the clicked view so that unbind can detach the same listener it attached.
   */
  private View view2131428314;

  @UiThread
  public FormEditDatePickerViewHolder_ViewBinding(final FormEditDatePickerViewHolder target,
      View source) {
    this.target = target;

    // The one required view is both the selectView field and the click source for onDatePicker, so
    // the lookup message names both.
    View view = Utils.findRequiredView(source, R.id.select_view, "field 'selectView' and method 'onDatePicker'");
    target.selectView = Utils.castView(view, R.id.select_view, "field 'selectView'", CommonFormSelectView.class);
    view2131428314 = view;
    // The debouncing listener filters clicks that come in quick succession, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditDatePickerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;

    // Detaches the listener before dropping the reference, so the view no longer calls into the
    // holder.
    view2131428314.setOnClickListener(null);
    view2131428314 = null;
  }
}
