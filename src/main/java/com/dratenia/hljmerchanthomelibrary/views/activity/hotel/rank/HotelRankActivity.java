/*
 * Shows a hotel ranking list whose content depends on the int type: 181 and 447 each pick their
 * own poster placement and hotel list request, and any other value yields nulls. onCreate measures
 * the screen and reads type and the city id. initView then sets up the list, and initLoad zips the
 * poster and hotel requests into one ResultZip. When a poster arrives it becomes the list header,
 * and the first row is pulled up to overlap it. Scrolling fades in the back button, title and top
 * bar, and flips the status bar style once the fade passes halfway.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel.rank;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.interfaces.HljRZData;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelThemeListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;

import java.util.List;

import rx.Observable;

/**
 * 主页-酒店专区 - 精选酒店 排行榜（包含高端酒店等）
 * 两种数据的展示效果略有不同，所以这里也用了两种不同样式的列表
 */
@Route(path = "/merchant_lib/hotel_rank_activity")
public class HotelRankActivity extends HljBaseNoBarActivity {
    @Autowired
    int type;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_back)
    ImageButton ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.fl_top)
    FrameLayout flTop;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Screen width in px, used for the header image size and the fade distance.
     */
    private int width;
    /**
     * Header image height, 0.7 × width; for example a 720px screen gives 504.
     */
    private int height;
    /**
     * Scroll distance over which the top bar fades from 0 to 1, 0.32 × width; for example 720
     * gives round(230.4) = 230.
     */
    private int maxY;
    /**
     * Running sum of every dy the scroll listener has seen, taken as the list's current scroll
     * offset.
     */
    private int curY;
    /**
     * Last status bar style applied; it starts true, so the first scroll event with alpha at or
     * below 0.5 makes exactly one call with false.
     */
    private boolean lastLightStatusBar = true;
    /**
     * City id from LocationSession, passed to the poster requests, so it must be read before
     * initLoad runs.
     */
    private long cid;

    private HotelThemeListAdapter adapter;
    private HljHttpSubscriber initSub;
    /**
     * Set only when a poster header has been added; the item decoration checks it before shifting
     * row 1 upward.
     */
    private boolean hasHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_rank___mh);
        ButterKnife.bind(this);
        width = CommonUtil.getDeviceSize(this).x;
        height = Math.round(0.7f * width);
        maxY = Math.round(0.32f * width);
        // Reads "type" from the intent again, defaulting to -1; any value other than 181 or 447
        // makes both requests emit null and gives the adapter style 3.
        type = getIntent().getIntExtra("type", -1);
        cid = LocationSession.getInstance()
                .getCid(this);
        // initView has to run first because onNext calls setHeaderView and setData on the adapter,
        // which initView creates.
        initView();
        initLoad();
        HljVTTagger.tagViewParentName(recyclerView, "merchant_list");
    }

    private void initLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip zip) {
                        // The poster is null when type is neither 181 nor 447, the request fails
                        // or the banner list is empty; then there is no header, the title keeps
                        // its layout text and row 1 is not shifted.
                        if (zip.poster != null) {
                            tvTitle.setText(zip.poster.getTitle());
                            adapter.setHeaderView(generateImageView(zip.poster.getPath()));
                            hasHeader = true;
                        }
                        // May receive null when the hotel request failed or the type is unknown.
                        adapter.setData(zip.hotelList);
                    }
                })
                .build();
        // zip waits for one item from each side; both sides turn errors into null, so one failed
        // request never stops the other's result from being shown.
        Observable.zip(getPosterObb(), getHotelObb(), ResultZip::new)
                .subscribe(initSub);
    }

    /**
     * Builds the list header: RecyclerView.LayoutParams of width × height let it sit in the list,
     * and the image URL asks for a crop of exactly those dimensions.
     */
    private View generateImageView(String path) {
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        Glide.with(this)
                .load(ImagePath.buildPath(path)
                        .width(width)
                        .height(height)
                        .cropPath())
                .into(view);
        return view;
    }

    /**
     * 获取排行榜插图
     */
    private Observable<Poster> getPosterObb() {
        // Only the first poster of the returned list is used; an empty list makes get(0) throw
        // inside map, which onErrorReturn turns into null just like a failed request.
        if (type == 181) {
            return CommonApi.getPosterObb(this, 1088L, cid, "HOTEL_TOP_LIST_BANNER")
                    .map(list -> list.get(0))
                    .onErrorReturn(throwable -> null);
        }
        if (type == 447) {
            return CommonApi.getPosterObb(this, 1089L, cid, "HOTEL_HIGH_PRICE_LIST_BANNER")
                    .map(list -> list.get(0))
                    .onErrorReturn(throwable -> null);
        }
        // Unknown types still emit one null item, so zip can complete and deliver a ResultZip.
        return Observable.just(null);
    }

    /**
     * 获取排行榜数据
     */
    private Observable<List<HotelThemeMerchant>> getHotelObb() {
        if (type == 181) {
            // Errors become a null list so zip still emits; an empty list passes through
            // unchanged.
            return HotelApi.getTopHotel()
                    .onErrorReturn(throwable -> null);
        }
        if (type == 447) {
            return HotelApi.getHighPriceHotel()
                    .onErrorReturn(throwable -> null);
        }
        return Observable.just(null);
    }

    private void initView() {
        setActionBarPadding(flTop);

        // Turns the accumulated scroll into alpha = curY / maxY clamped to 0..1; for example with
        // maxY 230 and curY 140, alpha is about 0.61, so the back button and title show at 0.61
        // and the status bar switches to light.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                curY += dy;
                float alpha = MathUtils.clamp((float) curY / maxY, 0f, 1f);
                ivBack.setAlpha(alpha);

                // Because setLightStatusBar skips unchanged values, the system UI call happens
                // only when alpha crosses 0.5 in either direction.
                setLightStatusBar(alpha > 0.5);
                tvTitle.setAlpha(alpha);
                // The top bar colour is derived from alpha and white by CommonUtil, so it tracks
                // the same fade as the button and title.
                flTop.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));
            }
        });

        adapter = new HotelThemeListAdapter();
        adapter.setLifecycle(getLifecycle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Type 181 gets list style 1; every other type, including 447, gets style 3.
        adapter.setStyle(type == 181
                ?
                1
                : 3);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Position 1 is the first item after the header; the negative top offset pulls it
                // up by height - maxY so it overlaps the image, e.g. 756 - 346 = 410px on a 1080px
                // screen. Applied only when a header was set.
                if (pos == 1 && hasHeader) {
                    outRect.top = -(height - maxY);
                }
                // The last row gets a 10dp bottom gap; when a header exists it is counted in
                // getItemCount, so this still lands on the final hotel.
                if (pos == adapter.getItemCount() - 1) {
                    outRect.bottom = CommonUtil.dp2px(HotelRankActivity.this, 10);
                }
            }
        });
    }


    private void setLightStatusBar(boolean isLight) {
        // Skips repeated values so SystemUiCompat is called only on an actual change of style.
        if (this.lastLightStatusBar == isLight) {
            return;
        }

        this.lastLightStatusBar = isLight;
        SystemUiCompat.setLightStatusBar(this, isLight);
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unsubscribing stops a pending request from calling onNext, and touching the views, after
        // the activity finishes.
        if (initSub != null) {
            initSub.unsubscribe();
        }
        recyclerView.clearOnScrollListeners();
    }

    /**
     * Pairs the poster and hotel results from zip; either field may be null.
     */
    private static class ResultZip implements HljRZData {
        Poster poster;
        List<HotelThemeMerchant> hotelList;

        ResultZip(Poster poster, List<HotelThemeMerchant> hotelList) {
            this.poster = poster;
            this.hotelList = hotelList;
        }

        @Override
        public boolean isEmpty() {
            // Counts as empty only when both parts are null; a poster without a hotel list is not
            // empty.
            return poster == null && hotelList == null;
        }
    }
}
