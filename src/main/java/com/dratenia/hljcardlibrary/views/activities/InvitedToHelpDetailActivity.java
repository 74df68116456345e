/*
 * Shows one invite-to-help theme and its helper progress. onCreate binds views, writes the fixed
 * ten-helper texts, subscribes to the bus and fetches the theme by the Intent id; initViews must
 * run before initLoad because the load callback uses the layout manager and adapters it creates.
 * setInvitedToHelpDetail fills a cycling stack of page thumbnails and the helper list, and places
 * the progress marker and label in pixels from the helper count. theme stays null until a load
 * succeeds, so submit does nothing before then; after that it shares, or with ten helpers
 * downloads the theme files and opens the card edit screen.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.adapter.InvitedToHelpCardAdapter;
import com.dratenia.hljcardlibrary.adapter.InvitedToHelpUserAdapter;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.Template;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.utils.CardEditObbUtil;
import com.dratenia.hljcardlibrary.views.widgets.InviteToHelpCardLayoutManager;
import com.dratenia.hljcardlibrary.views.widgets.InvitedToHelpPosterView;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnCompletedListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.dratenia.hljsharelibrary.widgets.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Route(path = "/card_base_lib/invited_to_help_detail_activity", extras = 1)
public class InvitedToHelpDetailActivity extends HljBaseActivity {

    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.tv_logo_hint)
    TextView tvLogoHint;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.card_list_view)
    RecyclerView cardListView;
    @BindView(R2.id.user_list_view)
    RecyclerView userListView;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_start_count)
    TextView tvStartCount;
    @BindView(R2.id.tv_end_count)
    TextView tvEndCount;
    @BindView(R2.id.tv_center_count)
    TextView tvCenterCount;
    @BindView(R2.id.count_progress_bar)
    ProgressBar countProgressBar;
    @BindView(R2.id.center_progress_view)
    View centerProgressView;
    @BindView(R2.id.content_layout)
    ConstraintLayout contentLayout;

    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private InviteToHelpCardLayoutManager cardLayoutManager;
    private InvitedToHelpCardAdapter cardAdapter;
    private InvitedToHelpUserAdapter userAdapter;

    /**
     * Theme id sent to the detail request; initValues reads it again from the Intent extra "id",
     * falling back to 0 when that extra is missing.
     */
    @Autowired(name = "id")
    long id;

    private Subscription rxCardEventSub;
    /**
     * Current detail request; initLoad starts a new one only when this is null or already
     * unsubscribed.
     */
    private HljHttpSubscriber initSub;
    /**
     * Last loaded theme, null until the first successful load; onSubmit checks it and passes it to
     * sharing or downloading.
     */
    private Theme theme;
    //分享生成的海报
    private InvitedToHelpPosterView posterView;

    /**
     * Theme file download; downloadThemeFiles returns early while this is still active.
     */
    private HljHttpSubscriber downloadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_to_help_detail);
        ButterKnife.bind(this);
        initValues();
        initViews();
        registerRxBusEvent();
        initLoad();
    }

    private void initValues() {
        id = getIntent().getLongExtra("id", 0);
    }

    private void initViews() {
        emptyView.setNetworkHint2Id(R.string.label_click_to_reload___cm);
        // Tapping the empty or network-error state retries through initLoad, which ignores the tap
        // while a request is still running.
        emptyView.setOnEmptyClickListener(new HljEmptyView.OnEmptyClickListener() {
            @Override
            public void onEmptyClickListener() {
                initLoad();
            }
        });
        emptyView.setNetworkErrorClickListener(new HljEmptyView.OnNetworkErrorClickListener() {
            @Override
            public void onNetworkErrorClickListener() {
                initLoad();
            }
        });

        // Target helper count for the texts and the bar; setInvitedToHelpDetail and onSubmit
        // repeat the literal 10 rather than reading this value.
        int supportHelpCount = 10;
        tvTitle.setText(String.format("邀请%s位好友助力，即可解锁该模版", supportHelpCount));
        SpannableStringBuilder startSSb = new SpannableStringBuilder(String.format("%s位好友助力", 0));
        // Colors only index 0 to 1, the single digit 0; this fixed span length fits only because
        // the start count is one digit.
        startSSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStartCount.setText(startSSb);

        SpannableStringBuilder endSSb = new SpannableStringBuilder(String.format("%s位好友助力",
                supportHelpCount));
        // Colors the count digits by their string length: for 10 the span is indices 0 to 2,
        // covering "10" and not the text after it.
        endSSb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                0,
                String.valueOf(supportHelpCount)
                        .length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvEndCount.setText(endSSb);
        // Max and secondary progress both equal the target, so the secondary track shows at full
        // length and the primary progress set on load shows the helper share over it.
        countProgressBar.setMax(supportHelpCount);
        countProgressBar.setSecondaryProgress(supportHelpCount);
        cardLayoutManager = new InviteToHelpCardLayoutManager(this);
        cardLayoutManager.attachToRecyclerView(cardListView);
        cardListView.setLayoutManager(cardLayoutManager);
        cardAdapter = new InvitedToHelpCardAdapter();
        cardListView.setAdapter(cardAdapter);

        userListView.setLayoutManager(new LinearLayoutManager(this));
        userListView.addItemDecoration(new UserSpacesItemDecoration(this));
        userAdapter = new InvitedToHelpUserAdapter();
        userListView.setAdapter(userAdapter);
    }

    private void registerRxBusEvent() {
        rxCardEventSub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(new RxBusSubscriber<CardRxEvent>() {
                    @Override
                    protected void onEvent(CardRxEvent cardRxEvent) {
                        // Only CREATE_CARD closes the screen; every other event type is ignored.
                        switch (cardRxEvent.getType()) {
                            case CREATE_CARD:
                                finish();
                                break;
                        }
                    }
                });
    }

    private void initLoad() {
        // Prevents parallel requests: a retry tap while a load is in flight does nothing.
        if (initSub == null || initSub.isUnsubscribed()) {
            // The builder receives the empty view, content layout and progress bar for the load
            // states, and each emitted Theme goes to setInvitedToHelpDetail.
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<Theme>() {
                        @Override
                        public void onNext(Theme data) {
                            setInvitedToHelpDetail(data);
                        }
                    })
                    .setEmptyView(emptyView)
                    .setContentView(contentLayout)
                    .setProgressBar(progressBar)
                    .build();
            CardApi.getInvitedToHelpDetailObb(id)
                    .subscribe(initSub);
        }
    }

    private void setInvitedToHelpDetail(Theme theme) {
        this.theme = theme;
        // Thumbnails in page order: front page, every content page, then the speech page; absent
        // pages are skipped, so the list can end up empty and the card list is then hidden.
        List<String> images = new ArrayList<>();
        if (theme.getFrontPage() != null) {
            images.add(theme.getFrontPage()
                    .getThumbPath());
        }
        if (theme.getContentPage() != null) {
            for (Template template : theme.getContentPage()) {
                images.add(template.getThumbPath());
            }
        }
        if (theme.getSpeechPage() != null) {
            images.add(theme.getSpeechPage()
                    .getThumbPath());
        }
        if (CommonUtil.isCollectionEmpty(images)) {
            cardListView.setVisibility(View.GONE);
        } else {
            cardListView.setVisibility(View.VISIBLE);
            // Initial stack count is 200 per image, e.g. 3 thumbnails give 600; it is set before
            // the images, and the auto cycle starts last.
            cardLayoutManager.setInitStackCount(images.size() * 200);
            cardAdapter.setImages(images);
            cardLayoutManager.startAutoCycle();
        }
        userAdapter.setUsers(theme.getUserList());
        // Track width is the screen width minus 48dp; e.g. a 1080px screen at 3x density gives
        // 1080 - 144 = 936px.
        int progressBarWidth =
                CommonUtil.getDeviceSize(InvitedToHelpDetailActivity.this).x - CommonUtil.dp2px(
                        InvitedToHelpDetailActivity.this,
                        48);
        // Caps the count at the target, so 12 helpers fill the bar as 10 and the label never runs
        // past its end.
        int currentCount = Math.min(CommonUtil.getCollectionSize(theme.getUserList()), 10);
        // Pixel offset of the current progress, with the integer division last: 936px and 4
        // helpers give 3744 / 10 = 374.
        int currentProgressWidth = (progressBarWidth * currentCount) / 10;
        // The button says to start making only at the full 10; below that it asks the user to
        // invite friends to help.
        btnSubmit.setText(currentCount == 10 ? "开始制作" : "邀请好友助力");
        // The middle label shows only strictly between the ends, since the start and end labels
        // already show 0 and 10.
        if (currentCount != 0 && currentCount != 10) {
            tvCenterCount.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s位好友助力",
                    currentCount));
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
                    0,
                    String.valueOf(currentCount)
                            .length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCenterCount.setText(ssb);
            ViewGroup.MarginLayoutParams countLayoutParams =
                    (ViewGroup.MarginLayoutParams) tvCenterCount.getLayoutParams();
            // Centers the label on the progress point: offset minus half the measured text width,
            // plus 8dp. E.g. offset 374, text 120px wide, 3x density: 374 - 60 + 24 = 338.
            countLayoutParams.leftMargin = (int) (currentProgressWidth - tvCenterCount.getPaint()
                    .measureText(tvCenterCount.getText()
                            .toString()) / 2 + CommonUtil.dp2px(
                    InvitedToHelpDetailActivity.this,
                    8));
            tvCenterCount.requestLayout();
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            tvCenterCount.setVisibility(View.INVISIBLE);
        }
        // Primary progress uses the capped count against the max of 10 set in initViews.
        countProgressBar.setProgress(currentCount);
        ViewGroup.MarginLayoutParams progressLayoutParams =
                (ViewGroup.MarginLayoutParams) centerProgressView.getLayoutParams();
        progressLayoutParams.leftMargin = currentProgressWidth;
        centerProgressView.requestLayout();
    }

    /**
     * Sets only the bottom inset of each user row, so rows are spaced by 8dp and the other sides
     * stay zero.
     */
    private class UserSpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int bottom;

        public UserSpacesItemDecoration(Context context) {
            this.bottom = CommonUtil.dp2px(context, 8);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = bottom;
        }
    }

    @OnClick(R2.id.btn_submit)
    void onSubmit() {
        // Does nothing until a theme has loaded.
        if (theme == null) {
            return;
        }
        // Uses the uncapped count: 10 or more helpers start the download and fewer open sharing,
        // which agrees with the button text switching at the same point.
        if (CommonUtil.getCollectionSize(theme.getUserList()) >= 10) {
            downloadThemeFiles(theme);
        } else {
            onShare(theme);
        }
    }

    /**
     * Offers only PengYouQuan and WeiXin. PengYouQuan hands the theme to a poster view created on
     * first use and reused afterwards; WeiXin shares the theme's help-locked share info, as a mini
     * program share when that info asks for one.
     */
    public void onShare(final Theme theme) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setActions(ShareAction.PengYouQuan, ShareAction.WeiXin);
        shareDialog.setOnShareClickListener(new ShareActionViewHolder.OnShareClickListener() {
            @Override
            public void onShare(View view, ShareAction action) {
                switch (action) {
                    case PengYouQuan:
                        if (posterView == null) {
                            posterView = new InvitedToHelpPosterView(view.getContext());
                        }
                        posterView.onShare(theme);
                        break;
                    case WeiXin:
                        ShareInfo shareInfo = theme.getHelpLockedInfo()
                                .getShareInfo();
                        ShareUtil shareUtil = new ShareUtil(InvitedToHelpDetailActivity.this,
                                shareInfo,
                                null);
                        if (shareInfo.isMinProgramShare()) {
                            shareUtil.shareMinProgramToWeiXin();
                        } else {
                            shareUtil.shareToWeiXin();
                        }
                        break;
                }
            }
        });
        shareDialog.show();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        cardLayoutManager.stopAutoCycle();
        CommonUtil.unSubscribeSubs(rxCardEventSub, initSub, downloadSub);
    }

    private void downloadThemeFiles(Theme theme) {
        // Starts at most one download; a tap while one is still running returns here.
        if (!CommonUtil.isUnsubscribed(downloadSub)) {
            return;
        }
        // Only on completion does it route to the card edit screen with the theme as a parcelable;
        // the progress dialog is handed to the subscriber for the duration of the download.
        downloadSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnCompletedListener(new SubscriberOnCompletedListener() {
                    @Override
                    public void onCompleted() {
                        ARouter.getInstance()
                                .build("/card_lib/card_info_edit_activity")
                                .withParcelable("theme", theme)
                                .navigation(InvitedToHelpDetailActivity.this);
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .build();
        CardEditObbUtil.downloadThemeFilesObb(this, theme)
                .subscribe(downloadSub);
    }
}
