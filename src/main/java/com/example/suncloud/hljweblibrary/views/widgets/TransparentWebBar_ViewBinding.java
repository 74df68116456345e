/*
 * Binds a TransparentWebBar to its layout with Butter Knife. The constructor finds the share,
 * custom-item and back views under source. It stores the first two in the target's fields and
 * sends each view's clicks to the matching target method. unbind undoes this once, clearing those
 * fields and listeners.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;

public class TransparentWebBar_ViewBinding implements Unbinder {
  private TransparentWebBar target;

  /**
   * Each of these view references is kept so that unbind can detach its click listener.
   */
  private View btnShareView;

  private View btnCustomItemView;

  private View btnBackView;

  @UiThread
  public TransparentWebBar_ViewBinding(final TransparentWebBar target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if source lacks this id, so a layout missing the button
    // breaks at binding time.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharePressed'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSharePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custom_item, "field 'btnCustomItem' and method 'onCustomItemPressed'");
    target.btnCustomItem = Utils.castView(view, R.id.btn_custom_item, "field 'btnCustomItem'", ImageView.class);
    btnCustomItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomItemPressed();
      }
    });
    // The back button is bound only for its click; TransparentWebBar has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TransparentWebBar target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShare = null;
    target.btnCustomItem = null;

    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCustomItemView.setOnClickListener(null);
    btnCustomItemView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
