/*
 * Wires WeddingMvListVideoActivity's view fields and its two click handlers to views found under a
 * source view, and undoes that on unbind. The constructor looks up each required id and assigns it
 * with a type check, then attaches debouncing listeners that call templateClick and workClick. It
 * keeps the target and both clickable views so unbind can null the fields and detach the
 * listeners; a second unbind throws.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class WeddingMvListVideoActivity_ViewBinding implements Unbinder {
    private WeddingMvListVideoActivity target;

    private View templateLayoutView;
    private View workLayoutView;

    @UiThread
    public WeddingMvListVideoActivity_ViewBinding(WeddingMvListVideoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type, so a layout change shows up at bind time.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'",
                RelativeLayout.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container,
                "field 'containerLayout'",
                FrameLayout.class);
        target.mTemplateTv = Utils.findRequiredViewAsType(source, R.id.template_tv,
                "field 'mTemplateTv'",
                TextView.class);
        target.mTemplateIv = Utils.findRequiredViewAsType(source, R.id.template_iv,
                "field 'mTemplateIv'",
                ImageView.class);
        target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.work_tv, "field 'mWorkTv'",
                TextView.class);
        target.mWorkIv = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'mWorkIv'",
                ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.template_layout, "method 'templateClick'");
        templateLayoutView = view;
        // Debouncing ignores a click that comes right after another, so a double tap does not
        // switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.templateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.work_layout, "method 'workClick'");
        workLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.workClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeddingMvListVideoActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call to unbind throws.
        this.target = null;

        target.mContent = null;
        target.containerLayout = null;
        target.mTemplateTv = null;
        target.mTemplateIv = null;
        target.mWorkTv = null;
        target.mWorkIv = null;
        target.progressBar = null;

        // Removing the listeners stops clicks from reaching the activity after its fields were
        // nulled.
        templateLayoutView.setOnClickListener(null);
        templateLayoutView = null;
        workLayoutView.setOnClickListener(null);
        workLayoutView = null;
    }
}
