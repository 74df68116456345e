/*
 * Connects a CustomerCardVipMainFragment to its inflated view. The constructor writes two
 * looked-up views into the fragment's fields. It then attaches debounced click listeners to the
 * back and mv views, which call onBackClick and goToMv. unbind reverses all of this and may run
 * only once, because a second call throws.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class CustomerCardVipMainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes it the marker that the bindings have already been
     * cleared.
     */
    private CustomerCardVipMainFragment target;

    /**
     * Kept so unbind can detach the listener, since the fragment holds no field for these
     * clickable views.
     */
    private View ivBackView;
    private View mvTvView;

    @UiThread
    public CustomerCardVipMainFragment_ViewBinding(
            final CustomerCardVipMainFragment target,
            View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when source has no such id or
        // the view is of another type.
        target.mActionBarLayout = Utils.findRequiredViewAsType(
                source,
                R.id.action_layout,
                "field 'mActionBarLayout'",
                RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(
                source,
                R.id.title_tv,
                "field 'titleTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        ivBackView = view;
        // Repeat clicks that arrive before the listener re-enables are dropped, so a double tap
        // does not run onBackClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mv_tv, "method 'goToMv'");
        mvTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToMv();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerCardVipMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind fail at the check above.
        this.target = null;

        target.mActionBarLayout = null;
        target.titleTv = null;

        // Removing the listeners drops the anonymous classes' captured reference to target, which
        // lets the fragment be collected.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        mvTvView.setOnClickListener(null);
        mvTvView = null;
    }
}
