/*
 * Binds the views of a MerchantDiaryListActivity layout into four of the activity's fields and
 * clears them again. The constructor looks each view up by id in the given source view and casts
 * it to its field's type. unbind drops the stored target first and then nulls each field.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantDiaryListActivity_ViewBinding implements Unbinder {
    private MerchantDiaryListActivity target;

    @UiThread
    public MerchantDiaryListActivity_ViewBinding(MerchantDiaryListActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btn_scroll_top, "field 'btnScrollTop'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantDiaryListActivity target = this.target;
        // The first unbind cleared the target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.btnScrollTop = null;
    }
}
