/*
 * Wires a WeddingDressWorkViewHolder to its row as a ButterKnife Unbinder. The constructor looks
 * up twelve views by id, checks each one's class and writes it into the holder's matching field,
 * and unbind clears the same twelve fields. The holder's fields are usable only between these two
 * calls, and unbind may run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WeddingDressWorkViewHolder_ViewBinding implements Unbinder {
    private WeddingDressWorkViewHolder target;

    /**
     * Views are looked up during construction, so this must be created on the main thread after
     * the row's layout has been inflated into source.
     */
    @UiThread
    public WeddingDressWorkViewHolder_ViewBinding(WeddingDressWorkViewHolder target, View source) {
        this.target = target;

        // The cover must be a RoundedImageView in the layout, not a plain ImageView; any other
        // class fails here with an IllegalStateException naming field 'imgCover'.
        target.imgCover = Utils.findRequiredViewAsType(source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.imgBadge = Utils.findRequiredViewAsType(source,
                R.id.img_badge,
                "field 'imgBadge'",
                ImageView.class);
        target.imgSort = Utils.findRequiredViewAsType(source,
                R.id.img_sort,
                "field 'imgSort'",
                ImageView.class);
        target.coverLayout = Utils.findRequiredViewAsType(source,
                R.id.cover_layout,
                "field 'coverLayout'",
                RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_show_price,
                "field 'tvShowPrice'",
                TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source,
                R.id.content_layout,
                "field 'contentLayout'",
                LinearLayout.class);
        target.tvAreaTag = Utils.findRequiredViewAsType(source,
                R.id.tv_area_tag,
                "field 'tvAreaTag'",
                TextView.class);
        target.tvFreeTrial = Utils.findRequiredViewAsType(source,
                R.id.tv_free_trial,
                "field 'tvFreeTrial'",
                TextView.class);
        target.tvStyleTag = Utils.findRequiredViewAsType(source,
                R.id.tv_style_tag,
                "field 'tvStyleTag'",
                TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_market_price,
                "field 'tvMarketPrice'",
                TextView.class);
        target.imgCollect = Utils.findRequiredViewAsType(source,
                R.id.img_collect,
                "field 'imgCollect'",
                ImageView.class);
    }

    /**
     * A subclass that overrides unbind has to call this version, or the holder's fields stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        WeddingDressWorkViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields means a repeated unbind hits the check above and
        // throws.
        this.target = null;

        // Each field set in the constructor is cleared here, so a view added to one list has to be
        // added to the other.
        target.imgCover = null;
        target.imgBadge = null;
        target.imgSort = null;
        target.coverLayout = null;
        target.tvTitle = null;
        target.tvShowPrice = null;
        target.contentLayout = null;
        target.tvAreaTag = null;
        target.tvFreeTrial = null;
        target.tvStyleTag = null;
        target.tvMarketPrice = null;
        target.imgCollect = null;
    }
}
