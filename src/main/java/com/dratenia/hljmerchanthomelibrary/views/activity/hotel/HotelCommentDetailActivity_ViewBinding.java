/*
 * Binds the comment detail screen's views onto HotelCommentDetailActivity's fields and routes the
 * back and share buttons to onBackPressed and onShareClick through debounced listeners. Each
 * lookup fails when its id is missing or the view has another type. unbind nulls the fields and
 * detaches both listeners, and it throws if called a second time.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; a null value marks the bindings as cleared.
     */
    private HotelCommentDetailActivity target;

    /**
     * The back and share views are kept so that unbind can remove their listeners.
     */
    private View btnBackClickView;
    private View btnShareClickView;

    @UiThread
    public HotelCommentDetailActivity_ViewBinding(final HotelCommentDetailActivity target,
                                                  View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        // Bound as a plain View, so any view type is accepted for the shadow.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.actionBar = Utils.findRequiredViewAsType(source,
                R.id.action_bar,
                "field 'actionBar'",
                RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
        target.btnBack =  Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        btnBackClickView = view;
        // Clicks go to the activity's onBackPressed, which defers to the default back handling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
        target.btnShare =  Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
        btnShareClickView = view;
        // Share does nothing until the comment has loaded, because onShareClick checks for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelCommentDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.shadowView = null;
        target.actionBar = null;
        target.progressBar = null;
        target.tvTitle = null;
        target.btnBack = null;
        target.btnShare = null;

        // Removing the listeners drops their reference to the activity.
        btnBackClickView.setOnClickListener(null);
        btnBackClickView = null;
        btnShareClickView.setOnClickListener(null);
        btnShareClickView = null;
    }
}
