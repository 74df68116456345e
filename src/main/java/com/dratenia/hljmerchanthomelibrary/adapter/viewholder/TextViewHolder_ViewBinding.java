/*
 * Links a TextViewHolder to its layout. It finds the text, the layer and the arrow, and it sends
 * clicks on the arrow to onViewClicked through a debouncing listener. unbind clears the three
 * fields and removes the listener, and a second unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  /**
   * The arrow view is kept here so unbind can clear its click listener.
   */
  private View ivSelectView;

  @UiThread
  public TextViewHolder_ViewBinding(final TextViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The layer is bound as a plain View because only its visibility is changed.
    target.layer = Utils.findRequiredView(source, R.id.layer, "field 'layer'");
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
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
    TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.layer = null;
    target.ivSelect = null;

    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
