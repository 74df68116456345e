/*
 * Shows a hotel guide in one of two layouts. If the guide lists hotels, its header images sit in a
 * collapsing app bar and the hotels fill a draggable bottom sheet (bottomView); if not, a plain
 * NestedScrollView holds the header images and the footer of other guides. onCreate binds views,
 * reads the extras, wires the adapters and behaviors, and only then starts initLoad. initLoad
 * fills the adapters from the fetched guide, loads every header image and emits whether any
 * loaded; that result sets the toolbar alpha. onOffsetChanged and onPositionChanged keep the app
 * bar and the sheet in step, and onStateChanged switches the toolbar look from the sheet state,
 * all through the shared minOffset, alpha and runnable fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.behavior.AppBarLinkedBehavior;
import com.dratenia.hljcommonlibrary.behavior.BottomLinkedBehavior;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.entities.HljApiException;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljimagelibrary.utils.OriginalImageScaleListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelGuideListAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelThemeListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuide;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelGuideDetail;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Route(path = "/merchant_lib/hotel_guide_detail_activity")
public class HotelGuideDetailActivity extends HljBaseNoBarActivity implements AppBarLayout
        .OnOffsetChangedListener, BottomLinkedBehavior.BottomLinkedCallback {

    @BindView(R2.id.iv_header)
    ImageView ivHeader;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.bottomView)
    LinearLayout bottomView;
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R2.id.image_layout)
    LinearLayout imageLayout;
    @BindView(R2.id.fl_header)
    FrameLayout flHeader;
    @BindView(R2.id.header_layout)
    LinearLayout headerLayout;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.btn_white_back)
    ImageButton btnWhiteBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * id and sort are set by the router injector and set again in initValue, where a missing id
     * becomes 0.
     */
    @Autowired(name = "id")
    long id;
    @Autowired(name = "sort")
    String sort;

    /**
     * Sheet top position (status bar plus 45dp) at or below which onOffsetChanged pins the app bar
     * and sets state 2; onStateChanged also compares against it.
     */
    private int minOffset;
    /**
     * 49dp margin: app bar offsets greater than the coordinator height minus this value unlink the
     * sheet from the app bar.
     */
    private int bottomOffset;
    private int screenWidth;
    private boolean isLightStatusBar;
    /**
     * Starts at 1, so an early setAlpha(1) returns at once; isLightStatusBar starts false until
     * setAlpha changes the alpha to 1.
     */
    private float alpha = 1f;
    private HotelThemeListAdapter adapter;
    private List<HotelThemeMerchant> hotelList;
    private AppBarLinkedBehavior appBarLinkedBehavior;
    private BottomLinkedBehavior bottomLinkedBehavior;
    private RecyclerView footerList;
    private HotelGuideListAdapter guideListAdapter;
    private View footerView;
    private HljHttpSubscriber initSub;
    private String route;
    /**
     * Toggles the sheet between state 0 and state 3. It is posted once on the very first display
     * and 500 ms after each switch into state 0, so a sheet reaching state 0 moves on to state 3.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (bottomLinkedBehavior.getState() == 0) {
                bottomLinkedBehavior.setState(3);
            } else {
                bottomLinkedBehavior.setState(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_guide_detail_layout___mh);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, because flHeader and every other bound view are null
        // until then.
        setActionBarPadding(flHeader);
        // initValue must come before initView, which reads minOffset; initView must come before
        // initLoad, whose callbacks use the adapter and footerView.
        initValue();
        initView();
        initLoad();
        HljVTTagger.tagViewParentName(recyclerView, "merchant_list");
    }

    private void initLoad() {
        // Cancels any earlier load so that two subscriptions never fill the same views.
        CommonUtil.unSubscribeSubs(initSub);
        // The subscriber switches between the empty view, the progress bar and bottomView, which
        // is the content view.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(bottomView)
                .setOnNextListener(new SubscriberOnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // true means at least one header image loaded, so the toolbar becomes
                        // transparent (alpha 0); false or null makes it opaque.
                        if (aBoolean != null && aBoolean) {
                            setAlpha(0);
                        } else {
                            setAlpha(1);
                        }
                        // A guide with no hotels, or a null guide where hotelList stays null,
                        // switches to the scroll view layout and moves the footer of other guides
                        // into imageLayout.
                        if (CommonUtil.isCollectionEmpty(hotelList)) {
                            coordinatorLayout.setVisibility(View.GONE);
                            nestedScrollView.setVisibility(View.VISIBLE);
                            recyclerView.removeAllViews();
                            imageLayout.addView(footerView);
                        } else {
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            nestedScrollView.setVisibility(View.GONE);
                        }
                        // The preference defaults to true, so this block runs on the first display
                        // only; it clears the flag and posts runnable once to move the sheet.
                        if (SPUtils.getBoolean(HotelGuideDetailActivity.this,
                                "hotel_guide_first",
                                true)) {
                            SPUtils.put(HotelGuideDetailActivity.this, "hotel_guide_first", false);
                            bottomView.post(runnable);
                        }
                    }
                })
                .build();

        HotelApi.getStrategyMerchants(id, sort)
                .doOnNext(guide -> {
                    if (guide != null) {
                        tvTitle.setText(guide.getTitle());
                        hotelList = guide.getHotelList();
                        // 增加padding
                        adapter.setHeaderView(generateView());
                        if (!CommonUtil.isCollectionEmpty(guide.getOtherStrategy())) {
                            adapter.setFooterView(footerView);
                            guideListAdapter.setNewData(guide.getOtherStrategy());
                        }
                        adapter.setData(hotelList);
                        route = guide.getRoute();
                    }
                })
                .concatMap(guide -> {
                    // A null guide skips the image loading and emits false, which leads to an
                    // opaque toolbar.
                    if (guide == null) {
                        return Observable.just(false);
                    }
                    List<HotelGuideDetail.GuidePhoto> headImgs = guide.getHeadImgs();
                    List<Observable<Boolean>> bitmapObbs = new ArrayList<>();
                    if (!CommonUtil.isCollectionEmpty(headImgs)) {
                        for (HotelGuideDetail.GuidePhoto photo : headImgs) {
                            ImageView imageView = new ImageView(this);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                                    .LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            // Without hotels the images go into imageLayout inside the scroll
                            // view; otherwise they go into headerLayout in the app bar.
                            if (CommonUtil.isCollectionEmpty(guide.getHotelList())){
                                imageLayout.addView(imageView);
                            }else {
                                headerLayout.addView(imageView);
                            }
                            // Width is fixed here; getImageObb sets the height once it knows the
                            // photo size.
                            imageView.getLayoutParams().width = screenWidth;
                            // onErrorReturn turns a failed image into false, so a single failure
                            // cannot fail the zip or the whole load.
                            bitmapObbs.add(getImageObb(photo, imageView).onErrorReturn(
                                    throwable -> false));
                            imageView.setOnClickListener(v -> {
                                HljViewTracker.fireViewClickEvent(v);
                                // Only photos marked as checked navigate, and only when the guide
                                // supplied a route; doOnNext sets route before any of these views
                                // exist.
                                if (photo.isCheck() && route != null) {
                                    try {
                                        ARouter.getInstance()
                                                .build(Uri.parse(route))
                                                .navigation(this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    // No header images means nothing to zip, so the result is false.
                    if (CommonUtil.isCollectionEmpty(bitmapObbs)) {
                        return Observable.just(false);
                    }
                    // Emits true if any image loaded; a failed image counts as false.
                    return Observable.zip(bitmapObbs, objects -> {
                        // Example: results {false, true, false} give true, and {false, false} give
                        // false.
                        boolean ret = false;
                        if (objects != null && objects.length > 0) {
                            for (Object object : objects) {
                                ret = ret || (object instanceof Boolean && (boolean) object);
                            }
                        }
                        return ret;
                    });
                })
                .subscribe(initSub);
    }


    /**
     * Builds the 100dp white-gradient spacer used as the hotel list header.
     */
    private View generateView() {
        View view = new View(this);
        view.setBackgroundResource(R.drawable.sp_gradient_white_background);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dp2px(this, 100)));
        return view;
    }

    /**
     * Reads the extras again; a missing id becomes 0. Example for minOffset: at density 3 with a
     * 72px status bar, 72 + 135 = 207px.
     */
    private void initValue() {
        id = getIntent().getLongExtra("id", 0);
        sort = getIntent().getStringExtra("sort");
        screenWidth = CommonUtil.getDeviceSize(this)
                .x;
        minOffset = CommonUtil.getStatusBarHeight(this) + CommonUtil.dp2px(this, 45);
        bottomOffset = CommonUtil.dp2px(this, 49);
    }

    /**
     * Sets up the hotel list, ties the app bar and bottomView to their behaviors, and installs the
     * scroll, fling and offset hooks that link them.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotelThemeListAdapter();
        adapter.setLifecycle(getLifecycle());
        recyclerView.setAdapter(adapter);
        appbar.addOnOffsetChangedListener(this);

        appBarLinkedBehavior = AppBarLinkedBehavior.from(appbar);
        bottomLinkedBehavior = BottomLinkedBehavior.from(bottomView);
        // The sheet cannot rise above minOffset; 200dp is passed to the behavior as its first
        // offset.
        bottomLinkedBehavior.setMinOffset(minOffset);
        bottomLinkedBehavior.setFirstOffset(CommonUtil.dp2px(this, 200));

        bottomLinkedBehavior.setBottomSheetCallback(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    View view,
                    RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Shifts only the item at adapter position 1 up by 94dp; every other item gets no
                // top offset.
                if (parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = -CommonUtil.dp2px(HotelGuideDetailActivity.this, 94);
                } else {
                    outRect.top = 0;
                }
            }
        });
        // An upward fling (negative velocityY) is copied into the behavior's scroller so its speed
        // can be handed on later. Returning false still lets the RecyclerView perform the fling
        // itself, and downward flings are ignored.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (velocityY >= 0) {
                    return false;
                }
                bottomLinkedBehavior.getScroller()
                        .fling(0,
                                0,
                                velocityX,
                                velocityY,
                                Integer.MIN_VALUE,
                                Integer.MAX_VALUE,
                                Integer.MIN_VALUE,
                                Integer.MAX_VALUE);
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView,
                    int newState) {
                // When the list stops at its top, computeScrollOffset advances the scroller to the
                // current time, and any velocity left over is passed to the sheet's fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isChildScrollTop()) {
                    bottomLinkedBehavior.getScroller()
                            .computeScrollOffset();
                    float currentVelocity = bottomLinkedBehavior.getScroller()
                            .getCurrVelocity();
                    if (currentVelocity != 0f) {
                        bottomLinkedBehavior.fling(currentVelocity);
                    }
                }
            }
        });
        initFooterView();
        // Fades the toolbar in over the first 120dp of scrolling. Example at density 3 (360px):
        // scrollY 180 gives alpha 0.5, and 360 or more gives 1.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> setAlpha(Math
                        .min(scrollY * 1f / CommonUtil.dp2px(v.getContext(), 120),
                                1)));
    }

    /**
     * Inflates the "other guides" footer with a horizontal list; initLoad attaches it either to
     * the hotel adapter or to imageLayout.
     */
    private void initFooterView() {
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.item_hotel_guide_other_guide_list, recyclerView, false);
        footerList = footerView.findViewById(R.id.rv_guide);
        footerList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false));
        guideListAdapter = new HotelGuideListAdapter();
        // Opens another instance of this activity for the tapped guide, passing its id and sort as
        // extras.
        guideListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    HotelGuide guide = guideListAdapter.getData()
                            .get(position);
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_guide_detail_activity")
                            .withLong("id", guide.getId())
                            .withString("sort",
                                    guide.getSort())
                            .navigation(view.getContext());
                });
        footerList.setAdapter(guideListAdapter);
        footerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // The first item gets 16dp on the left and the last item 16dp on the right; every
                // other item gets 10dp on the right.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = CommonUtil.dp2px(parent.getContext(), 16);
                }
                if (position == guideListAdapter.getItemCount() - 1) {
                    outRect.right = CommonUtil.dp2px(parent.getContext(), 16);
                } else {
                    outRect.right = CommonUtil.dp2px(parent.getContext(), 10);
                }
            }
        });
    }

    /**
     * Tapping the header does nothing while the sheet is linked to the app bar; otherwise it
     * toggles between states 2 and 3, and any other state goes to 2.
     */
    @OnClick(R2.id.iv_header)
    public void onBottomClick() {
        if (bottomLinkedBehavior.isLinked()) {
            return;
        }
        int state = bottomLinkedBehavior.getState();
        bottomLinkedBehavior.setState(state == 2 ? 3 : 2);
    }

    /**
     * Scales the photo to screen width by its aspect ratio. Example: screenWidth 1080 and a photo
     * of 800x600 give 1080*600/800 = 810px. Unknown sizes leave the height at 0 and request the
     * image at the maximum texture size.
     */
    private Observable<Boolean> getImageObb(Photo photo, ImageView imageView) {
        String path = photo.getImagePath();
        int width = photo.getWidth();
        int height = photo.getHeight();

        return Observable.unsafeCreate(subscriber -> {
            int realWidth = screenWidth;
            int realHeight = 0;
            if (width > 0 && height > 0) {
                realHeight = realWidth * height / width;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = realHeight;
            }
            OriginalImageScaleListener listener = new OriginalImageScaleListener(imageView,
                    realWidth,
                    realHeight);
            // Success emits true and completes; failure emits an error, which initLoad maps to
            // false.
            listener.setOnLoadFinishListener(success -> {
                if (success) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new HljApiException("图片加载失败"));
                }
            });
            String imageUrl = ImagePath.buildPath(path)
                    .width(realWidth)
                    .height(realHeight <= 0 ? ImageUtil.getMaximumTextureSize() : realHeight)
                    .path();
            Glide.with(HotelGuideDetailActivity.this)
                    .load(imageUrl)
                    .listener(listener)
                    .into(imageView);
        });
    }

    /**
     * Bound to btn_back, so the on-screen back button behaves like the system back key.
     */
    @OnClick(R2.id.btn_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Cancels the load and any pending runnable so neither touches views or the behavior after the
     * activity finishes.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(initSub);
        bottomView.removeCallbacks(runnable);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (appBarLayout == null) {
            return;
        }
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (totalScrollRange == 0) {
            return;
        }
        // offset is the app bar height still visible. Example: totalScrollRange 600 and
        // verticalOffset -300 give offset 300.
        int offset = verticalOffset + totalScrollRange;
        int height = coordinatorLayout.getHeight();

        // Outside the range from 0 to the coordinator height minus bottomOffset, the sheet moves
        // on its own (unlinked).
        if (offset < 0 || offset > (height - bottomOffset)) {
            bottomLinkedBehavior.setLinked(false);
            return;
        }
        bottomLinkedBehavior.setLinked(true);
        if (offset <= minOffset) {
            // Pins the visible app bar height at minOffset. Example: with range 600 and minOffset
            // 207, the top and bottom offset becomes -393.
            appBarLinkedBehavior.setTopAndBottomOffset(minOffset - totalScrollRange);
            bottomLinkedBehavior.setState(2);
        } else if (offset >= bottomLinkedBehavior.getMaxOffset()) {
            bottomLinkedBehavior.setState(3);
        } else {
            // Between minOffset and the behavior's max offset, the sheet's top follows the app
            // bar's bottom edge exactly.
            ViewCompat.offsetTopAndBottom(bottomView, offset - bottomView.getTop());
            bottomLinkedBehavior.setState(4);
        }
    }

    private void setAlpha(float alpha) {
        // Skipping an unchanged value avoids repeated background and status bar updates.
        if (this.alpha == alpha) {
            return;
        }
        this.alpha = alpha;
        btnBack.setAlpha(alpha);
        tvTitle.setAlpha(alpha);
        // The header background blends toward white by the alpha fraction, from fully see-through
        // at 0 to solid white at 1.
        flHeader.setBackgroundColor(CommonUtil.getFractionColor(alpha, Color.WHITE));

        // Light status bar icons are requested only at alpha exactly 1, and SystemUiCompat is
        // called only when that choice flips.
        boolean lightStatusBar = alpha == 1f;
        if (lightStatusBar == isLightStatusBar) {
            return;
        }
        isLightStatusBar = lightStatusBar;
        SystemUiCompat.setLightStatusBar(this, lightStatusBar);
    }


    @Override
    public void onStateChanged(
            @NonNull View bottomSheet,
            int newState) {
        // State 2 gives the opaque toolbar, the divider line and a white header, and stops the app
        // bar behavior from intercepting.
        if (newState == 2) {
            setAlpha(1);
            line.setVisibility(View.VISIBLE);
            ivHeader.setBackgroundResource(R.color.colorWhite);
            appBarLinkedBehavior.setIntercepted(false);
        } else {
            // The transparent look is applied only while the sheet's top is below minOffset; the
            // app bar is set to intercept in every state other than 2.
            if (bottomSheet.getTop() > minOffset) {
                setAlpha(0);
                line.setVisibility(View.GONE);
                ivHeader.setBackgroundResource(R.drawable.sp_r15_t_white);
            }
            appBarLinkedBehavior.setIntercepted(true);
            if (newState == 0) {
                bottomView.postDelayed(runnable, 500);
            }
        }
    }

    /**
     * True when the hotel list cannot scroll up any further, that is, when it sits at its first
     * item.
     */
    @Override
    public boolean isChildScrollTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onPositionChanged(int offset) {
        // Moves the app bar with the sheet only while the app bar's offset is at or below 0, and
        // keeps the result at or below 0. Example: an app bar offset of -100 with offset 40 gives
        // -60, while 150 gives 0.
        if (appBarLinkedBehavior != null && appBarLinkedBehavior.getTopAndBottomOffset() <= 0) {
            offset = Math.min(appBarLinkedBehavior.getTopAndBottomOffset() + offset, 0);
            appBarLinkedBehavior.setTopAndBottomOffset(offset);
        }
    }
}
