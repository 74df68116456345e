/*
 * Binds each view field of HotelQuoteSuccessActivity to the view with the matching id under the
 * source view, and clears those fields again on unbind. Every lookup is required, so the
 * constructor fails when the layout lacks an id or holds a view of another type. unbind works
 * once, and a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelQuoteSuccessActivity_ViewBinding implements Unbinder {
    private HotelQuoteSuccessActivity target;

    /**
     * Uses R ids while the activity's annotations use R2. Both name the same views; R2 exists
     * because library R ids are not compile-time constants.
     */
    @UiThread
    public HotelQuoteSuccessActivity_ViewBinding(HotelQuoteSuccessActivity target, View source) {
        this.target = target;

        // Each description string goes into the exception message when a lookup fails, naming the
        // field that could not be bound.
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycle_view,
                "field 'recycleView'",
                RecyclerView.class);
        target.coordinator = Utils.findRequiredViewAsType(source,
                R.id.coordinator,
                "field 'coordinator'",
                CoordinatorLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.ivPoster = Utils.findRequiredViewAsType(source,
                R.id.iv_poster,
                "field 'ivPoster'",
                ImageView.class);
        target.tvQuoteSuccessHint1 = Utils.findRequiredViewAsType(source,
                R.id.tv_quote_success_hint1,
                "field 'tvQuoteSuccessHint1'",
                TextView.class);
        target.tvQuoteSuccessHint2 = Utils.findRequiredViewAsType(source,
                R.id.tv_quote_success_hint2,
                "field 'tvQuoteSuccessHint2'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Setting target to null below marks the binding as spent, so any later unbind call
        // throws.
        HotelQuoteSuccessActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.recycleView = null;
        target.coordinator = null;
        target.emptyView = null;
        target.progressBar = null;
        target.ivPoster = null;
        target.tvQuoteSuccessHint1 = null;
        target.tvQuoteSuccessHint2 = null;
    }
}
