/*
 * ButterKnife binding for the thread holder. The constructor resolves each of the holder's view
 * fields from the source root by id, and unbind sets the same fields back to null in the same
 * order. Most lookups are typed and throw when the view is missing or of another class, while a
 * few use the untyped lookup and accept any View. The exception messages name the field, so a
 * failing layout points at the holder field involved.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;

public class CommonThreadViewHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; unbind clears it so the bindings cannot be cleared twice.
     */
    private CommonThreadViewHolder target;

    @UiThread
    public CommonThreadViewHolder_ViewBinding(
            CommonThreadViewHolder target, View source) {
        // Lookups run one after another, so a lookup that throws leaves the fields after it
        // unassigned and the holder only partly bound.
        this.target = target;

        // Untyped lookup: the field receives whatever View sits at this id, with no type check.
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.threadAuthView = Utils.findRequiredView(
                source, R.id.thread_auth_view, "field 'threadAuthView'");
        // CommonAvatarView is this library's own widget, so the layout must use that class at this
        // id or the lookup throws.
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'",
                CommonAvatarView.class);
        target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'",
                TextView.class);
        target.tvAuthDescription = Utils.findRequiredViewAsType(
                source, R.id.tv_auth_description, "field 'tvAuthDescription'", TextView.class);
        target.tvAuthWeddingDate = Utils.findRequiredViewAsType(
                source, R.id.tv_auth_wedding_date, "field 'tvAuthWeddingDate'", TextView.class);
        target.tvThreadTime = Utils.findRequiredViewAsType(
                source, R.id.tv_thread_time, "field 'tvThreadTime'", TextView.class);
        target.tvThreadTitle = Utils.findRequiredViewAsType(
                source, R.id.tv_thread_title, "field 'tvThreadTitle'", TextView.class);
        target.tvThreadContent = Utils.findRequiredViewAsType(
                source, R.id.tv_thread_content, "field 'tvThreadContent'", TextView.class);
        target.ivThreadRight = Utils.findRequiredViewAsType(
                source, R.id.iv_thread_right, "field 'ivThreadRight'", ImageView.class);
        // Each image slot is a separate required view, so the layout must contain all of them
        // however many the holder later fills.
        target.ivThread1 = Utils.findRequiredViewAsType(
                source, R.id.iv_thread_1, "field 'ivThread1'", ImageView.class);
        target.ivThread2 = Utils.findRequiredViewAsType(
                source, R.id.iv_thread_2, "field 'ivThread2'", ImageView.class);
        target.ivThread3 = Utils.findRequiredViewAsType(
                source, R.id.iv_thread_3, "field 'ivThread3'", ImageView.class);
        target.tvThreadImgCount = Utils.findRequiredViewAsType(
                source, R.id.tv_thread_img_count, "field 'tvThreadImgCount'", TextView.class);
        // The count container is typed as LinearLayout, so a layout that uses another container
        // class here fails, even if tvThreadImgCount resolves.
        target.threadImgCountView = Utils.findRequiredViewAsType(source,
                R.id.thread_img_count_view, "field 'threadImgCountView'", LinearLayout.class);
        target.threadCoverView = Utils.findRequiredViewAsType(source,
                R.id.thread_cover_view, "field 'threadCoverView'", RelativeLayout.class);
        target.ivSingleThreadImg = Utils.findRequiredViewAsType(source,
                R.id.iv_single_thread_img, "field 'ivSingleThreadImg'", ImageView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(
                source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
        target.channelView = Utils.findRequiredViewAsType(
                source, R.id.channel_view, "field 'channelView'", LinearLayout.class);
        target.imgThumbUp = Utils.findRequiredViewAsType(
                source, R.id.img_thumb_up, "field 'imgThumbUp'", ImageView.class);
        // The praise toggle is looked up as CheckableLinearButton from the common library; any
        // other class at this id fails the type check.
        target.checkPraised = Utils.findRequiredViewAsType(source,
                R.id.check_praised, "field 'checkPraised'", CheckableLinearButton.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(
                source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.tvPraiseAdd = Utils.findRequiredViewAsType(
                source, R.id.tv_praise_add, "field 'tvPraiseAdd'", TextView.class);
        // Container fields such as praiseView and commentView are typed as concrete layout
        // classes, so swapping LinearLayout for another ViewGroup in the layout also needs the
        // field type changed.
        target.praiseView = Utils.findRequiredViewAsType(
                source, R.id.praise_view, "field 'praiseView'", LinearLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.commentView = Utils.findRequiredViewAsType(
                source, R.id.comment_view, "field 'commentView'", LinearLayout.class);
        target.bottomThreadView = Utils.findRequiredViewAsType(source,
                R.id.bottom_thread_view, "field 'bottomThreadView'", RelativeLayout.class);
        target.communityThreadView = Utils.findRequiredViewAsType(source,
                R.id.community_thread_view, "field 'communityThreadView'", LinearLayout.class);
        // Required like every other field, so a layout variant without this view cannot use this
        // binding.
        target.hiddenLayout = Utils.findRequiredViewAsType(source,
                R.id.hidden_layout, "field 'hiddenLayout'", LinearLayout.class);
        // The views from here to tvWeddingImageCount are also required; a layout missing any of
        // them throws here rather than when the holder first touches the view.
        target.llWeddingDress = Utils.findRequiredViewAsType(source,
                R.id.ll_wedding_dress, "field 'llWeddingDress'", LinearLayout.class);
        target.rlWeddingImage = Utils.findRequiredViewAsType(source,
                R.id.rl_wedding_image, "field 'rlWeddingImage'", RelativeLayout.class);
        target.ivWeddingDress = Utils.findRequiredViewAsType(source,
                R.id.iv_wedding_dress, "field 'ivWeddingDress'", ImageView.class);
        target.tvWeddingTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_wedding_title, "field 'tvWeddingTitle'", TextView.class);
        target.tvWeddingPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_wedding_price, "field 'tvWeddingPrice'", TextView.class);
        target.tvWeddingImageCount = Utils.findRequiredViewAsType(source,
                R.id.tv_wedding_image_count, "field 'tvWeddingImageCount'", TextView.class);
        target.llThreadTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_thread_title, "field 'llThreadTitle'", LinearLayout.class);
        // The last two fields also use the untyped lookup, so any View class is accepted at these
        // ids.
        target.bottomThinLineLayout = Utils.findRequiredView(
                source, R.id.bottom_thin_line_layout, "field 'bottomThinLineLayout'");
        target.bottomThickLineLayout = Utils.findRequiredView(
                source, R.id.bottom_thick_line_layout, "field 'bottomThickLineLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonThreadViewHolder target = this.target;
        // The check runs before the target is nulled, so only the first unbind clears the fields;
        // later calls throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the constructor's order; a field added to the constructor must
        // also be reset here, or the holder keeps that view after unbind.
        target.topLayout = null;
        target.threadAuthView = null;
        target.avatarView = null;
        target.tvAuthName = null;
        target.tvAuthDescription = null;
        target.tvAuthWeddingDate = null;
        target.tvThreadTime = null;
        target.tvThreadTitle = null;
        target.tvThreadContent = null;
        target.ivThreadRight = null;
        target.ivThread1 = null;
        target.ivThread2 = null;
        target.ivThread3 = null;
        target.tvThreadImgCount = null;
        target.threadImgCountView = null;
        target.threadCoverView = null;
        target.ivSingleThreadImg = null;
        target.tvChannelName = null;
        target.channelView = null;
        target.imgThumbUp = null;
        target.checkPraised = null;
        target.tvPraiseCount = null;
        target.tvPraiseAdd = null;
        target.praiseView = null;
        target.tvCommentCount = null;
        target.commentView = null;
        target.bottomThreadView = null;
        target.communityThreadView = null;
        target.hiddenLayout = null;
        target.llWeddingDress = null;
        target.rlWeddingImage = null;
        target.ivWeddingDress = null;
        target.tvWeddingTitle = null;
        target.tvWeddingPrice = null;
        target.tvWeddingImageCount = null;
        target.llThreadTitle = null;
        target.bottomThinLineLayout = null;
        target.bottomThickLineLayout = null;
    }
}
