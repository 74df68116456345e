/*
 * Binds a service comment into a card with two optional sections: a merchant card inside
 * flMerchant and a work card inside flWork, with a spacer shown only when both are visible.
 * setViewData fills the merchant section first, then either fills the work section or hides it
 * when setFromWorkDetail(true) was called, and only then reads both visibilities to decide the
 * spacer, so that check must stay last. Each section inflates its child layout into its
 * FrameLayout on first use and keeps an inner holder on the child view's tag, which later binds
 * reuse. removeOtherMerchantCard empties the merchant container when the cached holder is of
 * another card type, so one container can switch between three layouts.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceCommentTeamMerchantViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceCommentUserTeamMerchantViewHolder;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.ServiceUserMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class ServiceCommentWorkMerchantViewHolder extends BaseViewHolder<ServiceComment> {
    @BindView(R2.id.fl_merchant)
    FrameLayout flMerchant;
    @BindView(R2.id.fl_work)
    FrameLayout flWork;
    @BindView(R2.id.middle_space)
    View middleSpace;

    /**
     * When true the work section is hidden on every bind; it starts false, and it must be set
     * before setViewData to affect that bind.
     */
    private boolean isFromWorkDetail;

    public void setFromWorkDetail(boolean fromWorkDetail) {
        isFromWorkDetail = fromWorkDetail;
    }

    public ServiceCommentWorkMerchantViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.service_comment_work_merhcant_item___mh, viewGroup, false));
    }

    public ServiceCommentWorkMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, ServiceComment serviceComment, int position, int viewType) {
        // A null comment returns before any view is touched, so the sections keep what the
        // previous bind showed.
        if (serviceComment == null) {
            return;
        }
        setMerchantView(mContext, serviceComment);
        if (!isFromWorkDetail) {
            setWorkView(mContext, serviceComment);
        } else {
            flWork.setVisibility(View.GONE);
        }
        // Runs after both sections are decided; e.g. merchant shown and work hidden gives a GONE
        // spacer.
        if (flMerchant.getVisibility() == View.VISIBLE && flWork.getVisibility() == View
                .VISIBLE) {
            middleSpace.setVisibility(View.VISIBLE);
        } else {
            middleSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three cards by which ids are positive: both ids give the combined card, only
     * the personal id gives the user card, only the group id gives the team card, neither hides
     * the container. Example: personal id 5 and group id 0 fail the first test and take the second
     * branch.
     */
    private void setMerchantView(Context context, ServiceComment serviceComment) {
        //        商家
        McPersonalMerchant personalMerchant = serviceComment.getFourRole();
        BaseServerMerchant baseServerMerchant = serviceComment.getMerchantGroup();
        if (personalMerchant != null && personalMerchant.getId() > 0 && baseServerMerchant !=
                null && baseServerMerchant.getId() > 0) {
            flMerchant.setVisibility(View.VISIBLE);
            // The layout is inflated into the container only once per card type. Later binds reuse
            // the existing child instead of inflating again.
            removeOtherMerchantCard(ServiceCommentUserTeamMerchantViewHolder.class);
            // After removeOtherMerchantCard the container is either empty or already holds this
            // card type, so inflating only on zero children leaves exactly one child.
            if (flMerchant.getChildCount() == 0) {
                View.inflate(context,
                        R.layout.service_comment_user_team_merchant_item___cv,
                        flMerchant);
            }
            // With one child the last child is the inflated card root.
            View merchantView = flMerchant.getChildAt(flMerchant.getChildCount() - 1);
            ServiceCommentUserTeamMerchantViewHolder holder =
                    (ServiceCommentUserTeamMerchantViewHolder) merchantView.getTag();
            // A fresh child has no tag; the holder is created and stored on it so later binds and
            // removeOtherMerchantCard can recognise it.
            if (holder == null) {
                holder = new ServiceCommentUserTeamMerchantViewHolder(merchantView);
                merchantView.setTag(holder);
            }
            holder.setGroupMerchant(baseServerMerchant);
            holder.setView(personalMerchant);
        } else if (personalMerchant != null && personalMerchant.getId() > 0) {
            flMerchant.setVisibility(View.VISIBLE);
            removeOtherMerchantCard(ServiceUserMerchantViewHolder.class);
            if (flMerchant.getChildCount() == 0) {
                View.inflate(context, R.layout.service_user_merchant_item___cv, flMerchant);
            }
            View merchantView = flMerchant.getChildAt(flMerchant.getChildCount() - 1);
            ServiceUserMerchantViewHolder holder = (ServiceUserMerchantViewHolder)
                    merchantView.getTag();
            if (holder == null) {
                holder = new ServiceUserMerchantViewHolder(merchantView);
                merchantView.setTag(holder);
            }
            holder.setView(personalMerchant);
        } else if (baseServerMerchant != null && baseServerMerchant.getId() > 0) {
            flMerchant.setVisibility(View.VISIBLE);
            removeOtherMerchantCard(ServiceCommentTeamMerchantViewHolder.class);
            if (flMerchant.getChildCount() == 0) {
                View.inflate(context,
                        R.layout.service_comment_team_merchant_item___cv,
                        flMerchant);
            }
            View merchantView = flMerchant.getChildAt(flMerchant.getChildCount() - 1);
            ServiceCommentTeamMerchantViewHolder holder =
                    (ServiceCommentTeamMerchantViewHolder) merchantView.getTag();
            if (holder == null) {
                holder = new ServiceCommentTeamMerchantViewHolder(merchantView);
                merchantView.setTag(holder);
            }
            holder.setView(baseServerMerchant);
        } else {
            flMerchant.setVisibility(View.GONE);
        }

    }

    /**
     * Compares the exact runtime class of the last child's tag, so a missing tag or a different
     * holder class clears the container, and an empty container is left alone. Example: the
     * previous bind left a team card, this bind asks for the user card, so all views are removed
     * and the caller inflates the user layout.
     */
    private void removeOtherMerchantCard(Class<?> holderClass) {
        if (flMerchant.getChildCount() > 0) {
            Object tag = flMerchant.getChildAt(flMerchant.getChildCount() - 1).getTag();
            if (tag == null || tag.getClass() != holderClass) {
                flMerchant.removeAllViews();
            }
        }
    }

    /**
     * Only one layout is ever put in flWork, so no type check is needed before reuse. Any non-zero
     * id, negative included, counts as a work here, unlike the positive-id test used for
     * merchants.
     */
    private void setWorkView(Context context, ServiceComment serviceComment) {
        //        作品
        Work work = serviceComment.getWork();
        if (work != null && work.getId() != 0) {
            flWork.setVisibility(View.VISIBLE);
            if (flWork.getChildCount() == 0) {
                View.inflate(context, R.layout.service_comment_work_item___mh, flWork);
            }
            View workView = flWork.getChildAt(flWork.getChildCount() - 1);
            ServiceCommentWorkViewHolder holder = (ServiceCommentWorkViewHolder) workView
                    .getTag();
            if (holder == null) {
                holder = new ServiceCommentWorkViewHolder(workView);
                workView.setTag(holder);
            }
            holder.setView(work);
        } else {
            flWork.setVisibility(View.GONE);
        }
    }

}
