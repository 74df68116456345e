/*
 * Links each annotated view field of SearchMerchantTipViewHolder to its view in the inflated row,
 * and clears those fields again on unbind.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchMerchantTipViewHolder_ViewBinding implements Unbinder {
    private SearchMerchantTipViewHolder target;

    @UiThread
    public SearchMerchantTipViewHolder_ViewBinding(SearchMerchantTipViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of a different type, throws with the
        // field name in the message.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'",
                RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'",
                ImageView.class);
        target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'",
                TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'",
                TextView.class);
        target.tvHeaderCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_header_comment_count, "field 'tvHeaderCommentCount'", TextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout,
                "field 'commentLayout'", LinearLayout.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count,
                "field 'tvFansCount'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'",
                TextView.class);
        target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then nulled first, so a second unbind is detected and throws
        // instead of passing silently.
        SearchMerchantTipViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field drops the holder's references to the row's views.
        target.ivCover = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvRecent = null;
        target.tvScore = null;
        target.tvHeaderCommentCount = null;
        target.commentLayout = null;
        target.tvFansCount = null;
        target.tvArea = null;
        target.ivScore = null;
    }
}
