/*
 * Links the activity's fields to views found in the given source view by id and wires the save
 * button to onSaveClicked. The constructor fills every field, and unbind clears them, so unbind
 * must come after the constructor and only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.EditText;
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

public class HotelFeaturePrivilegeActivity_ViewBinding implements Unbinder {
    private HotelFeaturePrivilegeActivity target;

    /**
     * Kept so unbind can remove the click listener it set on the save view.
     */
    private View tvSave;

    @UiThread
    public HotelFeaturePrivilegeActivity_ViewBinding(HotelFeaturePrivilegeActivity target,
            View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source,
                R.id.tv_status,
                "field 'tvStatus'",
                TextView.class);
        target.etText = Utils.findRequiredViewAsType(source,
                R.id.et_text,
                "field 'etText'",
                EditText.class);
        target.etText2 = Utils.findRequiredViewAsType(source,
                R.id.et_text2,
                "field 'etText2'",
                EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        // The spacer is stored as a plain View, so no type cast is needed for it.
        target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
        target.contentLayout = Utils.findRequiredViewAsType(source,
                R.id.content_layout,
                "field 'contentLayout'",
                ConstraintLayout.class);
        target.hljEmptyView = Utils.findRequiredViewAsType(source,
                R.id.hlj_empty_view,
                "field 'hljEmptyView'",
                HljEmptyView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClicked'");
        tvSave = view;
        // The debouncing listener drops quick repeat taps, so a double tap does not start two
        // saves at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelFeaturePrivilegeActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.etText = null;
        target.etText2 = null;
        target.progressBar = null;
        target.topSpace = null;
        target.contentLayout = null;
        target.hljEmptyView = null;

        // Removing the listener lets the view no longer call into the unbound activity.
        tvSave.setOnClickListener(null);
        tvSave = null;
    }
}
