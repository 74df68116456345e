/*
 * Finds each bound view of the fragment in the inflated layout by id, stores it in the matching
 * field, and gives three views debounced click listeners that call goToMv, onCloseNotice and
 * onBackPressed. unbind reverses all of this: it nulls the fields, detaches the listeners, and
 * throws if called a second time.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;

/**
 * ButterKnife.bind in the fragment's onCreateView returns an instance of this, which the fragment
 * keeps as its Unbinder.
 */
public class CustomerCardMainFragment_ViewBinding implements Unbinder {
    private CustomerCardMainFragment target;

    /**
     * The three clickable views are kept here only so unbind can remove their listeners.
     */
    private View mvTvView;
    private View closeIvView;
    private View ivBackView;

    /**
     * Each required lookup throws an IllegalStateException naming the field when the id is missing
     * from the layout or the view has the wrong type, so a layout change surfaces at bind time.
     */
    @UiThread
    public CustomerCardMainFragment_ViewBinding(CustomerCardMainFragment target, View source) {
        this.target = target;

        target.tabIndicator = Utils.findRequiredViewAsType(source,
                R.id.tab_indicator,
                "field 'tabIndicator'",
                TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.view_pager,
                "field 'viewPager'",
                ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tab_layout,
                "field 'tabLayout'",
                RelativeLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        // Reused for the three views that need both a field or a listener: the MV text, the close
        // icon and the back button.
        View view;
        view = Utils.findRequiredView(source, R.id.mv_tv, "field 'mMvTv' and method 'goToMv'");
        target.mMvTv = Utils.castView(view, R.id.mv_tv, "field 'mMvTv'", TextView.class);
        mvTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToMv();
            }
        });
        target.mActionBarLayout = Utils.findRequiredViewAsType(source,
                R.id.action_layout,
                "field 'mActionBarLayout'",
                RelativeLayout.class);
        target.mContentScrollableLayout = Utils.findRequiredViewAsType(source,
                R.id.content_scrollable_layout,
                "field 'mContentScrollableLayout'",
                ScrollableLayout.class);
        target.posterIv = Utils.findRequiredViewAsType(source,
                R.id.poster_iv,
                "field 'posterIv'",
                CommonPosterView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source,
                R.id.notice_layout,
                "field 'noticeLayout'",
                RelativeLayout.class);
        target.noticeTv = Utils.findRequiredViewAsType(source,
                R.id.notice_tv,
                "field 'noticeTv'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onCloseNotice'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseNotice();
            }
        });
        target.mCardView = Utils.findRequiredViewAsType(source,
                R.id.card_view,
                "field 'mCardView'",
                CardView.class);
        // The back button has no field in the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    /**
     * Clears target first so a second call hits the check above and throws instead of running
     * twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomerCardMainFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIndicator = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.emptyView = null;
        target.progressBar = null;
        target.mMvTv = null;
        target.mActionBarLayout = null;
        target.mContentScrollableLayout = null;
        target.posterIv = null;
        target.noticeLayout = null;
        target.noticeTv = null;
        target.closeIv = null;
        target.mCardView = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // still reference the fragment.
        mvTvView.setOnClickListener(null);
        mvTvView = null;
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
