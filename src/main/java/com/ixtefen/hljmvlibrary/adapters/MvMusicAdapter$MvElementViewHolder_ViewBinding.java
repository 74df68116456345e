/*
 * Attaches the music tile's name label, three badge icons, selection overlay and card to its
 * holder, and clears them again on unbind. Each required view is looked up by id under the item
 * root and cast to the field's type. unbind may run only once per binding.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;

public class MvMusicAdapter$MvElementViewHolder_ViewBinding implements Unbinder {
    private MvMusicAdapter.MvElementViewHolder target;

    @UiThread
    public MvMusicAdapter$MvElementViewHolder_ViewBinding(MvMusicAdapter.MvElementViewHolder target, View source) {
        this.target = target;

        // A missing id or a mismatched widget type raises an exception that names the quoted
        // field.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.isNewIv = Utils.findRequiredViewAsType(source, R.id.new_iv, "field 'isNewIv'", ImageView.class);
        target.isHotIv = Utils.findRequiredViewAsType(source, R.id.hot_iv, "field 'isHotIv'", ImageView.class);
        target.isDefaultIv = Utils.findRequiredViewAsType(source,
                R.id.default_iv,
                "field 'isDefaultIv'",
                ImageView.class);
        // The overlay is bound as a plain View, so it gets no type check.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MvMusicAdapter.MvElementViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTv = null;
        target.isNewIv = null;
        target.isHotIv = null;
        target.isDefaultIv = null;
        target.shadowView = null;
        target.cardView = null;
    }
}
