/*
 * Connects ChatMerchantGiftViewHolder's tvContent and tvExpand fields to the item layout and sends
 * clicks on the expand view to onClickExpand. unbind reverses this and may be called once.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;

public class ChatMerchantGiftViewHolder_ViewBinding implements Unbinder {
    private ChatMerchantGiftViewHolder target;

    /**
     * Keeps the expand view so unbind can clear its listener.
     */
    private View view2131428679;

    @UiThread
    public ChatMerchantGiftViewHolder_ViewBinding(final ChatMerchantGiftViewHolder target, View source) {
        this.target = target;

        View view;
        // Required lookups fail immediately when the layout lacks the view or it has another type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // A single lookup supplies both the tvExpand field and the click target.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClickExpand'");
        target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view2131428679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpand();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMerchantGiftViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvExpand = null;

        // Clearing the listener drops the view's reference to the holder.
        view2131428679.setOnClickListener(null);
        view2131428679 = null;
    }
}
