/*
 * Binds a SortFilterViewHolder to views found under a source view: it assigns the sort list, the
 * info frame and the background layout, and gives the background a debounced click listener that
 * calls the holder's onMenuBgLayoutClicked. unbind() undoes this by nulling the holder's fields
 * and removing the listener, and it may run only once.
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

public class SortFilterViewHolder_ViewBinding implements Unbinder {
  private SortFilterViewHolder target;

  private View view7f0b02e8;

  @UiThread
  public SortFilterViewHolder_ViewBinding(final SortFilterViewHolder target, View source) {
    this.target = target;

    View view;
    target.sortMenuList = Utils.findRequiredViewAsType(source, R.id.sort_menu_list,
        "field 'sortMenuList'", ListView.class);
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout,
        "field 'menuInfoLayout'", FrameLayout.class);
    // The background view is looked up once and reused for both the typed field and the click
    // listener, so the listener sits on the same object the field holds.
    view = Utils.findRequiredView(source, R.id.menu_bg_layout,
        "field 'menuBgLayout' and method 'onMenuBgLayoutClicked'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout,
        "field 'menuBgLayout'", RelativeLayout.class);
    view7f0b02e8 = view;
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
    SortFilterViewHolder target = this.target;
    // Clearing this.target first makes a second unbind() throw here, instead of calling
    // setOnClickListener on the already-nulled view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortMenuList = null;
    target.menuInfoLayout = null;
    target.menuBgLayout = null;

    view7f0b02e8.setOnClickListener(null);
    view7f0b02e8 = null;
  }
}
