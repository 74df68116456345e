/*
 * Connects a WeddingPlannerActivity to the views of its layout, and later breaks that link. The
 * constructor finds each view under the given source by resource id, checks its type and stores it
 * in a field of the activity. Three of those views (tv_enter, img_close and btn_message) also get
 * click listeners that call back into the activity. The binding keeps the activity and those three
 * clickable views in its own fields, so that unbind can null every activity field and detach each
 * listener. unbind is valid once per binding; a second call throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WeddingPlannerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind. A null value here is how unbind
     * detects that the bindings were already cleared.
     */
    private WeddingPlannerActivity target;

    /**
     * Holds the tv_enter view so that unbind can remove the listener set on it. The next two
     * fields play the same role for img_close and btn_message.
     */
    private View view7f0b0acf;
    private View view7f0b043f;
    private View view7f0b012d;

    /**
     * Must run on the main thread, since it reads the view hierarchy and sets listeners. Every
     * lookup is required: if an id is absent under source, or the view found is not of the stated
     * class, the call throws and its message includes the quoted description, such as "field
     * 'imgBg'". A layout lacking any of these ids therefore cannot be bound at all.
     */
    @UiThread
    public WeddingPlannerActivity_ViewBinding(
            final WeddingPlannerActivity target,
            View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener, so that
        // one View object can be cast into the field and also kept for unbind.
        View view;
        target.imgBg = Utils.findRequiredViewAsType(
                source,
                R.id.img_bg,
                "field 'imgBg'",
                ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(
                source,
                R.id.tv_nick,
                "field 'tvNick'",
                TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(
                source,
                R.id.flow_layout,
                "field 'flowLayout'",
                FlowLayout.class);
        target.tvMotto = Utils.findRequiredViewAsType(
                source,
                R.id.tv_motto,
                "field 'tvMotto'",
                TextView.class);
        target.ivMerchant = Utils.findRequiredViewAsType(
                source,
                R.id.iv_merchant,
                "field 'ivMerchant'",
                RoundedImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_merchant_name,
                "field 'tvMerchantName'",
                TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(
                source,
                R.id.iv_star,
                "field 'ivStar'",
                ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(
                source,
                R.id.tv_score,
                "field 'tvScore'",
                TextView.class);
        target.tvGoodCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_good_count,
                "field 'tvGoodCount'",
                TextView.class);
        // Views with a click handler follow a fixed sequence: find the raw view, cast it into the
        // field, store it in view7f0b0acf, then attach the listener. The description names both
        // the field and the method, so an error for a missing id points at both.
        view = Utils.findRequiredView(
                source,
                R.id.tv_enter,
                "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(
                view,
                R.id.tv_enter,
                "field 'tvEnter'",
                TextView.class);
        view7f0b0acf = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables clicks
        // on the main thread, so a fast double tap reaches onViewClicked only once. The anonymous
        // listener captures the final target, which is why unbind has to remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.cardView = Utils.findRequiredViewAsType(
                source,
                R.id.card_view,
                "field 'cardView'",
                CardView.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.appBar = Utils.findRequiredViewAsType(
                source,
                R.id.app_bar,
                "field 'appBar'",
                AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.recycler_view,
                "field 'recyclerView'",
                RecyclerView.class);
        // Same find, cast, store and listen sequence as tv_enter; clicks here go to onBackClicked,
        // through the view kept in view7f0b043f.
        view = Utils.findRequiredView(
                source,
                R.id.img_close,
                "field 'imgClose' and method 'onBackClicked'");
        target.imgClose = Utils.castView(
                view,
                R.id.img_close,
                "field 'imgClose'",
                ImageButton.class);
        view7f0b043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.flClose = Utils.findRequiredViewAsType(
                source,
                R.id.fl_close,
                "field 'flClose'",
                FrameLayout.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title1,
                "field 'tvTitle1'",
                TextView.class);
        target.actionLayout = Utils.findRequiredViewAsType(
                source,
                R.id.action_layout,
                "field 'actionLayout'",
                LinearLayout.class);
        // The lookups from here on are written one per line but behave exactly like the multi-line
        // ones above.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
        // Third clickable view: btn_message is cast to ImageView, kept in view7f0b012d, and its
        // clicks go to onMsgClicked.
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onMsgClicked'");
        target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
        view7f0b012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMsgClicked();
            }
        });
        target.messageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'messageItemLayout'", FrameLayout.class);
        // msgNotice is fetched without a type, so the field receives the plain View and no class
        // check is made.
        target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
        target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
        target.clMerchant = Utils.findRequiredViewAsType(source, R.id.cl_merchant, "field 'clMerchant'", ConstraintLayout.class);
    }

    /**
     * An override has to call this method, or the view fields and listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeddingPlannerActivity target = this.target;
        // The target is read into a local and the field is nulled before any clearing, so every
        // later call finds null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulling the activity's view fields stops the activity from holding on to the view
            // tree after unbinding.
            target.imgBg = null;
            target.tvName = null;
            target.tvNick = null;
            target.flowLayout = null;
            target.tvMotto = null;
            target.ivMerchant = null;
            target.tvMerchantName = null;
            target.ivStar = null;
            target.tvScore = null;
            target.tvGoodCount = null;
            target.tvEnter = null;
            target.cardView = null;
            target.tvTitle = null;
            target.appBar = null;
            target.recyclerView = null;
            target.imgClose = null;
            target.flClose = null;
            target.tvTitle1 = null;
            target.actionLayout = null;
            target.toolbar = null;
            target.progressBar = null;
            target.refreshLayout = null;
            target.btnMessage = null;
            target.messageItemLayout = null;
            target.msgNotice = null;
            target.msgCount = null;
            target.emptyView = null;
            target.clMerchant = null;

            // Removing each listener drops the reference its anonymous class holds to the
            // activity; the stored view is then nulled. This relies on the constructor having
            // completed, because these three fields are set only there.
            view7f0b0acf.setOnClickListener(null);
            view7f0b0acf = null;
            view7f0b043f.setOnClickListener(null);
            view7f0b043f = null;
            view7f0b012d.setOnClickListener(null);
            view7f0b012d = null;
        }
    }
}
