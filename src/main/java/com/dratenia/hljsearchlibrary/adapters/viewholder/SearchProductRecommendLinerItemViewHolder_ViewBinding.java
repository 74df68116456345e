/*
 * Binds and unbinds the five view fields of SearchProductRecommendLinerItemViewHolder. The
 * constructor looks up each id in the item view and casts it to the field's declared type. unbind
 * drops the holder reference and then nulls each field.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchProductRecommendLinerItemViewHolder_ViewBinding implements Unbinder {
    private SearchProductRecommendLinerItemViewHolder target;

    @UiThread
    public SearchProductRecommendLinerItemViewHolder_ViewBinding(
            SearchProductRecommendLinerItemViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws an error naming the field. The layout
        // must therefore keep these ids and view types.
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source,
                R.id.iv_logo,
                "field 'ivLogo'",
                RoundedImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source,
                R.id.tv_nick,
                "field 'tvNick'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        // The holder's constructor changes contentView's width right after binding, so this field
        // must be set by then.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchProductRecommendLinerItemViewHolder target = this.target;
        // The reference is cleared on the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivLogo = null;
        target.tvNick = null;
        target.tvTitle = null;
        target.contentView = null;
    }
}
