/*
 * Connects the element tile's view fields to the views in an inflated item layout, and detaches
 * them again. The constructor looks up each required id under the given root view and assigns it,
 * cast to the expected widget type, onto the holder. unbind later sets the same fields to null,
 * and it may run only once per binding.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvElementAdapter$MvElementViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is kept until unbind, and null afterwards marks the
     * binding as cleared.
     */
    private MvElementAdapter.MvElementViewHolder target;

    @UiThread
    public MvElementAdapter$MvElementViewHolder_ViewBinding(MvElementAdapter.MvElementViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // has another type, so a layout change surfaces at bind time instead of as a later null.
        target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
        target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPhotoIv'", ImageView.class);
        target.mTextLayout = Utils.findRequiredViewAsType(source,
                R.id.text_layout,
                "field 'mTextLayout'",
                LinearLayout.class);
        target.mContentTv = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'mContentTv'",
                TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'",
                CardView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source,
                R.id.status_tv,
                "field 'mStatusTv'",
                TextView.class);
        // The shadow is bound as a plain View, so no type check is made for it.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow, "field 'shadowView'");
        target.indexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'indexTv'",
                TextView.class);
        target.videoSecondTv = Utils.findRequiredViewAsType(source,
                R.id.video_second_tv,
                "field 'videoSecondTv'",
                TextView.class);
        target.videoSecondLayout = Utils.findRequiredViewAsType(source,
                R.id.video_second_layout,
                "field 'videoSecondLayout'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MvElementAdapter.MvElementViewHolder target = this.target;
        // The reference is cleared before the fields, so a second call stops at this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPic = null;
        target.mPhotoIv = null;
        target.mTextLayout = null;
        target.mContentTv = null;
        target.cardView = null;
        target.mStatusTv = null;
        target.shadowView = null;
        target.indexTv = null;
        target.videoSecondTv = null;
        target.videoSecondLayout = null;
    }
}
