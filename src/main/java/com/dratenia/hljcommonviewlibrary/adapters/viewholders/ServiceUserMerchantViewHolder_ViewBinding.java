/*
 * Attaches each view of a ServiceUserMerchantViewHolder to its field by looking it up in the
 * source layout by id and casting it to the field's type, and clears those fields on unbind. No
 * click listeners are set here, because the holder's only click handler is the one it installs on
 * the item view itself.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceUserMerchantViewHolder_ViewBinding implements Unbinder {
    private ServiceUserMerchantViewHolder target;

    @UiThread
    public ServiceUserMerchantViewHolder_ViewBinding(ServiceUserMerchantViewHolder target, View source) {
        // The holder reference is kept only so that unbind can clear its fields.
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has the wrong type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEmployedTime = Utils.findRequiredViewAsType(source,
                R.id.tv_employed_time,
                "field 'tvEmployedTime'",
                TextView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source,
                R.id.star_rating_bar,
                "field 'starRatingBar'",
                RatingBar.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
        target.llPosition = Utils.findRequiredViewAsType(source,
                R.id.ll_position,
                "field 'llPosition'",
                LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceUserMerchantViewHolder target = this.target;
        // unbind works once; the reference is cleared on the next line, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping references to the layout's views after
        // unbinding.
        target.ivIcon = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvTitle = null;
        target.tvEmployedTime = null;
        target.starRatingBar = null;
        target.tvCommentCount = null;
        target.llPosition = null;
    }
}
