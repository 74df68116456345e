package com.dratenia.hljnotelibrary.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljhttplibrary.api.search.SearchApi;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

import rx.Observable;

/**
 * The merchants found by the keyword typed in a merchant picker. With "is_show_custom" the typed
 * name itself comes first, as a merchant of the user's own naming; with "is_select" a tap hands
 * the merchant back to the picker, else it opens the merchant's home.
 */
public class SearchMerchantListFragment extends MerchantPickListFragment {

    private String keyword;

    public static SearchMerchantListFragment newInstance(
            String keyword, boolean isShowCustom, boolean isSelect) {
        SearchMerchantListFragment fragment = new SearchMerchantListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putBoolean("is_show_custom", isShowCustom);
        args.putBoolean("is_select", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean arg(String key) {
        return getArguments() != null && getArguments().getBoolean(key);
    }

    @Override
    protected Observable<HljHttpData<List<Merchant>>> load() {
        if (keyword == null && getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        return SearchApi.getCommunityMerchantList(keyword, 1);
    }

    @Override
    protected void onLoaded() {
        if (arg("is_show_custom") && !TextUtils.isEmpty(keyword)) {
            Merchant custom = new Merchant();
            custom.setName(keyword);
            merchants.add(0, custom);
        }
    }

    public void refresh(String keyword) {
        this.keyword = keyword;
        refreshList();
    }

    @Override
    protected void onPick(Merchant merchant) {
        if (arg("is_select")) {
            super.onPick(merchant);
        } else {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getId())
                    .navigation(getContext());
        }
    }
}
