/*
 * Connects a WorkDetailActivity to the views of its layout, and later breaks that link. The
 * constructor finds each view under the given source by resource id, checks its type and assigns
 * it to an activity field. Five views also get debounced click listeners that forward to activity
 * methods: back, message, share, take-photo and a chat area. Those five views are kept in this
 * object so that unbind can detach their listeners after nulling every activity field. unbind
 * works once; the cleared target field makes a second call throw.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideLayout;
import com.dratenia.hljcommonlibrary.views.widgets.dragslide.DragSlideParallaxScrollableLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.WorkDetailBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.WorkDetailLiveView;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses a null value here as the sign
     * that the bindings were already released.
     */
    private WorkDetailActivity target;

    /**
     * These five fields are used only for cleanup. In order they hold btn_back, btn_msg,
     * btn_share, btn_take_photo and chat_click_layout, each of which carries a click listener set
     * in the constructor.
     */
    private View view7f0b00ff;
    private View view7f0b0130;
    private View view7f0b014c;
    private View view7f0b0152;
    private View view7f0b01a9;

    /**
     * Main-thread only, because it walks the view hierarchy and installs listeners. Any lookup
     * throws if its id is missing or the view has the wrong class, and the quoted description (for
     * example "field 'rvHeader'") identifies which member failed.
     */
    @UiThread
    public WorkDetailActivity_ViewBinding(
            final WorkDetailActivity target,
            View source) {
        this.target = target;

        // Holds each clickable view between the find step and the cast, so the same object ends up
        // both in the activity field and in the matching cleanup field.
        View view;
        // Lookups run one after another. If one throws, the fields assigned before it stay set on
        // the activity and no later view gets bound or a listener.
        target.topMediasView = Utils.findRequiredViewAsType(
                source,
                R.id.top_medias_view,
                "field 'topMediasView'",
                SwitchBtnOverScrollView.class);
        target.rvHeader = Utils.findRequiredViewAsType(
                source,
                R.id.rv_header,
                "field 'rvHeader'",
                RecyclerView.class);
        target.rlDetail = Utils.findRequiredViewAsType(
                source,
                R.id.rl_detail,
                "field 'rlDetail'",
                RelativeLayout.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(
                source,
                R.id.pager_indicator,
                "field 'pagerIndicator'",
                TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(
                source,
                R.id.view_pager,
                "field 'viewPager'",
                ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(
                source,
                R.id.scrollable_layout,
                "field 'scrollableLayout'",
                DragSlideParallaxScrollableLayout.class);
        target.flRecommends = Utils.findRequiredViewAsType(
                source,
                R.id.fl_recommends,
                "field 'flRecommends'",
                FrameLayout.class);
        target.dragSlideLayout = Utils.findRequiredViewAsType(
                source,
                R.id.drag_slide_layout,
                "field 'dragSlideLayout'",
                DragSlideLayout.class);
        target.shadowView = Utils.findRequiredViewAsType(
                source,
                R.id.shadow_view,
                "field 'shadowView'",
                FrameLayout.class);
        // The description names both field and method, so a missing btn_back reports both. Its
        // listener calls target.onBackPressed directly, so a tap behaves like the activity's own
        // back handling, after passing the debounce filter.
        view = Utils.findRequiredView(
                source,
                R.id.btn_back,
                "field 'btnBack' and method 'onBackPressed'");
        target.btnBack = Utils.castView(
                view,
                R.id.btn_back,
                "field 'btnBack'",
                ImageButton.class);
        view7f0b00ff = view;
        // A second tap that arrives before the listener re-enables clicks on the main thread is
        // ignored, so onBackPressed runs once per quick double tap. The listener captures target,
        // which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.barIndicator = Utils.findRequiredViewAsType(
                source,
                R.id.bar_indicator,
                "field 'barIndicator'",
                TabPageIndicator.class);
        // Same find, cast, store and listen sequence; btn_msg is kept in view7f0b0130 and forwards
        // clicks to onMsg.
        view = Utils.findRequiredView(
                source,
                R.id.btn_msg,
                "field 'btnMsg' and method 'onMsg'");
        target.btnMsg = Utils.castView(
                view,
                R.id.btn_msg,
                "field 'btnMsg'",
                ImageButton.class);
        view7f0b0130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsg();
            }
        });
        // Bound without a class check, so msgNoticeView is typed only as View.
        target.msgNoticeView = Utils.findRequiredView(
                source,
                R.id.msg_notice_view,
                "field 'msgNoticeView'");
        target.tvMsgCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_msg_count,
                "field 'tvMsgCount'",
                TextView.class);
        // btn_share follows the same sequence; it is stored in view7f0b014c and taps reach
        // onShare.
        view = Utils.findRequiredView(
                source,
                R.id.btn_share,
                "field 'btnShare' and method 'onShare'");
        target.btnShare = Utils.castView(
                view,
                R.id.btn_share,
                "field 'btnShare'",
                ImageButton.class);
        view7f0b014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        // btn_take_photo is stored in view7f0b0152 and its taps reach onTakePhotoClick.
        view = Utils.findRequiredView(
                source,
                R.id.btn_take_photo,
                "field 'btnTakePhoto' and method 'onTakePhotoClick'");
        target.btnTakePhoto = Utils.castView(
                view,
                R.id.btn_take_photo,
                "field 'btnTakePhoto'",
                ImageButton.class);
        view7f0b0152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
        target.actionButtonsLayout = Utils.findRequiredViewAsType(
                source,
                R.id.action_buttons_layout,
                "field 'actionButtonsLayout'",
                RelativeLayout.class);
        // action_layout has to be a ConstraintLayout in this layout; any other class makes the
        // cast throw.
        target.actionLayout = Utils.findRequiredViewAsType(
                source,
                R.id.action_layout,
                "field 'actionLayout'",
                ConstraintLayout.class);
        target.bottomSpace = Utils.findRequiredViewAsType(
                source,
                R.id.bottom_space,
                "field 'bottomSpace'",
                Space.class);
        target.bottomView = Utils.findRequiredViewAsType(
                source,
                R.id.bottom_view,
                "field 'bottomView'",
                WorkDetailBottomView.class);
        target.imgLogo = Utils.findRequiredViewAsType(
                source,
                R.id.img_logo,
                "field 'imgLogo'",
                RoundedImageView.class);
        target.tvBubbleMsg = Utils.findRequiredViewAsType(
                source,
                R.id.tv_bubble_msg,
                "field 'tvBubbleMsg'",
                TextView.class);
        target.chatBubbleLayout = Utils.findRequiredViewAsType(
                source,
                R.id.chat_bubble_layout,
                "field 'chatBubbleLayout'",
                LinearLayout.class);
        target.tvSoldOut = Utils.findRequiredViewAsType(
                source,
                R.id.tv_sold_out,
                "field 'tvSoldOut'",
                TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.loadingLayout = Utils.findRequiredViewAsType(
                source,
                R.id.loading_layout,
                "field 'loadingLayout'",
                RelativeLayout.class);
        // Fetched untyped like msgNoticeView, so any view class with this id is accepted.
        target.systemBarLayout = Utils.findRequiredView(
                source,
                R.id.system_bar_layout,
                "field 'systemBarLayout'");
        target.takePhotoLayout = Utils.findRequiredViewAsType(
                source,
                R.id.take_photo_layout,
                "field 'takePhotoLayout'",
                FrameLayout.class);
        target.cornerView = Utils.findRequiredViewAsType(
                source,
                R.id.corner_view,
                "field 'cornerView'",
                CornerView.class);
        target.liveView = Utils.findRequiredViewAsType(
                source,
                R.id.live_view,
                "field 'liveView'",
                WorkDetailLiveView.class);
        // chat_click_layout has no field on the activity: the description names only the method.
        // The view is held solely in view7f0b01a9, so that unbind can still remove its listener.
        view = Utils.findRequiredView(
                source,
                R.id.chat_click_layout,
                "method 'onChatBubbleClick'");
        view7f0b01a9 = view;
        // Taps anywhere on the chat click area forward to onChatBubbleClick, under the same
        // debounce rule as the other buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatBubbleClick();
            }
        });
    }

    /**
     * Subclasses that override unbind have to call it, or the activity keeps its views and
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        WorkDetailActivity target = this.target;
        // The target is copied to a local and the field is cleared before any other work. Any call
        // after the first therefore sees null and throws IllegalStateException("Bindings already
        // cleared.").
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulls each activity field assigned in the constructor, so the activity no longer
            // refers to the view tree.
            target.topMediasView = null;
            target.rvHeader = null;
            target.rlDetail = null;
            target.pagerIndicator = null;
            target.viewPager = null;
            target.scrollableLayout = null;
            target.flRecommends = null;
            target.dragSlideLayout = null;
            target.shadowView = null;
            target.btnBack = null;
            target.barIndicator = null;
            target.btnMsg = null;
            target.msgNoticeView = null;
            target.tvMsgCount = null;
            target.btnShare = null;
            target.btnTakePhoto = null;
            target.actionButtonsLayout = null;
            target.actionLayout = null;
            target.bottomSpace = null;
            target.bottomView = null;
            target.imgLogo = null;
            target.tvBubbleMsg = null;
            target.chatBubbleLayout = null;
            target.tvSoldOut = null;
            target.emptyView = null;
            target.progressBar = null;
            target.loadingLayout = null;
            target.systemBarLayout = null;
            target.takePhotoLayout = null;
            target.cornerView = null;
            target.liveView = null;

            // Removes the listener from each of the five stored views, including
            // chat_click_layout, which had no activity field. The stored reference is then nulled.
            // Without this, each anonymous listener would keep the activity reachable through its
            // captured target.
            view7f0b00ff.setOnClickListener(null);
            view7f0b00ff = null;
            view7f0b0130.setOnClickListener(null);
            view7f0b0130 = null;
            view7f0b014c.setOnClickListener(null);
            view7f0b014c = null;
            view7f0b0152.setOnClickListener(null);
            view7f0b0152 = null;
            view7f0b01a9.setOnClickListener(null);
            view7f0b01a9 = null;
        }
    }
}
