/*
 * Shows a bargain-assist page for one movie and lets the user either invite friends to help lower
 * its price or pay once enough have helped. onCreate binds the views, reads the movie id and pay
 * mode from the intent, sizes the fixed header and creates the friend-list adapter, then starts
 * the detail request. Each result goes through setData, which fills the friend list, progress bar,
 * prices and a cover image or video player sized for layout type 2 or the default layout. The
 * invite button opens a share dialog until the assist count reaches the total, then starts a
 * payment for the reduced price through a pay-type service found with ARouter. A successful
 * payment closes the page and opens the video list activity, and onFinish releases the HTTP and
 * pay subscribers.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.ixtefen.hljmvlibrary.HljMv;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.adapters.FriendBargainAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.models.FriendBargain;
import com.ixtefen.hljmvlibrary.utils.MvVideoShareUtils;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.dratenia.hljsharelibrary.widgets.MvVideoShareDialog;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PowerBargainActivity extends HljBaseNoBarActivity {
    @BindView(R2.id.action_bar_layout)
    RelativeLayout mActionBarLayout;

    @BindView(R2.id.emptyView)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;

    @BindView(R2.id.tv_start_price)
    TextView mTvStartPirce;
    @BindView(R2.id.tv_end_price)
    TextView mTvEndPrice;

    @BindView(R2.id.tv_description)
    TextView tvTitle;
    @BindView(R2.id.img_end_progress)
    ImageView mImgEndProgress;
    @BindView(R2.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R2.id.rv_friend)
    RecyclerView mFriendRv;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.out_layout)
    FrameLayout mOutLayout;
    @BindView(R2.id.place_layout)
    FrameLayout mPlaceLayout;
    @BindView(R2.id.content_bg_iv)
    ImageView mContentBgIv;
    @BindView(R2.id.invite_btn)
    Button mInviteBtn;
    @BindView(R2.id.background_iv)
    ImageView mBackGroundIv;
    @BindView(R2.id.live_video_player)
    ListVideoPlayer mLiveVideoPlayer;
    @BindView(R2.id.emptyText)
    TextView emptyTv;
    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.layout_content)
    RelativeLayout mContentLayout;
    @BindView(R2.id.img_start)
    ImageView imgStart;
    /**
     * Built on the first share request and reused afterwards, so its title and share listener come
     * from the detail that was current at that time.
     */
    private MvVideoShareDialog mvVideoShareDialog;

    private FriendBargainAdapter mFriendBargainAdapter;
    /**
     * The same list instance is handed to the adapter in initView, so setData refills it in place
     * instead of replacing it.
     */
    private List<FriendBargain.AssistsBean> bargainList;
    /**
     * Latest non-null detail result, read by the invite button and the share dialog.
     */
    private FriendBargain mBaragainBean;
    /**
     * Both come from intent extras and default to 0. They are sent with the detail request and
     * again as the pay parameters.
     */
    private long movieId;
    private int payMode;
    /**
     * Created on the first payment attempt and reused after that. onFinish unsubscribes it.
     */
    private RxBusSubscriber paySubscriber;
    private PayTypesService payTypesService;
    /**
     * Pixel size of the cover for the current layout type, set in setData before the cover image
     * is requested at this crop size.
     */
    private int coverWidth;
    private int coverHeight;
    private HljHttpSubscriber detailSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_power_bargain);
        ButterKnife.bind(this);
        // Pads the custom action bar layout, since this base activity has no system bar.
        setActionBarPadding(mActionBarLayout);
        initValues();
        initView();
        // The order matters: initView must create bargainList and the adapter before a result can
        // reach setData.
        initLoad();
    }


    @Override
    public void onBackPressed() {
        // While the video is full screen, Back only leaves full screen and keeps the page open.
        if (ListVideoPlayerManager.getCurrentVideo() != null) {
            // 1001: full screen mode
            if (ListVideoPlayerManager.getCurrentVideo()
                    .getCurrentMode() == 1001) {
                ListVideoPlayerManager.getCurrentVideo()
                        .exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }


    private void initValues() {
        if (getIntent() != null) {
            // Missing extras leave both values at 0, and the request is still sent with them.
            movieId = getIntent().getLongExtra("arg_movie_id", 0);
            payMode = getIntent().getIntExtra("arg_pay_mode", 0);
        }
    }


    private void initTracker(long mouldId) {
        // Tracking errors are caught and printed here, so a tagging failure cannot stop setData
        // partway through.
        try {
            HljVTTagger.buildTagger(mInviteBtn)
                    .tagName("weddingmv_help_bargin")
                    .dataId(mouldId)
                    .dataType("Video")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.layout_back)
    void launchBack() {
        onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with setScreenView in setData, which runs only for the non-vertical layout.
        ListVideoVisibleTracker.removeScreenView(mContentLayout);
    }

    private void initLoad() {
        // Cancels any earlier detail request first, so a stale response cannot overwrite newer
        // data.
        CommonUtil.unSubscribeSubs(detailSubscriber);
        // This subscriber switches between the progress bar, the empty view and the content layout
        // while the request runs.
        detailSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(mContentLayout)
                .setOnNextListener(new SubscriberOnNextListener<FriendBargain>() {
                    @Override
                    public void onNext(FriendBargain bargain) {
                        // A null result leaves the previous data and mBaragainBean unchanged.
                        if (bargain == null) {
                            return;
                        }
                        mBaragainBean = bargain;
                        setData(bargain);
                    }
                })
                .build();
        MvApi.getBargainDetail(movieId, payMode)
                .subscribe(detailSubscriber);
    }

    @SuppressLint("StringFormatMatches")
    private void setData(final FriendBargain friendBargain) {
        // Cleared first so that a reload replaces the rows instead of appending to them.
        bargainList.clear();
        if (friendBargain == null || CommonUtil.isCollectionEmpty(friendBargain.getAssists())) {
            mFriendRv.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            bargainList.addAll(friendBargain.getAssists());
            mFriendBargainAdapter.notifyDataSetChanged();
            mFriendRv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
        }
        // This first value becomes the cover width and the second its height, at a 343:193 ratio.
        // For example, with a 1080 px screen where 32dp is 96 px: 1080 − 96 = 984 wide, and 984 *
        // 193 / 343 = 553 high after integer division.
        int height = CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this, 32);
        int width = height * 193/343;
        // Layout type 2 uses a vertical, fit-centred player on a cover 40% of the screen width at
        // a 150:267 ratio. On a 1080 px screen that is 432 wide and 432 * 267 / 150 = 768 high.
        if (friendBargain != null && friendBargain.getLayoutType() == 2) {
            mLiveVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.FIT_CENTER);
            mLiveVideoPlayer.setmVertical(true);
            coverWidth = CommonUtil.getDeviceSize(PowerBargainActivity.this).x * 4/10;
            coverHeight = coverWidth * 267/150;
            ViewGroup.LayoutParams layoutParams = mBackGroundIv.getLayoutParams();
            layoutParams.width = coverWidth;
            layoutParams.height = coverHeight;
            mBackGroundIv.setLayoutParams(layoutParams);
            mCardView.getLayoutParams().width = coverWidth;
            mCardView.getLayoutParams().height = coverHeight;
        } else {
            // Only this layout registers the content layout with the visible-video tracker.
            // onPause removes it again.
            ListVideoVisibleTracker.setScreenView(mContentLayout);
            mLiveVideoPlayer.setmVertical(false);
            mLiveVideoPlayer.setScaleType(ListVideoPlayer.ScaleType.CENTER_CROP);
            coverWidth = height;
            coverHeight = width;
            ViewGroup.LayoutParams layoutParams = mBackGroundIv.getLayoutParams();
            layoutParams.width = height;
            layoutParams.height = width;
            mBackGroundIv.setLayoutParams(layoutParams);
            mCardView.getLayoutParams().width = height;
            mCardView.getLayoutParams().height = width;
        }
        mLiveVideoPlayer.setOnModeChangeListener(new ListVideoPlayer.OnModeChangeListener() {
            @Override
            public void OnModeChange(int mode) {
                // 0: normal screen mode
                if (mode == 0) {
                    // When a layout-type-2 video returns to mode 0, the player is released and the
                    // cover and start button come back, so playback has to be started again.
                    if (friendBargain != null && friendBargain.getLayoutType() == 2) {
                        mBackGroundIv.setVisibility(View.VISIBLE);
                        imgStart.setVisibility(View.VISIBLE);
                        ListVideoPlayerManager.hideController();
                        mLiveVideoPlayer.onRelease();
                    }
                }
            }


        });
        // Uses the coverWidth and coverHeight just chosen above as the crop size, so the image
        // request must come after the sizing branch.
        if (!TextUtils.isEmpty(friendBargain.getImages())) {
            Glide.with(this)
                    .load(ImagePath.buildPath(friendBargain.getImages())
                            .width(coverWidth)
                            .height(coverHeight)
                            .cropPath())
                    .into(mBackGroundIv);
        }

        // Complete only when a non-zero total has been reached. In that case the start price is
        // struck through and greyed, and the button text offers payment at the reduced price.
        if (friendBargain.getAssistTotalCount() != 0 && friendBargain.getAssistCount() == friendBargain
                .getAssistTotalCount()) {
            tvTitle.setText(R.string.wedding_mv_end_price);
            mTvStartPirce.setTextColor(getResources().getColor(R.color.colorGray));
            mTvStartPirce.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mInviteBtn.setText(getString(R.string.wedding_mv_pay_btn,
                    NumberFormatUtil.formatDouble2String(friendBargain.getReductionPrice())));
        } else {
            // Otherwise the title shows how many assists are still needed. For example, a total of
            // 10 with 3 done shows 7. Only this branch tags the invite button for view tracking.
            String content = getString(R.string.wedding_mv_power_bargain_title_count,
                    "" + (friendBargain.getAssistTotalCount() - friendBargain.getAssistCount()));
            tvTitle.setText(CommonUtil.fromHtml(this, content));
            initTracker(friendBargain.getMouldId());
        }
        if (friendBargain.getAssistCount() == 0 || friendBargain.getAssistCount() == friendBargain
                .getAssistTotalCount()) {
            // The thumb is hidden at both ends of the bar, that is with no assists yet or with all
            // of them done.
            mSeekBar.setThumb(null);
        }
        // This check has no non-zero guard, so with a total of 0 and a count of 0 the end marker
        // still shows the completed drawable.
        if (friendBargain.getAssistCount() == friendBargain.getAssistTotalCount()) {
            mImgEndProgress.setImageResource(R.drawable.sp_oval_stroke_primary_solid_white);
        } else {
            mImgEndProgress.setImageResource(R.drawable.progress_end_icon);
        }
        // The multiplication comes before the division so that integer division does not round
        // small fractions down to 0. For example, 3 of 10 gives 300 / 10 = 30. A total of 0 gives
        // 0 instead of dividing by zero.
        mSeekBar.setProgress(friendBargain.getAssistTotalCount() == 0 ? 0 :
                friendBargain.getAssistCount() * 100 / friendBargain.getAssistTotalCount());
        mTvStartPirce.setText(getString(R.string.wedding_mv_money,
                NumberFormatUtil.formatDouble2String(friendBargain.getPrice())));
        mTvEndPrice.setText(getString(R.string.wedding_mv_money,
                NumberFormatUtil.formatDouble2String((friendBargain.getReductionPrice()))));
        // Without a video path only the cover is shown, and the start button's click handler does
        // nothing.
        if (!TextUtils.isEmpty(friendBargain.getMuPath())) {
            mLiveVideoPlayer.setHasController(true);
            mLiveVideoPlayer.setVisibility(View.VISIBLE);
            mLiveVideoPlayer.setSource(Uri.parse(friendBargain.getMuPath()));
            mLiveVideoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
                @Override
                public void OnStateChange(int playState) {
                    // States -1 and 0 bring back the cover and start button and hide the
                    // controller. States 1 and 2 hide the cover, raise the volume to maximum and
                    // show the controller. State 3 does the same without touching the volume.
                    // State 4 hides the player and shows the cover. Any other state is ignored.
                    switch (playState) {
                        case -1:
                        case 0:
                            mBackGroundIv.setVisibility(View.VISIBLE);
                            imgStart.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.hideController();
                            break;
                        case 1:
                            mBackGroundIv.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            MediaManager.INSTANCE()
                                    .setVolumeMax();
                            // Only state 1 makes the player visible again after state 4 has hidden
                            // it.
                            mLiveVideoPlayer.setVisibility(View.VISIBLE);
                            ListVideoPlayerManager.showController();
                            break;
                        case 2:
                            mBackGroundIv.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            MediaManager.INSTANCE()
                                    .setVolumeMax();
                            ListVideoPlayerManager.showController();
                            break;
                        case 3:
                            mBackGroundIv.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            ListVideoPlayerManager.showController();
                            break;
                        case 4:
                            mLiveVideoPlayer.setVisibility(View.GONE);
                            mBackGroundIv.setVisibility(View.VISIBLE);
                            imgStart.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mBackGroundIv.setVisibility(View.VISIBLE);
            mLiveVideoPlayer.setVisibility(View.GONE);
        }

        imgStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the view tracker before the video-path check, so it is
                // counted even when nothing plays.
                HljViewTracker.fireViewClickEvent(v);
                if (TextUtils.isEmpty(friendBargain.getMuPath())) {
                    return;
                }
                if (friendBargain.getLayoutType() != 2) {
                    mLiveVideoPlayer.startVideo();
                } else {
                    // Layout type 2 starts through the boolean overload of startVideo, while other
                    // layouts use the no-argument call.
                    mLiveVideoPlayer.startVideo(true);
                }
            }
        });
    }

    private void initView() {
        int width = CommonUtil.getDeviceSize(this).x;
        // The header is sized from the screen width using fixed ratios. For example, a 1080 px
        // screen gives 1080 * 445 / 375 = 1281 px high, and the background image 1080 * 1406 /
        // 1125 = 1349 px high.
        int outHeight = width * 445/375;
        mOutLayout.getLayoutParams().width = width;
        mOutLayout.getLayoutParams().height = outHeight;
        mContentBgIv.getLayoutParams().width = width;
        mContentBgIv.getLayoutParams().height = width * 1406/1125;
        // When the image is taller than the header, it gets a negative top margin so its bottom
        // edge lines up. The pixel difference is used directly as the margin.
        if (mContentBgIv.getLayoutParams().height > mOutLayout.getLayoutParams().height) {
            ((FrameLayout.LayoutParams) mContentBgIv.getLayoutParams()).setMargins(0,
                    mOutLayout.getLayoutParams().height - mContentBgIv.getLayoutParams().height,
                    0,
                    0);
        }

        mPlaceLayout.getLayoutParams().width = width;
        // At 1080 px wide this placeholder is 1080 * 179 / 375 = 515 px high.
        mPlaceLayout.getLayoutParams().height = width * 179/375;
        hideDividerView();
        // Consuming every touch keeps the user from dragging the bar, so only setData changes its
        // progress.
        mSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        bargainList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PowerBargainActivity.this);
        mFriendBargainAdapter = new FriendBargainAdapter(bargainList, this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFriendRv.setLayoutManager(linearLayoutManager);
        mFriendRv.setAdapter(mFriendBargainAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Split track is only available from API 21, so it is switched off there to draw the
            // track under the thumb without a gap.
            mSeekBar.setSplitTrack(false);
        }
    }


    @OnClick(R2.id.invite_btn)
    public void onShare() {
        // Reads mBaragainBean, which is set only once a non-null detail has loaded. When the
        // assist count has reached the total, the button pays instead of sharing.
        if (mBaragainBean.getAssistCount() == mBaragainBean.getAssistTotalCount()) {
            goPayOrder(mBaragainBean.getReductionPrice());
            return;
        }
        showShareDialog();
    }

    private void showShareDialog() {
        // A dialog that is already showing is not opened a second time.
        if (mvVideoShareDialog != null && mvVideoShareDialog.isShowing()) {
            return;
        }
        if (mvVideoShareDialog == null) {
            mvVideoShareDialog = new MvVideoShareDialog(this,
                    false,
                    mBaragainBean.getMouldId());
            mvVideoShareDialog.setTitleBold(true);
            // The reduced price as a fraction of the full price, times ten and truncated. For
            // example, 49.5 / 99 * 10 gives 5.
            int carNumber = (int) (mBaragainBean.getReductionPrice() / mBaragainBean.getPrice() * 10);
            mvVideoShareDialog.setTitle(
                    "邀请" + mBaragainBean.getAssistTotalCount() + "位好友助力砍价，享" + carNumber +
                            "折优惠");
            mvVideoShareDialog.setTitle("邀请10位好友助力砍价，享5折优惠");
            final ShareInfo shareInfo = mBaragainBean.getShare();
            // Returning here drops the unfinished dialog, so a later call builds it again.
            if(shareInfo==null){
                mvVideoShareDialog = null;
                return;
            }
            mvVideoShareDialog.setOnShareListener(new MvVideoShareDialog.OnShareListener() {
                @Override
                public void onShare(int shareType) {
                    // Share type 0 renders the share info into a bitmap together with a caption
                    // and the layout type. Type 1 shares to WeiXin, either as a mini program or as
                    // a regular share depending on the share info.
                    switch (shareType) {
                        case 0:
                            MvVideoShareUtils.convertViewToBitmap(PowerBargainActivity.this,
                                    shareInfo,
                                    "长按小程序码帮Ta砍价",
                                    mBaragainBean.getLayoutType());
                            break;
                        case 1:
                            ShareUtil shareUtil = new ShareUtil(PowerBargainActivity.this,
                                    shareInfo,
                                    null);
                            if (!shareInfo.isMinProgramShare()) {
                                shareUtil.shareToWeiXin();
                            } else {
                                shareUtil.shareMinProgramToWeiXin();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        mvVideoShareDialog.show();
    }

    @Override
    protected void onFinish() {
        // Releases both the detail request and the payment event subscription. paySubscriber may
        // still be null here if no payment was started.
        CommonUtil.unSubscribeSubs(detailSubscriber, paySubscriber);
        super.onFinish();
    }

    private void goPayOrder(double price) {
        // A negative price is clamped to 0 before it reaches PayConfig. For example, −1 becomes 0.
        price = price > 0 ? price : 0;
        JSONObject params = new JSONObject();
        try {
            params.put("movieId", movieId);
            params.put("payMode", payMode);
        } catch (JSONException e) {

        }
        if (paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    // Only PAY_SUCCESS is handled. It closes this page and opens the video list,
                    // and every other payment event is ignored.
                    switch (payRxEvent.getType()) {
                        case PAY_SUCCESS:
                            finish();
                            startActivity(new Intent(PowerBargainActivity.this,
                                    WeddingMvListVideoActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        // The payment is posted to this path on the HttpClient host with the movie id and pay mode
        // as JSON parameters.
        String postUrl = HljHttp.getHOST() + "mvfactory/appApi/movie/pay";
        PayConfig.Builder builder = new PayConfig.Builder(PowerBargainActivity.this);
        payTypesService = (PayTypesService) ARouter.getInstance()
                .build("/app_service/pay_type_pay_agent")
                .navigation(PowerBargainActivity.this);

        // If ARouter cannot provide the pay-type service, the method returns without paying, even
        // though the subscriber has already been created.
        if (payTypesService == null) {
            return;
        }
        // Offers the pay types from the service together with the agents configured by HljMv.
        builder.payAgents(payTypesService.payTypes(this), HljMv.getPayAgents());
        PayConfig payConfig = builder.params(params)
                .path(postUrl)
                .price(price)
                .subscriber(paySubscriber)
                .build();
        // The result arrives on paySubscriber through the event bus, not as a return value here.
        payConfig.pay();
    }
}
