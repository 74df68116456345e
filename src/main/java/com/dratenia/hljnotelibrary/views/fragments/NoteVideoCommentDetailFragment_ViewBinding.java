/*
 * Connects the fragment's @BindView fields and @OnClick methods to the views of its inflated
 * layout. The constructor looks up each required view by id, casts it into the matching field and
 * attaches debounced click listeners. The close icon and the space area both call onClose, and the
 * reply bar calls onViewClicked. unbind reverses this by nulling the fragment's fields and
 * detaching the listeners, and the fragment calls it from onDestroyView.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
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

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljnotelibrary.R;

public class NoteVideoCommentDetailFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null target marks the bindings as already released.
     */
    private NoteVideoCommentDetailFragment target;

    /**
     * These view references are kept only so that unbind can remove the click listeners set on
     * them.
     */
    private View imgCloseView;
    private View replyView;
    private View llSpaceView;

    @UiThread
    public NoteVideoCommentDetailFragment_ViewBinding(final NoteVideoCommentDetailFragment target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a renamed view id has to be matched here.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClose'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // The debounced listener drops rapid repeated taps, so a double tap closes the panel only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        target.tvReplyCount = Utils.findRequiredViewAsType(source,
                R.id.tv_reply_count,
                "field 'tvReplyCount'",
                TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.llHeader = Utils.findRequiredViewAsType(source,
                R.id.ll_header,
                "field 'llHeader'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_reply, "field 'viewReply' and method 'onViewClicked'");
        target.viewReply = Utils.castView(view, R.id.view_reply, "field 'viewReply'", ShadowRootBottomView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // This uses the same handler as the close icon, so tapping the space area also dismisses
        // the panel.
        view = Utils.findRequiredView(source, R.id.ll_space, "field 'llSpace' and method 'onClose'");
        target.llSpace = Utils.castView(view, R.id.ll_space, "field 'llSpace'", LinearLayout.class);
        llSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteVideoCommentDetailFragment target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.tvReplyCount = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.llHeader = null;
        target.viewReply = null;
        target.llSpace = null;

        // The listeners are removed through the stored views, since the fragment's own fields were
        // nulled just above.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        replyView.setOnClickListener(null);
        replyView = null;
        llSpaceView.setOnClickListener(null);
        llSpaceView = null;
    }
}
