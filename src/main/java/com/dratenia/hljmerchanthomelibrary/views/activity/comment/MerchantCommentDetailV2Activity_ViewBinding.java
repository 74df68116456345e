/*
 * Binds the activity's list, empty view and progress bar by id into its fields. It also attaches
 * click handlers so that tapping the comment box calls onComment and the emoji button calls
 * onAddEmoji. The two clicked views are kept in fields so that unbind can detach their listeners.
 * unbind may run only once and clears the target's view fields, so they no longer refer to the
 * layout.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantCommentDetailV2Activity_ViewBinding implements Unbinder {
    private MerchantCommentDetailV2Activity target;

    private View view7f0b0a70;
    private View view7f0b00fb;

    @UiThread
    public MerchantCommentDetailV2Activity_ViewBinding(final MerchantCommentDetailV2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view,
                "field 'recyclerView'",
                PullToRefreshVerticalRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onComment'");
        view7f0b0a70 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the
        // reply editor twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_emoji, "method 'onAddEmoji'");
        view7f0b00fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddEmoji();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantCommentDetailV2Activity target = this.target;
        // A second call throws, because target is cleared just below on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.progressBar = null;

        // Detaching the listeners drops the anonymous handlers, which hold a reference to the
        // activity.
        view7f0b0a70.setOnClickListener(null);
        view7f0b0a70 = null;
        view7f0b00fb.setOnClickListener(null);
        view7f0b00fb = null;
    }
}
