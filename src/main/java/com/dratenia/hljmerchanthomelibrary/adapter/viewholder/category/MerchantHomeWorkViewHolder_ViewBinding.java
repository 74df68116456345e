/*
 * Connects each view field of a MerchantHomeWorkViewHolder to a view inside a given item view, and
 * later clears those fields again. The constructor looks up every view by resource id through
 * ButterKnife's Utils. A view that is missing or of the wrong class throws an exception whose
 * message names the quoted field. unbind is meant to run once: it drops the stored target first
 * and then sets every bound field to null.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It stays non-null until unbind, which uses null to tell that
     * the bindings are already cleared.
     */
    private MerchantHomeWorkViewHolder target;

    @UiThread
    public MerchantHomeWorkViewHolder_ViewBinding(
            MerchantHomeWorkViewHolder target,
            View source) {
        this.target = target;

        // Each lookup must succeed, so the item layout has to contain every id below with a
        // compatible view class, or building the binding fails.
        target.imgCover = Utils.findRequiredViewAsType(
                source,
                R.id.img_cover,
                "field 'imgCover'",
                RoundedImageView.class);
        target.imgHotTag = Utils.findRequiredViewAsType(
                source,
                R.id.img_hot_tag,
                "field 'imgHotTag'",
                ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(
                source,
                R.id.tv_title,
                "field 'tvTitle'",
                TextView.class);
        target.marksFlowLayout = Utils.findRequiredViewAsType(
                source,
                R.id.marks_flow_layout,
                "field 'marksFlowLayout'",
                MarkFlowLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(
                source,
                R.id.tv_tag,
                "field 'tvTag'",
                TextView.class);
        target.tvShowPrice = Utils.findRequiredViewAsType(
                source,
                R.id.tv_show_price,
                "field 'tvShowPrice'",
                TextView.class);
        target.tvCollectCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_collect_count,
                "field 'tvCollectCount'",
                TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(
                source,
                R.id.empty_view,
                "field 'emptyView'",
                LinearLayout.class);
        // Looked up without a class check, so bottomLayout is only known to be a plain View.
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        // Checked only as a ViewGroup, so any layout class in the item XML satisfies this field.
        target.contentView = Utils.findRequiredViewAsType(
                source,
                R.id.content_view,
                "field 'contentView'",
                ViewGroup.class);
        target.tvSaleWay = Utils.findRequiredViewAsType(
                source,
                R.id.tv_sale_way,
                "field 'tvSaleWay'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeWorkViewHolder target = this.target;
        // A second unbind call fails here instead of running the clearing again on a holder that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target is already marked unbound before its views are
        // released.
        this.target = null;

        target.imgCover = null;
        target.imgHotTag = null;
        target.tvTitle = null;
        target.marksFlowLayout = null;
        target.tvTag = null;
        target.tvShowPrice = null;
        target.tvCollectCount = null;
        target.emptyView = null;
        target.bottomLayout = null;
        target.contentView = null;
        target.tvSaleWay = null;
    }
}
