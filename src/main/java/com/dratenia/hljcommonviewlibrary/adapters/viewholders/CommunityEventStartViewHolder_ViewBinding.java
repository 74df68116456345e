/*
 * Connects CommunityEventStartViewHolder to its layout by finding each of its eight bound views by
 * id under source and writing them into the holder's fields. unbind drops the holder and clears
 * the same fields.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommunityEventStartViewHolder_ViewBinding implements Unbinder {
    private CommunityEventStartViewHolder target;

    /**
     * Typed lookups throw with the quoted field name when the id is missing under source or the
     * view is not of the requested class, so the layout must hold every one of these ids.
     */
    @UiThread
    public CommunityEventStartViewHolder_ViewBinding(CommunityEventStartViewHolder target,
            View source) {
        this.target = target;

        target.tvEventTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_event_title,
                "field 'tvEventTitle'",
                TextView.class);
        target.imgEventThread = Utils.findRequiredViewAsType(source,
                R.id.img_event_thread,
                "field 'imgEventThread'",
                ImageView.class);
        // The avatar view must be a RoundedImageView in the layout, not only an ImageView.
        target.rivAuthAvatar = Utils.findRequiredViewAsType(source,
                R.id.riv_auth_avatar,
                "field 'rivAuthAvatar'",
                RoundedImageView.class);
        target.tvAuthName = Utils.findRequiredViewAsType(source,
                R.id.tv_auth_name,
                "field 'tvAuthName'",
                TextView.class);
        target.tvAnswerTip = Utils.findRequiredViewAsType(source,
                R.id.tv_answer_tip,
                "field 'tvAnswerTip'",
                TextView.class);
        target.tvGoEvent = Utils.findRequiredViewAsType(source,
                R.id.tv_go_event,
                "field 'tvGoEvent'",
                TextView.class);
        // line and divider are fetched as plain View with no class check.
        target.line =
                Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityEventStartViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEventTitle = null;
        target.imgEventThread = null;
        target.rivAuthAvatar = null;
        target.tvAuthName = null;
        target.tvAnswerTip = null;
        target.tvGoEvent = null;
        target.line = null;
        target.divider = null;
    }
}
