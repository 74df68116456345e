/*
 * Connects an IndividualMerchantNoteViewHolder to its layout by looking up six child views by id
 * in the source view and assigning them to the holder's fields. unbind() nulls those same six
 * fields and forbids a second call.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantNoteViewHolder_ViewBinding implements Unbinder {
    private IndividualMerchantNoteViewHolder target;

    @UiThread
    public IndividualMerchantNoteViewHolder_ViewBinding(IndividualMerchantNoteViewHolder target, View source) {
        this.target = target;

        // Any missing id or wrong view type throws here during construction. The holder's
        // constructor, which sizes ivCover next, therefore never sees a null field.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'ivVideoTag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantNoteViewHolder target = this.target;
        // A second unbind() throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the unbound holder drop its references to the item views.
        target.ivCover = null;
        target.ivVideoTag = null;
        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvNick = null;
        target.tvCollect = null;
    }
}
