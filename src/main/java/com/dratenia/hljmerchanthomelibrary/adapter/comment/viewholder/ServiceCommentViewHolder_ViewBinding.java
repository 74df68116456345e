/*
 * Binds a ServiceCommentViewHolder to its layout with ButterKnife. The constructor looks up each
 * required view under the source view and stores it in the holder's fields. It also routes clicks
 * on four views through debounced listeners to the holder's handlers. unbind reverses this: it
 * clears the holder's fields and detaches those listeners, and it may run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private ServiceCommentViewHolder target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners. The avatar and
     * go-comment views exist only in these fields, not on the holder.
     */
    private View view2f1d;
    private View view2d58;
    private View view2367;
    private View view24b3;

    @UiThread
    public ServiceCommentViewHolder_ViewBinding(final ServiceCommentViewHolder target, View source) {
        this.target = target;

        target.layoutWork = Utils.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        target.ivPraised = Utils.findRequiredViewAsType(source, R.id.iv_praised, "field 'ivPraised'", TintColorListImageView.class);
        target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'", TextView.class);
        // layout_praised is looked up once and used twice: it is cast into the holder's
        // layoutPraised field and also given the praise click listener.
        view2f1d = Utils.findRequiredView(source, R.id.layout_praised, "field 'layoutPraised' and method 'onPraisedClick'");
        target.layoutPraised = Utils.castView(view2f1d, R.id.layout_praised, "field 'layoutPraised'", CheckableLinearLayout.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
        // onPraisedClick once rather than twice.
        view2f1d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraisedClick(p0);
            }
        });
        target.tvPraisedNames = Utils.findRequiredViewAsType(source, R.id.tv_praised_names, "field 'tvPraisedNames'", TextView.class);
        target.viewPraisedLine = Utils.findRequiredView(source, R.id.view_praised_line, "field 'viewPraisedLine'");
        target.layoutPraisedNames = Utils.findRequiredViewAsType(source, R.id.layout_praised_names, "field 'layoutPraisedNames'", ConstraintLayout.class);
        target.layoutCommentsList = Utils.findRequiredViewAsType(source, R.id.layout_comments_list, "field 'layoutCommentsList'", LinearLayout.class);
        target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
        view2d58 = Utils.findRequiredView(source, R.id.layout_comment_more, "field 'layoutCommentMore' and method 'onCommentMoreClick'");
        target.layoutCommentMore = Utils.castView(view2d58, R.id.layout_comment_more, "field 'layoutCommentMore'", LinearLayout.class);
        view2d58.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentMoreClick(p0);
            }
        });
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", ConstraintLayout.class);
        target.layoutPraisedComments = Utils.findRequiredViewAsType(source, R.id.layout_praised_comments, "field 'layoutPraisedComments'", ConstraintLayout.class);
        target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
        // The avatar view is fetched only to hang a click listener on it; the holder has no field
        // for it.
        view2367 = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onAvatarClick'");
        view2367.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        view24b3 = Utils.findRequiredView(source, R.id.layout_go_comment, "method 'onGoComment'");
        view24b3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onGoComment takes no argument, so the clicked view is not passed on.
                target.onGoComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceCommentViewHolder target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields means the holder no longer references the layout views once
        // unbinding is done.
        target.layoutWork = null;
        target.ivPraised = null;
        target.tvPraisedCount = null;
        target.layoutPraised = null;
        target.tvPraisedNames = null;
        target.viewPraisedLine = null;
        target.layoutPraisedNames = null;
        target.layoutCommentsList = null;
        target.tvCommentsCount = null;
        target.layoutCommentMore = null;
        target.layoutComment = null;
        target.layoutPraisedComments = null;
        target.viewTopLine = null;

        // Listeners are detached before the view fields are dropped, because each anonymous
        // listener captures the holder and would otherwise keep it reachable from the views.
        view2f1d.setOnClickListener(null);
        view2f1d = null;
        view2d58.setOnClickListener(null);
        view2d58 = null;
        view2367.setOnClickListener(null);
        view2367 = null;
        view24b3.setOnClickListener(null);
        view24b3 = null;
    }
}
