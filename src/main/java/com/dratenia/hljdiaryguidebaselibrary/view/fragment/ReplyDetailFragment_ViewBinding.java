/*
 * Connects a ReplyDetailFragment to its layout. The constructor stores six views in the fragment's
 * fields. It also gives two views click listeners that call `onClose` and `onReply`, and keeps
 * those two views so `unbind` can detach the listeners. `unbind` nulls every field and listener
 * and throws if it runs a second time.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.fragment;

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
import com.dratenia.hljdiaryguidebaselibrary.R;

public class ReplyDetailFragment_ViewBinding implements Unbinder {
    private ReplyDetailFragment target;

    /**
     * Kept only so `unbind` can remove the listeners; the fragment has no field for `view_reply`.
     */
    private View imgCloseView;
    private View replyView;

    @UiThread
    public ReplyDetailFragment_ViewBinding(final ReplyDetailFragment target, View source) {
        this.target = target;

        View view;
        // `img_close` is looked up once and used twice: cast into `imgClose` and given the close
        // click handler.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClose'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap closes
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        // `view_reply` gets a click handler but no fragment field.
        view = Utils.findRequiredView(source, R.id.view_reply, "method 'onReply'");
        replyView = view;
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
        ReplyDetailFragment target = this.target;
        // A second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.tvReplyCount = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.llHeader = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, which
        // would otherwise be kept alive by the views.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        replyView.setOnClickListener(null);
        replyView = null;
    }
}
