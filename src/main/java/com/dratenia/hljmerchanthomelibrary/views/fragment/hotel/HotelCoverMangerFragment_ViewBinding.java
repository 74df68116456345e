/*
 * Binds the views of a HotelCoverMangerFragment's layout to its fields and connects four clickable
 * text views to its click handlers. The constructor looks up each required view in the source
 * hierarchy. It keeps the four clickable views in fields of its own, because unbind still needs
 * them after it has nulled the fragment's fields. unbind reverses the whole binding. It may run
 * only once, because it clears target before anything else and a second call finds it null.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelCoverMangerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as already cleared
     * and is the guard unbind checks.
     */
    private HotelCoverMangerFragment target;

    /**
     * The four clickable views stay referenced here so unbind can detach their listeners after the
     * fragment's own view fields are nulled.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public HotelCoverMangerFragment_ViewBinding(
            final HotelCoverMangerFragment target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Each clickable view is found once and then cast, so the same View reference fills the
        // field, is kept in view1 to view4 and gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view1 = view;
        // The debouncing listener suppresses rapid repeat clicks and forwards the rest to the
        // fragment's handler through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAddClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClick();
            }
        });
        target.clEdit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'clEdit'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
        target.clDelete = Utils.findRequiredViewAsType(source, R.id.cl_delete, "field 'clDelete'", ConstraintLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelCoverMangerFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.tvEdit = null;
        target.tvAdd = null;
        target.clEdit = null;
        target.tvCancel = null;
        target.tvDelete = null;
        target.clDelete = null;
        target.rlBottom = null;

        // The anonymous listeners capture target, so they are removed here to keep the views from
        // holding the fragment after unbind.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
