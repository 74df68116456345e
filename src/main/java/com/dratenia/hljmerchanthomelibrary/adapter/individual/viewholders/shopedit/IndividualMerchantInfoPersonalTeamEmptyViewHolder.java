/*
 * Holds a static empty-state layout for the personal team section and does no binding of its own.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders.shopedit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;

public class IndividualMerchantInfoPersonalTeamEmptyViewHolder extends ExtraBaseViewHolder {

    public IndividualMerchantInfoPersonalTeamEmptyViewHolder(ViewGroup parent) {
        // Passes the result of inflating with attachToRoot true into the private constructor,
        // which is the only path to the base holder.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_info_personal_team_empty___mh,
                        parent,
                        true));
    }

    private IndividualMerchantInfoPersonalTeamEmptyViewHolder(View itemView) {
        super(itemView);
    }

}
