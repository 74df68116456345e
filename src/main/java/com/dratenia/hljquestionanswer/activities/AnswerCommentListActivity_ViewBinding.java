/*
 * Wires an AnswerCommentListActivity to its layout. The constructor looks up each required child
 * of the given root view, casts it and stores it in the activity's fields. It also attaches click
 * listeners that call the activity's onAddEmoji and onSend. unbind reverses this by clearing those
 * fields and detaching both listeners. The constructor binds once, and unbind may run only once
 * after it.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljquestionanswer.R;
import com.slider.library.Indicators.CirclePageIndicator;

public class AnswerCommentListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also works as the already-unbound flag.
     */
    private AnswerCommentListActivity target;

    /**
     * The send and emoji button views are kept only so unbind can remove their listeners. The send
     * view has no activity field of its own.
     */
    private View tvSendView;

    private View btnAddEmojiView;

    @UiThread
    public AnswerCommentListActivity_ViewBinding(final AnswerCommentListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullToRefreshListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_emoji, "field 'btnAddEmoji' and method 'onAddEmoji'");
        target.btnAddEmoji = Utils.castView(view, R.id.btn_add_emoji, "field 'btnAddEmoji'", ImageView.class);
        btnAddEmojiView = view;
        // A DebouncingOnClickListener keeps rapid repeat taps from calling onAddEmoji several
        // times.
        btnAddEmojiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddEmoji();
            }
        });
        target.emojiPager = Utils.findRequiredViewAsType(source, R.id.emoji_pager, "field 'emojiPager'", ViewPager.class);
        target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageIndicator.class);
        target.layoutEmoji = Utils.findRequiredViewAsType(source, R.id.layout_emoji, "field 'layoutEmoji'", LinearLayout.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ShadowRootBottomView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        // tv_send is looked up without a cast, because only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onSend'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerCommentListActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.emptyView = null;
        target.etContent = null;
        target.btnAddEmoji = null;
        target.emojiPager = null;
        target.flowIndicator = null;
        target.layoutEmoji = null;
        target.viewBottom = null;
        target.progressBar = null;
        target.rootLayout = null;

        // Detaching drops the listeners, which hold the activity captured as target.
        btnAddEmojiView.setOnClickListener(null);
        btnAddEmojiView = null;

        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
