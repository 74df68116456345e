/*
 * Binds the comment-posting activity's layout views into the target activity's fields and wires
 * two click handlers, one for adding an emoji and one for sending. The constructor does all
 * lookups at once against a source view, and `unbind` undoes them. `unbind` nulls the target's
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.slider.library.Indicators.CirclePageIndicator;

public class BasePostCommentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by `unbind`, so a null value marks this binding as already released.
     */
    private BasePostCommentActivity target;

    /**
     * Kept only so `unbind` can detach the emoji button's click listener; `view7f0b06aa` does the
     * same for the send view.
     */
    private View view7f0b00b6;
    private View view7f0b06aa;

    @UiThread
    public BasePostCommentActivity_ViewBinding(final BasePostCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is absent or the view has another type, so
        // a layout mismatch surfaces here rather than later.
        target.layoutExtra = Utils.findRequiredViewAsType(source, R.id.layout_extra, "field 'layoutExtra'", FrameLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // Looked up once and reused, so the field and the click listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_add_emoji, "field 'btnAddEmoji' and method 'onAddEmoji'");
        target.btnAddEmoji = Utils.castView(view, R.id.btn_add_emoji, "field 'btnAddEmoji'", ImageView.class);
        view7f0b00b6 = view;
        // Debouncing drops rapid repeat clicks, so a double tap does not open the emoji panel
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddEmoji();
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ConstraintLayout.class);
        target.emojiPager = Utils.findRequiredViewAsType(source, R.id.emoji_pager, "field 'emojiPager'", ViewPager.class);
        target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageIndicator.class);
        target.layoutEmoji = Utils.findRequiredViewAsType(source, R.id.layout_emoji, "field 'layoutEmoji'", LinearLayout.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
        // The send view gets no target field; its only binding is the `onSend` click handler.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onSend'");
        view7f0b06aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePostCommentActivity target = this.target;
        // A second `unbind` throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutExtra = null;
        target.etContent = null;
        target.btnAddEmoji = null;
        target.layoutContent = null;
        target.emojiPager = null;
        target.flowIndicator = null;
        target.layoutEmoji = null;
        target.layoutRoot = null;

        // Detaching the listeners stops later clicks from calling into an activity that has been
        // released.
        view7f0b00b6.setOnClickListener(null);
        view7f0b00b6 = null;
        view7f0b06aa.setOnClickListener(null);
        view7f0b06aa = null;
    }
}
