/*
 * Binds the cover image field of its holder to the layout's view through ButterKnife and nulls it
 * in unbind, which throws if called a second time.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;

public class InvitedToHelpCardViewHolder_ViewBinding implements Unbinder {
    private InvitedToHelpCardViewHolder target;

    @UiThread
    public InvitedToHelpCardViewHolder_ViewBinding(InvitedToHelpCardViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not an ImageView.
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitedToHelpCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCover = null;
    }
}
