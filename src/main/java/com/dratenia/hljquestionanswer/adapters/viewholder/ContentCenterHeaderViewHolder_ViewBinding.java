/*
 * Looks up each of the header holder's views in the inflated layout and assigns them to its
 * fields. unbind clears those fields again. The constructor must run after inflation, and unbind
 * may run only once.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

public class ContentCenterHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null value doubles as the already-unbound
     * marker.
     */
    private ContentCenterHeaderViewHolder target;

    @UiThread
    public ContentCenterHeaderViewHolder_ViewBinding(
            ContentCenterHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has another type. A
        // layout change therefore shows up here, with the field name in the message.
        target.ivLogo = Utils.findRequiredViewAsType(
                source,
                R.id.iv_logo,
                "field 'ivLogo'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.tvNoteExposureValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_note_exposure_value,
                "field 'tvNoteExposureValue'",
                TextView.class);
        target.tvNoteInteractValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_note_interact_value,
                "field 'tvNoteInteractValue'",
                TextView.class);
        target.tvQaExposureValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_qa_exposure_value,
                "field 'tvQaExposureValue'",
                TextView.class);
        target.tvQaInteractValue = Utils.findRequiredViewAsType(
                source,
                R.id.tv_qa_interact_value,
                "field 'tvQaInteractValue'",
                TextView.class);
    }

    /**
     * A second call throws because target is already null. The holder's fields are nulled so the
     * views are no longer referenced through it.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContentCenterHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.tvWeek = null;
        target.tvNoteExposureValue = null;
        target.tvNoteInteractValue = null;
        target.tvQaExposureValue = null;
        target.tvQaInteractValue = null;
    }
}
