/*
 * Connects the view fields of a FranchiseeMerchantHomeDressWorkViewHolder to the views in its item
 * layout and later releases them. ButterKnife.bind in the holder's constructor creates this
 * object, so every field is set before the bottomLayout resize and initStyle run. Each lookup by
 * resource id throws, naming the quoted field, when a view is missing or has the wrong class.
 * unbind must run only once: it clears the stored target, then nulls every bound field.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class FranchiseeMerchantHomeDressWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses null to detect a repeated call.
     */
    private FranchiseeMerchantHomeDressWorkViewHolder target;

    @UiThread
    public FranchiseeMerchantHomeDressWorkViewHolder_ViewBinding(
            FranchiseeMerchantHomeDressWorkViewHolder target,
            View source) {
        this.target = target;

        target.headerLayout = Utils.findRequiredViewAsType(
                source,
                R.id.header_layout,
                "field 'headerLayout'",
                LinearLayout.class);
        // The cover must be a RoundedImageView, since the holder loads cropped cover images into
        // this field.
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
        // The flow holds mark chips for styles 0 and 1 and is hidden by initStyle for style 2.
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
        // Bound like the others even though the holder's shown code never reads it. The id must
        // still exist in the layout, or binding fails.
        target.workView = Utils.findRequiredViewAsType(
                source,
                R.id.work_view,
                "field 'workView'",
                LinearLayout.class);
        // Found without a class check, matching the holder's field typed as a plain View.
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        // Must be a RelativeLayout in the layout, because initStyle sets its height through its
        // layout params.
        target.contentView = Utils.findRequiredViewAsType(
                source,
                R.id.content_view,
                "field 'contentView'",
                RelativeLayout.class);
        // initStyle sets this card's width and height, so a missing card view would make the
        // binding fail here.
        target.cardView = Utils.findRequiredViewAsType(
                source,
                R.id.card_view,
                "field 'cardView'",
                CardView.class);
        target.tvSaleWay = Utils.findRequiredViewAsType(
                source,
                R.id.tv_sale_way,
                "field 'tvSaleWay'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FranchiseeMerchantHomeDressWorkViewHolder target = this.target;
        // A second unbind throws instead of clearing an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is marked unbound before its fields are nulled.
        this.target = null;

        target.headerLayout = null;
        target.imgCover = null;
        target.imgHotTag = null;
        target.tvTitle = null;
        target.marksFlowLayout = null;
        target.tvTag = null;
        target.tvShowPrice = null;
        target.tvCollectCount = null;
        target.emptyView = null;
        target.workView = null;
        target.bottomLayout = null;
        target.contentView = null;
        target.cardView = null;
        target.tvSaleWay = null;
    }
}
