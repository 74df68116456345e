/*
 * Shows the placeholder row for an empty jewelry series list, picking its picture and HTML hint
 * text from the signed-in account type. The constructor binds the views, reads the user from
 * UserSession and fills the row once. Nothing is set per position, so a recycled holder keeps the
 * same content. Users who are not merchants get the bare layout, with no image or text set.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * 首饰 系列空提示 item
 */
public class EditShopJewelrySeriesEmptyViewHolder extends ExtraBaseViewHolder {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;

    /**
     * Inflates the row layout without attaching it, so the list can add the view itself, then
     * hands it to the View constructor.
     */
    public EditShopJewelrySeriesEmptyViewHolder(ViewGroup parent) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_shop_jewelry_series_empty___mh, parent, false));
    }

    public EditShopJewelrySeriesEmptyViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        // The account is read only here at construction, so a login change does not reach a holder
        // that already exists.
        User user = UserSession.getInstance()
                .getUser(getContext());
        // Any user that is not a MerchantUser, including null, leaves ivCover and tvMsg at their
        // layout defaults.
        if (!(user instanceof MerchantUser)) {
            return;
        }
        MerchantUser merchantUser = ((MerchantUser) user);
        if (merchantUser.isSubAccount()) {
            setSubAccountEmptyView(getContext());
        } else {
            setMainAccountEmptyView(getContext());
        }
    }

    /**
     * Main-account variant: loads the main-account hint image through Glide and renders the
     * main-account HTML string into tvMsg.
     */
    private void setMainAccountEmptyView(Context context) {

        Glide.with(context)
                .load(R.mipmap.image_hint_series_empty_main_account___mh)
                .into(ivCover);
        tvMsg.setText(CommonUtil.fromHtml(
                context,
                context.getString(R.string.html_hint_series_empty_main_account___mh)));
    }

    /**
     * Sub-account variant: the same steps as the main-account one, but with the sub-account image
     * and HTML string.
     */
    private void setSubAccountEmptyView(Context context) {

        Glide.with(context)
                .load(R.mipmap.image_hint_series_empty_sub_account___mh)
                .into(ivCover);
        tvMsg.setText(CommonUtil.fromHtml(
                context,
                context.getString(R.string.html_hint_series_empty_sub_account___mh)));
    }
}
