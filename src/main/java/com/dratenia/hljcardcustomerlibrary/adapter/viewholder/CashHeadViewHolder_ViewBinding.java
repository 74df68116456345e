/*
 * Finds each view of a CashHeadViewHolder in the source view by id, stores it in the matching
 * field, and hooks the more_tv and more_layout clicks to the holder's moreTvClick and
 * allCashViewClick. Clicks go through DebouncingOnClickListener, which ignores rapid repeat
 * clicks. unbind undoes all of this: it clears the holder's view fields and detaches both click
 * listeners. It can run only once, because a second call finds target already cleared and throws.
 */
package com.dratenia.hljcardcustomerlibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CashHeadViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private CashHeadViewHolder target;

    /**
     * These two fields keep the clickable views so unbind can remove their listeners.
     */
    private View view2131428556;
    private View view2131428555;

    @UiThread
    public CashHeadViewHolder_ViewBinding(
            final CashHeadViewHolder target,
            View source) {
        this.target = target;

        // One local variable is reused for both click targets.
        View view;
        // Each lookup fails if the id is missing or the view is of another type; the string names
        // the field in that error.
        target.giftEmptyView = Utils.findRequiredViewAsType(
                source,
                R.id.gift_empty_view,
                "field 'giftEmptyView'",
                LinearLayout.class);
        target.tvBalanceEmptyTip = Utils.findRequiredViewAsType(
                source,
                R.id.tv_balance_empty_tip,
                "field 'tvBalanceEmptyTip'",
                TextView.class);
        target.actionGiftEmpty = Utils.findRequiredViewAsType(
                source,
                R.id.action_gift_empty,
                "field 'actionGiftEmpty'",
                TextView.class);
        target.cashRv = Utils.findRequiredViewAsType(
                source,
                R.id.cash_rv,
                "field 'cashRv'",
                RecyclerView.class);
        target.cashLayout = Utils.findRequiredViewAsType(
                source,
                R.id.cash_layout,
                "field 'cashLayout'",
                LinearLayout.class);
        target.productMoreLayout = Utils.findRequiredViewAsType(
                source,
                R.id.product_more_layout,
                "field 'productMoreLayout'",
                ConstraintLayout.class);
        // Here the string names the handler method for the error message.
        view = Utils.findRequiredView(source, R.id.more_tv, "method 'moreTvClick'");
        view2131428556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter rather than the field, which
                // unbind sets to null.
                target.moreTvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.more_layout, "method 'allCashViewClick'");
        view2131428555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allCashViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashHeadViewHolder target = this.target;
        // A second unbind call gets here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giftEmptyView = null;
        target.tvBalanceEmptyTip = null;
        target.actionGiftEmpty = null;
        target.cashRv = null;
        target.cashLayout = null;
        target.productMoreLayout = null;

        // Detaching the listeners stops the views from keeping the holder reachable through the
        // anonymous classes.
        view2131428556.setOnClickListener(null);
        view2131428556 = null;
        view2131428555.setOnClickListener(null);
        view2131428555 = null;
    }
}
