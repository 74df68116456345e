/*
 * Binds the views of a search-result activity's layout into the activity's fields and wires its
 * back button to onBackClick, then undoes all of it in unbind. The constructor looks up each view
 * by resource id under source, casting it to the field's widget type, and keeps the activity in
 * target. unbind clears those fields, detaches the click listener and sets target to null, so each
 * binding can be released only once.
 */
package com.dratenia.hljsearchlibrary.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.view.widget.SearchBottomCouponView;

public class NewSearchResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, which is how a second
     * unbind call is detected.
     */
    private NewSearchResultActivity target;

    /**
     * Holds the back button so unbind can remove the listener set on it here.
     */
    private View view7f0b00b9;

    @UiThread
    public NewSearchResultActivity_ViewBinding(final NewSearchResultActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The back button is found once and used for both the field and the click handler, so the
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        view7f0b00b9 = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onBackClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
        target.keywordLayout = Utils.findRequiredViewAsType(source, R.id.keyword_layout, "field 'keywordLayout'", LinearLayout.class);
        target.actionHolder = Utils.findRequiredViewAsType(source, R.id.action_holder, "field 'actionHolder'", RelativeLayout.class);
        target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        // Bound as a plain View with no cast, so any widget type at this id is accepted.
        target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", FrameLayout.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", SearchBottomCouponView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchResultActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.progressBar = null;
        target.btnBack = null;
        target.backLayout = null;
        target.etKeyword = null;
        target.keywordLayout = null;
        target.actionHolder = null;
        target.actionHolderLayout = null;
        target.indicator = null;
        target.gradientView = null;
        target.barLayout = null;
        target.rootView = null;
        target.searchView = null;
        target.couponLayout = null;

        // Clearing the listener drops the anonymous handler's reference to the activity from the
        // button.
        view7f0b00b9.setOnClickListener(null);
        view7f0b00b9 = null;
    }
}
