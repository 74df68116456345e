/*
 * Connects CardThemeViewHolder's five view fields to their views by id with
 * Utils.findRequiredViewAsType, each checked against its expected class, and unbind sets them back
 * to null.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CardThemeViewHolder_ViewBinding implements Unbinder {
    private CardThemeViewHolder target;

    @UiThread
    public CardThemeViewHolder_ViewBinding(CardThemeViewHolder target, View source) {
        this.target = target;

        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'",
                RoundedImageView.class);
        target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'",
                ImageView.class);
        // The description text is split across two literals but joins to "field 'lockLayout'", the
        // same form as the other messages.
        target.lockLayout = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field '" +
                "lockLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.videoIv = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'videoIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardThemeViewHolder target = this.target;
        // A second unbind throws IllegalStateException because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above catches any repeat call even if nulling the
        // fields fails.
        this.target = null;

        target.imgCover = null;
        target.imgTag = null;
        target.lockLayout = null;
        target.contentLayout = null;
        target.videoIv = null;
    }
}
