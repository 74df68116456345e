/*
 * Loads one bottom banner poster for the current city and shows it inside a caller-supplied
 * container, which the user can close. onResume starts the request only when no earlier one is
 * still live, and maps the response to the first poster on the COMMUNITY_BOTTOM_BANNER floor. The
 * subscriber asks community preferences whether that poster may be shown before it makes the
 * container visible and binds the poster. Closing hides the container and stores the poster id and
 * the server time in the same preferences. onDestroy cancels the request, so a later onResume
 * starts a fresh one.
 */
package com.dratenia.hljdiarylibrary.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.community.CommunityPrefUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.BottomPosterViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.List;

import rx.functions.Func1;

public class BottomPosterUtil {

    private Context               context;
    /**
     * Read once in the constructor, so a city change after construction does not reach later
     * requests.
     */
    private long                  cityId;
    private ViewGroup             parent;
    /**
     * Shared between onResume and onDestroy; while it is live, a request is in flight and no other
     * is started.
     */
    private HljHttpSubscriber getBottomPosterSub;

    public BottomPosterUtil(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        this.cityId = LocationSession.getInstance().getCity(context).getCid();
    }

    public void onResume() {
        if (getBottomPosterSub == null || getBottomPosterSub.isUnsubscribed()){
            getBottomPosterSub = HljHttpSubscriber.buildSubscriber(context)
                    .setOnNextListener(new SubscriberOnNextListener<Poster>() {
                        @Override
                        public void onNext(Poster poster) {
                            // When preferences reject this poster id, the method returns early and
                            // leaves the container's visibility as it was.
                            if (!CommunityPrefUtil.getInstance(context)
                                    .isCanShowBottomPoster(poster.getId())) {
                                return;
                            }
                            parent.setVisibility(View.VISIBLE);
                            // Inflates the item layout only into an empty container, so repeated
                            // resumes reuse the same child instead of stacking copies.
                            if(parent.getChildCount()==0) {
                                View.inflate(context,
                                        R.layout.bottom_poster_item___cv,
                                        parent);
                            }
                            View v = parent.getChildAt(parent.getChildCount() - 1);
                            BottomPosterViewHolder bannerViewHolder = (BottomPosterViewHolder) v
                                    .getTag();
                            // The view holder is cached in the child's tag, and the close listener
                            // is attached only when the holder is first created.
                            if (bannerViewHolder == null) {
                                bannerViewHolder = new BottomPosterViewHolder(v);
                                bannerViewHolder.setOnCloseListener(new BottomPosterViewHolder
                                        .OnCloseListener() {
                                    @Override
                                    public void onClose() {
                                        parent.setVisibility(View.GONE);
                                        CommunityPrefUtil.getInstance(context)
                                                .setBottomClosedPosterId(poster.getId());
                                        CommunityPrefUtil.getInstance(context)
                                                .setBottomPosterClosedTimestamp(HljTimeUtils
                                                        .getServerCurrentTimeMillis());
                                    }
                                });
                                v.setTag(bannerViewHolder);
                            }
                            bannerViewHolder.setView(context,
                                    poster,
                                    0,
                                    0);
                        }
                    })
                    .build();

            CommonApi.getBanner(context, 1005L, cityId)
                    .map(new Func1<PosterData, Poster>() {
                        @Override
                        public Poster call(PosterData posterData) {
                            if (posterData == null) {
                                return null;
                            }
                            List<Poster> posterList = PosterUtil.getPosterList(posterData.getFloors(),
                                    "COMMUNITY_BOTTOM_BANNER",
                                    false);
                            // Returns null when the response or the filtered list is empty,
                            // otherwise the first poster; any further posters are dropped.
                            return CommonUtil.isCollectionEmpty(posterList) ? null : posterList.get(0);
                        }
                    })
                    .subscribe(getBottomPosterSub);
        }
    }

    /**
     * Unsubscribing makes isUnsubscribed true, so the guard in onResume allows a new request on
     * the next resume.
     */
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(getBottomPosterSub);
    }
}
