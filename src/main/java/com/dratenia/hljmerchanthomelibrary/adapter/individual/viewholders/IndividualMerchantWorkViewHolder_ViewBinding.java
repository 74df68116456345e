/*
 * Connects the holder's fields and click handler to views in an inflated row, and later
 * disconnects them. The constructor looks up each required view by id and type and stores it on
 * the target. It also wires both click areas to onClickWork through debouncing listeners. unbind
 * clears every target field and both listeners, and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantWorkViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that a second unbind call can be detected.
     */
    private IndividualMerchantWorkViewHolder target;

    /**
     * Click areas are kept here so unbind can remove their listeners; only the first is also
     * stored on the target.
     */
    private View viewClickWork1;
    private View viewClickWork2;

    @UiThread
    public IndividualMerchantWorkViewHolder_ViewBinding(final IndividualMerchantWorkViewHolder target,
                                                        View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so layout mismatches surface at bind time.
        target.ivCover1 = Utils.findRequiredViewAsType(source, R.id.iv_cover_1, "field 'ivCover1'", RoundedImageView.class);
        target.ivHotTag1 = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag_1, "field 'ivHotTag1'", RoundedImageView.class);
        target.ivCover2 = Utils.findRequiredViewAsType(source, R.id.iv_cover_2, "field 'ivCover2'", RoundedImageView.class);
        target.ivHotTag2 = Utils.findRequiredViewAsType(source, R.id.iv_hot_tag_2, "field 'ivHotTag2'", RoundedImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
        target.tvCouponTag1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag_1, "field 'tvCouponTag1'", TextView.class);
        target.flMarks1 = Utils.findRequiredViewAsType(source, R.id.fl_marks_1, "field 'flMarks1'", FlowLayout.class);
        target.clContent1 = Utils.findRequiredViewAsType(source, R.id.cl_content_1, "field 'clContent1'", ConstraintLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvCouponTag2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tag_2, "field 'tvCouponTag2'", TextView.class);
        target.flMarks2 = Utils.findRequiredViewAsType(source, R.id.fl_marks_2, "field 'flMarks2'", FlowLayout.class);
        target.clContent2 = Utils.findRequiredViewAsType(source, R.id.cl_content_2, "field 'clContent2'", ConstraintLayout.class);
        target.tvShowPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_show_price_1, "field 'tvShowPrice1'", TextView.class);
        target.ivCollect1 = Utils.findRequiredViewAsType(source, R.id.iv_collect_1, "field 'ivCollect1'", ImageView.class);
        target.tvCollect1 = Utils.findRequiredViewAsType(source, R.id.tv_collect_1, "field 'tvCollect1'", TextView.class);
        // The description names both the field and the method because this view serves as both.
        view = Utils.findRequiredView(source, R.id.view_click_work_1, "field 'viewClickWork1' and method 'onClickWork'");
        target.viewClickWork1 = view;
        viewClickWork1 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the clicked
        // view to onClickWork, which uses it to tell the two slots apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWork(clickedView);
            }
        });
        target.tvShowPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_show_price_2, "field 'tvShowPrice2'", TextView.class);
        target.ivCollect2 = Utils.findRequiredViewAsType(source, R.id.iv_collect_2, "field 'ivCollect2'", ImageView.class);
        target.tvCollect2 = Utils.findRequiredViewAsType(source, R.id.tv_collect_2, "field 'tvCollect2'", TextView.class);
        target.groupWork2 = Utils.findRequiredViewAsType(source, R.id.group_work_2, "field 'groupWork2'", Group.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        // The second click area gets a listener but no target field, so the holder recognizes it
        // as the view that is not viewClickWork1.
        view = Utils.findRequiredView(source, R.id.view_click_work_2, "method 'onClickWork'");
        viewClickWork2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWork(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantWorkViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that the binding no longer references the holder.
        this.target = null;

        target.ivCover1 = null;
        target.ivHotTag1 = null;
        target.ivCover2 = null;
        target.ivHotTag2 = null;
        target.tvTitle1 = null;
        target.tvCouponTag1 = null;
        target.flMarks1 = null;
        target.clContent1 = null;
        target.tvTitle2 = null;
        target.tvCouponTag2 = null;
        target.flMarks2 = null;
        target.clContent2 = null;
        target.tvShowPrice1 = null;
        target.ivCollect1 = null;
        target.tvCollect1 = null;
        target.viewClickWork1 = null;
        target.tvShowPrice2 = null;
        target.ivCollect2 = null;
        target.tvCollect2 = null;
        target.groupWork2 = null;
        target.clEmpty = null;

        // Listeners are removed so the views stop calling into the unbound holder.
        viewClickWork1.setOnClickListener(null);
        viewClickWork1 = null;
        viewClickWork2.setOnClickListener(null);
        viewClickWork2 = null;
    }
}
