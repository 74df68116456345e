/*
 * Looks up the chat fragment's views in an inflated layout, stores them in the fragment's fields,
 * and clears them again on unbind. The constructor must run once the layout exists, because every
 * lookup is required and fails on a missing id or a wrong type. Unbind may run only once: it nulls
 * the held target, and a second call throws.
 */
package com.dratenia.hljchatlibrary.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.views.widgets.ChatRecordView;
import com.dratenia.hljcommonlibrary.views.widgets.ShadowLayout;
import com.slider.library.Indicators.CirclePageIndicator;

public class WSChatFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its nullness is what marks the bindings
     * as cleared.
     */
    private WSChatFragment target;

    @UiThread
    public WSChatFragment_ViewBinding(WSChatFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from source or the view is not of the
        // given class. A layout change that drops or retypes one of these views therefore fails
        // here, not later as a null field.
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", PullToRefreshVerticalRecyclerView.class);
        // Bound as a plain View, so a view of any type with this id is accepted.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", FrameLayout.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", FrameLayout.class);
        target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
        target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageIndicator.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
        target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", ChatRecordView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // The field layout_2 takes the view with id layout; the quoted name appears only in the
        // lookup's error message.
        target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
        target.actionOpen = Utils.findRequiredViewAsType(source, R.id.action_open, "field 'actionOpen'", ShadowLayout.class);
        target.actionClose = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'actionClose'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WSChatFragment target = this.target;
        // A second unbind throws here, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the views be released while the fragment itself is still
        // referenced.
        target.chatList = null;
        target.shadowView = null;
        target.menuLayout = null;
        target.topLayout = null;
        target.editLayout = null;
        target.facePager = null;
        target.flowIndicator = null;
        target.viewBottom = null;
        target.recordView = null;
        target.progressBar = null;
        target.layout_2 = null;
        target.actionOpen = null;
        target.actionClose = null;
    }
}
