/*
 * Binds the title, header layout and mark flow layout of the mark header holder by id, and sets
 * those fields to null on unbind; findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCaseWorkMarkHeaderViewHolder_ViewBinding implements Unbinder {
    private MerchantHomeCaseWorkMarkHeaderViewHolder target;

    @UiThread
    public MerchantHomeCaseWorkMarkHeaderViewHolder_ViewBinding(
            MerchantHomeCaseWorkMarkHeaderViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field" +
                " 'headerLayout'", LinearLayout.class);
        target.marksFlowLayout = Utils.findRequiredViewAsType(source, R.id
                .marks_flow_layout, "field 'marksFlowLayout'", MarkFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeCaseWorkMarkHeaderViewHolder target = this.target;
        // A second unbind throws because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.headerLayout = null;
        target.marksFlowLayout = null;
    }
}
