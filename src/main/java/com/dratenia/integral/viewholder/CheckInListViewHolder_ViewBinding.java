/*
 * Binds CheckInListViewHolder to its layout. The constructor finds tvContinueSign and recyclerView
 * by id and makes a tap on fl_close call onViewClicked. unbind undoes this by clearing the fields
 * and the click listener, and it may run only once.
 */
package com.dratenia.integral.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.integral.R;

public class CheckInListViewHolder_ViewBinding implements Unbinder {
    private CheckInListViewHolder target;

    private View view7f0e09fb;

    @UiThread
    public CheckInListViewHolder_ViewBinding(final CheckInListViewHolder target, View source) {
        this.target = target;

        View view;
        // This throws if the id is missing or the view has the wrong type, and the message names
        // the field.
        target.tvContinueSign = Utils.findRequiredViewAsType(source,
                R.id.tv_continue_sign,
                "field 'tvContinueSign'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
        // The view is kept so that unbind can remove its listener later.
        view7f0e09fb = view;
        // The debouncing listener drops quick repeat taps, so onViewClicked fires once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckInListViewHolder target = this.target;
        // The first call sets target to null, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContinueSign = null;
        target.recyclerView = null;

        view7f0e09fb.setOnClickListener(null);
        view7f0e09fb = null;
    }
}
