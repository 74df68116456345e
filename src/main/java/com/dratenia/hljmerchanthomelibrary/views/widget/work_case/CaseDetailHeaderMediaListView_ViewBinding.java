/*
 * Finds the two required child views of CaseDetailHeaderMediaListView under a source view and
 * assigns them to its fields. unbind nulls them again. No click handlers are wired here, so item
 * clicks and over-scroll loading go through the adapter and pager listeners set in the view
 * itself.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.work_case;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.SwitchBtnOverScrollView;
import com.dratenia.hljmerchanthomelibrary.R;

public class CaseDetailHeaderMediaListView_ViewBinding implements Unbinder {
    private CaseDetailHeaderMediaListView target;

    @UiThread
    public CaseDetailHeaderMediaListView_ViewBinding(CaseDetailHeaderMediaListView target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has an unexpected type, naming the field in
        // the message.
        target.svMediaList = Utils.findRequiredViewAsType(source, R.id.sv_media_list, "field 'svMediaList'", SwitchBtnOverScrollView.class);
        target.flShadowView = Utils.findRequiredViewAsType(source, R.id.fl_shadow_view, "field 'flShadowView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseDetailHeaderMediaListView target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svMediaList = null;
        target.flShadowView = null;
    }
}
