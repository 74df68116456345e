/*
 * Connects the views of a comment-detail screen to fields of the target activity and routes their
 * clicks to its handler methods. The constructor looks up each required view in `source` by id,
 * casts it to the field's type and stores it on the target. For clickable views it also attaches a
 * debouncing click listener that calls a no-argument handler, and it keeps its own reference to
 * each such view. `unbind` then clears the target's fields, detaches every listener and marks the
 * binding as spent, so it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljmerchanthomelibrary.R;

public class ServiceCommentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first `unbind`; `unbind` uses null here as its "already
     * cleared" marker.
     */
    private ServiceCommentDetailActivity target;

    /**
     * Kept only so `unbind` can detach listeners; `ivBackView` and `tvReplyView` have no field on
     * the target, so these are their only references.
     */
    private View layoutPraisedView;
    private View tvWantTooView;
    private View btnShareView;
    private View btnMoreView;
    private View ivBackView;
    private View tvReplyView;

    /**
     * Every lookup uses the required variants, so a layout lacking any of these ids makes
     * construction fail; each quoted description names the field and handler for that failure
     * message.
     */
    @UiThread
    public ServiceCommentDetailActivity_ViewBinding(final ServiceCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivPraised = Utils.findRequiredViewAsType(source, R.id.iv_praised, "field 'ivPraised'", ImageView.class);
        target.tvPraisedCount = Utils.findRequiredViewAsType(source, R.id.tv_praised_count, "field 'tvPraisedCount'", TextView.class);
        // The view is looked up once and then cast, so the same object fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_praised, "field 'layoutPraised' and method 'onPraisedClick'");
        target.layoutPraised = Utils.castView(view, R.id.layout_praised, "field 'layoutPraised'", CheckableLinearLayout.class);
        layoutPraisedView = view;
        // The anonymous listener captures `target`, which is why `unbind` must remove it and not
        // only null the fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPraisedClick();
            }
        });
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ShadowRootBottomView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Same find, cast, keep and listen sequence as the praise layout, here routing to
        // `onWantClicked`.
        view = Utils.findRequiredView(source, R.id.tv_want_too, "field 'tvWantToo' and method 'onWantClicked'");
        target.tvWantToo = Utils.castView(view, R.id.tv_want_too, "field 'tvWantToo'", TextView.class);
        tvWantTooView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWantClicked();
            }
        });
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onMoreClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });
        // Only a handler is bound for `iv_back`, with no field on the target, so the view is
        // stored solely for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvBackClicked();
            }
        });
        // Like the back button, `tv_reply` gets a listener without a target field.
        view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onReply'");
        tvReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReply();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling `this.target` before any other work makes a second call
        // throw instead of clearing twice.
        ServiceCommentDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields drops the activity's references to the views.
        target.recyclerView = null;
        target.ivPraised = null;
        target.tvPraisedCount = null;
        target.layoutPraised = null;
        target.viewBottom = null;
        target.emptyView = null;
        target.progressBar = null;
        target.tvWantToo = null;
        target.actionLayout = null;
        target.btnShare = null;
        target.btnMore = null;

        // Setting each listener to null removes the view's reference back to the target through
        // the captured listener; each view field is then nulled too.
        layoutPraisedView.setOnClickListener(null);
        layoutPraisedView = null;
        tvWantTooView.setOnClickListener(null);
        tvWantTooView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvReplyView.setOnClickListener(null);
        tvReplyView = null;
    }
}
