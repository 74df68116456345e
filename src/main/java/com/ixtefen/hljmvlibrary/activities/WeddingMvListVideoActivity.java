/*
 * Hosts two tabs, a template screen and a works screen, as fragments swapped in one container,
 * with a tab bar that shows which is selected. onCreate reads the intent extras and starts the
 * help request, and its response stores the help URL and calls initViews, which picks the first
 * tab from currentIndex and jumpToMv and hands it to selectChange. onNewIntent re-reads the extras
 * and either leaves the choice to that pending callback or switches tab and reloads the fragment
 * itself. An RxBus subscription closes the screen on a WEDDING_SITE_MV_EXPORT event, and onFinish
 * drops both subscriptions.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.R2;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.fragments.MvWorkMainFragment;
import com.ixtefen.hljmvlibrary.fragments.WeddingMvTemplateMainFragment;
import com.ixtefen.hljmvlibrary.models.MvHelpBean;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import rx.Observable;
import rx.Subscription;

@Route(path = "/mv_lib/wedding_mv_list_video_activity",
        extras = 1)
public class WeddingMvListVideoActivity extends HljBaseNoBarActivity {


    @BindView(R2.id.content)
    RelativeLayout mContent;
    @BindView(R2.id.container)
    FrameLayout containerLayout;
    @BindView(R2.id.template_tv)
    TextView mTemplateTv;
    @BindView(R2.id.template_iv)
    ImageView mTemplateIv;
    @BindView(R2.id.work_tv)
    TextView mWorkTv;
    @BindView(R2.id.iv_work)
    ImageView mWorkIv;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Stays null until the help response carries a non-empty URL, and only fragments created after
     * that receive it.
     */
    private String webUrl;

    /**
     * Both fragment fields are re-read by tag in every selectChange call, so they also pick up
     * fragments the fragment manager restored.
     */
    private WeddingMvTemplateMainFragment homePageFragment;
    private MvWorkMainFragment mvWorkMainFragment;
    @Autowired(name = "arg_mv_index")
    int currentIndex;
    @Autowired(name = "isJumpToMyMv")
    int jumpToMv;
    @Autowired(name = "params")
    WeddingSiteMvParams mMvParams;

    /**
     * While this is still subscribed, initViews has not run yet, which onNewIntent checks before
     * switching tabs.
     */
    private HljHttpSubscriber helpUrlSub;
    private Subscription rxBusEventSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_mv_list_video);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        // Must run before getHelpUrl, because the response callback reads currentIndex and
        // mMvParams to build the first tab; no tab is shown until that callback runs.
        initValues();
        getHelpUrl();
        registerRxBusEvent();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Unlike the autowired injection, missing extras here reset both values to 0 rather than
        // keeping the old ones.
        currentIndex = intent.getIntExtra("arg_mv_index", 0);
        jumpToMv = intent.getIntExtra("isJumpToMyMv", 0);
        // Example: index 2 with jumpToMv 0 becomes 1, so the works tab opens on sub-tab 0.
        if (currentIndex == 2 && jumpToMv == 0) {
            currentIndex = 1;
        }
        // While the help request is still running, initViews builds the tabs from the new index.
        if (helpUrlSub != null && !helpUrlSub.isUnsubscribed()) {
            return;
        }
        // selectChange uses tabIndex only when it creates the works fragment, so for an existing
        // one the onRefresh argument is what moves it to the requested sub-tab.
        switch (currentIndex) {
            case 0:
                selectChange(0, 0);
                if (homePageFragment != null) {
                    homePageFragment.onLoad();
                }
                break;
            case 1:
                selectChange(1, 0);
                if (mvWorkMainFragment != null) {
                    mvWorkMainFragment.onRefresh(0);
                }
                break;
            case 2:
                selectChange(1, 1);
                if (mvWorkMainFragment != null) {
                    mvWorkMainFragment.onRefresh(1);
                }
                break;
        }
    }


    @OnClick(R2.id.template_layout)
    void templateClick() {
        // Only switches tab; unlike onNewIntent, neither click reloads the fragment's data.
        selectChange(0, 0);
    }

    @OnClick(R2.id.work_layout)
    void workClick() {
        // Sub-tab 0 matters only if the works fragment does not exist yet; an existing one keeps
        // its own sub-tab.
        selectChange(1, 0);
    }


    private void initValues() {
        if (getIntent() != null) {
            currentIndex = getIntent().getIntExtra("arg_mv_index", 0);
            jumpToMv = getIntent().getIntExtra("isJumpToMyMv", 0);
            mMvParams = getIntent().getParcelableExtra("params");
        }
    }


    private void getHelpUrl() {
        Observable<MvHelpBean> observable = MvApi.getMvHelp();
        helpUrlSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<MvHelpBean>() {
                    @Override
                    public void onNext(MvHelpBean mvHelpBean) {
                        if (mvHelpBean != null && !CommonUtil.isEmpty(mvHelpBean.getUrl())) {
                            webUrl = mvHelpBean.getUrl();
                        }
                        initViews();
                    }
                })
                .build();
        observable.subscribe(helpUrlSub);
    }


    private void initViews() {
        // Same fallback as in onNewIntent, applied to the values read in initValues.
        if (currentIndex == 2 && jumpToMv == 0) {
            currentIndex = 1;
        }
        switch (currentIndex) {
            case 0:
                selectChange(0, 0);
                break;
            case 1:
                selectChange(1, 0);

                break;
            case 2:
                selectChange(1, 1);
                break;
        }
    }


    /**
     * Any index other than 0 recolours the bar for the works tab, but a fragment is added or shown
     * only for 0 or 1; callers pass only those two.
     */
    public void selectChange(int index, int tabIndex) {
        if (index == 0) {
            mTemplateTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTemplateIv.setImageResource(R.drawable.mv_icon_main_template_selected);
            mWorkIv.setImageResource(R.drawable.mv_icon_main_mine_unselected);
            mWorkTv.setTextColor(getResources().getColor(R.color.color_a2a2a2));
        } else {
            mTemplateTv.setTextColor(getResources().getColor(R.color.color_a2a2a2));
            mTemplateIv.setImageResource(R.drawable.mv_icon_main_template_unselect);
            mWorkIv.setImageResource(R.drawable.mv_icon_main_mine_selected);
            mWorkTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        FragmentManager fragmentManagerV4 = getSupportFragmentManager();
        // Looking fragments up by tag avoids adding a second copy of a tab that already exists.
        homePageFragment = (WeddingMvTemplateMainFragment) fragmentManagerV4.findFragmentByTag(
                "first_tab_fragment");
        mvWorkMainFragment = (MvWorkMainFragment) fragmentManagerV4.findFragmentByTag(
                "second_tab_fragment");
        FragmentTransaction ft = fragmentManagerV4.beginTransaction();
        // Hiding every visible fragment first and then showing or adding the chosen one, in one
        // transaction, leaves exactly one tab visible.
        if (homePageFragment != null && !homePageFragment.isHidden()) {
            ft.hide(homePageFragment);
        }

        if (mvWorkMainFragment != null && !mvWorkMainFragment.isHidden()) {
            ft.hide(mvWorkMainFragment);
        }
        switch (index) {
            case 0:
                if (homePageFragment == null) {
                    // A new fragment receives webUrl as it is now, so a tab built before the help
                    // URL arrives gets null.
                    ft.add(R.id.container,
                            WeddingMvTemplateMainFragment.newInstance(webUrl, mMvParams),
                            "first_tab_fragment");
                } else {
                    ft.show(homePageFragment);
                }
                break;

            case 1:
                if (mvWorkMainFragment == null) {
                    ft.add(R.id.container,
                            MvWorkMainFragment.newInstance(tabIndex, webUrl, mMvParams),
                            "second_tab_fragment");
                } else {
                    ft.show(mvWorkMainFragment);
                }
                break;

        }
        // Allowing state loss lets the switch happen even after state was saved, for example when
        // the help response comes back while the screen is in the background; such a change can be
        // lost on restore.
        ft.commitAllowingStateLoss();

    }


    private void registerRxBusEvent() {
        // The guard keeps a second call from adding a duplicate subscription while the first is
        // active.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent o) {
                            // Event types other than WEDDING_SITE_MV_EXPORT are ignored.
                            switch (o.getType()) {
                                case WEDDING_SITE_MV_EXPORT:
                                    finish();
                                    break;
                            }
                        }
                    });
        }
    }


    @Override
    public void onBackPressed() {
        // 1001: the current video is in full-screen mode
        if (ListVideoPlayerManager.getCurrentVideo() != null && ListVideoPlayerManager
                .getCurrentVideo()
                .getCurrentMode() == 1001) {
            // Back only leaves full screen here; the activity stays open until the next back
            // press.
            ListVideoPlayerManager.getCurrentVideo()
                    .exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mContent is registered with the visibility tracker only while in the foreground and
        // removed again in onPause.
        ListVideoVisibleTracker.setScreenView(mContent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ListVideoVisibleTracker.removeScreenView(mContent);
    }


    @Override
    protected void onFinish() {
        // Unsubscribing keeps the help callback and bus events from reaching a finished activity.
        CommonUtil.unSubscribeSubs(helpUrlSub, rxBusEventSub);
        super.onFinish();
    }
}
