/*
 * Connects MerchantHomeDetailHeaderViewHolder's annotated fields to views found in the inflated
 * item, and routes clicks on the edit button and the name row to the holder's handler methods. The
 * constructor looks up each required view by id and fails with an exception if one is missing or
 * of the wrong type. It also keeps the two clickable views so unbind can later detach their
 * listeners. unbind clears the target's fields, removes those listeners and may be called only
 * once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeDetailHeaderViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private MerchantHomeDetailHeaderViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View btnInfoEditView;
    private View nameLayoutView;

    @UiThread
    public MerchantHomeDetailHeaderViewHolder_ViewBinding(
            final MerchantHomeDetailHeaderViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.shopLayout = Utils.findRequiredViewAsType(
                source,
                R.id.shop_layout,
                "field 'shopLayout'",
                RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(
                source,
                R.id.iv_avatar,
                "field 'ivAvatar'",
                RoundedImageView.class);
        target.ivUltimateTag = Utils.findRequiredViewAsType(
                source,
                R.id.iv_ultimate_tag,
                "field 'ivUltimateTag'",
                ImageView.class);
        target.layoutAvatar = Utils.findRequiredViewAsType(
                source,
                R.id.layout_avatar,
                "field 'layoutAvatar'",
                RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(
                source,
                R.id.iv_level,
                "field 'ivLevel'",
                ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(
                source,
                R.id.tv_score,
                "field 'tvScore'",
                TextView.class);
        target.tvHeaderCommentCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_header_comment_count,
                "field 'tvHeaderCommentCount'",
                TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_fans_count,
                "field 'tvFansCount'",
                TextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(
                source,
                R.id.comment_layout,
                "field 'commentLayout'",
                LinearLayout.class);
        target.infoEditLayout = Utils.findRequiredViewAsType(
                source,
                R.id.info_edit_layout,
                "field 'infoEditLayout'",
                LinearLayout.class);
        // The edit button needs both a field and a click handler, so it is found once as a plain
        // View, cast for the field, and reused for the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_info_edit, "field 'btnInfoEdit' and method 'onMerchantInfo'");
        target.btnInfoEdit = Utils.castView(view, R.id.btn_info_edit, "field 'btnInfoEdit'", Button.class);
        btnInfoEditView = view;
        // The debouncing listener drops clicks that arrive while another click is still being
        // handled, so a quick double tap calls onMerchantInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantInfo();
            }
        });
        target.imgBestAward = Utils.findRequiredViewAsType(
                source,
                R.id.img_best_award,
                "field 'imgBestAward'",
                RoundedImageView.class);
        // The name row has no field, only a click handler, so the reference is kept solely in
        // nameLayoutView.
        view = Utils.findRequiredView(source, R.id.name_layout, "method 'onNameClick'");
        nameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantHomeDetailHeaderViewHolder target = this.target;
        // A second unbind fails instead of clearing fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopLayout = null;
        target.ivAvatar = null;
        target.ivUltimateTag = null;
        target.layoutAvatar = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvScore = null;
        target.tvHeaderCommentCount = null;
        target.tvFansCount = null;
        target.commentLayout = null;
        target.infoEditLayout = null;
        target.btnInfoEdit = null;
        target.imgBestAward = null;

        // Listeners are removed so these views no longer call into the released holder.
        btnInfoEditView.setOnClickListener(null);
        btnInfoEditView = null;
        nameLayoutView.setOnClickListener(null);
        nameLayoutView = null;
    }
}
