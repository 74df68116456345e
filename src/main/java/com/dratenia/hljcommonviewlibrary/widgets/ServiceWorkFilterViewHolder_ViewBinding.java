/*
 * Links ServiceWorkFilterViewHolder's fields to views inside the given source view and wires three
 * menus — sort, area and filter — to onSortMenu, onAreaMenu and onFiltrateMenu. Each menu view is
 * also kept in its own field so unbind can remove its listener, after nulling all target fields.
 * The labels and icons are only looked up, not wired.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class ServiceWorkFilterViewHolder_ViewBinding implements Unbinder {
  private ServiceWorkFilterViewHolder target;

  /**
   * Kept only so unbind can detach the sort menu's click listener.
   */
  private View sortMenuView;

  /**
   * Kept only so unbind can detach the area menu's click listener.
   */
  private View areaMenuView;

  /**
   * Kept only so unbind can detach the filter menu's click listener.
   */
  private View filtrateMenuView;

  @UiThread
  public ServiceWorkFilterViewHolder_ViewBinding(ServiceWorkFilterViewHolder target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the sortMenu field and the listener; the string names the field
    // and method in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.sort_menu, "field 'sortMenu' and method 'onSortMenu'");
    target.sortMenu = Utils.castView(view, R.id.sort_menu, "field 'sortMenu'", LinearLayout.class);
    sortMenuView = view;
    // Debouncing drops a second tap that arrives before the first has been dispatched, so the menu
    // handler does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortMenu();
      }
    });
    // Same pattern as the sort menu: one lookup, cast to LinearLayout, stored for unbind, then a
    // debounced click calling onAreaMenu.
    view = Utils.findRequiredView(source, R.id.area_menu, "field 'areaMenu' and method 'onAreaMenu'");
    target.areaMenu = Utils.castView(view, R.id.area_menu, "field 'areaMenu'", LinearLayout.class);
    areaMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaMenu();
      }
    });
    // Same pattern again for the filter menu, whose handler is onFiltrateMenu.
    view = Utils.findRequiredView(source, R.id.filtrate_menu, "field 'filtrateMenu' and method 'onFiltrateMenu'");
    target.filtrateMenu = Utils.castView(view, R.id.filtrate_menu, "field 'filtrateMenu'", LinearLayout.class);
    filtrateMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiltrateMenu();
      }
    });
    // The remaining views have no handlers. Each must exist under source with a matching type, or
    // binding throws.
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.serviceFilterView = Utils.findRequiredViewAsType(source, R.id.service_filter_view, "field 'serviceFilterView'", RelativeLayout.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.imgArea = Utils.findRequiredViewAsType(source, R.id.img_area, "field 'imgArea'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceWorkFilterViewHolder target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortMenu = null;
    target.areaMenu = null;
    target.filtrateMenu = null;
    target.menuLayout = null;
    target.serviceFilterView = null;
    target.imgSort = null;
    target.tvSort = null;
    target.imgArea = null;
    target.tvArea = null;
    target.imgFilter = null;
    target.tvFilter = null;

    // Removing the click listeners breaks their hold on the old target, whose menu views may
    // outlive the binding.
    sortMenuView.setOnClickListener(null);
    sortMenuView = null;
    areaMenuView.setOnClickListener(null);
    areaMenuView = null;
    filtrateMenuView.setOnClickListener(null);
    filtrateMenuView = null;
  }
}
