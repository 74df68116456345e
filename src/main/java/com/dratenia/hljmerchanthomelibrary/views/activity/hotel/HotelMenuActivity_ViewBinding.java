/*
 * Binds HotelMenuActivity's view fields to their views by resource id and later clears them. The
 * constructor looks up each required view in the given source view with its expected type. unbind
 * then nulls every field and the held activity reference.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuBottomView;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelMenuEasyChatBubbleView;

public class HotelMenuActivity_ViewBinding implements Unbinder {
    private HotelMenuActivity target;

    @UiThread
    public HotelMenuActivity_ViewBinding(HotelMenuActivity target, View source) {
        this.target = target;

        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'",
                TabPageIndicator.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'",
                RelativeLayout.class);
        target.easyChatBubbleView = Utils.findRequiredViewAsType(source,
                R.id.easy_chat_bubble_view,
                "field 'easyChatBubbleView'",
                HotelMenuEasyChatBubbleView.class);
        target.bottomView = Utils.findRequiredViewAsType(source,
                R.id.bottom_view,
                "field 'bottomView'",
                HotelMenuBottomView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.empty_view,
                "field 'emptyView'",
                HljEmptyView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progress_bar,
                "field 'progressBar'",
                ProgressBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycle_view,
                "field 'recycleView'",
                RecyclerView.class);
        target.tvServiceFee = Utils.findRequiredViewAsType(source,
                R.id.tv_service_fee,
                "field 'tvServiceFee'",
                TextView.class);
        target.tvAddition = Utils.findRequiredViewAsType(source,
                R.id.tv_addition,
                "field 'tvAddition'",
                TextView.class);
        target.nestScrollView = Utils.findRequiredViewAsType(source,
                R.id.nest_scroll_view,
                "field 'nestScrollView'",
                NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: the target reference is cleared first, so a second call throws
        // instead of touching a released activity.
        HotelMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once bindings are
        // cleared.
        target.indicator = null;
        target.rlContent = null;
        target.easyChatBubbleView = null;
        target.bottomView = null;
        target.emptyView = null;
        target.progressBar = null;
        target.recycleView = null;
        target.tvServiceFee = null;
        target.tvAddition = null;
        target.nestScrollView = null;
    }
}
