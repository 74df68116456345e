/*
 * Connects HotelCommentDetailContentViewHolder to its inflated row. It looks up each required view
 * by id, casts it and stores it in the holder's field. It also attaches debounced click listeners
 * that call the holder's avatar, merchant-card and consult handlers. Unbinding reverses this by
 * clearing the fields and listeners. It can run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelCommentDetailContentViewHolder_ViewBinding implements Unbinder {
    private HotelCommentDetailContentViewHolder target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners later.
     */
    private View logoView;
    private View hotelInfoView;
    private View consultView;

    /**
     * Takes the holder and the row's root view. Any listed id that is missing or of the wrong type
     * makes the lookup fail, and the message names the field or method that needed it.
     */
    @UiThread
    public HotelCommentDetailContentViewHolder_ViewBinding(
            final HotelCommentDetailContentViewHolder target,
            View source) {
        this.target = target;

        View view;
        // iv_logo is both stored in ivLogo and wired to onAvatarClick, which receives the clicked
        // view so it can navigate from that view's context.
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onAvatarClick'");
        target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source,
                R.id.tv_content,
                "field 'tvContent'",
                TextView.class);
        target.tvExpand = Utils.findRequiredViewAsType(source,
                R.id.tv_expand,
                "field 'tvExpand'",
                TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source,
                R.id.tv_recommend,
                "field 'tvRecommend'",
                TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source,
                R.id.iv_cover,
                "field 'ivCover'",
                RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source,
                R.id.tv_district,
                "field 'tvDistrict'",
                TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source,
                R.id.tv_distance,
                "field 'tvDistance'",
                TextView.class);
        target.tvPrefixContent = Utils.findRequiredViewAsType(source,
                R.id.tv_prefix_content,
                "field 'tvPrefixContent'",
                TextView.class);
        target.layoutCommentContent = Utils.findRequiredViewAsType(source,
                R.id.layout_comment_content,
                "field 'layoutCommentContent'",
                ConstraintLayout.class);
        target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
        // The hotel-info container and the consult button are not stored in holder fields; they
        // only get click listeners, which call the holder's no-argument handlers.
        view = Utils.findRequiredView(source, R.id.cl_hotel_info, "method 'onHotelDetail'");
        hotelInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHotelDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onConsult'");
        consultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConsult();
            }
        });
    }

    /**
     * Detaches the holder from its views. A second call throws, because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelCommentDetailContentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call to unbind hits the guard
        // above.
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvExpand = null;
        target.tvRecommend = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvArea = null;
        target.tvDistrict = null;
        target.tvDistance = null;
        target.tvPrefixContent = null;
        target.layoutCommentContent = null;
        target.tvKind = null;

        // The three click listeners are removed, so the views stop holding lambdas that point back
        // to the holder.
        logoView.setOnClickListener(null);
        logoView = null;
        hotelInfoView.setOnClickListener(null);
        hotelInfoView = null;
        consultView.setOnClickListener(null);
        consultView = null;
    }
}
