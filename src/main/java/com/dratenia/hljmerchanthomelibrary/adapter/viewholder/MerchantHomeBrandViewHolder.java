/*
 * Shows a merchant's brands as one joined title line. When a customer taps the brand area, the
 * destination depends on how many brands have details: none opens a dialog with the brands, one
 * opens that brand's detail screen, and several open the merchant's brand list. The MerchantInfo
 * and theme are stored after the inflating constructor returns, and both activities receive them.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandDetailActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantBrandListActivity;
import com.dratenia.hljmerchanthomelibrary.views.widget.MerchantBrandInfoDialog;

import java.util.List;

public class MerchantHomeBrandViewHolder extends BaseViewHolder<List<BrandInfo>> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;

    private MerchantInfo merchantInfo;
    private int theme;

    public MerchantHomeBrandViewHolder(
            ViewGroup viewGroup, MerchantInfo merchantInfo, int theme) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_merchant_home_brand___mh, viewGroup, false));
        // These are assigned after the delegated constructor has bound the views, so nothing in
        // that constructor can read them.
        this.merchantInfo = merchantInfo;
        this.theme = theme;
    }

    private MerchantHomeBrandViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, List<BrandInfo> model, int position, int type) {
        // TextUtils.join uses each BrandInfo's toString with "、" between them, e.g. three brands
        // give "A、B、C".
        tvTitle.setText(TextUtils.join("、", model));
    }


    @OnClick(R2.id.ll_brand)
    void onBrand(View view) {
        if(!HljMerchantHome.isCustomer()){
            return;
        }
        List<BrandInfo> brandInfoList = getItem();
        if (brandInfoList == null) {
            return;
        }
        // The loop counts brands with details and remembers the position of the last one found.
        // That position is used only when exactly one brand has details, e.g. [A, B(detail), C]
        // gives a count of 1 and an index of 1, so B's detail screen opens.
        int infoCount = 0;
        int index = -1;
        for (BrandInfo brandInfo : brandInfoList) {
            if (brandInfo.isDetail()) {
                infoCount++;
                index = brandInfoList.indexOf(brandInfo);
            }
        }
        // An empty list reaches case 0 and still opens the dialog.
        switch (infoCount) {
            case 0:
                showDialog(view.getContext());
                break;
            case 1:
                MerchantBrandDetailActivity.start(view.getContext(), brandInfoList.get(index).getId(), merchantInfo, theme);
                break;
            default:
                MerchantBrandListActivity.start(view.getContext(), merchantInfo, theme);
                break;
        }
    }


    private void showDialog(Context context) {
        // The dialog gets the whole current list, not just the brands with details.
        new MerchantBrandInfoDialog(context, getItem()).show();
    }


    /**
     * The owner calls this per row; GONE also removes the divider's space.
     */
    public void setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }


}
