/*
 * Looks up each of the holder's twelve views by id in the given source view and stores them in the
 * holder's fields. unbind later sets all of those fields to null again, and it can run only once
 * per binding.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommonAdvWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; null afterwards marks the bindings as cleared.
     */
    private CommonAdvWorkViewHolder target;

    @UiThread
    public CommonAdvWorkViewHolder_ViewBinding(CommonAdvWorkViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type. The
        // quoted string names the field in that error.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.imgCover2 = Utils.findRequiredViewAsType(source, R.id.img_cover2, "field 'imgCover2'", ImageView.class);
        target.imgCover3 = Utils.findRequiredViewAsType(source, R.id.img_cover3, "field 'imgCover3'", ImageView.class);
        target.tvPhotosCount = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'tvPhotosCount'", TextView.class);
        target.coversLayout = Utils.findRequiredViewAsType(source, R.id.covers_layout, "field 'coversLayout'", RelativeLayout.class);
        target.imgSingleCover = Utils.findRequiredViewAsType(source, R.id.img_single_cover, "field 'imgSingleCover'", ImageView.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        // Stored as a plain View, so only the id's presence is checked, not its type.
        target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAdvWorkViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before clearing fields, so the holder is no longer held
        // through it.
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.tvTitle = null;
        target.imgCover = null;
        target.imgCover2 = null;
        target.imgCover3 = null;
        target.tvPhotosCount = null;
        target.coversLayout = null;
        target.imgSingleCover = null;
        target.tvWatchCount = null;
        target.tvCommentCount = null;
        target.lineLayout = null;
    }
}
