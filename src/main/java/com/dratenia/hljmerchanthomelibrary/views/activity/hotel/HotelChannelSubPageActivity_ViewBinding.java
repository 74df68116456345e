/*
 * Binds the hotel channel sub-page's views from a root view onto the activity's fields, wires
 * three debounced click handlers, and undoes both in unbind. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which fail on a missing or wrongly typed view,
 * so the layout must hold every listed id with a compatible type. The three clickable views are
 * kept in their own fields because unbind needs them to clear listeners after the activity's
 * fields are nulled. Construction and unbind must run in that order, once each, and a second
 * unbind throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.HotelChannelHeaderView;
import com.dratenia.integral.widget.OfficialEventView;

public class HotelChannelSubPageActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private HotelChannelSubPageActivity target;

    /**
     * Kept apart from target.ivBack so unbind can still reach the view to remove its listener.
     */
    private View ivBackClickView;
    /**
     * Clickable search frame, held so unbind can detach its listener.
     */
    private View flSearchLayoutClickView;
    /**
     * The message layout is bound only for its click and has no activity field, so this reference
     * is the only handle unbind has on it.
     */
    private View msgLayoutClickView;

    /**
     * Must run on the main thread because it touches views and sets listeners.
     */
    @UiThread
    public HotelChannelSubPageActivity_ViewBinding(
            final HotelChannelSubPageActivity target,
            View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener; the lookup
        // description names the field and the method, so a missing id reports both.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackPressed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.indicatorTop = Utils.findRequiredViewAsType(source, R.id.indicator_top, "field 'indicatorTop'", TabPageIndicator.class);
        target.frameTab = Utils.findRequiredViewAsType(source, R.id.frame_tab, "field 'frameTab'", FrameLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        target.frameTop = Utils.findRequiredViewAsType(source, R.id.frame_top, "field 'frameTop'", FrameLayout.class);
        target.frameAction = Utils.findRequiredViewAsType(source, R.id.frame_action, "field 'frameAction'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.ivOfficialEvent = Utils.findRequiredViewAsType(source, R.id.iv_official_event, "field 'ivOfficialEvent'", OfficialEventView.class);
        target.hotelHeaderView = Utils.findRequiredViewAsType(source, R.id.hotel_header_view, "field 'hotelHeaderView'", HotelChannelHeaderView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // Bound as a plain View, so any view type under this id is accepted.
        target.msgNoticeView = Utils.findRequiredView(source, R.id.msg_notice_view, "field 'msgNoticeView'");
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_search_layout, "field 'flSearchLayout' and method 'onSearchClick'");
        target.flSearchLayout = Utils.castView(view, R.id.fl_search_layout, "field 'flSearchLayout'", FrameLayout.class);
        flSearchLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        target.indicatorParent = Utils.findRequiredViewAsType(source, R.id.indicator_parent, "field 'indicatorParent'", FrameLayout.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.ivBottomPoster = Utils.findRequiredViewAsType(source, R.id.iv_bottom_poster, "field 'ivBottomPoster'", ImageView.class);
        // Only the click is bound here, and the description names no field because the activity
        // keeps none for this view.
        view = Utils.findRequiredView(source, R.id.msg_layout, "method 'onMsgClick'");
        msgLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChannelSubPageActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding stops referencing the activity.
        this.target = null;

        // Every bound field is nulled so the activity no longer references its views after
        // unbinding.
        target.ivBack = null;
        target.actionLayout = null;
        target.emptyView = null;
        target.indicatorTop = null;
        target.frameTab = null;
        target.appbar = null;
        target.viewPager = null;
        target.refreshLayout = null;
        target.frameTop = null;
        target.frameAction = null;
        target.progressBar = null;
        target.ivOfficialEvent = null;
        target.hotelHeaderView = null;
        target.collapsingToolbarLayout = null;
        target.msgNoticeView = null;
        target.tvMsgCount = null;
        target.ivMsg = null;
        target.marqueeView = null;
        target.ivSearch = null;
        target.rlSearchLayout = null;
        target.flSearchLayout = null;
        target.indicatorParent = null;
        target.ivTag = null;
        target.ivBottomPoster = null;

        // Each listener captures target, so removing them stops the views from calling into the
        // activity or keeping it reachable.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        flSearchLayoutClickView.setOnClickListener(null);
        flSearchLayoutClickView = null;
        msgLayoutClickView.setOnClickListener(null);
        msgLayoutClickView = null;
    }
}
