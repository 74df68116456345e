/*
 * Attaches the product row's views to a WeddingProductViewHolder, wires its two buttons to the
 * holder's click methods, and detaches everything in unbind. The constructor finds each view in
 * source and stores it in the holder. For the two buttons it also keeps the raw View here, so
 * unbind can remove the listeners it installed. unbind is valid only once; a second call throws
 * because target is already null.
 */
package com.dratenia.hljdiarylibrary.adapter;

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

public class DiaryMentionAdapter$WeddingProductViewHolder_ViewBinding implements Unbinder {
    private DiaryMentionAdapter.WeddingProductViewHolder target;

    /**
     * Kept beside target because unbind nulls the holder's button fields, so these are the
     * remaining handles on the buttons when their listeners are removed.
     */
    private View btnActionView;
    private View btnMoreView;

    @UiThread
    public DiaryMentionAdapter$WeddingProductViewHolder_ViewBinding(
            final DiaryMentionAdapter.WeddingProductViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field " +
                "'tvSubTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field " +
                "'tvBuyCount'", TextView.class);
        // One lookup serves both the field and the click method, so the error text names both in
        // case the id is missing.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method " +
                "'onActionClicked'");
        // castView checks that the found view is a Button and throws with the field name
        // otherwise.
        target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
        btnActionView = view;
        // The debouncing listener ignores rapid repeat clicks, then forwards the accepted click to
        // the holder's onActionClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onActionClicked(clicked);
            }
        });
        // The same pattern as the action button: find, cast, remember the View, then forward
        // debounced clicks to onMoreClicked.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method " +
                "'onMoreClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMoreClicked(clicked);
            }
        });
        target.tvOffShelf = Utils.findRequiredViewAsType(source, R.id.tv_off_shelf, "field " +
                "'tvOffShelf'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryMentionAdapter.WeddingProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvPrice = null;
        target.tvBuyCount = null;
        target.btnAction = null;
        target.btnMore = null;
        target.tvOffShelf = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the holder after unbinding.
        btnActionView.setOnClickListener(null);
        btnActionView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
    }
}
