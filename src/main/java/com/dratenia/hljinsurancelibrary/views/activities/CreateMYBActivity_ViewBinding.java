/*
 * Connects the views of a CreateMYBActivity layout to that activity's fields and routes taps on
 * the wedding-date text and the submit button to its handlers. The constructor looks up each view
 * by id in source and stores it in the matching field, and unbind later clears all of it. The two
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * Call unbind once per instance, because a second call throws.
 */
package com.dratenia.hljinsurancelibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class CreateMYBActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value marks the bindings as already cleared.
     */
    private CreateMYBActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View view7f0b00d4;
    private View view7f0b0699;
    @UiThread
    public CreateMYBActivity_ViewBinding(final CreateMYBActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife throws if the id is absent from source or the view is not the requested
        // type. The quoted text names the field in that error.
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        target.editBrideName = Utils.findRequiredViewAsType(source, R.id.edit_bride_name, "field 'editBrideName'", EditText.class);
        target.editBrideIdentity = Utils.findRequiredViewAsType(source, R.id.edit_bride_identity, "field 'editBrideIdentity'", EditText.class);
        target.editBridePhone = Utils.findRequiredViewAsType(source, R.id.edit_bride_phone, "field 'editBridePhone'", EditText.class);
        target.editGroomName = Utils.findRequiredViewAsType(source, R.id.edit_groom_name, "field 'editGroomName'", EditText.class);
        target.editGroomIdentity = Utils.findRequiredViewAsType(source, R.id.edit_groom_identity, "field 'editGroomIdentity'", EditText.class);
        target.editGroomPhone = Utils.findRequiredViewAsType(source, R.id.edit_groom_phone, "field 'editGroomPhone'", EditText.class);
        // Found once and then cast, because this same view is both the tvWeddingDate field and the
        // onWeddingDate click source.
        view = Utils.findRequiredView(source, R.id.tv_wedding_date, "field 'tvWeddingDate' and method 'onWeddingDate'");
        target.tvWeddingDate = Utils.castView(view, R.id.tv_wedding_date, "field 'tvWeddingDate'", TextView.class);
        view7f0b0699 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens onWeddingDate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWeddingDate();
            }
        });
        target.cbClause = Utils.findRequiredViewAsType(source, R.id.cb_clause, "field 'cbClause'", CheckBox.class);
        target.tvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tvClause'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0b00d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmit();
            }
        });
        target.imgMybDetail = Utils.findRequiredViewAsType(source, R.id.img_myb_detail, "field 'imgMybDetail'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateMYBActivity target = this.target;
        // A repeated unbind fails here instead of touching the released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so any later unbind call sees null and throws.
        this.target = null;

        target.imgBanner = null;
        target.editBrideName = null;
        target.editBrideIdentity = null;
        target.editBridePhone = null;
        target.editGroomName = null;
        target.editGroomIdentity = null;
        target.editGroomPhone = null;
        target.tvWeddingDate = null;
        target.cbClause = null;
        target.tvClause = null;
        target.btnSubmit = null;
        target.imgMybDetail = null;
        target.progressBar = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the activity reachable.
        view7f0b0699.setOnClickListener(null);
        view7f0b0699 = null;
        view7f0b00d4.setOnClickListener(null);
        view7f0b00d4 = null;
    }
}
