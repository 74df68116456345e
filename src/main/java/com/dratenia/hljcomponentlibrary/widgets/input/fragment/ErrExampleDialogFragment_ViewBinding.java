/*
 * Connects ErrExampleDialogFragment to its layout. It finds the image and title views by id, each
 * required to exist with the expected type, and routes clicks on the close icon to onViewClicked
 * with repeat clicks debounced. unbind nulls the fields, detaches the listener and throws
 * IllegalStateException if called a second time.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class ErrExampleDialogFragment_ViewBinding implements Unbinder {
  private ErrExampleDialogFragment target;

  /**
   * Close icon held only so unbind can remove its listener.
   */
  private View view16bf;

  @UiThread
  public ErrExampleDialogFragment_ViewBinding(final ErrExampleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view16bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrExampleDialogFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before the fields are cleared, so a second unbind stops at the null
    // check.
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;

    view16bf.setOnClickListener(null);
    view16bf = null;
  }
}
