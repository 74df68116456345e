/*
 * Marquee search service registered under an ARouter path, matched case-sensitively. Its init
 * ignores the context it receives.
 */
package com.dratenia.hljsearchlibrary.modules;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.modules.services.SearchMarqueeService;

@Route(path = "/search_lib_service/Search_Marquee_service")
public class SearchMarqueeImp implements SearchMarqueeService {
    @Override
    public void init(Context context) {

    }
}
