/*
 * Shows the details of one brand, loaded by brand id, in a list under a toolbar that fades in as
 * the list scrolls. start packs the brand id, theme index and optional merchant into the Intent.
 * onCreate reads these, applies a theme before super.onCreate, sets up the list and the scroll
 * fade, and then requests the brand details. Their result fills the titles and the adapter. The
 * merchant row and chat button are shown only when merchant info was passed, and they open the
 * merchant page or a customer chat.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantBrandDetailAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

public class MerchantBrandDetailActivity extends HljBaseNoBarActivity {


    @BindView(R2.id.btn_back)
    ImageButton btnBack;
    @BindView(R2.id.tv_chat)
    TextView tvChat;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R2.id.appbar)
    FrameLayout appbar;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    /**
     * -1 when the "id" extra is missing.
     */
    private long id;
    /**
     * White from resources; setActionBarAlpha scales only its alpha channel.
     */
    private int barColor;
    /**
     * Scroll distance in pixels over which the toolbar goes from transparent to opaque: 45dp plus
     * the status bar height.
     */
    private int alphaHeight;
    /**
     * Running sum of vertical scroll deltas since the list was created.
     */
    private int currentY;
    /**
     * Theme index 0 to 5 picks a style, and only when a merchant was passed; -1 or other values
     * keep the default theme.
     */
    private int theme;
    private MerchantInfo merchantInfo;
    private HljHttpSubscriber initSub;
    private MerchantBrandDetailAdapter adapter;

    /**
     * merchantInfo may be null, in which case no theme is applied and the merchant row and chat
     * button are hidden.
     */
    public static void start(Context context, long brandId, MerchantInfo merchantInfo, int theme) {
        Intent intent = new Intent(context, MerchantBrandDetailActivity.class);
        intent.putExtra("id", brandId);
        intent.putExtra("theme", theme);
        intent.putExtra("merchant", merchantInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme chosen in setTheme is in place before the layout
        // is inflated.
        initValue();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_brand_detail___mh);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The subscriber switches among the empty view, the progress bar and the list according to
        // the request's state.
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<BrandInfo>() {
                    @Override
                    public void onNext(BrandInfo brandInfo) {
                        // Once data arrives the toolbar goes transparent, having been opaque while
                        // loading.
                        setActionBarAlpha(0);
                        tvSubTitle.setText(brandInfo.getName());
                        tvToolbarTitle.setText(brandInfo.getName());
                        llMerchant.setVisibility(merchantInfo != null ? View.VISIBLE : View.GONE);
                        tvChat.setVisibility(merchantInfo != null ? View.VISIBLE : View.GONE);
                        adapter.setBrandInfo(brandInfo);
                    }
                })
                .build();
        MerchantApi.getBrandDetail(id)
                .subscribe(initSub);
    }

    private void initView() {
        setActionBarPadding(appbar);
        setActionBarAlpha(1);
        tvSubTitle.setText("品牌详情");
        tvToolbarTitle.setText("品牌详情");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For alphaHeight 200 px: currentY 50 gives rate 0.25, currentY 250 gives 1, and 0
                // or less gives 0.
                currentY += dy;
                float rate = currentY > alphaHeight ? 1 : currentY > 0 ? (float) currentY / (
                        float) alphaHeight : 0;
                setActionBarAlpha(rate);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MerchantBrandDetailAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    private void setActionBarAlpha(float rate) {
        btnBack.setAlpha(rate);
        tvToolbarTitle.setAlpha(rate);
        int red = Color.red(barColor);
        int green = Color.green(barColor);
        int blue = Color.blue(barColor);
        // White has alpha 255, so rate 0.5 gives (int) 127.5 = 127.
        int alpha = (int) (Color.alpha(barColor) * rate);
        appbar.setBackgroundColor(Color.argb(alpha, red, green, blue));
        // Light status bar mode is requested once the toolbar is at least half opaque.
        setLightStatusBar(rate >= 0.5f);
    }

    /**
     * Starts true, so an initial request for true is skipped; only changes reach SystemUiCompat.
     */
    private boolean lastLightStatusBar = true;

    private void setLightStatusBar(boolean lightStatusBar) {
        if (lastLightStatusBar == lightStatusBar) {
            return;
        }
        lastLightStatusBar = lightStatusBar;
        SystemUiCompat.setLightStatusBar(this, lightStatusBar);
    }

    private void initValue() {
        this.id = getIntent().getLongExtra("id", -1);
        this.barColor = ContextCompat.getColor(this, R.color.colorWhite);
        this.alphaHeight = CommonUtil.dp2px(this, 45) + CommonUtil.getStatusBarHeight(this);
        theme = getIntent().getIntExtra("theme", -1);
        // null when no merchant extra was passed, and several views and click handlers depend on
        // this.
        this.merchantInfo = getIntent().getParcelableExtra("merchant");

        setTheme();
    }

    /**
     * This no-argument helper maps the theme index to a style and calls the Activity's
     * setTheme(int).
     */
    private void setTheme() {
        if (null != merchantInfo) {
            switch (this.theme) {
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
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(initSub);
    }

    @OnClick(R2.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R2.id.ll_merchant)
    public void onLlMerchantClicked() {
        // The merchant row is made visible in onNext only when merchantInfo is set, and this
        // handler reads its id.
        ARouter.getInstance()
                .build("/merchant_lib/merchant_detail_activity")
                .withLong("id", merchantInfo.getId())
                .navigation(this);
    }

    @OnClick(R2.id.tv_chat)
    public void onTvChatClicked() {
        // Proceeds only when AuthUtil.loginBindCheck returns true.
        if (AuthUtil.loginBindCheck(this)) {
            WSTrack wsTrack = WSTrack.getWSTrack(merchantInfo);
            ARouter mRouter = ARouter.getInstance();
            // The chat is addressed by the merchant's user id, not its merchant id, along with a
            // tracking object built from merchantInfo.
            Postcard postcard = mRouter.build("/app/ws_customer_chat_activity")
                    .withLong("id", merchantInfo.getUserId())
                    .withParcelable("ws_track", wsTrack);
            postcard.navigation(this);
        }
    }
}
