/*
 * Provider contract that acts on a tapped Poster banner using extra JSON params, with one overload
 * that also takes a City.
 */
package com.dratenia.hljcommonlibrary.modules.services;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Poster;

import org.json.JSONObject;

public interface BannerJumpService extends IProvider {

    void bannerJump(Context context, Poster banner, City city, JSONObject params);

    void bannerJump(Context context, Poster banner, JSONObject params);

}
