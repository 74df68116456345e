/*
 * Fills the case-list view's five view fields from its inflated layout and clears them again. The
 * constructor looks up each field by id. A view that is missing, or of the wrong type, makes
 * ButterKnife throw. unbind sets the fields to null and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailHeaderCaseListView_ViewBinding implements Unbinder {
    private CaseDetailHeaderCaseListView target;

    @UiThread
    public CaseDetailHeaderCaseListView_ViewBinding(CaseDetailHeaderCaseListView target, View source) {
        this.target = target;

        target.flExtraTop = Utils.findRequiredViewAsType(source, R.id.fl_extra_top, "field 'flExtraTop'", FrameLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.rvCaseList = Utils.findRequiredViewAsType(source, R.id.rv_case_list, "field 'rvCaseList'", RecyclerView.class);
        // bgView is looked up as a plain View, so no type cast is checked.
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.imgBgArc = Utils.findRequiredViewAsType(source, R.id.img_bg_arc, "field 'imgBgArc'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailHeaderCaseListView target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flExtraTop = null;
        target.ivCover = null;
        target.rvCaseList = null;
        target.bgView = null;
        target.imgBgArc = null;
    }
}
