/*
 * Connects MerchantAreaFilterViewHolder to its layout. The constructor looks up each required view
 * by id, assigns it to the holder's fields, and routes clicks on the background layout to
 * onMenuBgLayoutClicked. unbind reverses this by clearing the fields and the click listener, and
 * it can only succeed once.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class MerchantAreaFilterViewHolder_ViewBinding implements Unbinder {
  private MerchantAreaFilterViewHolder target;

  /**
   * Kept separately from the target's field so unbind can detach the click listener after the
   * target's references have been cleared.
   */
  private View menuBgLayoutView;

  @UiThread
  public MerchantAreaFilterViewHolder_ViewBinding(final MerchantAreaFilterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type. The string names the field in that error message.
    target.leftMenuList = Utils.findRequiredViewAsType(source, R.id.left_menu_list, "field 'leftMenuList'", ListView.class);
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", FrameLayout.class);
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onMenuBgLayoutClicked'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", RelativeLayout.class);
    menuBgLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onMenuBgLayoutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuBgLayoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAreaFilterViewHolder target = this.target;
    // A second unbind call fails here, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftMenuList = null;
    target.menuInfoLayout = null;
    target.menuBgLayout = null;

    menuBgLayoutView.setOnClickListener(null);
    menuBgLayoutView = null;
  }
}
