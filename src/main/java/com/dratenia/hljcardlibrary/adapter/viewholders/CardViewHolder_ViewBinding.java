/*
 * Ties a card holder's fields to the views in its item layout with ButterKnife. The constructor
 * looks up each id under the source view and casts it to the field's type, and unbind nulls those
 * fields again. Each binding can be unbound once; a second unbind throws.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.views.widgets.CardRxTextView;

public class CardViewHolder_ViewBinding implements Unbinder {
    private CardViewHolder target;

    @UiThread
    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so every id here must exist in the layout.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.tvCopyHint = Utils.findRequiredViewAsType(source, R.id.tv_copy_hint, "field 'tvCopyHint'",
                TextView.class);
        target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tv_partner, "field 'tvPartner'",
                TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'",
                ImageView.class);
        // The view with this id must be a CardRxTextView, not a plain TextView.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'",
                CardRxTextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind fail at once instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvCopyHint = null;
        target.tvPartner = null;
        target.ivVideo = null;
        target.tvStatus = null;
        target.deleteIv = null;
    }
}
