/*
 * Fills the view fields of CasePhotoDetailActivity from its layout and connects nine views to its
 * click handlers. Each clickable view is found once, cast into its field where it has one, kept in
 * a private field here, and given a debouncing listener that calls one method on the activity.
 * Three views (message, share, back) are bound only for clicks and have no field on the activity.
 * unbind() nulls the activity's fields, then removes each listener and forgets each kept view.
 * Binding must come before unbind, which may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class CasePhotoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on the first unbind(); a null value marks the binding as
     * spent.
     */
    private CasePhotoDetailActivity target;

    /**
     * Clickable views are kept here only so that unbind() can reach them to remove their
     * listeners, including the three that have no field on the activity.
     */
    private View blurBgView;
    private View ivPlayView;
    private View ivMusicView;
    private View ibCollectView;
    private View nextLayoutView;
    private View chatLayoutView;
    private View ibMessageView;
    private View ibShareView;
    private View btnBackView;

    /**
     * target is final because the anonymous listeners capture it; each listener keeps the activity
     * reachable until unbind() removes it.
     */
    @UiThread
    public CasePhotoDetailActivity_ViewBinding(final CasePhotoDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a missing id reports both in
        // its error message.
        view = Utils.findRequiredView(source, R.id.blur_bg, "field 'blurBg' and method 'onCoverTouch'");
        // castView checks the type of a view already found, so one lookup serves both the field
        // and the listener.
        target.blurBg = Utils.castView(view, R.id.blur_bg, "field 'blurBg'", ImageView.class);
        blurBgView = view;
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread has run, so a quick double tap calls onCoverTouch once. The same pattern
        // repeats for each clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverTouch();
            }
        });
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.coverShadow = Utils.findRequiredView(source, R.id.cover_shadow, "field 'coverShadow'");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlay'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlay();
            }
        });
        target.rlConvertView = Utils.findRequiredViewAsType(source, R.id.rl_convert_view, "field 'rlConvertView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onMusicClick'");
        target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        ivMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMusicClick();
            }
        });
        target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
        target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onCollect'");
        target.ibCollect = Utils.castView(view, R.id.ib_collect, "field 'ibCollect'", ImageButton.class);
        ibCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollect();
            }
        });
        target.rlTools = Utils.findRequiredViewAsType(source, R.id.rl_tools, "field 'rlTools'", RelativeLayout.class);
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
        target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.next_layout, "field 'nextLayout' and method 'onNext'");
        target.nextLayout = Utils.castView(view, R.id.next_layout, "field 'nextLayout'", LinearLayout.class);
        nextLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'onChat'");
        target.chatLayout = Utils.castView(view, R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
        chatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChat();
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // This view has no field on the activity; ibMessageView is the only reference to it, which
        // is what lets unbind() detach its handler.
        view = Utils.findRequiredView(source, R.id.ib_message, "method 'onMsgLayout'");
        ibMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShare'");
        ibShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * The activity's fields are cleared first, then the listeners, so every anonymous listener and
     * its captured activity become unreachable from the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CasePhotoDetailActivity target = this.target;
        // Calling unbind() twice throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blurBg = null;
        target.ivCover = null;
        target.coverShadow = null;
        target.tvContent = null;
        target.tvTime = null;
        target.llContent = null;
        target.ivPlay = null;
        target.rlConvertView = null;
        target.ivMusic = null;
        target.msgNotice = null;
        target.msgCount = null;
        target.ibCollect = null;
        target.rlTools = null;
        target.actionLayout = null;
        target.actionHolderLayout = null;
        target.nextLayout = null;
        target.chatLayout = null;
        target.bottomLayout = null;
        target.emptyView = null;
        target.progressBar = null;

        // The kept views are not null at this point, because the constructor set all nine before
        // returning and unbind() runs only after it.
        blurBgView.setOnClickListener(null);
        blurBgView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        ivMusicView.setOnClickListener(null);
        ivMusicView = null;
        ibCollectView.setOnClickListener(null);
        ibCollectView = null;
        nextLayoutView.setOnClickListener(null);
        nextLayoutView = null;
        chatLayoutView.setOnClickListener(null);
        chatLayoutView = null;
        ibMessageView.setOnClickListener(null);
        ibMessageView = null;
        ibShareView.setOnClickListener(null);
        ibShareView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
