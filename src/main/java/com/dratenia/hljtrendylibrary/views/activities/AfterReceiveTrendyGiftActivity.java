/*
 * Shows the gift attached to an order after it has been received. It reads the order number and
 * the back flag from the launching intent and fetches the gift order once through TrendyApi. The
 * result fills the gift name and the tips text. The HljHttpSubscriber switches between the
 * progress bar, the empty view and the scroll view, and tapping the empty view retries the same
 * load. Leaving the page either pops normally or routes to the order list, and finishing cancels
 * any pending request.
 */
package com.dratenia.hljtrendylibrary.views.activities;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.api.TrendyApi;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

@Route(path = "/trendy_lib/after_receive_trendy_gift_activity")
public class AfterReceiveTrendyGiftActivity extends HljBaseActivity {

    @BindView(R2.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R2.id.tv_gift_tips)
    TextView tvGiftTips;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    /**
     * initValues reads these same extras straight from the intent, so orderNo and isBack are set
     * whether or not route injection has filled them.
     */
    @Autowired(name = "order_no")
    String orderNo;
    @Autowired(name = "is_back")
    boolean isBack;
    @Autowired(name = "type")
    int type;
    private HljHttpSubscriber initSub;

    /**
     * Reads type directly from the intent and tags the page with one of two order-type labels.
     * Type 1 gives the first label; any other value, including the default 0 when the extra is
     * absent, gives the second.
     */
    @Override
    public VTMetaData pageTrackData() {
        type = getIntent().getIntExtra("type", 0);
        VTMetaData vtMetaData = new VTMetaData();
        vtMetaData.addChildExtraData("order_type", type == 1 ? "意向金":"订单礼");
        return vtMetaData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_receive_trendy_gift___trendy);
        ButterKnife.bind(this);
        // Order matters: views must be bound before initViews touches emptyView, and orderNo must
        // be read before initLoad sends it in the request.
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        orderNo = getIntent().getStringExtra("order_no");
        isBack = getIntent().getBooleanExtra("is_back", false);
    }

    private void initViews() {
        // Swipe-back is enabled only when is_back is true, which matches onBackPressed popping
        // normally only in that case.
        setSwipeBackEnable(isBack);
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        emptyView.setNetworkErrorClickListener(this::initLoad);
    }


    private void initLoad() {
        // A new request starts only when none is active, so a retry tap during a running load does
        // nothing.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<TrendyGiftOrder>() {
                        @Override
                        public void onNext(TrendyGiftOrder data) {
                            setOrderInfo(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setContentView(scrollView)
                    .setProgressBar(progressBar)
                    .build();
            TrendyApi.getGiftOrderInfoObb(orderNo)
                    .subscribe(initSub);
        }
    }

    private void setOrderInfo(TrendyGiftOrder data) {
        tvGiftName.setText(data.getGiftName());
        // The tips text goes through SpanUtil.replaceSearchRegex with the theme's primary color
        // before display.
        tvGiftTips.setText(SpanUtil.replaceSearchRegex(data.getAfterReceiveTips(),
                ContextCompat.getColor(this, R.color.colorPrimary)));
    }

    /**
     * The tv_action button is bound to this same method, so tapping it behaves exactly like the
     * system back key.
     */
    @Override
    @OnClick(R2.id.tv_action)
    public void onBackPressed() {
        if (isBack) {
            super.onBackPressed();
            return;
        }
        // Not opened from a back stack: go to the order list instead
        ARouter.getInstance()
                .build("/app/my_order_list_activity")
                .withBoolean("back_main", true)
                .withTransition(0, R.anim.activity_anim_default)
                .navigation(this);
        // Finishing after routing keeps this page from staying under the order list.
        finish();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Unsubscribing keeps a late response from calling setOrderInfo on a finished page.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
