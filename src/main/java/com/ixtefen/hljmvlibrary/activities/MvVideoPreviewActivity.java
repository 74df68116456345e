/*
 * Shows one MV by its id. It loads the preview from MvApi, then either plays the finished video or
 * shows the making progress, and fills in the price block and the export button. The screen
 * reloads whenever a RefreshMvProductionEvent arrives, which PayCouponDialogFragment posts after a
 * payment, and again after a successful export call. payExport uses the same unpaid test as
 * setPreview to choose between opening the payment dialog and exporting directly. powerBargain
 * opens the bargain screen with the first meal's pay mode, and onFinish drops all three
 * subscriptions.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SystemNotificationUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljvideocardlibrary.models.MvVideoStatusBean;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.adapters.MvDescAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.event.RefreshMvProductionEvent;
import com.ixtefen.hljmvlibrary.fragments.PayCouponDialogFragment;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.makeramen.rounded.RoundedImageView;

import butterknife.ButterKnife;
import rx.Subscription;

/**
 * An MV's export: its progress while it is made, then the film with its price; an unpaid film is paid
 * (PayCouponDialogFragment) or bargained for with friends' help (PowerBargainActivity) before export.
 */
public class MvVideoPreviewActivity extends HljBaseNoBarActivity {

    FrameLayout unDoneLayout;
    FrameLayout doneLayout;
    RoundedImageView mBgUndoneIv;
    TextView mPercentTv;
    ListVideoPlayer mListVideoPlayer;
    ImageView mDoneBgIv;
    ImageView mStartIv;
    TextView mTimeLenghtTv;
    TextView mNotifiTv;
    LinearLayout mPriceLayout;
    TextView mOriginTitleTv;
    TextView mOriginPriceTv;
    TextView mGainTitleTv;
    TextView mGainPriceTv;
    RecyclerView mDescRv;
    TextView mBottomGainTv;
    TextView mBottomPayTv;
    HljEmptyView emptyView;
    ProgressBar progressBar;
    CardView mCardView;
    RelativeLayout mContentLayout;
    RelativeLayout mActionBarLayout;
    RelativeLayout mainLayout;
    TextView mNotifyTipTv;
    TextView mCountTv;
    ImageView mTipIv;

    /**
     * Defaults to 0 when the intent has no arg_movie_id; every API call below uses it as given.
     */
    private long movieId;
    private WeddingSiteMvParams mMvParams;
    /**
     * The last loaded preview. It is null until the first load succeeds, and the click handlers
     * return early while it is.
     */
    private MvPreviewBean previewBean;
    private MvDescAdapter descAdapter;
    private Subscription loadSub;
    private Subscription exportSub;
    private Subscription refreshSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_video_preview___mv);
        // Binding runs before the lines below touch the view fields.
        ButterKnife.bind(this);
        movieId = getIntent().getLongExtra("arg_movie_id", 0);
        mMvParams = getIntent().getParcelableExtra("arg_mv_params");
        descAdapter = new MvDescAdapter(this);
        mDescRv.setLayoutManager(new LinearLayoutManager(this));
        mDescRv.setAdapter(descAdapter);
        mStartIv.setOnClickListener(v -> mListVideoPlayer.startVideo());
        // Any RefreshMvProductionEvent, such as the one posted after a payment, reloads the
        // preview.
        refreshSub = RxBus.getDefault()
                .toObservable(RefreshMvProductionEvent.class)
                .subscribe(event -> load());
        load();
    }

    private void load() {
        // The previous request is cancelled so that a slow older response cannot overwrite a newer
        // one.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = MvApi.getPreviewInfo(movieId)
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressBar(progressBar)
                        .setEmptyView(emptyView)
                        .setContentView(mContentLayout)
                        .setOnNextListener((SubscriberOnNextListener<MvPreviewBean>) this::setPreview)
                        .build());
    }

    private void setPreview(MvPreviewBean bean) {
        previewBean = bean;
        // A non-empty url means the video is finished; otherwise the progress panel is shown.
        boolean done = !TextUtils.isEmpty(bean.getUrl());
        doneLayout.setVisibility(done ? View.VISIBLE : View.GONE);
        unDoneLayout.setVisibility(done ? View.GONE : View.VISIBLE);
        if (done) {
            mListVideoPlayer.setSource(Uri.parse(bean.getUrl()));
        } else if (bean.getSchedule() != null) {
            // The cast drops any fraction, so a progress of 42.7 would show as 42%.
            mPercentTv.setText((int) bean.getSchedule()
                    .getProgress() + "%");
            mNotifyTipTv.setText(bean.getSchedule()
                    .getEstimatedTime());
        }
        // Unpaid when the film was never paid or no exports remain, unless isFeed is set. For
        // example, payStatus 1 with residualCount 0 and isFeed false counts as unpaid, while any
        // case with isFeed true does not. payExport repeats this test.
        boolean unpaid = (bean.getPayStatus() == 0 || bean.getResidualCount() == 0) && !bean.isFeed();
        // Only the first meal is shown; a null or empty list leaves meal null and hides the price
        // block.
        MvPreviewBean.MealsBean meal = CommonUtil.isCollectionEmpty(bean.getMeals()) ? null : bean.getMeals()
                .get(0);
        mPriceLayout.setVisibility(unpaid && meal != null ? View.VISIBLE : View.GONE);
        if (meal != null) {
            mOriginTitleTv.setText(meal.getTitle());
            mOriginPriceTv.setText(CommonUtil.formatDouble2String(meal.getPrice()));
            // The gain price is price minus reductionPrice: a price of 30 with a reduction of 10
            // gives 20, before formatting.
            mGainPriceTv.setText(CommonUtil.formatDouble2String(meal.getPrice() - meal.getReductionPrice()));
            descAdapter.setDesList(meal.getDesc());
        }
        mBottomGainTv.setVisibility(unpaid && bean.isReductioned() ? View.VISIBLE : View.GONE);
        // The label switches between two texts on the same unpaid test.
        mBottomPayTv.setText(unpaid ? "支付导出" : "导出");
        // With assistCount 3 and assistTotalCount 10 this shows 3/10.
        mCountTv.setText(bean.getAssistCount() + "/" + bean.getAssistTotalCount());
    }

    void clickNotifi() {
        SystemNotificationUtil.goSystemNotificationSetting(this);
    }

    void powerBargain() {
        if (previewBean == null) {
            return;
        }
        Intent intent = new Intent(this, PowerBargainActivity.class);
        intent.putExtra("arg_movie_id", movieId);
        // Pay mode 0 is sent when there are no meals; otherwise the first meal's mode is sent.
        intent.putExtra("arg_pay_mode", CommonUtil.isCollectionEmpty(previewBean.getMeals()) ? 0 : previewBean.getMeals()
                .get(0)
                .getPayMode());
        startActivity(intent);
    }

    void payExport() {
        if (previewBean == null) {
            return;
        }
        // This is the same unpaid test as in setPreview: unpaid films go to the payment dialog,
        // and only paid ones reach the export call.
        if ((previewBean.getPayStatus() == 0 || previewBean.getResidualCount() == 0) && !previewBean.isFeed()) {
            PayCouponDialogFragment.newInstance(previewBean, mMvParams)
                    .show(getSupportFragmentManager(), "PayCouponDialogFragment");
            return;
        }
        // A pending export request is cancelled before a new one starts.
        CommonUtil.unSubscribeSubs(exportSub);
        // The reply itself is not read; a reload shows the new status.
        exportSub = MvApi.postVideoExport(movieId)
                .subscribe(HljHttpSubscriber.buildSubscriber(this)
                        .setProgressBar(progressBar)
                        .setDataNullable(true)
                        .setOnNextListener((SubscriberOnNextListener<MvVideoStatusBean>) status -> load())
                        .build());
    }

    void launchBack() {
        onBackPressed();
    }

    @Override
    protected void onFinish() {
        // Stops the load, export and refresh subscriptions so their callbacks stop updating this
        // screen.
        CommonUtil.unSubscribeSubs(loadSub, exportSub, refreshSub);
        super.onFinish();
    }
}
