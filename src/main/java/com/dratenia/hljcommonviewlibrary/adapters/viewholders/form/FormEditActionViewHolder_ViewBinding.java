/*
 * Connects FormEditActionViewHolder to its layout. The constructor finds the required label,
 * assigns it to tvAction and routes its clicks through a debouncing listener to onClickAction.
 * unbind undoes this once, clearing both the field and the click listener.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class FormEditActionViewHolder_ViewBinding implements Unbinder {
  private FormEditActionViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131428477;

  @UiThread
  public FormEditActionViewHolder_ViewBinding(final FormEditActionViewHolder target,
      View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onClickAction'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131428477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormEditActionViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;

    view2131428477.setOnClickListener(null);
    view2131428477 = null;
  }
}
