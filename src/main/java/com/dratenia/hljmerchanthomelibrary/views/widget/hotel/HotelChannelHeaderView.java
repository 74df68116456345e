/*
 * Builds the hotel channel header: getHeaderObb zips four requests (a count, a recommend flag, a
 * banner poster set and a guide list) into one ResultZip, and each emission rebuilds the header's
 * sections as a side effect. A zero count shows the quote form over an offer poster; a non-zero
 * count shows the result view instead. Theme, rank and guide sections are then filled from poster
 * floors and guides. The spacers and the flow padding are then chosen from which sections ended up
 * visible. The result view reports calculation clicks back through this view, which forwards them
 * to the quote view.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.modelwrappers.PosterData;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.PosterUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelChannelRankPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnHotelChannelDialogListener;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnQuoteSuccessListener;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuide;
import com.dratenia.image_master.ImagePath;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func4;

public class HotelChannelHeaderView extends FrameLayout implements OnHotelChannelDialogListener {
    @BindView(R2.id.poster_view)
    CommonPosterView posterView;
    @BindView(R2.id.hotel_quote_view)
    HotelChannelQuoteView hotelQuoteView;
    @BindView(R2.id.hotel_result_view)
    HotelQuoteCompeteView hotelResultView;
    @BindView(R2.id.hall_theme)
    LinearLayout hallTheme;
    @BindView(R2.id.ll_rank)
    LinearLayout llRank;
    @BindView(R2.id.hall_rank)
    LinearLayout hallRank;
    @BindView(R2.id.hall_rank_space)
    View hallRankSpace;
    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.guide_space)
    View guideSpace;
    @BindView(R2.id.hall_space)
    View hallSpace;

    /**
     * Read once at construction from LocationSession and passed to the count and banner requests;
     * a later change in LocationSession is not seen by this instance.
     */
    private long cid;
    /**
     * Last count applied by getHeaderObb; 0 until the first emission, and also 0 when the count
     * request failed, since ResultZip maps null to 0.
     */
    private int merchantCount;
    /**
     * Top padding from the inflated layout, saved before getHeaderObb can zero it so that it can
     * be put back later.
     */
    private int flowLayoutPaddingTop;

    public HotelChannelHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public HotelChannelHeaderView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelChannelHeaderView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout directly, so ButterKnife.bind(this)
        // below can find the child ids; binding first would fail on the required views.
        inflate(context, R.layout.hotel_channel_header_view_layout___mh, this);
        ButterKnife.bind(this);
        flowLayoutPaddingTop = flowLayout.getPaddingTop();
        initValue();
        // Routes calculation clicks from the result view back to onCalculationClick here.
        hotelResultView.setOnHotelChannelDialogListener(this);
    }

    private void initValue() {
        cid = LocationSession.getInstance()
                .getCid(getContext());
    }

    /**
     * Returns a cold Observable: no request runs and no view changes until a caller subscribes,
     * and each subscription reloads and rebuilds the header. Every source turns its error into
     * null so that one failed request still lets zip emit; ResultZip's getters then fall back to
     * 0, false or null.
     */
    public rx.Observable<ResultZip> getHeaderObb() {
        return Observable.zip(HotelApi.getQuoteNum(cid)
                        .onErrorReturn(throwable -> null),
                HotelApi.IsShowRecommend()
                        .onErrorReturn(throwable -> null),
                CommonApi.getBanner(getContext(), 1014L, cid)
                        .onErrorReturn(throwable -> null),
                HotelApi.getStrategy()
                        .onErrorReturn(throwable -> null),
                new Func4<Integer, Boolean, PosterData, List<HotelGuide>, ResultZip>() {
                    @Override
                    public ResultZip call(
                            Integer merchantCount,
                            Boolean isShowRecommend,
                            PosterData posterData,
                            List<HotelGuide> guide) {
                        return new ResultZip(merchantCount, isShowRecommend, posterData, guide);
                    }
                })
                .doOnNext(new Action1<ResultZip>() {
                    @Override
                    public void call(ResultZip resultZip) {

                        merchantCount = resultZip.getMerchantCount();
                        // Zero covers both a real zero and a failed count request.
                        if (merchantCount == 0) {
                            hotelResultView.setVisibility(GONE);
                            hotelQuoteView.setVisibility(VISIBLE);
                            posterView.setVisibility(VISIBLE);
                            List<Poster> posterList = resultZip.getOfferPoster();
                            if (!CommonUtil.isCollectionEmpty(posterList)) {
                                int height = posterList.get(0)
                                        .getHeight();
                                MarginLayoutParams layoutParams = (MarginLayoutParams) hotelQuoteView
                                        .getLayoutParams();
                                if (height > 0) {
                                    // The quote form's top margin is 130/230 of the first offer
                                    // poster's height, e.g. a 460px poster gives 260px.
                                    layoutParams.topMargin = height * 130 / 230;
                                } else {
                                    // Without a height the margin falls back to 125/375 of the
                                    // screen width, e.g. 1080px wide gives 360px.
                                    layoutParams.topMargin = CommonUtil.getDeviceSize(getContext()).x * 125 / 375;
                                }
                                hotelQuoteView.setLayoutParams(layoutParams);
                            }
                            // Posters are passed on even when the list is empty or null; the
                            // margin above is only touched when a poster exists.
                            posterView.setPosters(posterList);
                        } else {
                            hotelQuoteView.setVisibility(GONE);
                            posterView.setVisibility(GONE);
                            // The result view is shown here and hidden again when a later load
                            // returns a count of zero.
                            hotelResultView.setVisibility(VISIBLE);
                            hotelResultView.setFinishCount(merchantCount);
                            hotelResultView.setPosterView(resultZip.getOfferResultPoster());
                        }
                        // Themes and ranks must be set before the checks below, because those
                        // checks read their visibility to decide on the rank block, the spacers
                        // and the flow padding.
                        setHotelThemes(resultZip.getThemePosters());
                        setHotelRanks(resultZip.getEventPosters());
                        setHotelGuide(resultZip.guides);

                        // The rank block and its spacer show if either themes or ranks exist; the
                        // saved padding is restored so an earlier zeroing does not stick.
                        if (hallTheme.getVisibility() == VISIBLE || llRank.getVisibility() == VISIBLE) {
                            hallRank.setVisibility(VISIBLE);
                            hallRankSpace.setVisibility(VISIBLE);
                            flowLayout.setPadding(flowLayout.getPaddingLeft(),
                                    flowLayoutPaddingTop,
                                    flowLayout.getPaddingRight(),
                                    flowLayout.getPaddingBottom());
                        } else {
                            hallRank.setVisibility(GONE);
                            hallRankSpace.setVisibility(GONE);
                            // With no theme or rank block above it, the top padding is removed so
                            // the guides sit flush. It is restored when either block shows again.
                            flowLayout.setPadding(flowLayout.getPaddingLeft(),
                                    0,
                                    flowLayout.getPaddingRight(),
                                    flowLayout.getPaddingBottom());
                        }

                        // The spacer between themes and ranks is needed only when both are shown.
                        if (hallTheme.getVisibility() == VISIBLE && llRank.getVisibility() == VISIBLE) {
                            hallSpace.setVisibility(VISIBLE);
                        } else {
                            hallSpace.setVisibility(GONE);
                        }

                    }
                });
    }

    /**
     * 商家精选榜单 运营导攻
     */
    private void setHotelGuide(List<HotelGuide> guides) {
        // An empty list hides the guides and their spacer; existing children stay in place for
        // reuse.
        if (CommonUtil.isCollectionEmpty(guides)) {
            flowLayout.setVisibility(View.GONE);
            guideSpace.setVisibility(GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            guideSpace.setVisibility(VISIBLE);
            // Child views are reused across loads: children beyond the new size are removed,
            // missing ones are inflated, and existing ones are rebound.
            int oldDataSize = flowLayout.getChildCount();
            int collectionSize = CommonUtil.getCollectionSize(guides);
            if (oldDataSize > collectionSize) {
                flowLayout.removeViews(collectionSize, oldDataSize - collectionSize);
            }
            for (int i = 0; i < collectionSize; i++) {
                // At most four guides are shown; the loop returns at the fifth, matching the four
                // numbered icons below.
                if (i < 4) {
                    final HotelGuide guide = guides.get(i);
                    View view = flowLayout.getChildAt(i);
                    if (view == null) {
                        // inflate with a root returns the root, not the new child, so the child is
                        // fetched as the last one added.
                        inflate(getContext(), R.layout.hotel_channel_rank___mh, flowLayout);
                        view = flowLayout.getChildAt(flowLayout.getChildCount() - 1);
                    }
                    // Two columns: the screen width minus 42dp, halved; e.g. 1080px at a density
                    // where 42dp is 126px gives 477px per item.
                    view.getLayoutParams().width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil
                            .dp2px(getContext(), 42)) / 2;
                    ImageView ivNum = view.findViewById(R.id.iv_num);

                    if (i == 0) {
                        ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_1___mh);
                    } else if (i == 1) {
                        ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_2___mh);
                    } else if (i == 2) {
                        ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_3___mh);
                    } else {
                        ivNum.setImageResource(R.drawable.icon_hotel_channel_guide_4___mh);
                    }

                    TextView tvTitle = view.findViewById(R.id.tv_title);

                    tvTitle.setText(guide.getTitle());

                    // A new listener is set on each load so a reused view opens the guide it now
                    // shows, captured in guide.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tracking event fires first; then the guide detail route opens
                            // with the guide's id and sort.
                            HljViewTracker.fireViewClickEvent(v);
                            // 酒店榜单
                            ARouter.getInstance()
                                    .build("/merchant_lib/hotel_guide_detail_activity")
                                    .withLong("id", guide.getId())
                                    .withString("sort", guide.getSort())
                                    .navigation(v.getContext());

                        }
                    });
                } else {
                    return;
                }
            }
        }
    }

    /**
     * 商家精选榜单
     */
    private void setHotelRanks(List<Poster> eventPosters) {
        // Hidden when there are no event posters; the holder view is kept for the next load.
        if (CommonUtil.isCollectionEmpty(eventPosters)) {
            llRank.setVisibility(View.GONE);
        } else {
            llRank.setVisibility(View.VISIBLE);
            HotelChannelRankPosterViewHolder rankPosterViewHolder;
            // The single rank holder is created on the first non-empty load and stored as its
            // view's tag, so later loads fetch it back instead of adding a second one.
            if (llRank.getChildCount() == 0) {
                rankPosterViewHolder = new HotelChannelRankPosterViewHolder(llRank);
                View view = rankPosterViewHolder.itemView;
                llRank.addView(view);
                view.setTag(rankPosterViewHolder);
            } else {
                rankPosterViewHolder = (HotelChannelRankPosterViewHolder) llRank.getChildAt(0)
                        .getTag();
            }
            // getTag yields null when the first child carries no tag; binding is skipped in that
            // case.
            if (rankPosterViewHolder != null) {
                rankPosterViewHolder.setView(eventPosters);
            }
        }
    }

    /**
     * Holds the count from the latest emission of getHeaderObb, so it is current only after a
     * subscription has delivered.
     */
    public int getMerchantCount() {
        return merchantCount;
    }

    /**
     * 酒店主题
     */
    private void setHotelThemes(List<Poster> posters) {
        if (CommonUtil.isCollectionEmpty(posters)) {
            hallTheme.setVisibility(View.GONE);
            return;
        }
        hallTheme.setVisibility(View.VISIBLE);
        // Same reuse scheme as the guides: trim extra children, inflate missing ones and rebind
        // the rest, capped at three.
        int oldDataSize = hallTheme.getChildCount();
        int collectionSize = CommonUtil.getCollectionSize(posters);
        if (oldDataSize > collectionSize) {
            hallTheme.removeViews(collectionSize, oldDataSize - collectionSize);
        }
        for (int i = 0; i < collectionSize; i++) {
            if (i < 3) {
                final Poster poster = posters.get(i);
                View view = hallTheme.getChildAt(i);
                if (view == null) {
                    inflate(getContext(), R.layout.hall_theme_image___mh, hallTheme);
                    view = hallTheme.getChildAt(hallTheme.getChildCount() - 1);
                }
                ImageView ivCover = view.findViewById(R.id.iv_cover);
                int num = CommonUtil.getDeviceSize(getContext()).x;
                // Square covers in three columns: the screen width minus 44dp, divided by three;
                // e.g. 1080px with 44dp at 132px gives 316px.
                int size = (num - CommonUtil.dp2px(getContext(), 44)) / 3;
                ivCover.getLayoutParams().width = size;
                ivCover.getLayoutParams().height = size;

                // The image is requested at the display size and cropped, so the loaded bitmap
                // matches the square.
                Glide.with(getContext())
                        .load(ImagePath.buildPath(poster.getPath())
                                .width(size)
                                .height(size)
                                .cropPath())
                        .into(ivCover);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        // The banner jump service is looked up through the router on each click;
                        // when the lookup yields null, the click only fires the tracking event.
                        BannerJumpService jumpService = (BannerJumpService) ARouter.getInstance()
                                .build("/app_service/banner_jump")
                                .navigation();
                        if (jumpService != null) {
                            jumpService.bannerJump(getContext(), poster, null);
                        }
                    }
                });
            } else {
                return;
            }
        }
    }

    /**
     * Called by the result view, which was registered in the constructor, and forwarded to the
     * quote view; the null check covers calls after the bindings were cleared.
     */
    @Override
    public void onCalculationClick() {
        if (hotelQuoteView != null) {
            hotelQuoteView.onCalculationClick();
        }
    }

    /**
     * Passed straight through to the quote view and not stored here.
     */
    public void setOnQuoteSuccessListener(OnQuoteSuccessListener listener) {
        if (hotelQuoteView != null) {
            hotelQuoteView.setOnQuoteSuccessListener(listener);
        }
    }

    /**
     * Inner, non-static holder for one zipped result, so it keeps a reference to the enclosing
     * view. Each field is null when its request failed, and the getters turn that into defaults.
     */
    public class ResultZip {
        Integer merchantCount;
        Boolean isShowRecommend;
        PosterData posterData;
        List<HotelGuide> guides;

        ResultZip(
                Integer merchantCount,
                Boolean isShowRecommend,
                PosterData posterData,
                List<HotelGuide> guides) {
            this.merchantCount = merchantCount;
            this.isShowRecommend = isShowRecommend;
            this.posterData = posterData;
            this.guides = guides;
        }

        public boolean getShowRecommend() {
            // A null flag from a failed request reads as false.
            return isShowRecommend == null ? false : isShowRecommend;
        }

        List<Poster> getOfferPoster() {
            if (posterData != null) {
                // Each poster getter filters the banner's floors by a fixed floor key, and each
                // returns null when the banner request failed.
                return PosterUtil.getPosterList(posterData.getFloors(), "SITE_HOTEL_HOMEPAGE_PRICE", false);
            }
            return null;
        }

        Poster getOfferResultPoster() {
            if (posterData != null) {
                List<Poster> posterList = PosterUtil.getPosterList(posterData.getFloors(),
                        "SITE_HOTEL_PRICE_SUCCESS",
                        false);
                if (!CommonUtil.isCollectionEmpty(posterList)) {
                    // Only the first poster under this key is used.
                    return posterList.get(0);
                }
            }
            return null;
        }

        public int getMerchantCount() {
            // A failed count request yields null, reported as 0, which makes getHeaderObb show the
            // quote form.
            return merchantCount == null ? 0 : merchantCount;
        }

        List<Poster> getEventPosters() {
            if (posterData != null) {
                return PosterUtil.getPosterList(posterData.getFloors(), "SITE_HOTEL_BILLBOARD", false);
            }
            return null;
        }

        List<Poster> getThemePosters() {
            if (posterData != null) {
                return PosterUtil.getPosterList(posterData.getFloors(), "SITE_HOTEL_THEME", false);
            }
            return null;
        }
    }
}
