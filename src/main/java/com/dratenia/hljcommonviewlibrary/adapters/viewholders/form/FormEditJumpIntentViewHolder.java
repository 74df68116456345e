/*
 * Shows a form node as a tappable select row whose tap hands the node to a jump listener.
 * setViewData fills the label, hint, current value and warning state. It also sets an optional
 * coloured tag read from the node's extras. The click listener set in the constructor covers the
 * whole row: it fires a view-tracker click event first, then calls the jump listener if one was
 * given.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormJumpIntentListener;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;

public class FormEditJumpIntentViewHolder extends BaseViewHolder<FormNode> {

    /**
     * May be null; taps are then only tracked.
     */
    private OnFormJumpIntentListener onJumpIntentListener;

    @BindView(R2.id.select_view)
    CommonFormSelectView selectView;

    public FormEditJumpIntentViewHolder(
            ViewGroup parent, OnFormJumpIntentListener onJumpIntentListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_jump_intent___cv, parent, false));
        this.onJumpIntentListener = onJumpIntentListener;
    }

    private FormEditJumpIntentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> {
            // Tracking runs on every tap, before and regardless of the listener.
            HljViewTracker.fireViewClickEvent(view);
            if (onJumpIntentListener != null) {
                onJumpIntentListener.onFormJumpIntent(getItem());
            }
        });

    }

    @Override
    protected void setViewData(Context mContext, FormNode model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The first row (position 0) gets no top separator line; every later row does.
        selectView.setShowTopLine(position > 0);
        selectView.setLabelText(model.getText());
        selectView.setHint(model.getPlaceholder());
        selectView.setText(model.getValue());
        selectView.setCheckError(model.isWarn());
        // The extra tag appears only when ext_text is non-empty; its colors fall back to black
        // text on a transparent background. A recycled row whose new node has no tag gets an
        // empty tag on a transparent background.
        String extText = model.getExtra().getString("ext_text", null);
        // A missing key and an empty string both count as no tag.
        if (!TextUtils.isEmpty(extText)) {
            int textColor = model.getExtra().getInt("ext_text_color", Color.BLACK);
            int textBgColor = model.getExtra().getInt("ext_text_bg_color", Color.TRANSPARENT);
            selectView.setTagImageRes(extText, textColor, textBgColor);
        } else {
            selectView.setTagImageRes("", Color.BLACK, Color.TRANSPARENT);
        }
    }
}
