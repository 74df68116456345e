/*
 * Attaches the bubble view's layout children to its fields and routes taps on the bubble container
 * to onChatBubbleClick; unbind undoes both. The container is looked up once and serves as both a
 * field and a click source, so it is kept in view7f0b006a for unbind to detach its listener.
 */
package com.dratenia.hljchatlibrary.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class BaseEasyChatBubbleView_ViewBinding implements Unbinder {
    private BaseEasyChatBubbleView target;

    private View view7f0b006a;

    @UiThread
    public BaseEasyChatBubbleView_ViewBinding(
            final BaseEasyChatBubbleView target,
            View source) {
        this.target = target;

        View view;
        target.ivBubbleLogo = Utils.findRequiredViewAsType(source, R.id.iv_bubble_logo, "field 'ivBubbleLogo'", RoundedImageView.class);
        target.tvBubbleMsg = Utils.findRequiredViewAsType(source, R.id.tv_bubble_msg, "field 'tvBubbleMsg'", TextView.class);
        target.ivBubbleArrow = Utils.findRequiredViewAsType(source, R.id.iv_bubble_arrow, "field 'ivBubbleArrow'", ImageView.class);
        // Looked up untyped and cast afterwards, because the same view also receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_chat_bubble, "field 'llChatBubble' and method 'onChatBubbleClick'");
        target.llChatBubble = Utils.castView(view, R.id.ll_chat_bubble, "field 'llChatBubble'", LinearLayout.class);
        view7f0b006a = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a quick double
        // tap reaches onChatBubbleClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatBubbleClick(v);
            }
        });
        target.tvMsgFrom = Utils.findRequiredViewAsType(source, R.id.tv_msg_from, "field 'tvMsgFrom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseEasyChatBubbleView target = this.target;
        // A second unbind throws, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBubbleLogo = null;
        target.tvBubbleMsg = null;
        target.ivBubbleArrow = null;
        target.llChatBubble = null;
        target.tvMsgFrom = null;

        // Removing the listener stops the container from holding a reference to the target after
        // unbind.
        view7f0b006a.setOnClickListener(null);
        view7f0b006a = null;
    }
}
