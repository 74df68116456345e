/*
 * Binds the avatar, nickname and creation-time fields of its holder through ButterKnife: the
 * constructor looks up and casts each view under the source, and unbind nulls them again, throwing
 * if the binding was already cleared.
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

public class InvitedToHelpUserViewHolder_ViewBinding implements Unbinder {
    private InvitedToHelpUserViewHolder target;

    @UiThread
    public InvitedToHelpUserViewHolder_ViewBinding(InvitedToHelpUserViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'",
                ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'",
                TextView.class);
        target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitedToHelpUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.imgAvatar = null;
        target.tvNick = null;
        target.tvCreatedAt = null;
    }
}
