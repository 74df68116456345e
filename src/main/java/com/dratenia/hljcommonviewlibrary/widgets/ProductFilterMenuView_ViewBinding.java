/*
 * Links ProductFilterMenuView's fields to views of its layout and wires two handlers: a touch on
 * the background layer calls onHideMenu, and a click on the price button calls onClickedPriceSort.
 * The two views carrying those listeners are kept in fields so that unbind can detach the
 * listeners. Unbind also nulls every target field.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearGroup;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonviewlibrary.R;

public class ProductFilterMenuView_ViewBinding implements Unbinder {
  private ProductFilterMenuView target;

  /**
   * Holds the background view so unbind can remove its touch listener, which captures target.
   */
  private View menuBgLayoutView;

  /**
   * Holds the price button so unbind can remove its click listener, which also captures target.
   */
  private View cbPriceView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public ProductFilterMenuView_ViewBinding(ProductFilterMenuView target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the menuBgLayout field and as the host of the
    // touch listener.
    view = Utils.findRequiredView(source, R.id.menu_bg_layout, "field 'menuBgLayout' and method 'onHideMenu'");
    target.menuBgLayout = Utils.castView(view, R.id.menu_bg_layout, "field 'menuBgLayout'", FrameLayout.class);
    menuBgLayoutView = view;
    // The listener returns onHideMenu's result, so that method decides whether each touch on the
    // background is consumed or passed on.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // This runs for every touch event, not only a finished tap, so onHideMenu may be called
        // several times per gesture.
        return target.onHideMenu();
      }
    });
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", FrameLayout.class);
    target.leftMenuList = Utils.findRequiredViewAsType(source, R.id.left_menu_list, "field 'leftMenuList'", ListView.class);
    target.rightMenuList = Utils.findRequiredViewAsType(source, R.id.right_menu_list, "field 'rightMenuList'", ListView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
    target.cgSort = Utils.findRequiredViewAsType(source, R.id.cg_sort, "field 'cgSort'", CheckableLinearGroup.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckableLinearButton.class);
    view = Utils.findRequiredView(source, R.id.cb_price, "field 'cbPrice' and method 'onClickedPriceSort'");
    target.cbPrice = Utils.castView(view, R.id.cb_price, "field 'cbPrice'", CheckableLinearButton.class);
    cbPriceView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier dispatched click is
    // still pending, so fast repeated taps do not call onClickedPriceSort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPriceSort();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckableLinearButton.class);
    target.cbSoldCount = Utils.findRequiredViewAsType(source, R.id.cb_sold_count, "field 'cbSoldCount'", CheckableLinearButton.class);
    target.cbCategory = Utils.findRequiredViewAsType(source, R.id.cb_category, "field 'cbCategory'", CheckableLinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'imgCategory'", ImageView.class);
    target.cbFiltrate = Utils.findRequiredViewAsType(source, R.id.cb_filtrate, "field 'cbFiltrate'", CheckableLinearButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterMenuView target = this.target;
    // Guards against a double unbind, since target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuBgLayout = null;
    target.menuInfoLayout = null;
    target.leftMenuList = null;
    target.rightMenuList = null;
    target.menuLayout = null;
    target.cgSort = null;
    target.cbDefault = null;
    target.cbPrice = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.cbCollect = null;
    target.cbSoldCount = null;
    target.cbCategory = null;
    target.tvCategory = null;
    target.imgCategory = null;
    target.cbFiltrate = null;

    // The listeners are removed last, after the fields are cleared. The views themselves stay in
    // the hierarchy, so without this they would keep calling into the unbound target.
    menuBgLayoutView.setOnTouchListener(null);
    menuBgLayoutView = null;
    cbPriceView.setOnClickListener(null);
    cbPriceView = null;
  }
}
