/*
 * Binds PopupPosterDialog's views for ButterKnife. The constructor looks up the cover and close
 * views in the source view, stores the cover in the dialog, and attaches debounced listeners that
 * call the dialog's click handlers. unbind undoes this and works only once, because it clears the
 * target.
 */
package com.dratenia.hljcommonviewlibrary.widgets.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class PopupPosterDialog_ViewBinding implements Unbinder {
    private PopupPosterDialog target;

    private View view7f0b0257;
    private View view7f0b0256;

    @UiThread
    public PopupPosterDialog_ViewBinding(final PopupPosterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the source
        // layout, so both ids must exist there.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickPoster'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // The view is kept so unbind can remove its listener.
        view7f0b0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPoster();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        view7f0b0256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupPosterDialog target = this.target;
        if (target == null) {
            // A second unbind call ends here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCover = null;

        view7f0b0257.setOnClickListener(null);
        view7f0b0257 = null;
        view7f0b0256.setOnClickListener(null);
        view7f0b0256 = null;
    }
}
