/*
 * Connects the fields and click handler of EditShopJewelrySeriesViewHolder to its row layout, and
 * undoes this on unbind. The constructor first finds the three display views. For each of
 * fl_move_up, fl_move_down and fl_exchange it then finds the view, keeps it in one of the view
 * fields and attaches a debouncing click listener that calls onExchangeSeries. Unbind clears the
 * holder's fields and removes those listeners, and it may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class EditShopJewelrySeriesViewHolder_ViewBinding implements Unbinder {
    private EditShopJewelrySeriesViewHolder target;

    /**
     * These three fields keep the clickable views so unbind can detach their listeners;
     * fl_exchange is kept here even though the holder has no field for it.
     */
    private View view2131428187;
    private View view2131428186;
    private View view2131428168;

    @UiThread
    public EditShopJewelrySeriesViewHolder_ViewBinding(
            final EditShopJewelrySeriesViewHolder target,
            View source) {

        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvSetMealCount = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_count, "field" +
                " 'tvSetMealCount'",
                TextView.class);
        // One variable is reused for each clickable view in turn.
        View view;
        // Lookup and cast are separate steps, so one found view serves both the field and the
        // listener. The description string names both uses in the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.fl_move_up, "field 'flMoveUp' and method " +
                "'onExchangeSeries'");
        target.flMoveUp = Utils.castView(view, R.id.fl_move_up, "field 'flMoveUp'",
                FrameLayout.class);
        view2131428187 = view;
        // The debouncing listener drops repeat taps that come in quick succession, so a double tap
        // does not send two move requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onExchangeSeries(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_move_down, "field 'flMoveDown' and method " +
                "'onExchangeSeries'");
        target.flMoveDown = Utils.castView(view, R.id.fl_move_down, "field 'flMoveDown'",
                FrameLayout.class);
        view2131428186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onExchangeSeries(p0);
            }
        });
        // fl_exchange is bound only to the method, so the lookup is still required but no holder
        // field is set.
        view = Utils.findRequiredView(source, R.id.fl_exchange, "method 'onExchangeSeries'");
        view2131428168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onExchangeSeries(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        EditShopJewelrySeriesViewHolder target = this.target;
        // Calling unbind twice throws, because target is cleared just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvSetMealCount = null;
        target.flMoveUp = null;
        target.flMoveDown = null;

        // The listeners are removed from the kept views so the detached row no longer calls into
        // the holder.
        view2131428187.setOnClickListener(null);
        view2131428187 = null;
        view2131428186.setOnClickListener(null);
        view2131428186 = null;
        view2131428168.setOnClickListener(null);
        view2131428168 = null;
    }
}
