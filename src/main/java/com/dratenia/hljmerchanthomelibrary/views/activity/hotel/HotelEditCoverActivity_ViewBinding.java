/*
 * Wires HotelEditCoverActivity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each view by id in the source view, casts it to the field's
 * type and stores it on the target. Views that have a handler are also kept in private fields, so
 * unbind can detach their listeners later. unbind may run only once: it clears the target's
 * fields, then removes each listener and drops the saved view.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelEditCoverActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value is how unbind detects a second call.
     */
    private HotelEditCoverActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them.
     */
    private View ivCoverView;
    private View llEmptyVideoView;
    private View ivVideoView;
    private View tvSaveView;
    private View tvErrorDemoView;

    @UiThread
    public HotelEditCoverActivity_ViewBinding(HotelEditCoverActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field if the id is missing
        // from the layout or the view has the wrong type, so the layout and the field types must
        // stay in step.
        target.hljEmptyView = Utils.findRequiredViewAsType(source, R.id.hlj_empty_view, "field 'hljEmptyView'", HljEmptyView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onEditCoverClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        ivCoverView = view;
        // Debounced listener: a second click that arrives while one is being dispatched is
        // dropped, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditCoverClick();
            }
        });
        target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", ConstraintLayout.class);
        target.middleLine = Utils.findRequiredView(source, R.id.middle_line, "field 'middleLine'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        // The empty-video placeholder and the video thumbnail both route to onEdieVideoClick, so a
        // tap on either view runs the same handler.
        view = Utils.findRequiredView(source, R.id.ll_empty_video, "field 'llEmptyVideo' and method 'onEdieVideoClick'");
        target.llEmptyVideo = Utils.castView(view, R.id.ll_empty_video, "field 'llEmptyVideo'", LinearLayout.class);
        llEmptyVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEdieVideoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onEdieVideoClick'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", RoundedImageView.class);
        ivVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEdieVideoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSubmit'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        // This view is bound only for its click handler and has no field on the activity, so
        // unbind has nothing of it to clear on the target.
        view = Utils.findRequiredView(source, R.id.tv_error_demo, "method 'onErrorDemoClick'");
        tvErrorDemoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onErrorDemoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelEditCoverActivity target = this.target;
        // A second unbind call throws rather than running again, because the saved views below
        // would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity.
        this.target = null;

        target.hljEmptyView = null;
        target.tvStatus = null;
        target.ivCover = null;
        target.coverLayout = null;
        target.middleLine = null;
        target.tvVideoTitle = null;
        target.llEmptyVideo = null;
        target.ivVideo = null;
        target.tvSave = null;
        target.contentLayout = null;
        target.progressBar = null;
        target.ivPlay = null;
        target.topSpace = null;

        // Listeners are removed so these views no longer reach the activity through the anonymous
        // handlers, which capture it.
        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        llEmptyVideoView.setOnClickListener(null);
        llEmptyVideoView = null;
        ivVideoView.setOnClickListener(null);
        ivVideoView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvErrorDemoView.setOnClickListener(null);
        tvErrorDemoView = null;
    }
}
