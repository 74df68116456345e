/*
 * Connects AddMediaDialogFragment to its inflated layout. The constructor looks up the header text
 * and the grid by id, failing if either is missing or of the wrong type, and wires the close icon
 * to onViewClicked through a listener that drops rapid repeat clicks. unbind reverses this and may
 * run only once; a second call throws.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class AddMediaDialogFragment_ViewBinding implements Unbinder {
  private AddMediaDialogFragment target;

  /**
   * Close icon kept only so unbind can detach its listener.
   */
  private View view1722;

  @UiThread
  public AddMediaDialogFragment_ViewBinding(final AddMediaDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view1722 = view;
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
    AddMediaDialogFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated unbind fails at the null check above instead of
    // clearing again.
    this.target = null;

    target.tvImgNum = null;
    target.recyclerView = null;

    view1722.setOnClickListener(null);
    view1722 = null;
  }
}
