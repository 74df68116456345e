/*
 * Binds the DiaryAndThreadProductViewHolder fields to the views of its layout and sends debounced
 * taps on the tv_product button to onViewClicked. unbind clears those fields and the listener, and
 * it can be called only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryAndThreadProductViewHolder_ViewBinding implements Unbinder {
    private DiaryAndThreadProductViewHolder target;

    /**
     * Holds the button view so that unbind can detach its listener even after target.tvProduct has
     * been set to null.
     */
    private View tvProductView;

    @UiThread
    public DiaryAndThreadProductViewHolder_ViewBinding(final DiaryAndThreadProductViewHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
        View view;
        // This single lookup feeds both the tvProduct field and the click wiring, so a missing
        // view fails with a message naming both.
        view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
        target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
        tvProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryAndThreadProductViewHolder target = this.target;
        // The first unbind sets target to null, so any later call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.tvRealPrice = null;
        target.tvProduct = null;
        target.tvDescribe = null;
        target.tvPush = null;
        target.tvLabel = null;

        // Removing the listener drops the view's reference to the holder through the anonymous
        // listener.
        tvProductView.setOnClickListener(null);
        tvProductView = null;
    }
}
