/*
 * Builds the header row of the merchant's jewelry series edit list, with tip text that depends on
 * whether the signed-in merchant is a sub-account. As in the empty row, the text is chosen once in
 * the constructor and does not change when the row is bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * 商家编辑首饰系列列表 头部
 */
public class EditShopJewelrySeriesHeaderViewHolder extends ExtraBaseViewHolder {

    @BindView(R2.id.tv_tips)
    TextView tvTips;

    public EditShopJewelrySeriesHeaderViewHolder(ViewGroup parent) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_shop_jewelry_series_header___mh, parent, false));
    }

    public EditShopJewelrySeriesHeaderViewHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        User user = UserSession.getInstance()
                .getUser(getContext());
        // A missing user, or one who is not a merchant, keeps whatever text the layout defines.
        if (!(user instanceof MerchantUser)) {
            return;
        }
        MerchantUser merchantUser = ((MerchantUser) user);
        // Both tips say series can be reordered here, the top six appear on the home page and the
        // rest can be expanded. Sub-accounts are sent to the parent account's web merchant center
        // to publish or manage series, and main accounts to the web merchant center.
        if (merchantUser.isSubAccount()) {
            tvTips.setText("在本页面你可以将系列进行排序，排序前六的系列在首页展示，其他系列可展开查看，如需发布/管理系列，请至web端父账号商家中心");
        } else {
            tvTips.setText("在本页面你可以将系列进行排序，排序前六的系列在首页展示，其他系列可展开查看，如需发布/管理系列，请至web端商家中心");
        }
    }
}
