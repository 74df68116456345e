/*
 * Connects DiaryBookCatalogFragment's tab strip, diary row container, inventory list and app bar
 * fields to views in its layout, and clears them on unbind.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljdiarylibrary.R;

public class DiaryBookCatalogFragment_ViewBinding implements Unbinder {
  private DiaryBookCatalogFragment target;

  @UiThread
  public DiaryBookCatalogFragment_ViewBinding(DiaryBookCatalogFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, so a missing
    // view fails at bind time rather than later in initView.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabPageIndicator.class);
    target.llDiaryList = Utils.findRequiredViewAsType(source, R.id.ll_diary_list, "field 'llDiaryList'", LinearLayout.class);
    target.inventoryRecycler = Utils.findRequiredViewAsType(source, R.id.inventory_recycler, "field 'inventoryRecycler'", RecyclerView.class);
    target.catalogAppbar = Utils.findRequiredViewAsType(source, R.id.catalog_appbar, "field 'catalogAppbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookCatalogFragment target = this.target;
    // Unbinding twice throws. After the first call the fragment's four view fields are null, which
    // is why its offset listener checks tabLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llDiaryList = null;
    target.inventoryRecycler = null;
    target.catalogAppbar = null;
  }
}
