/*
 * Assigns the four views of a SearchMarketView from a root view and clears them on unbind. A
 * missing id or wrong view class makes construction throw, and a second unbind throws
 * IllegalStateException.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;

public class SearchMarketView_ViewBinding implements Unbinder {
    private SearchMarketView target;

    @UiThread
    public SearchMarketView_ViewBinding(SearchMarketView target, View source) {
        this.target = target;

        target.leftCheck =
                Utils.findRequiredViewAsType(source, R.id.left_check, "field 'leftCheck'", CheckBox.class);
        target.rightCheck =
                Utils.findRequiredViewAsType(source, R.id.right_check, "field 'rightCheck'", CheckBox.class);
        target.marketLayout =
                Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'marketLayout'",
                LinearLayout.class);
        // The divider is looked up as a plain View, so a view of any class with this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMarketView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftCheck = null;
        target.rightCheck = null;
        target.marketLayout = null;
        target.line = null;
    }
}
