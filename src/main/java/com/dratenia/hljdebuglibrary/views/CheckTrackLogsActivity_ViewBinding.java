/*
 * Binds CheckTrackLogsActivity's six view fields by id and sends clicks on the start and clean
 * views to onActionStartClicked and onActionCleanClicked. The two clicked views are also kept in
 * fields, so unbind can remove their click listeners as well as null the activity's fields. Every
 * lookup is required, so a missing id or a view of the wrong type fails during construction.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdebuglibrary.R;

public class CheckTrackLogsActivity_ViewBinding implements Unbinder {
    private CheckTrackLogsActivity target;

    /**
     * Holds the start view so its listener can be removed on unbind.
     */
    private View view2131427449;
    /**
     * Holds the clean view so its listener can be removed on unbind.
     */
    private View view2131427423;

    @UiThread
    public CheckTrackLogsActivity_ViewBinding(CheckTrackLogsActivity target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        View view;
        // The view is looked up once and then cast, because it serves both as a typed field and as
        // a click source. The description names both uses, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.action_start, "field 'actionStart' and method 'onActionStartClicked'");
        target.actionStart = Utils.castView(view, R.id.action_start, "field 'actionStart'", TextView.class);
        view2131427449 = view;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionStartClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.action_clean, "field 'actionClean' and method 'onActionCleanClicked'");
        target.actionClean = Utils.castView(view, R.id.action_clean, "field 'actionClean'", TextView.class);
        view2131427423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionCleanClicked();
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckTrackLogsActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.actionStart = null;
        target.recyclerView = null;
        target.actionClean = null;
        target.tvMsg = null;
        target.progressBar = null;

        // Removing the listeners stops the views from calling back into the activity after
        // unbinding.
        view2131427449.setOnClickListener(null);
        view2131427449 = null;
        view2131427423.setOnClickListener(null);
        view2131427423 = null;
    }
}
