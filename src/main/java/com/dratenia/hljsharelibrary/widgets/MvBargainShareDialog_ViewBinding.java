/*
 * Attaches MvBargainShareDialog to a view tree. The constructor finds the two row views and the
 * cancel button inside the given source view and sends cancel clicks to the dialog's onCancel. The
 * binding holds the target until unbind clears every reference, and unbind may run only once.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljsharelibrary.R;

public class MvBargainShareDialog_ViewBinding implements Unbinder {
    private MvBargainShareDialog target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View actionCancelView;

    @UiThread
    public MvBargainShareDialog_ViewBinding(MvBargainShareDialog target, View source) {
        this.target = target;

        target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend,
                "field 'mLlFriend'", LinearLayout.class);
        target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat,
                "field 'mLlWechat'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancel'");
        actionCancelView = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MvBargainShareDialog target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlFriend = null;
        target.mLlWechat = null;

        actionCancelView.setOnClickListener(null);
        actionCancelView = null;
    }
}
