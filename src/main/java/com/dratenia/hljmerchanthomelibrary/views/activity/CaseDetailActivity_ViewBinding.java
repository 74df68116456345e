/*
 * Copies each of fourteen views from the inflated layout into the matching fields of
 * CaseDetailActivity, and clears them again on unbind. The constructor looks up each view by its
 * resource id and fills one field per view, in layout order. unbind() drops the reference to the
 * activity and sets every one of those fields back to null, so the views are released. The two
 * calls must run in that order, and unbind() works only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.CornerView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.CaseDetailWorkHintView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailEasyChatBubbleView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailHeaderCaseThumbListView;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailNavigationBar;
import com.dratenia.hljmerchanthomelibrary.views.widget.work_case.CaseDetailToolbar;

public class CaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled; unbind() sets it to null, and that is how a
     * second unbind() is detected.
     */
    private CaseDetailActivity target;

    /**
     * Must run on the main thread after the layout is in place under source. Any id that is not
     * found makes the lookup throw at once, so the activity never starts with a half-filled set of
     * views.
     */
    @UiThread
    public CaseDetailActivity_ViewBinding(CaseDetailActivity target, View source) {
        this.target = target;

        // Only a plain View is needed here, so no type check is made; the quoted text names the
        // field in the error message if the id is missing.
        target.viewSystemBar = Utils.findRequiredView(source, R.id.view_system_bar, "field 'viewSystemBar'");
        // The AsType form also checks the class, so a layout element of a different type fails
        // here rather than at first use.
        target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
        target.cornerView = Utils.findRequiredViewAsType(source, R.id.corner_view, "field 'cornerView'", CornerView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.rvCaseDetail = Utils.findRequiredViewAsType(source, R.id.rv_case_detail, "field 'rvCaseDetail'", RecyclerView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CaseDetailToolbar.class);
        target.caseThumbListView = Utils.findRequiredViewAsType(source, R.id.case_thumb_list_view, "field 'caseThumbListView'", CaseDetailHeaderCaseThumbListView.class);
        target.spaceBottom50 = Utils.findRequiredViewAsType(source, R.id.space_bottom_50, "field 'spaceBottom50'", Space.class);
        target.easyChatBubbleView = Utils.findRequiredViewAsType(source, R.id.easy_chat_bubble_view, "field 'easyChatBubbleView'", CaseDetailEasyChatBubbleView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", CaseDetailNavigationBar.class);
        target.workHintView = Utils.findRequiredViewAsType(source, R.id.work_hint_view, "field 'workHintView'", CaseDetailWorkHintView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the activity before its fields are cleared, so even a partial clear
        // leaves the binding marked as used.
        this.target = null;

        target.viewSystemBar = null;
        target.flHeader = null;
        target.cornerView = null;
        target.appBar = null;
        target.rvCaseDetail = null;
        target.clContent = null;
        target.toolbar = null;
        target.caseThumbListView = null;
        target.spaceBottom50 = null;
        target.easyChatBubbleView = null;
        target.navigationBar = null;
        target.workHintView = null;
        target.emptyView = null;
        target.progressBar = null;
    }
}
