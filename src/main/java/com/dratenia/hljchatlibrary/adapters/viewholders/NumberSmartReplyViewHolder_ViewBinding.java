/*
 * Binds NumberSmartReplyViewHolder's five view fields (time, avatar, content layout, title and
 * detail layout) from the given root view by id. unbind nulls each of them and drops the holder,
 * so bindings can be released only once.
 */
package com.dratenia.hljchatlibrary.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljchatlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NumberSmartReplyViewHolder_ViewBinding implements Unbinder {
    private NumberSmartReplyViewHolder target;

    @UiThread
    public NumberSmartReplyViewHolder_ViewBinding(NumberSmartReplyViewHolder target, View source) {
        // The holder reference lives only until unbind, which clears it.
        this.target = target;

        // The view types requested here must match the layout; a missing or mismatched view fails
        // at construction with a message naming the field.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView
                .class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'",
                RoundedImageView.class);
        // contentLayout and time are bound even though the holder's shown code only uses the
        // avatar, title and detail layout.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field " +
                "'contentLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field " +
                "'detailLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberSmartReplyViewHolder target = this.target;
        // Calling unbind twice throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.avatar = null;
        target.contentLayout = null;
        target.tvTitle = null;
        target.detailLayout = null;
    }
}
