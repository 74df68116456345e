/*
 * Binds HotelChannelHeaderView's ten view fields to the ids in its inflated layout and clears them
 * again on unbind. The constructor must run after the layout is attached, since each lookup is
 * required and throws when an id is missing or has the wrong type. unbind nulls every field and
 * may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelChannelHeaderView_ViewBinding implements Unbinder {
    private HotelChannelHeaderView target;
    @UiThread
    public HotelChannelHeaderView_ViewBinding(HotelChannelHeaderView target, View source) {
        // target is kept only so that unbind can clear its fields.
        this.target = target;
        target.posterView = Utils.findRequiredViewAsType(source, R.id.poster_view, "field 'posterView'", CommonPosterView.class);
        target.hotelQuoteView = Utils.findRequiredViewAsType(source, R.id.hotel_quote_view, "field 'hotelQuoteView'", HotelChannelQuoteView.class);
        target.hotelResultView = Utils.findRequiredViewAsType(source, R.id.hotel_result_view, "field 'hotelResultView'", HotelQuoteCompeteView.class);
        target.hallTheme = Utils.findRequiredViewAsType(source, R.id.hall_theme, "field 'hallTheme'", LinearLayout.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
        target.hallRank = Utils.findRequiredViewAsType(source, R.id.hall_rank, "field 'hallRank'", LinearLayout.class);
        // Spacer views are bound as plain View, so no type check is applied.
        target.hallRankSpace = Utils.findRequiredView(source, R.id.hall_rank_space, "field 'hallRankSpace'");
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
        target.guideSpace = Utils.findRequiredView(source, R.id.guide_space, "field 'guideSpace'");
        target.hallSpace = Utils.findRequiredView(source, R.id.hall_space, "field 'hallSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelChannelHeaderView target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.posterView = null;
        target.hotelQuoteView = null;
        target.hotelResultView = null;
        target.hallTheme = null;
        target.llRank = null;
        target.hallRank = null;
        target.hallRankSpace = null;
        target.flowLayout = null;
        target.guideSpace = null;
        target.hallSpace = null;
    }
}
