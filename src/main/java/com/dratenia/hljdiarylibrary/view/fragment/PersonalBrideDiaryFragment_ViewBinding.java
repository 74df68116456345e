/*
 * Binds the views of a PersonalBrideDiaryFragment layout to its fields, wires a click handler, and
 * later clears both. The constructor looks up each required view by id inside the source view and
 * casts it to the field's type. It keeps the clickable tip layout in view7f0b0177 so that unbind
 * can detach the listener from that same view. unbind works only once; after it runs, the
 * fragment's view fields are null.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;

public class PersonalBrideDiaryFragment_ViewBinding implements Unbinder {
    private PersonalBrideDiaryFragment target;

    /**
     * Kept only so unbind can remove the click listener from the exact view it was set on.
     */
    private View view7f0b0177;

    @UiThread
    public PersonalBrideDiaryFragment_ViewBinding(
            final PersonalBrideDiaryFragment target,
            View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
        target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
        View view;
        // One lookup serves both the field and the click binding, so the description names both;
        // findRequiredView throws if the id is absent from the source view.
        view = Utils.findRequiredView(source, R.id.create_diary_tip_layout, "field 'createDiaryTipLayout' and method 'onCreateDiary'");
        target.createDiaryTipLayout = Utils.castView(view, R.id.create_diary_tip_layout, "field 'createDiaryTipLayout'", RelativeLayout.class);
        view7f0b0177 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its pending
        // re-enable, so a quick double tap calls onCreateDiary only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateDiary();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalBrideDiaryFragment target = this.target;
        // Nulling target before clearing makes a second unbind fail fast instead of writing into a
        // fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.btnScrollTop = null;
        target.gradientView = null;
        target.createDiaryTipLayout = null;

        // The anonymous listener captures the fragment, so removing it drops the view's reference
        // back to the fragment.
        view7f0b0177.setOnClickListener(null);
        view7f0b0177 = null;
    }
}
