package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.MerchantServiceCommentDetailInfoViewHolder;

/**
 * The head of the merchant's comment detail (new version): the comment itself, as the older
 * merchant detail shows it (author, date, rating, text, counters, media grid, linked work).
 */
public class MerchantCommentDetailHeaderV2ViewHolder extends MerchantServiceCommentDetailInfoViewHolder {

    public MerchantCommentDetailHeaderV2ViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }
}
