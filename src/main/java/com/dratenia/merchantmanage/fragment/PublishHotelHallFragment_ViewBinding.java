/*
 * Wires the views of the hall publishing form into a PublishHotelHallFragment and later releases
 * them. The constructor looks up each widget in the inflated root by its resource id and stores it
 * in the matching fragment field. unbind clears those fields again and can run only once per
 * binding. The fragment's view fields are non-null only between construction and unbind, so any
 * code that touches them must run inside that window.
 */
package com.dratenia.merchantmanage.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormRadioView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputTwoImageView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonTitleBar;
import com.dratenia.merchantmanage.R;

/**
 * 酒店场地添加表单
 */

public class PublishHotelHallFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private PublishHotelHallFragment target;

    /**
     * Must run on the main thread with source already inflated. Each typed lookup throws an
     * IllegalStateException naming the field if the id is missing from source or the view is not
     * of the requested class, so the layout and the field types must stay in step.
     */
    @UiThread
    public PublishHotelHallFragment_ViewBinding(PublishHotelHallFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",
                CommonTitleBar.class);
        target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason,
                "field 'tvFailReason'", TextView.class);
        // space is fetched as a plain View with no type check, so any widget class at this id is
        // accepted.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.hallNameView = Utils.findRequiredViewAsType(source, R.id.hall_name_view,
                "field 'hallNameView'", CommonFormInputView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'",
                CommonInputTwoImageView.class);
        target.sceneView = Utils.findRequiredViewAsType(source, R.id.scene_view, "field 'sceneView'",
                CommonInputMediaView.class);
        target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'",
                CommonFormInputView.class);
        target.areaView = Utils.findRequiredViewAsType(source, R.id.area_view, "field 'areaView'",
                CommonFormInputView.class);
        target.heightView = Utils.findRequiredViewAsType(source, R.id.height_view,
                "field 'heightView'", CommonFormInputView.class);
        target.pillarView = Utils.findRequiredViewAsType(source, R.id.pillar_view,
                "field 'pillarView'", CommonFormInputView.class);
        target.minPurchasingView = Utils.findRequiredViewAsType(source, R.id.min_purchasing_view,
                "field 'minPurchasingView'", CommonFormInputView.class);
        target.shapeView = Utils.findRequiredViewAsType(source, R.id.shape_view, "field 'shapeView'",
                CommonFormSelectView.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'labelView'",
                CommonFormSelectView.class);
        target.welcomeView = Utils.findRequiredViewAsType(source, R.id.welcome_view,
                "field 'welcomeView'", CommonFormRadioView.class);
        target.makeupView = Utils.findRequiredViewAsType(source, R.id.makeup_view,
                "field 'makeupView'", CommonFormRadioView.class);
        target.restView = Utils.findRequiredViewAsType(source, R.id.rest_view, "field 'restView'",
                CommonFormRadioView.class);
        target.entryFeeView = Utils.findRequiredViewAsType(source, R.id.entry_fee_view,
                "field 'entryFeeView'", CommonFormRadioView.class);
        // Each description string is used only in the exception message when a lookup fails. It
        // has no effect on a successful binding.
        target.otherInstructionView = Utils.findRequiredViewAsType(source,
                R.id.other_instruction_view, "field 'otherInstructionView'",
                CommonFormTextAreaView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar,
                "field 'progressBar'", ProgressBar.class);
        target.hallTypeView = Utils.findRequiredViewAsType(source, R.id.hall_type_view,
                "field 'hallTypeView'", CommonFormSelectView.class);
        target.hallFeatureView = Utils.findRequiredViewAsType(source, R.id.hall_feature_view,
                "field 'hallFeatureView'", CommonFormInputView.class);
        target.affectView = Utils.findRequiredViewAsType(source, R.id.affect_view,
                "field 'affectView'", CommonInputMediaView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishHotelHallFragment target = this.target;
        // A second call finds target already null and throws, so unbind can run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields means the binding no longer keeps the
        // fragment reachable.
        this.target = null;

        // Clearing every view field lets the views be garbage collected while the fragment
        // instance itself may live on. The fields must not be used after this point.
        target.titleBar = null;
        target.tvFailReason = null;
        target.space = null;
        target.hallNameView = null;
        target.coverView = null;
        target.sceneView = null;
        target.tableView = null;
        target.areaView = null;
        target.heightView = null;
        target.pillarView = null;
        target.minPurchasingView = null;
        target.shapeView = null;
        target.labelView = null;
        target.welcomeView = null;
        target.makeupView = null;
        target.restView = null;
        target.entryFeeView = null;
        target.otherInstructionView = null;
        target.progressBar = null;
        target.hallTypeView = null;
        target.hallFeatureView = null;
        target.affectView = null;
    }
}
