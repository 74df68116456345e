/*
 * Connects the fragment's header holder to the header layout. Each of the four ids is looked up in
 * the source view, and only guestIv and giftIv are stored on the holder as ImageView fields. Each
 * view gets a debouncing click listener that calls the matching holder method. unbind undoes all
 * of this once: it clears the two fields and detaches the four listeners.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CustomerMyCardMainFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second unbind finds it null and throws.
   */
  private CustomerMyCardMainFragment.HeaderViewHolder target;

  /**
   * Kept only so that unbind can remove the listener. The collect and mv views have no field on
   * the holder, so these references are the only handles to them.
   */
  private View guestIvView;

  private View giftIvView;

  private View collectIvView;

  private View mvIvView;

  @UiThread
  public CustomerMyCardMainFragment$HeaderViewHolder_ViewBinding(
      final CustomerMyCardMainFragment.HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so the header layout
    // must contain all four ids.
    view = Utils.findRequiredView(source, R.id.guest_iv, "field 'guestIv' and method 'guestClick'");
    target.guestIv = Utils.castView(view, R.id.guest_iv, "field 'guestIv'", ImageView.class);
    guestIvView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap runs guestClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'giftClick'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_iv, "method 'collectClick'");
    collectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_iv, "method 'mvClick'");
    mvIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMyCardMainFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are touched, so a failure below still leaves the
    // binding marked as cleared.
    this.target = null;

    target.guestIv = null;
    target.giftIv = null;

    guestIvView.setOnClickListener(null);
    guestIvView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
    collectIvView.setOnClickListener(null);
    collectIvView = null;
    mvIvView.setOnClickListener(null);
    mvIvView = null;
  }
}
