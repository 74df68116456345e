/*
 * Connects the team merchant info view holder's fields to views in a given root view, and routes
 * taps on the media edit row, the info edit row and the address row to the holder's handlers. The
 * constructor finds each view by id. A missing or wrongly typed view fails with the quoted
 * description. The three tap targets are stored here so that unbind can detach their listeners
 * after nulling every holder field. unbind works once per binding; a second call throws because
 * target has already been cleared.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantTeamTopMediasView;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantInfoTeamViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is set until unbind, and setting it to null marks the binding as
     * cleared.
     */
    private IndividualMerchantInfoTeamViewHolder target;

    /**
     * Views holding click listeners, kept so unbind can remove those listeners after the holder's
     * own fields are gone.
     */
    private View editMediaView;
    private View editInfoView;
    private View addressView;

    /**
     * The constructor runs every lookup in a fixed order. Any missing id stops the binding there,
     * leaving the holder's later fields unset.
     */
    @UiThread
    public IndividualMerchantInfoTeamViewHolder_ViewBinding(
            final IndividualMerchantInfoTeamViewHolder target,
            View source) {
        this.target = target;

        // This local is reused for the three views that need a listener.
        View view;
        target.topMediasView = Utils.findRequiredViewAsType(
                source,
                R.id.top_medias_view,
                "field 'topMediasView'",
                IndividualMerchantTeamTopMediasView.class);
        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.ivVTag = Utils.findRequiredViewAsType(
                source,
                R.id.iv_v_tag,
                "field 'ivVTag'",
                ImageView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(
                source,
                R.id.star_rating_bar,
                "field 'starRatingBar'",
                RatingBar.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_member_count,
                "field 'tvMemberCount'",
                TextView.class);
        target.tvWorkingSeniority = Utils.findRequiredViewAsType(
                source,
                R.id.tv_working_seniority,
                "field 'tvWorkingSeniority'",
                TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(
                source,
                R.id.tv_address,
                "field 'tvAddress'",
                TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(
                source,
                R.id.iv_logo,
                "field 'ivLogo'",
                ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(
                source,
                R.id.toolbar,
                "field 'toolbar'",
                IndividualMerchantToolbar.class);
        target.btnEditMedia = Utils.findRequiredViewAsType(
                source,
                R.id.btn_edit_media,
                "field 'btnEditMedia'",
                Button.class);
        // Found once, with a description naming both the field and onEditMedia, then cast
        // separately. A missing view reports both uses, while a wrong type reports only the field.
        view = Utils.findRequiredView(source, R.id.ll_edit_media, "field 'llEditMedia' and method 'onEditMedia'");
        target.llEditMedia = Utils.castView(
                view,
                R.id.ll_edit_media,
                "field 'llEditMedia'",
                LinearLayout.class);
        // Stored before the listener is attached, so unbind can still reach this view.
        editMediaView = view;
        // The debouncing listener ignores a repeat tap arriving before the previous one is
        // released, so onEditMedia does not open the media editor twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditMedia();
            }
        });
        // btnEditInfo is a plain field; taps go through the llEditInfo row below.
        target.btnEditInfo = Utils.findRequiredViewAsType(
                source,
                R.id.btn_edit_info,
                "field 'btnEditInfo'",
                Button.class);
        view = Utils.findRequiredView(
                source,
                R.id.ll_edit_info,
                "field 'llEditInfo' and method 'onEditMerchantInfo'");
        target.llEditInfo = Utils.castView(
                view,
                R.id.ll_edit_info,
                "field 'llEditInfo'",
                LinearLayout.class);
        editInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditMerchantInfo();
            }
        });
        target.imgBestAward = Utils.findRequiredViewAsType(
                source,
                R.id.img_best_award,
                "field 'imgBestAward'",
                RoundedImageView.class);
        // The address row has a listener but no holder field, so its description names only
        // onNavigation, and unbind has no field to null for it.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onNavigation'");
        // This stored view is the only reference to the address row, and unbind needs it to remove
        // the listener.
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigation();
            }
        });
    }

    /**
     * unbind copies target into a local and throws if it is already null. It nulls this.target
     * before anything else, clears the holder's view fields and then removes the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantInfoTeamViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topMediasView = null;
        target.tvName = null;
        target.ivVTag = null;
        target.starRatingBar = null;
        target.tvCommentCount = null;
        target.tvMemberCount = null;
        target.tvWorkingSeniority = null;
        target.tvAddress = null;
        target.ivLogo = null;
        target.toolbar = null;
        target.btnEditMedia = null;
        target.llEditMedia = null;
        target.btnEditInfo = null;
        target.llEditInfo = null;
        target.imgBestAward = null;

        // Listeners are cleared through the stored views because the holder fields are null by
        // now. Removing them also drops the listeners' captured reference to the holder.
        editMediaView.setOnClickListener(null);
        editMediaView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
