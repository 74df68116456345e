/*
 * ButterKnife-style binding that finds required child views by id in source and stores them in the
 * target's package-private fields. It also wires rl_chat_click to onChatBubbleClick through a
 * debouncing listener. unbind clears those fields, removes the listener, and can run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.topwedding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingMerchantDetailNavigationBar_ViewBinding implements Unbinder {
    private TopWeddingMerchantDetailNavigationBar target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View chatClickView;

    @UiThread
    public TopWeddingMerchantDetailNavigationBar_ViewBinding(TopWeddingMerchantDetailNavigationBar target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        View view;
        // findRequiredView fails with an error naming this field and method if the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.rl_chat_click, "field 'rlChatClick' and method 'onChatBubbleClick'");
        target.rlChatClick = Utils.castView(view, R.id.rl_chat_click, "field 'rlChatClick'", RelativeLayout.class);
        chatClickView = view;
        // The debouncing listener drops rapid repeat taps, so onChatBubbleClick does not run twice
        // for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatBubbleClick();
            }
        });
        target.llChatBubble = Utils.findRequiredViewAsType(source, R.id.ll_chat_bubble, "field 'llChatBubble'", LinearLayout.class);
        target.rlBottomDynamic = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dynamic, "field 'rlBottomDynamic'", RelativeLayout.class);
        target.localBottomLayout = Utils.findRequiredViewAsType(source, R.id.local_bottom_layout, "field 'localBottomLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopWeddingMerchantDetailNavigationBar target = this.target;
        // target is nulled below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvMsg = null;
        target.rlChatClick = null;
        target.llChatBubble = null;
        target.rlBottomDynamic = null;
        target.localBottomLayout = null;

        // Removing the listener stops taps from reaching the target after its fields are cleared.
        chatClickView.setOnClickListener(null);
        chatClickView = null;
    }
}
