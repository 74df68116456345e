/*
 * Builds the search ad header view for a SearchAdResult and stops video ad holders when the
 * hosting activity is destroyed. getHeadView registers the helper as an observer of a
 * FragmentActivity's lifecycle, then picks a layout and holder by result type: 1 text, 2
 * multi-image, 3 video. Any other type, or a null context or result, returns null. Every video
 * holder made is kept, so the ON_DESTROY callback can call onDestroy on each one. The video
 * holder's confirm listener asks a merchant home service, resolved through ARouter, to make a
 * reservation.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.search.SearchInputType;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;

public class SearchAdHelper implements LifecycleObserver {

    private SearchVideoAdViewHolder videoHolder;
    /**
     * Holders that a later type-3 call replaced. They stay here until destroy.
     */
    private final List<SearchVideoAdViewHolder> earlierVideoHolders = new ArrayList<>();

    public View getHeadView(
            Context context,
            SearchAdResult result,
            String url,
            SearchInputType inputType) {
        // This runs on every call, but the lifecycle registry ignores an observer that is already
        // added, so onDestroy is not registered twice.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        boolean isInput = inputType != null;
        View view = null;
        // When an input type is given, each holder receives a 40dp offset converted to pixels.
        // Otherwise the offset is 0.
        int offset = isInput ? CommonUtil.dp2px(context, 40) : 0;
        if (context != null && result != null) {
            switch (result.getType()) {
                case 1:
                    view = View.inflate(context, R.layout.search_text_ad_layout___search,null);
                    SearchTextAdViewHolder holder = new SearchTextAdViewHolder(view, offset);
                    // The url argument is what each holder receives as its keyword.
                    holder.setKeyword(url);
                    holder.setView(result);
                    break;
                case 2:
                    view = View.inflate(context, R.layout.search_mulit_image_layout,null);
                    SearchMultiImageViewHolder multiHolder =
                            new SearchMultiImageViewHolder(view, offset);
                    multiHolder.setKeyword(url);
                    multiHolder.setView(result);
                    break;
                case 3:
                    view = View.inflate(context, R.layout.search_video_ad_layout___search, null);
                    // A holder from an earlier call is kept in the list so onDestroy still
                    // reaches it.
                    if (videoHolder != null) {
                        earlierVideoHolders.add(videoHolder);
                    }
                    videoHolder = new SearchVideoAdViewHolder(view, offset);
                    videoHolder.setKeyword(url);
                    videoHolder.setView(result);
                    // The listener captures the context and looks up the service only when it
                    // fires. If the route yields no service, the listener does nothing.
                    videoHolder.setOnConfirmListener((source, merchantId) -> {
                        MerchantHomeService merchantHomeService =
                                (MerchantHomeService) ARouter.getInstance()
                                        .build("/app_service/merchant_home")
                                        .navigation(context);
                        if (merchantHomeService == null) {
                            return;
                        }
                        BaseServerMerchant baseMerchant = new BaseServerMerchant();
                        baseMerchant.setId(merchantId);
                        // The service is added to the activity's lifecycle before the reservation
                        // starts, so it can follow that lifecycle.
                        if (context instanceof FragmentActivity) {
                            ((FragmentActivity) context).getLifecycle()
                                    .addObserver(merchantHomeService);
                        }
                        // Only the merchant id is set on the merchant object, and the source comes
                        // from the listener's caller.
                        merchantHomeService.onReservation(context, baseMerchant, 1, source);
                    });
                    break;
                default:
                    break;
            }
        }
        return view;
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The holders are dropped after destroy so a repeated event does nothing.
        for (SearchVideoAdViewHolder earlierHolder : earlierVideoHolders) {
            // Holders from earlier calls are stopped first, then the current one.
            earlierHolder.onDestroy();
        }
        earlierVideoHolders.clear();
        if (videoHolder != null) {
            videoHolder.onDestroy();
            videoHolder = null;
        }
    }
}
