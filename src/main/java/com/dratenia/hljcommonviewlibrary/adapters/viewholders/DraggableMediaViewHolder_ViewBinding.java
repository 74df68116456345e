/*
 * Binds the cover image and delete button of DraggableMediaViewHolder and routes debounced taps on
 * the delete button to onDelete. unbind clears both fields and the listener and can run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DraggableMediaViewHolder_ViewBinding implements Unbinder {
    private DraggableMediaViewHolder target;

    private View btnDeleteView;

    @UiThread
    public DraggableMediaViewHolder_ViewBinding(final DraggableMediaViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDelete'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
        btnDeleteView = view;
        // Debouncing stops a fast double tap from calling onDelete twice for the same item.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DraggableMediaViewHolder target = this.target;
        // target is set to null on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.btnDelete = null;

        // This view reference stays valid after target.btnDelete is nulled, so the listener can
        // still be detached.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
