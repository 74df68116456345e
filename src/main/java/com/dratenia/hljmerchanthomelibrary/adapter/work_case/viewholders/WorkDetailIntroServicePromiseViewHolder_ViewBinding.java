/*
 * Connects a WorkDetailIntroServicePromiseViewHolder to its row. The constructor looks up the
 * promise image, the promise container, the reminder text and the reminder container by id and
 * stores them in the holder's fields, and unbind clears those four fields again.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailIntroServicePromiseViewHolder_ViewBinding implements Unbinder {
    private WorkDetailIntroServicePromiseViewHolder target;

    @UiThread
    public WorkDetailIntroServicePromiseViewHolder_ViewBinding(
            WorkDetailIntroServicePromiseViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has a different type,
        // so the layout must contain all four views.
        target.ivPromise = Utils.findRequiredViewAsType(
                source,
                R.id.iv_promise,
                "field 'ivPromise'",
                ImageView.class);
        target.promiseLayout = Utils.findRequiredViewAsType(
                source,
                R.id.promise_layout,
                "field 'promiseLayout'",
                ConstraintLayout.class);
        target.tvPrepayRemind = Utils.findRequiredViewAsType(
                source,
                R.id.tv_prepay_remind,
                "field 'tvPrepayRemind'",
                TextView.class);
        target.prepayRemindLayout = Utils.findRequiredViewAsType(
                source,
                R.id.prepay_remind_layout,
                "field 'prepayRemindLayout'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailIntroServicePromiseViewHolder target = this.target;
        // A second unbind fails here because the target reference is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPromise = null;
        target.promiseLayout = null;
        target.tvPrepayRemind = null;
        target.prepayRemindLayout = null;
    }
}
