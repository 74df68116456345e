/*
 * Connects the personal merchant info view holder's fields to the views inside a given root view,
 * and routes taps on three containers to the holder's handler methods. The constructor finds each
 * view by resource id. If a required view is missing or has the wrong type, the lookup fails with
 * the quoted field description. The three tap targets are also kept in this object's own fields,
 * so that unbind can later null every holder field and then detach those listeners. Binding is
 * one-shot: after unbind, target is null and any further unbind call throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ScaleBottomImageView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.makeramen.rounded.RoundedImageView;

public class IndividualMerchantInfoPersonalViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views. It is set from construction until unbind, and setting it
     * back to null is what marks this binding as cleared.
     */
    private IndividualMerchantInfoPersonalViewHolder target;

    /**
     * Only views that get a click listener are remembered here; the plain lookups are stored in
     * the holder alone, so they need no cleanup beyond nulling.
     */
    private View descExpandView;
    private View editInfoView;
    private View editTeamView;

    /**
     * The constructor fills every holder field in one pass. It must finish before the holder reads
     * any of them, because an absent id aborts the whole binding through the required-view lookup.
     */
    @UiThread
    public IndividualMerchantInfoPersonalViewHolder_ViewBinding(
            final IndividualMerchantInfoPersonalViewHolder target,
            View source) {
        this.target = target;

        // This local is reused for each view that is both a field and a tap target, so the same
        // instance can be cast, stored and given a listener.
        View view;
        target.ivCover = Utils.findRequiredViewAsType(
                source,
                R.id.iv_cover,
                "field 'ivCover'",
                ScaleBottomImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(
                source,
                R.id.iv_logo,
                "field 'ivLogo'",
                RoundedImageView.class);
        target.tvPopularTag = Utils.findRequiredViewAsType(
                source,
                R.id.tv_popular_tag,
                "field 'tvPopularTag'",
                TextView.class);
        target.flPopularTag = Utils.findRequiredViewAsType(
                source,
                R.id.fl_popular_tag,
                "field 'flPopularTag'",
                FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'tvName'",
                TextView.class);
        target.ivGradeTag = Utils.findRequiredViewAsType(
                source,
                R.id.iv_grade_tag,
                "field 'ivGradeTag'",
                ImageView.class);
        target.tvPosition = Utils.findRequiredViewAsType(
                source,
                R.id.tv_position,
                "field 'tvPosition'",
                TextView.class);
        // positionLine is looked up without a type, so any View subclass with this id is accepted.
        target.positionLine = Utils.findRequiredView(
                source,
                R.id.position_line,
                "field 'positionLine'");
        target.tvWorkingSeniority = Utils.findRequiredViewAsType(
                source,
                R.id.tv_working_seniority,
                "field 'tvWorkingSeniority'",
                TextView.class);
        target.llPositionAndSeniority = Utils.findRequiredViewAsType(
                source,
                R.id.ll_position_and_seniority,
                "field 'llPositionAndSeniority'",
                LinearLayout.class);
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
        target.llCommentCount = Utils.findRequiredViewAsType(
                source,
                R.id.ll_comment_count,
                "field 'llCommentCount'",
                LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(
                source,
                R.id.tv_desc,
                "field 'tvDesc'",
                TextView.class);
        // A view that is both a field and a tap target is found once, with a description naming
        // both the field and onClickDescExpand, and then cast separately. A missing view therefore
        // reports both uses, while a wrong type reports only the field.
        view = Utils.findRequiredView(
                source,
                R.id.tv_desc_expand,
                "field 'tvDescExpand' and method 'onClickDescExpand'");
        target.tvDescExpand = Utils.castView(
                view,
                R.id.tv_desc_expand,
                "field 'tvDescExpand'",
                TextView.class);
        // Kept before the listener is attached so that unbind has a reference to clear the
        // listener from, even after the holder field is nulled.
        descExpandView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // released, so a quick double tap runs the expand handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls through the final constructor parameter, not this.target.
                // Removing the listener in unbind is therefore what breaks this reference to the
                // holder.
                target.onClickDescExpand();
            }
        });
        target.clDesc = Utils.findRequiredViewAsType(
                source,
                R.id.cl_desc,
                "field 'clDesc'",
                ConstraintLayout.class);
        target.flTeamInfo = Utils.findRequiredViewAsType(
                source,
                R.id.fl_team_info,
                "field 'flTeamInfo'",
                FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(
                source,
                R.id.toolbar,
                "field 'toolbar'",
                IndividualMerchantToolbar.class);
        // btnEditInfo is only looked up. Taps are handled by its containing row, llEditInfo, which
        // calls onEditMerchantInfo.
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
        // The same split as the info row applies here: the button is a plain field, and the
        // llEditTeam row below carries the onEditTeam listener.
        target.btnEditTeam = Utils.findRequiredViewAsType(
                source,
                R.id.btn_edit_team,
                "field 'btnEditTeam'",
                Button.class);
        view = Utils.findRequiredView(
                source,
                R.id.ll_edit_team,
                "field 'llEditTeam' and method 'onEditTeam'");
        target.llEditTeam = Utils.castView(
                view,
                R.id.ll_edit_team,
                "field 'llEditTeam'",
                LinearLayout.class);
        editTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditTeam();
            }
        });
        target.imgBestAward = Utils.findRequiredViewAsType(
                source,
                R.id.img_best_award,
                "field 'imgBestAward'",
                RoundedImageView.class);
        // space is another untyped lookup, and it is the last field assigned. It is also the last
        // field nulled in unbind.
        target.space = Utils.findRequiredView(
                source,
                R.id.space,
                "field 'space'");
    }

    /**
     * unbind copies target into a local and throws if it is already null. It nulls this.target
     * first, so that a second call fails fast, then clears the holder's view fields and finally
     * removes the three listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        IndividualMerchantInfoPersonalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.ivLogo = null;
        target.tvPopularTag = null;
        target.flPopularTag = null;
        target.tvName = null;
        target.ivGradeTag = null;
        target.tvPosition = null;
        target.positionLine = null;
        target.tvWorkingSeniority = null;
        target.llPositionAndSeniority = null;
        target.starRatingBar = null;
        target.tvCommentCount = null;
        target.llCommentCount = null;
        target.tvDesc = null;
        target.tvDescExpand = null;
        target.clDesc = null;
        target.flTeamInfo = null;
        target.toolbar = null;
        target.btnEditInfo = null;
        target.llEditInfo = null;
        target.btnEditTeam = null;
        target.llEditTeam = null;
        target.imgBestAward = null;
        target.space = null;

        // Listeners are removed through the stored views because the holder fields were nulled
        // just above. Clearing them also drops each anonymous listener's captured reference to the
        // holder.
        descExpandView.setOnClickListener(null);
        descExpandView = null;
        editInfoView.setOnClickListener(null);
        editInfoView = null;
        editTeamView.setOnClickListener(null);
        editTeamView = null;
    }
}
