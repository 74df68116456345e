/*
 * Shows a merchant's certified brands in a pull-to-refresh list, with a toolbar that fades in as
 * the list scrolls. The start method packs a theme number and the merchant into the intent.
 * onCreate reads them, applies the theme, binds views, builds the list and loads page 1. A
 * successful page 1 load replaces the list contents and then sets up paging, which appends later
 * pages as the user scrolls. A pull-to-refresh repeats the page 1 load without the progress bar.
 * Both subscriptions live in fields so each reload can cancel the previous one, and finishing the
 * activity cancels both.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantBrandListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantBrandListActivity extends HljBaseNoBarActivity implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    @BindView(R2.id.appbar)
    FrameLayout appbar;
    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R2.id.ptr_recycler_view)
    PullToRefreshVerticalRecyclerView ptrRecyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R2.id.tv_chat)
    TextView tvChat;
    @BindView(R2.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R2.id.iv_top)
    ImageView ivTop;


    /**
     * Both views come from the footer inflated in initView and are handed to the pagination
     * builder as its end view and its loading view.
     */
    private TextView endView;
    private View loadView;
    /**
     * refreshSub carries the page 1 request and pageSub carries the later pages. Each is cancelled
     * before it is replaced.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;


    /**
     * Scroll distance in pixels over which the toolbar goes from clear to opaque; it is set in
     * initValue.
     */
    private int alphaHeight;
    private int barColor;
    /**
     * Running total of the vertical scroll offsets passed to the scroll listener. A refresh does
     * not reset it.
     */
    private int currentY;
    /**
     * Last status bar mode applied. It starts true, so a request for a light bar makes no system
     * call until a dark bar has been set.
     */
    private boolean lastLightStatusBar = true;

    private MerchantInfo merchantInfo;

    /**
     * Only changed in place, and every change is followed by notifyDataSetChanged.
     */
    private List<BrandInfo> mData=new ArrayList<>();
    private MerchantBrandListAdapter adapter;
    /**
     * Theme number from the intent, or -1 when the extra is absent.
     */
    private int theme;

    /**
     * The extra keys used here must match the ones read in initValue.
     */
    public static void start(Context context, MerchantInfo info, int theme) {
        Intent intent = new Intent(context, MerchantBrandListActivity.class);
        intent.putExtra("theme", theme);
        intent.putExtra("merchant", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initValue runs before super.onCreate because it calls setTheme. The theme has to be set
        // before the activity's window and content view are built for it to take effect.
        initValue();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_brand_list___mh);
        ButterKnife.bind(this);
        initView();
        // Passing true shows the progress bar and, on success, switches the page to its loaded
        // look.
        initData(true);
    }

    private void initValue() {
        theme = getIntent().getIntExtra("theme", -1);
        merchantInfo = getIntent().getParcelableExtra("merchant");
        barColor = ContextCompat.getColor(this, R.color.colorWhite);
        // For example, with 45dp at 3x density (135px) and a 72px status bar, the toolbar becomes
        // fully opaque after 207px of scrolling.
        alphaHeight = CommonUtil.dp2px(this, 45) + CommonUtil.getStatusBarHeight(this);
        setTheme();
    }

    private void setTheme() {
        // No theme is applied when there is no merchant.
        if (merchantInfo == null) {
            return;
        }

        // Only 0 to 5 pick a style. -1, or any other number, leaves the activity on the theme it
        // already has.
        switch (theme) {
            case 0:
                setTheme(R.style.NoTitleBarTheme_Red);
                break;
            case 1:
                setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                break;
            case 2:
                setTheme(R.style.NoTitleBarTheme_DarkGolden);
                break;
            case 3:
                setTheme(R.style.NoTitleBarTheme_Green);
                break;
            case 4:
                setTheme(R.style.NoTitleBarTheme_Blue);
                break;
            case 5:
                setTheme(R.style.NoTitleBarTheme_Pink);
                break;
        }
    }

    private void initData(boolean showProgress) {
        // Cancels a page 1 request still in flight, so two refreshes cannot both write to mData.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(showProgress ? progressBar : null)
                .setPullToRefreshBase(ptrRecyclerView)
                .setContentView(ptrRecyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<BrandInfo>>>() {
                    @Override
                    public void onNext(HljHttpData<List<BrandInfo>> data) {
                        // Only the onCreate load, the one with the progress bar, makes the toolbar
                        // clear, sets the page background and reveals the merchant row, chat
                        // button and top and bottom images.
                        if (showProgress){
                            setActionBarAlpha(0);
                            findViewById(R.id.root_content_layout).setBackgroundColor(Color.parseColor("#150909"));
                            llMerchant.setVisibility(View.VISIBLE);
                            tvChat.setVisibility(View.VISIBLE);
                            ivTop.setVisibility(View.VISIBLE);
                            ivBottom.setVisibility(View.VISIBLE);
                        }
                        // Page 1 replaces the items instead of appending to them. Paging is then
                        // rebuilt from the new page count, so it restarts after page 1.
                        mData.clear();
                        mData.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                        initPaginationTool(data.getPageCount());

                    }
                })
                .build();
        // The first request always asks for page 1; later pages come from the paging listener.
        MerchantApi.getBrandList(merchantInfo.getId(), 1)
                .subscribe(refreshSub);
    }

    private void initPaginationTool(int pageCount) {
        // Drops the previous pager, so scroll-triggered loads set up by an earlier refresh stop.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable pageObb = PaginationTool.buildPagingObservable(ptrRecyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<BrandInfo>>>() {
                    @Override
                    public Observable<HljHttpData<List<BrandInfo>>> onNextPage(int nextPage) {
                        // The pagination tool supplies nextPage, and each call fetches that page
                        // for the same merchant.
                        return MerchantApi.getBrandList(merchantInfo.getId(), nextPage);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<BrandInfo>>>() {
                    @Override
                    public void onNext(HljHttpData<List<BrandInfo>> data) {
                        // Later pages are appended after the items already shown.
                        mData.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                })
                .build();
        pageObb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    private void initView() {
        // The bar starts fully opaque while the first load runs; the first successful load sets it
        // to 0.
        setActionBarPadding(appbar);
        setActionBarAlpha(1f);
        tvSubTitle.setText("品牌认证");
        tvToolbarTitle.setText("品牌认证");
        ptrRecyclerView.setOnRefreshListener(this);
        ptrRecyclerView.getRefreshableView()
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Summing dy tracks the absolute offset. For example, with alphaHeight
                        // 200, currentY 50 gives alpha 0.25. Anything past 200 stays at 1, and 0
                        // or below gives 0.
                        currentY += dy;
                        float alpha;
                        if (currentY > alphaHeight) {
                            alpha = 1;
                        } else if (currentY > 0) {
                            alpha = currentY / (float) alphaHeight;
                        } else {
                            alpha = 0;
                        }
                        setActionBarAlpha(alpha);
                    }
                });

        // One footer layout supplies both the loading row and the no-more text. Both are recolored
        // white, and the progress bar gets a white spinner.
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        ProgressBar progressBar = (ProgressBar) loadView.findViewById(R.id
                .xlistview_footer_progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this,
                R.drawable.sp_rotate_progressbar_white_24_24));
        TextView loadTx = (TextView) loadView.findViewById(R.id.xlistview_footer_hint_textview);
        loadTx.setTextColor(Color.WHITE);
        endView = (TextView) footerView.findViewById(R.id.no_more_hint);
        endView.setTextColor(Color.WHITE);

        ptrRecyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        ptrRecyclerView.getRefreshableView()
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            Rect outRect, View view, RecyclerView parent, RecyclerView.State state
                    ) {
                        // Items before the last one get top space, and items before the last two
                        // get bottom space. With an item count of 5, positions 0 to 2 get both,
                        // position 3 gets only top space and position 4 gets neither.
                        int space = CommonUtil.dp2px(MerchantBrandListActivity.this, 20);
                        int position = parent.getChildAdapterPosition(view);

                        if (position < adapter.getItemCount() - 1) {
                            outRect.top = space;
                        }

                        if (position < adapter.getItemCount() - 2) {
                            outRect.bottom = space;
                        }
                    }
                });

        // The adapter receives the same list object that initData and paging fill, plus the
        // footer, theme and merchant.
        adapter=new MerchantBrandListAdapter(this,mData);
        adapter.setFooterView(footerView);
        adapter.setTheme(theme);
        adapter.setMerchantInfo(merchantInfo);
        ptrRecyclerView.getRefreshableView()
                .setAdapter(adapter);
    }

    /**
     * Fades the back button and title by alpha and scales the alpha of the white bar color. For
     * example, 0.4 gives 255 × 0.4 = 102. At 0.5 and above the status bar is switched to light
     * mode.
     */
    private void setActionBarAlpha(float alpha) {
        btnBack.setAlpha(alpha);
        tvToolbarTitle.setAlpha(alpha);

        int red = Color.red(barColor);
        int green = Color.green(barColor);
        int blue = Color.blue(barColor);
        int a = (int) (Color.alpha(barColor) * alpha);
        appbar.setBackgroundColor(Color.argb(a, red, green, blue));
        //兼容状态栏颜色
        setLightStatusBar(alpha >= 0.5f);
    }


    private void setLightStatusBar(boolean light) {
        // Skips the system call when the mode is unchanged, since the scroll listener calls this
        // on every scroll event.
        if (lastLightStatusBar == light) {
            return;
        }
        lastLightStatusBar = light;
        SystemUiCompat.setLightStatusBar(this, light);
    }


    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels both requests, so their callbacks no longer update the views after the activity
        // finishes.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub);

    }

    @OnClick(R2.id.btn_back)
    public void onBtnBackClicked() {
        onBackPressed();
    }

    @OnClick(R2.id.ll_merchant)
    public void onLlMerchantClicked() {
        // Opens the merchant detail route, passing the merchant id under "id".
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchantInfo.getId())
                .navigation(this);
    }

    @OnClick(R2.id.tv_chat)
    public void onTvChatClicked() {
        // Stops here when the login and binding check fails. The chat route then gets the
        // merchant's user id, not the merchant id, along with a tracking object built from the
        // merchant.
        if (!AuthUtil.loginBindCheck(this)) {
            return;
        }
        WSTrack wsTrack = WSTrack.getWSTrack(merchantInfo);
        ARouter.getInstance()
                .build("/app/ws_customer_chat_activity")
                .withLong("id", merchantInfo.getUserId())
                .withParcelable("ws_track", wsTrack)
                .navigation(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
        // Reloads page 1 without the progress bar, so the first-load changes to the page are not
        // repeated.
        initData(false);
    }

}
