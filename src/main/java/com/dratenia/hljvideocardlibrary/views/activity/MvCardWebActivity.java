/*
 * Shows a video card's web preview with a bottom bar of edit, settings, music and send actions,
 * and hides the first three for partners. onCreate reads the Intent arguments and fetches the
 * card's send info, which supplies the music path, the share info and possibly the page URL. Two
 * RxBus subscriptions react to card events and export-progress events. A music change locks the
 * bottom bar and web view behind an overlay, and an export progress of 1 for this card unlocks it
 * and reloads the page. The overlay's visibility is the shared lock state that onResume checks
 * before it stops the repeated video-pause calls that onPause starts.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.views.activities.CardMusicListActivity;
import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.customer.CardSocketBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.api.MvCardApi;
import com.dratenia.hljvideocardlibrary.models.MvCardWebSendInfoBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Route(
        path = "/video_card_lib/mv_card_web_activity",
        extras = 1
)
public class MvCardWebActivity extends HljWebViewActivity {

    @Autowired(name = "arg_card_id")
    long cardId;
    @Autowired(name = "arg_theme_id")
    long themeId;
    @Autowired(name = "arg_is_partner")
    boolean isPartner;
    LinearLayout editLayout;
    LinearLayout settingLayout;
    LinearLayout musicLayout;
    LinearLayout sendLayout;
    View dialogView;
    View dialogTv;
    private HljHttpSubscriber cardSendInfoSub;
    /**
     * Last known music path, starting as an empty string. Music-edit events compare against it, so
     * only a real change locks the bar.
     */
    private String initMusicPath = "";
    /**
     * Stays null until the send-info request delivers one, and onSend forwards it as it is.
     */
    private MinProgramShareInfo shareInfo;
    private Subscription rxSubscription;
    private Subscription rxPorgressSub;
    private Card card;
    /**
     * Shared by onPause, onResume, the export-progress handler and onFinish, and each of them
     * cancels it before replacing it or when it is done.
     */
    Subscription pauseTimerSubscription;

    @Override
    protected int barStyle() {
        return 1;
    }

    @Override
    protected void initBottomLayout(ViewGroup bottom) {
        View v = View.inflate(
                this,
                R.layout.card_export_bottom_layout___card,
                bottom);
        // These views are assigned only here, and initData, changeBottomLayoutClickable and the
        // click handlers all need them to be non-null.
        editLayout = v.findViewById(R.id.edit_layout);
        settingLayout = v.findViewById(R.id.setting_layout);
        musicLayout = v.findViewById(R.id.music_layout);
        sendLayout = v.findViewById(R.id.send_layout);
        dialogView = v.findViewById(R.id.dialog_view);
        dialogTv = v.findViewById(R.id.dialog_tv);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                editCard();
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onSetting();
            }
        });
        musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onEditMusic();
            }
        });
        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onSend();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initLoad();
        registerRxBusEvent();
    }

    /**
     * Runs after super.onCreate, so the bottom views must already exist by then or the visibility
     * calls throw NullPointerException.
     */
    private void initData() {
        barInterface.setShareEnable(false);
        // Reads the extras again with fixed defaults of 0 and false, so a missing extra now means
        // 0 or false whatever was injected.
        cardId = getIntent().getLongExtra("arg_card_id", 0);
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        isPartner = getIntent().getBooleanExtra("arg_is_partner", false);
        // May be null when no "arg_card" extra is passed, and onSend then does nothing.
        card = getIntent().getParcelableExtra("arg_card");

        editLayout.setVisibility(isPartner ? View.GONE : View.VISIBLE);
        settingLayout.setVisibility(isPartner ? View.GONE : View.VISIBLE);
        musicLayout.setVisibility(isPartner ? View.GONE : View.VISIBLE);

    }

    private void initLoad() {
        // Cancels any earlier request before building a new one, so two responses never race to
        // set the same fields.
        CommonUtil.unSubscribeSubs(cardSendInfoSub );
        cardSendInfoSub = HljHttpSubscriber.buildSubscriber(this)
                .setContentView(layout)
                .setProgressBar(progress)
                .setOnNextListener(new SubscriberOnNextListener<MvCardWebSendInfoBean>() {
                    @Override
                    public void onNext(MvCardWebSendInfoBean bean) {
                        // An empty music path or a null share info in the response keeps the
                        // earlier value instead of clearing it.
                        if (!CommonUtil.isEmpty(bean.getMusic())) {
                            initMusicPath = bean.getMusic();
                        }
                        if(bean.getShareInfo()!=null){
                            shareInfo = bean.getShareInfo();
                        }
                        // The callers hand no page path: the preview is the card's own page.
                        if (CommonUtil.isEmpty(getIntent().getStringExtra("path")) && !CommonUtil
                                .isEmpty(bean.getUrl())) {
                            loadUrl(bean.getUrl());
                        }
                    }
                })
                .build();

        // The result goes to cardSendInfoSub, which onFinish cancels if the activity closes before
        // the response arrives.
        MvCardApi.getCardSendInfo(cardId)
                .subscribe(cardSendInfoSub);
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so calling this again never adds a
        // second handler.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            rxSubscription = RxBus.getDefault()
                    .toObservable(CardRxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<CardRxEvent>() {
                        @Override
                        protected void onEvent(CardRxEvent rxEvent) {
                            switch(rxEvent.getType()){
                                case CARD_MUSIC_EDIT:
                                    Audio audio = (Audio) rxEvent.getObject();
                                    if (audio != null) {
                                        // A null or empty current path is treated as "". For
                                        // example, with initMusicPath "a.mp3", an event with no
                                        // path gives "" and locks the bar, while another "a.mp3"
                                        // event changes nothing.
                                        String path = !CommonUtil.isEmpty(audio.getCurrentPath()) ? audio.getCurrentPath() : "";
                                        if (!path.equals(initMusicPath)) {
                                            // The bar stays locked until an export-progress event
                                            // reports progress 1 for this cardId.
                                            changeBottomLayoutClickable(false);
                                            initMusicPath = path;
                                        }
                                    }
                                    break;
                                case CARD_DELETE:
                                // Deleting or copying the card closes this preview, since it no
                                // longer shows the current card.
                                case CARD_COPY:
                                    finish();
                                    break;
                                case REFRESH_CARD_WEB:
                                    // Runs the page's own script function instead of reloading the
                                    // whole page.
                                    webView.loadUrl("javascript:INVITATION_CARD.otherAction()");
                                    break;
                            }
                        }
                    });
        }
        // Registered with the same guard as the card-event subscription, so it is independent of
        // it.
        if (rxPorgressSub == null || rxPorgressSub.isUnsubscribed()) {
            rxPorgressSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case MV_CARD_EXPORT_PROGRESS:
                                    if(rxEvent.getObject()!=null){
                                        // The event object is cast to a Gson JsonElement and
                                        // parsed as a list of per-card progress entries, and only
                                        // the loop below sits inside the try.
                                        JsonElement jsonElement= (JsonElement) rxEvent.getObject();
                                        List<CardSocketBean> cardSocketBeans = GsonUtil.getGsonInstance().fromJson(jsonElement, new TypeToken<List<CardSocketBean>>() {
                                        }.getType());
                                        if (!CommonUtil.isCollectionEmpty(cardSocketBeans)) {
                                            try {
                                                for (int i = 0; i < cardSocketBeans.size(); ++i) {
                                                    // 当前请帖出品完成后恢复底部操作并刷新页面
                                                    if (cardId == cardSocketBeans.get(i).getCardId() && cardSocketBeans.get(i).getProgress() == 1) {
                                                        changeBottomLayoutClickable(true);
                                                        CommonUtil.unSubscribeSubs(pauseTimerSubscription);
                                                        webView.reload();
                                                        // Stops at the first matching entry, so the unlock
                                                        // and reload happen once per event.
                                                        return;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Passes the theme and card ids under the same argument keys this activity reads.
     */
    void editCard() {
        ARouter.getInstance()
                .build("/video_card_lib/video_card_make_activity")
                .withLong("arg_theme_id", themeId)
                .withLong("arg_card_id", cardId)
                .navigation(this);
    }

    public void onSetting() {
        Intent intent = new Intent(this, VideoCardInfoEditActivity.class);
        intent.putExtra("arg_theme_id", themeId);
        intent.putExtra("arg_card_id", cardId);
        startActivity(intent);
    }

    public void onEditMusic() {
        // A cardId of 0 is what initData stores when the Intent has no card id, and in that case
        // the music list is not opened.
        if(cardId==0){
            return;
        }
        Intent intent = new Intent(this, CardMusicListActivity.class);
        intent.putExtra("arg_is_add_ae",true);
        // The id goes under the key "cardId", not "arg_card_id".
        intent.putExtra("cardId",cardId);
        startActivity(intent);
    }

    /**
     * Both locking (false) and unlocking (true) go through here, and it sets the bar, the overlay
     * and the web view in one step.
     */
    private void changeBottomLayoutClickable(boolean clickable) {
        editLayout.setClickable(clickable);
        settingLayout.setClickable(clickable);
        musicLayout.setClickable(clickable);
        sendLayout.setClickable(clickable);
        // The overlay views are visible exactly while the bar is locked, and onResume reads
        // dialogTv to tell whether it is locked.
        dialogView.setVisibility(clickable?View.GONE:View.VISIBLE);
        dialogTv.setVisibility(clickable?View.GONE:View.VISIBLE);
        webView.setClickable(clickable);
        // The listener returns true while locked, which consumes every touch so the page cannot be
        // used. Unlocking installs a listener that returns false, which lets touches through.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !clickable;
            }
        });
    }

    public void onSend() {
        if (card == null) {
            return;
        }
        // A closed card opens a single-button dialog asking the user to reopen it in Settings, and
        // no send screen starts.
        if (card.isClosed()) {
            Dialog dialog = DialogUtil.createSingleButtonDialog(
                    this,
                    "请在“设置”中重新开启请帖后再发送",
                    null,
                    null);
            dialog.show();
        } else {
            // shareInfo is still null here if the send-info request has not answered yet.
            ARouter.getInstance()
                    .build("/card_lib/card_send_activity")
                    .withParcelable("arg_share_info", shareInfo)
                    .withParcelable("card", card)
                    .withTransition(R.anim.slide_in_up,R.anim.activity_anim_default)
                    .navigation(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Cancels any earlier timer first, so two pause timers never run at once.
        CommonUtil.unSubscribeSubs(pauseTimerSubscription);
        // Because interval emits every 500 ms, the 5 s gap that timeout waits for does not occur.
        // The page is therefore told to pause every half second until onResume, export completion
        // or onFinish cancels the timer, and the error handler sends the same pause call.
        pauseTimerSubscription =Observable.interval(500,TimeUnit.MILLISECONDS)
                .timeout(5,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                webView.loadUrl("javascript:INVITATION_CARD.videoPause(true)");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                webView.loadUrl("javascript:INVITATION_CARD.videoPause(true)");
            }
        });

        super.onPause();
    }

    @Override
    protected void onFinish() {
        // Cancels every subscription this activity holds, so no RxBus or timer callback touches
        // the web view after it finishes.
        CommonUtil.unSubscribeSubs(cardSendInfoSub ,
                rxSubscription,
                rxPorgressSub,
                pauseTimerSubscription);
        super.onFinish();
    }

    @Override
    protected void onResume() {
        // The pause timer is stopped and video resumed only when the bar is unlocked. While an
        // export is pending, the page keeps being paused after resume.
        if(dialogTv!=null&&dialogTv.getVisibility()==View.GONE) {
            CommonUtil.unSubscribeSubs(pauseTimerSubscription);
            webView.loadUrl("javascript:INVITATION_CARD.videoPause(false)");
        }
        super.onResume();
    }
}
