/*
 * Wires a DiaryMentionViewHolder.WeddingProductViewHolder to its layout. Seven views are found by
 * ID and stored in the holder, and the two buttons also get click listeners that forward to the
 * holder's onViewClicked and onMoreClicked. The button views are kept in fields of their own so
 * unbind can detach those listeners after the holder's fields have been cleared.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryMentionViewHolder$WeddingProductViewHolder_ViewBinding implements Unbinder {
    private DiaryMentionViewHolder.WeddingProductViewHolder target;

    /**
     * Kept only so unbind can remove the listeners, because the holder's own btnAction and btnMore
     * fields are nulled first and can no longer be used for that.
     */
    private View btnActionView;
    private View btnMoreView;

    @UiThread
    public DiaryMentionViewHolder$WeddingProductViewHolder_ViewBinding(
            final DiaryMentionViewHolder.WeddingProductViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        View view;
        // The button is found once as a plain View and then cast, so one lookup serves both the
        // field and the listener. The description names both the field and the method, and it is
        // used in the error message when the ID is missing.
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
        target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
        btnActionView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // a fast double tap reaches the holder only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onMoreClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMoreClicked(clicked);
            }
        });
        target.tvOffShelf = Utils.findRequiredViewAsType(source, R.id.tv_off_shelf, "field 'tvOffShelf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMentionViewHolder.WeddingProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvPrice = null;
        target.btnAction = null;
        target.btnMore = null;
        target.tvOffShelf = null;

        // Removing the listeners stops the buttons from calling into the released holder.
        btnActionView.setOnClickListener(null);
        btnActionView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
    }
}
