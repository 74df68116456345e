/*
 * Assigns the logo, name and follow-label fields of EMChatDialogTopExtraMerchantViewHolder from
 * the source view. It sends clicks on the follow label to onCollect through a debouncing listener.
 * unbind clears all three fields and that listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljkefulibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class EMChatDialogTopExtraMerchantViewHolder_ViewBinding implements Unbinder {
    private EMChatDialogTopExtraMerchantViewHolder target;

    private View view2131428669;

    @UiThread
    public EMChatDialogTopExtraMerchantViewHolder_ViewBinding(
            final EMChatDialogTopExtraMerchantViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class
        );
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The follow label is both a bound field and the click target, so it is found once, cast
        // to TextView for the field, and kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onCollect'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view2131428669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, and onCollect takes its Context from that view for
                // the login check, the subscriber and the toast.
                target.onCollect(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EMChatDialogTopExtraMerchantViewHolder target = this.target;
        // Fails fast if unbind has already run, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvCollect = null;

        // Detaching the listener releases the anonymous class that references the holder.
        view2131428669.setOnClickListener(null);
        view2131428669 = null;
    }
}
