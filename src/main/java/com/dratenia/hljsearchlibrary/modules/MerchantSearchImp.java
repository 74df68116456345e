/*
 * Merchant search service registered under an ARouter path. Its init builds a MerchantSearchUtil
 * for the given context, which hooks that util's cleanup to the activity lifecycle when the
 * context is a FragmentActivity.
 */
package com.dratenia.hljsearchlibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.MerchantSearchService;
import com.dratenia.hljsearchlibrary.util.MerchantSearchUtil;

/**
 * <pre>
 *      DESC    : 商家搜索
 * </pre>
 */
@Route(path = "/search_lib_service/merchant_search_service")
public class MerchantSearchImp implements MerchantSearchService {

    /**
     * Replaced, not reused, on every init call.
     */
    private MerchantSearchUtil merchantSearchUtil;

    @Override
    public void init(Context context) {
        merchantSearchUtil = new MerchantSearchUtil(context);
    }
}
