/*
 * Looks up each view the publish-menu screen needs in a given root view and stores it in the
 * matching field of the target activity, then clears all those fields again on unbind. The
 * constructor must run first, with a source view that contains every listed id. unbind may then
 * run only once, because it nulls the stored target and a second call throws.
 */
package com.dratenia.merchantmanage.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormTextAreaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonTitleBar;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.widget.MenuTemplateView;

public class PublishHotelMenuActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value marks the bindings as already
     * cleared.
     */
    private PublishHotelMenuActivity target;

    @UiThread
    public PublishHotelMenuActivity_ViewBinding(PublishHotelMenuActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view not of the given class, fails here with
        // a message naming the quoted field, so layout changes must keep these ids and types.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
        // Bound as a plain View, so no type check is made for this field.
        target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
        target.menuNameView = Utils.findRequiredViewAsType(source, R.id.menu_name_view, "field 'menuNameView'", CommonFormInputView.class);
        target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", CommonInputMediaView.class);
        target.menuTemplateView = Utils.findRequiredViewAsType(source, R.id.menu_template_view, "field 'menuTemplateView'", MenuTemplateView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", CommonFormInputView.class);
        target.serviceFeeView = Utils.findRequiredViewAsType(source, R.id.service_fee_view, "field 'serviceFeeView'", CommonFormSelectView.class);
        target.feeView = Utils.findRequiredViewAsType(source, R.id.fee_view, "field 'feeView'", CommonFormInputView.class);
        target.otherInstructionView = Utils.findRequiredViewAsType(source, R.id.other_instruction_view, "field 'otherInstructionView'", CommonFormTextAreaView.class);
        target.menuSetView = Utils.findRequiredViewAsType(source, R.id.menu_set_view, "field 'menuSetView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishHotelMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above instead of nulling
        // the fields a second time.
        this.target = null;

        // Dropping every view reference stops the activity from holding on to this view tree after
        // unbind.
        target.titleBar = null;
        target.tvFailReason = null;
        target.space = null;
        target.menuNameView = null;
        target.coverView = null;
        target.menuTemplateView = null;
        target.priceView = null;
        target.serviceFeeView = null;
        target.feeView = null;
        target.otherInstructionView = null;
        target.menuSetView = null;
        target.progressBar = null;
    }
}
