/*
 * Offers banner navigation as a router service at /app_service/banner_jump, passing each call to
 * BannerUtil.bannerJump.
 */
package com.dratenia.cardmaster.moudles;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.cardmaster.utils.BannerUtil;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;

import org.json.JSONObject;

@Route(path = "/app_service/banner_jump")
public class BannerJumpImpl implements BannerJumpService {

    /**
     * The city argument is not passed on, so both overloads open the same target for a given
     * banner and params.
     */
    @Override
    public void bannerJump(Context context, Poster banner, City city, JSONObject params) {
        BannerUtil.bannerJump(context, banner, params);
    }

    @Override
    public void bannerJump(Context context, Poster banner, JSONObject params) {
        BannerUtil.bannerJump(context, banner, params);
    }

    @Override
    public void init(Context context) {

    }
}
