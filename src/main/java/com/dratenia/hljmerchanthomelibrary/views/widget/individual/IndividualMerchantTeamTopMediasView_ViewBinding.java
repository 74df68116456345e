/*
 * Wires the media view's layout children into its fields and click methods, and undoes that wiring
 * on unbind. The constructor looks up each required view by id and assigns it to the target's
 * field, casting where the field type needs it. It installs debouncing click listeners on the two
 * count labels that forward to the target's click methods. It also keeps references to those two
 * label views so unbind can clear their listeners. Unbinding nulls the target, its view fields and
 * the kept references. A second unbind call throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.individual;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CustomViewPager;
import com.dratenia.hljmerchanthomelibrary.R;

public class IndividualMerchantTeamTopMediasView_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind; its being null is how a repeated unbind is detected.
     */
    private IndividualMerchantTeamTopMediasView target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View tvVideoCountView;
    private View tvImageCountView;

    @UiThread
    public IndividualMerchantTeamTopMediasView_ViewBinding(
            IndividualMerchantTeamTopMediasView target, View source) {
        this.target = target;
        // A required lookup fails instead of returning null when the id is absent, with the quoted
        // field name used in the error.
        target.viewMediaEmpty = Utils.findRequiredView(source, R.id.view_media_empty, "field 'viewMediaEmpty'");
        target.vpMedias = Utils.findRequiredViewAsType(source, R.id.vp_medias, "field 'vpMedias'", CustomViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount' and method 'onClickVideoCount'");
        target.tvVideoCount = Utils.castView(view, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        tvVideoCountView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap starts only one
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickVideoCount();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_image_count, "field 'tvImageCount' and method 'onClickImageCount'");
        target.tvImageCount = Utils.castView(view, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
        tvImageCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickImageCount();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantTeamTopMediasView target = this.target;
        // Guards against a second unbind, after which the target reference would already be gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewMediaEmpty = null;
        target.vpMedias = null;
        target.tvVideoCount = null;
        target.tvImageCount = null;

        // Clearing the listeners drops the anonymous classes that hold the target, so the unbound
        // view is not kept alive through its labels.
        tvVideoCountView.setOnClickListener(null);
        tvVideoCountView = null;
        tvImageCountView.setOnClickListener(null);
        tvImageCountView = null;
    }
}
