/*
 * Connects CommonInputTwoImageView's annotated fields to views found in the given source view and
 * routes taps on the error-example link to its click handler. unbind clears the fields and the
 * listener, and may be called only once.
 */
package com.dratenia.hljcomponentlibrary.widgets.input;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.R;

public class CommonInputTwoImageView_ViewBinding implements Unbinder {
    private CommonInputTwoImageView target;

    /**
     * The view is kept so unbind can remove the click listener set on it.
     */
    private View view7f0b02ed;

    @UiThread
    public CommonInputTwoImageView_ViewBinding(
            final CommonInputTwoImageView target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw with the quoted field description if an id is missing or
        // the view has the wrong type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        view = Utils.findRequiredView(source,
                R.id.tv_show_err_example,
                "field 'tvShowErrExample' and method 'onTvShowErrExampleClicked'");
        target.tvShowErrExample = Utils.castView(view,
                R.id.tv_show_err_example,
                "field 'tvShowErrExample'",
                TextView.class);
        view7f0b02ed = view;
        // DebouncingOnClickListener drops taps that come in quick succession before calling the
        // view's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvShowErrExampleClicked();
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonInputTwoImageView target = this.target;
        if (target == null) {
            // A second unbind throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.line = null;
        target.tvTitle = null;
        target.tvShowErrExample = null;
        target.tvTip = null;
        target.recyclerView = null;

        view7f0b02ed.setOnClickListener(null);
        view7f0b02ed = null;
    }
}
