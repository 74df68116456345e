/*
 * Binds a NewSearchFilterViewHolder to the views under a given root. The constructor looks up each
 * required view by id and stores it in the holder's fields. It also attaches debounced click
 * listeners to three views, which forward to the holder's product-layout, price and filter-dialog
 * methods. Those three views are kept in fields here so unbind can detach their listeners. A
 * second call to unbind throws IllegalStateException.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearGroup;
import com.dratenia.hljsearchlibrary.R;

public class NewSearchFilterViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private NewSearchFilterViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on this view, since the holder's own
     * field is cleared separately.
     */
    private View productLayoutListenerView;
    private View priceListenerView;
    private View filtrateListenerView;

    @UiThread
    public NewSearchFilterViewHolder_ViewBinding(
            final NewSearchFilterViewHolder target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is absent from
        // source or the view is not of the given class, so the layout must contain every id used
        // here.
        target.cbDefault = Utils.findRequiredViewAsType(
                source,
                R.id.cb_default,
                "field 'cbDefault'",
                CheckableLinearButton.class);
        target.cbNewest = Utils.findRequiredViewAsType(
                source,
                R.id.cb_newest,
                "field 'cbNewest'",
                CheckableLinearButton.class);
        target.tvPricePopular = Utils.findRequiredViewAsType(
                source,
                R.id.tv_price_popular,
                "field 'tvPricePopular'",
                TextView.class);
        target.imgPriceSort = Utils.findRequiredViewAsType(
                source,
                R.id.img_price_sort,
                "field 'imgPriceSort'",
                ImageView.class);
        target.cbSoldCount = Utils.findRequiredViewAsType(
                source,
                R.id.cb_sold_count,
                "field 'cbSoldCount'",
                CheckableLinearButton.class);
        target.cgSort = Utils.findRequiredViewAsType(
                source,
                R.id.cg_sort,
                "field 'cgSort'",
                CheckableLinearGroup.class);
        // Looked up as a plain View first because the same view both fills a field and receives a
        // listener. The description string names both uses, so a missing id reports each of them.
        view = Utils.findRequiredView(
                source,
                R.id.product_layout,
                "field 'productLayout' and method 'onProductLayoutClick'");
        target.productLayout = Utils.castView(view, R.id.product_layout, "field 'productLayout'", RelativeLayout.class);
        productLayoutListenerView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap calls onProductLayoutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductLayoutClick();
            }
        });
        target.ivProductFilter = Utils.findRequiredViewAsType(
                source,
                R.id.iv_product_filter,
                "field 'ivProductFilter'",
                ImageView.class);
        view = Utils.findRequiredView(
                source,
                R.id.cb_price_popular,
                "field 'cbPricePopular' and method 'onPriceClick'");
        target.cbPricePopular = Utils.castView(
                view,
                R.id.cb_price_popular,
                "field 'cbPricePopular'",
                CheckableLinearButton.class);
        priceListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceClick();
            }
        });
        // This view gets only a listener and no holder field, so filtrateListenerView is the only
        // reference kept for detaching it.
        view = Utils.findRequiredView(source, R.id.filtrate_layout, "method 'showFilterDlg'");
        filtrateListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFilterDlg();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first means a second unbind sees null and throws instead of
        // touching fields that are already cleared.
        NewSearchFilterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cbDefault = null;
        target.cbNewest = null;
        target.tvPricePopular = null;
        target.imgPriceSort = null;
        target.cbSoldCount = null;
        target.cgSort = null;
        target.productLayout = null;
        target.ivProductFilter = null;
        target.cbPricePopular = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the holder through them.
        productLayoutListenerView.setOnClickListener(null);
        productLayoutListenerView = null;
        priceListenerView.setOnClickListener(null);
        priceListenerView = null;
        filtrateListenerView.setOnClickListener(null);
        filtrateListenerView = null;
    }
}
