/*
 * Binds the RecyclerView field of MerchantHomeDressCaseViewHolder and routes its touch events to
 * onRecyclerViewTouch, whose return value decides whether each touch is consumed. unbind clears
 * the field and removes the listener, so the view no longer calls into the holder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

/**
 * 婚品case
 */

public class MerchantHomeDressCaseViewHolder_ViewBinding implements Unbinder {

    private MerchantHomeDressCaseViewHolder target;
    /**
     * Kept so that unbind can detach the touch listener from the same view.
     */
    private View recyclerViewTouchView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public MerchantHomeDressCaseViewHolder_ViewBinding(
            final MerchantHomeDressCaseViewHolder target, View source) {
        this.target = target;

        // One lookup serves both the field and the touch handler, so a missing id fails with a
        // message naming both.
        final View view = Utils.findRequiredView(source,
                R.id.recycler_view,
                "field 'recyclerView' and method 'onRecyclerViewTouch'");
        target.recyclerView = Utils.castView(view,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        recyclerViewTouchView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.onRecyclerViewTouch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeDressCaseViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // The listener captured the holder, so removing it drops that reference.
        recyclerViewTouchView.setOnTouchListener(null);
        recyclerViewTouchView = null;
    }
}
