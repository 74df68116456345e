/*
 * Shows a merchant's chat greeting card: the logo comes from a separately set merchant object and
 * the greeting text from the bound chat data. setMerchant must be called before binding for the
 * logo to load.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class ShopChatViewHolder extends BaseViewHolder<MerchantChatData> {

    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;

    /**
     * Used only as the source of the logo; when it is null, setViewData skips the image load and
     * leaves whatever the view already shows.
     */
    private BaseServerMerchant merchant;

    public ShopChatViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_chat_layout, parent, false));
    }

    private ShopChatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }

    @Override
    protected void setViewData(
            Context mContext, MerchantChatData data, int position, int viewType) {
        if (merchant != null) {
            // Requests a cropped logo at 38dp converted to pixels.
            Glide.with(mContext)
                    .load(ImagePath.buildPath(merchant.getLogoPath())
                            .width(CommonUtil.dp2px(mContext, 38))
                            .cropPath())
                    .into(imgLogo);
        }
        // A null item leaves the previous text in place, which matters when the view is recycled.
        if (data != null) {
            tvMsg.setText(data.getHomeSpeech());
        }
    }
}
