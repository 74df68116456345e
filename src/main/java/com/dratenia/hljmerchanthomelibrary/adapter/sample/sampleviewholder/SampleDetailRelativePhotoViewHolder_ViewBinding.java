/*
 * Binds the recycler and look-more views of SampleDetailRelativePhotoViewHolder. Look-more clicks
 * go to onLookMore through ButterKnife's DebouncingOnClickListener, which ignores clicks that
 * follow too quickly after one it has just handled. unbind clears both fields and detaches the
 * click listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class SampleDetailRelativePhotoViewHolder_ViewBinding implements Unbinder {
  private SampleDetailRelativePhotoViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view7f110343;

  @UiThread
  public SampleDetailRelativePhotoViewHolder_ViewBinding(
      final SampleDetailRelativePhotoViewHolder target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onLookMore'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    view7f110343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleDetailRelativePhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the teardown.
    this.target = null;

    target.recyclerView = null;
    target.tvLookMore = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    view7f110343.setOnClickListener(null);
    view7f110343 = null;
  }
}
