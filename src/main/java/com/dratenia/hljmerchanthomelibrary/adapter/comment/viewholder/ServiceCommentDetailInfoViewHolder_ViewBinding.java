/*
 * Connects a ServiceCommentDetailInfoViewHolder to its inflated views. The constructor looks up
 * each id in the source view, checks its class, stores it in the holder's field, and routes avatar
 * taps to onAvatarClick. unbind reverses this by clearing every field and the click listener. It
 * can run once; a second call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceCommentDetailInfoViewHolder_ViewBinding implements Unbinder {
    private ServiceCommentDetailInfoViewHolder target;

    /**
     * Keeps the avatar view after binding so unbind can remove the listener it was given.
     */
    private View view7f0b0503;

    @UiThread
    public ServiceCommentDetailInfoViewHolder_ViewBinding(
            final ServiceCommentDetailInfoViewHolder target,
            View source) {
        this.target = target;

        View view;
        // The avatar is fetched as a plain View first because the same instance feeds both the
        // ivAvatar field and the click listener, and the description names both so a missing id
        // reports either use.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        view7f0b0503 = view;
        // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so one tap
        // leads to one call of onAvatarClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        // Each lookup throws an exception naming the field if the id is missing or the view is of
        // another class, so layout ids and holder fields must stay in step.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvKnowType = Utils.findRequiredViewAsType(source, R.id.tv_know_type, "field 'tvKnowType'", TextView.class);
        target.layoutKnowType = Utils.findRequiredViewAsType(source, R.id.layout_know_type, "field 'layoutKnowType'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", FlowLayout.class);
        target.ivGreat = Utils.findRequiredViewAsType(source, R.id.iv_great, "field 'ivGreat'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentDetailInfoViewHolder target = this.target;
        // Clearing target before anything else is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvCreatedAt = null;
        target.tvRating = null;
        target.tvGrade = null;
        target.tvKnowType = null;
        target.layoutKnowType = null;
        target.tvContent = null;
        target.tagsLayout = null;
        target.ivGreat = null;

        // The anonymous listener captures the holder, so detaching it stops the view from keeping
        // the old holder alive.
        view7f0b0503.setOnClickListener(null);
        view7f0b0503 = null;
    }
}
