/*
 * Binds eleven views of the reply fragment's inflated layout to the fragment's fields, and later
 * clears them. The constructor looks up each view by its id and assigns it to the matching field
 * of the target. unbind() sets those same fields to null and drops the target, so the constructor
 * runs first and unbind() runs once.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class CardReplyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. It is set to null by unbind(), which is how a second
     * unbind() is detected.
     */
    private CardReplyFragment target;

    @UiThread
    public CardReplyFragment_ViewBinding(CardReplyFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent from the source view, ButterKnife throws,
        // and the quoted text names the field in that error. The class argument casts the found
        // view to the field's type.
        target.emptyView = Utils.findRequiredViewAsType(
                source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.postLayout = Utils.findRequiredViewAsType(
                source, R.id.post_layout, "field 'postLayout'", LinearLayout.class);
        target.leftLayout = Utils.findRequiredViewAsType(
                source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        // middleLine is taken as a plain View, so no type cast is applied.
        target.middleLine = Utils.findRequiredView(source, R.id.middle_line, "field 'middleLine'");
        target.rightLayout = Utils.findRequiredViewAsType(
                source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        target.leftIv = Utils.findRequiredViewAsType(
                source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        target.leftTv = Utils.findRequiredViewAsType(
                source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(
                source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(
                source, R.id.right_tv, "field 'rightTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardReplyFragment target = this.target;
        // A repeated unbind() fails here instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.postLayout = null;
        target.leftLayout = null;
        target.middleLine = null;
        target.rightLayout = null;
        target.leftIv = null;
        target.leftTv = null;
        target.rightIv = null;
        target.rightTv = null;
    }
}
