/*
 * Shows a card theme's preview page in the inherited web view, with a bottom bar for starting a
 * card, collecting the theme and showing a price note. onCreate reads the intent extras, then
 * check(false) loads the theme (from the server when none was passed) and the member privilege,
 * zips them into a ResultZip, sets the submit label and loads the preview link. A submit tap runs
 * check(true), which then downloads the theme files and routes to an editor, opens the member
 * dialog, or opens the help-invite page. RxBus login and member-purchase events reset the cached
 * member flags and rerun check, resuming creation when an earlier tap set isCreateLogin or
 * isCreateMember. Lifecycle callbacks send JavaScript into the page to pause and resume media, and
 * onFinish unsubscribes every subscription.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.views.activities.HljWebViewActivity;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.OpenMemberPrice;
import com.dratenia.hljcardlibrary.models.Theme;
import com.dratenia.hljcardlibrary.utils.CardEditObbUtil;
import com.dratenia.hljcommonlibrary.models.ApolloCardVipPhoto;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnCompletedListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@Route(path = "/card_base_lib/theme_preview_activity")
public class ThemePreviewActivity extends HljWebViewActivity {
    /**
     * Read from the "id" extra with default 0; used for the theme request, page tracking and the
     * collect request.
     */
    long cardId;
    Theme theme;
    /**
     * Cache of the member check: while hasCheckedMember is true, checkMemberObb returns
     * hasMemberPrivilege without a request. Both start from intent extras.
     */
    boolean hasCheckedMember;
    boolean hasMemberPrivilege;
    String priceDes;
    /**
     * 0 means no card-home button; any other value adds it in initCardHomeButton.
     */
    int showCardHomeButton;

    private Button btnSubmit;
    private Button btnPriceDes;
    private TextView tvCollect;
    private View lineView;

    /**
     * Repeating pause timer started in onPause and cancelled in onResume and onFinish.
     */
    Subscription pauseTimerSubscription;
    private LinearLayout collectLayout;

    @Override
    public VTMetaData pageTrackData() {
        cardId = getIntent().getLongExtra("id", 0);
        if (theme == null) {
            theme = getIntent().getParcelableExtra("theme");
        }
        Map<String, Object> params = null;
        try {
            params = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_mvcard", theme != null && theme.getType() == 2 ? 1 : 0);
            params.put("ext", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(cardId, "Card", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initValues must run before initTracker and check because both read theme. check(false)
        // only loads the preview, and checkOpenMemberPrice(false) fetches the price quietly so a
        // later member dialog can show it.
        super.onCreate(savedInstanceState);
        initValues();
        initTracker();
        initCardHomeButton();
        registerRxBusEvent();
        check(false);
        checkOpenMemberPrice(false);
    }

    /**
     * Adds a 78x30 dp image aligned to the bottom of the base layout, 100 dp up, that opens the
     * customer card main route.
     */
    private void initCardHomeButton() {
        if (showCardHomeButton == 0){
            return;
        }
        ImageView cardHomeView = new ImageView(this);
        cardHomeView.setImageResource(R.drawable.icon_card_go_home);
        cardHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/card_lib/customer_card_main_activity")
                        .navigation(ThemePreviewActivity.this);
            }
        });
        RelativeLayout.LayoutParams cardHomeViewLp = new RelativeLayout.LayoutParams(CommonUtil
                .dp2px(this, 78), CommonUtil.dp2px(this, 30));
        cardHomeViewLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardHomeViewLp.bottomMargin = CommonUtil.dp2px(this, 100);
        layout.addView(cardHomeView, cardHomeViewLp);
    }

    /**
     * Expects initBottomLayout to have bound the bottom views, since this method sets their
     * visibility.
     */
    private void initValues() {
        if (getIntent() == null) {
            return;
        }
        cardId = getIntent().getLongExtra("id", 0);
        theme = getIntent().getParcelableExtra("theme");
        showCardHomeButton = getIntent().getIntExtra("show_card_home_button", 0);
        if (theme != null) {
            // Seeds the collect state from the passed theme; check later overwrites it from the
            // theme it yields.
            hasCollect = theme.isFavorite();
        }
        hasCheckedMember = getIntent().getBooleanExtra("has_checked_member", false);
        hasMemberPrivilege = getIntent().getBooleanExtra("has_member_privilege", false);
        // A non-empty price description shows the price button; an empty or missing one hides it
        // and the divider line.
        if (!CommonUtil.isEmpty(getIntent().getStringExtra("price_des"))) {
            priceDes = getIntent().getStringExtra("price_des");
            btnPriceDes.setVisibility(View.VISIBLE);
            btnPriceDes.setText(priceDes);
        } else {
            btnPriceDes.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        User user = UserSession.getInstance().getUser(this);
        // Collecting is offered only to a logged-in user with a positive id who is not the card
        // master; otherwise the collect views and divider are hidden.
        if (user != null && user.getId() > 0 && !HljCard.isCardMaster(this)) {
            tvCollect.setVisibility(View.VISIBLE);
            collectLayout.setVisibility(View.VISIBLE);
            changeCollectView();
        } else {
            tvCollect.setVisibility(View.GONE);
            collectLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        barInterface.setShareEnable(false);
    }

    /**
     * Picks the filled or outline icon with the label "已收藏" or "收藏" to match hasCollect. The guard
     * skips the work while the bottom views are not bound.
     */
    private void changeCollectView() {
        if (tvCollect == null) {
            return;
        }
        Drawable collectDrawable;
        if (hasCollect) {
            collectDrawable = getResources().getDrawable(R.mipmap.icon_card_bottom_collect);
            tvCollect.setText("已收藏");
        } else {
            collectDrawable = getResources().getDrawable(R.mipmap.icon_card_bottom_un_collect);
            tvCollect.setText("收藏");
        }
        // mutate() gives this drawable its own state, so the primary-colour tint does not spread
        // to other uses of the same resource.
        collectDrawable.mutate()
                .setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        collectDrawable.setBounds(0,
                0,
                collectDrawable.getMinimumWidth(),
                collectDrawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(collectDrawable, null, null, null);
    }

    private Subscription rxCardEventSub;
    private Subscription rxEventSub;
    /**
     * Becomes true after a successful server fetch; makes the first create tap refetch the theme
     * even when one came through the intent.
     */
    private boolean hasCheckedTheme;

    /**
     * Tags the submit button for view tracking with a different tag name for type 2 themes.
     */
    private void initTracker() {
        if (theme != null && theme.getType() == 2) {
            HljVTTagger.buildTagger(btnSubmit)
                    .tagName("to_create_mvcard")
                    .hitTag();
        } else {
            HljVTTagger.buildTagger(btnSubmit)
                    .tagName("theme_preview_use_button")
                    .hitTag();
        }
    }

    private void registerRxBusEvent() {
        rxCardEventSub = RxBus.getDefault()
                .toObservable(CardRxEvent.class)
                .subscribe(new RxBusSubscriber<CardRxEvent>() {
                    @Override
                    protected void onEvent(CardRxEvent rxEvent) {
                        // A created card closes this preview.
                        switch (rxEvent.getType()) {
                            case CREATE_CARD:
                                finish();
                                break;
                        }
                    }
                });
        rxEventSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        switch (rxEvent.getType()) {
                            // Clears the member cache so the next check queries the privilege of
                            // the user who just logged in; isCreateLogin makes a tap that required
                            // login continue into creation.
                            case LOGIN_SUCCESS:
                                hasCheckedMember = false;
                                hasMemberPrivilege = false;
                                check(isCreateLogin);
                                break;
                            case OPEN_MEMBER_SUCCESS:
                                // Both flags are set to true so checkMemberObb returns true
                                // without a request; isCreateMember continues creation when the
                                // purchase started from this screen's dialog.
                                hasCheckedMember = true;
                                hasMemberPrivilege = true;
                                check(isCreateMember);
                                break;
                        }
                    }
                });
    }

    private HljHttpSubscriber checkSub;

    /**
     * Builds the subscriber, then runs getThemeObb, zips its theme with checkMemberObb into a
     * ResultZip on the io scheduler and handles it on the main thread. The progress bar shows only
     * while the web view has no URL, and the progress dialog only for a create request.
     */
    private void check(final boolean isCreateCard) {
        checkSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip data) {
                        // The yielded theme replaces the field, so a server fetch refreshes the
                        // favorite state and labels.
                        theme = data.theme;
                        if (theme != null) {
                            hasCollect = theme.isFavorite();
                        }
                        changeCollectView();
                        hasMemberPrivilege = data.hasMemberPrivilege;
                        // Loads the preview link only while the web view has no URL, so repeated
                        // checks do not reload the page.
                        if (CommonUtil.isEmpty(webView.getUrl()) && !CommonUtil.isEmpty(theme.getPreviewLink())) {
                            loadUrl(theme.getPreviewLink());
                        }
                        // A help-locked theme without privilege gets the "invite friends to help
                        // unlock" label; every other case gets "start making".
                        if (!hasMemberPrivilege && theme.isHelpLocked()) {
                            btnSubmit.setText("邀请好友助力解锁");
                        } else {
                            btnSubmit.setText("开始制作");
                        }
                        if (!isCreateCard) {
                            return;
                        }
                        // Privilege wins over every lock, so a member downloads even a member or
                        // help-locked theme. For example, a non-member tapping a member theme with
                        // no cached price gets openMember directly; with a cached price the price
                        // is fetched again and the dialog opens when that request ends.
                        if (hasMemberPrivilege) {
                            download();
                        } else if (theme.isMember()) {
                            if (mOpenMemberPrice != null) {
                                checkOpenMemberPrice(true);
                            } else {
                                openMember();
                            }
                        } else if (theme.isHelpLocked()) {
                            onInvitedToHelpDetail(theme);
                        } else {
                            download();
                        }
                    }
                })
                .setProgressBar(CommonUtil.isEmpty(webView.getUrl()) ? progressBar : null)
                .setProgressDialog(isCreateCard ? DialogUtil.createProgressDialog(this) : null)
                .build();
        // concatMap makes the member check use the theme the first step yields, which may be
        // freshly fetched.
        getThemeObb(theme, isCreateCard).concatMap(new Func1<Theme, Observable<ResultZip>>() {
            @Override
            public Observable<ResultZip> call(Theme theme) {
                return Observable.zip(Observable.just(theme),
                        checkMemberObb(theme),
                        new Func2<Theme, Boolean, ResultZip>() {
                            @Override
                            public ResultZip call(Theme theme, Boolean aBoolean) {
                                return new ResultZip(theme, aBoolean);
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkSub);
    }

    /**
     * Fetches from the server when there is no theme, or on a create request before any successful
     * fetch; otherwise reuses the current theme. Example: opened with a theme extra, check(false)
     * reuses it, the first tap fetches, and later taps reuse the fetched one.
     */
    private Observable<Theme> getThemeObb(Theme theme, boolean isCreateCard) {
        if (theme == null || (!hasCheckedTheme && isCreateCard)) {
            return CardApi.getTheme(cardId).doOnNext(new Action1<Theme>() {
                @Override
                public void call(Theme theme) {
                    hasCheckedTheme = true;
                }
            });
        } else {
            return Observable.just(theme);
        }
    }

    /**
     * The merchant app always counts as privileged. Only member or help-locked themes need a
     * check, which uses the cache or queries once and marks it done; the privilege value itself is
     * stored by check's onNext. Plain themes yield true, so they go straight to download.
     */
    private Observable<Boolean> checkMemberObb(Theme theme) {
        if (CommonUtil.isMerchantApp()) {
            return Observable.just(true);
        } else if (theme.isMember() || theme.isHelpLocked()) {
            if (hasCheckedMember) {
                return Observable.just(hasMemberPrivilege);
            } else {
                return CardApi.checkMemberPrivilegeObb().doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        hasCheckedMember = true;
                    }
                });
            }
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Current favorite state; flipped only after the server accepts a collect request.
     */
    private boolean hasCollect;

    @Override
    protected void initBottomLayout(ViewGroup baseBottomLayout) {
        // Inflates the bottom bar into the base bottom layout and binds the views that initValues
        // and changeCollectView use. The submit background is the plain primary colour in the
        // merchant app and a gradient otherwise.
        View view = View.inflate(this,
                R.layout.theme_preview_bottom_layout___card,
                baseBottomLayout);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnPriceDes = view.findViewById(R.id.price_des);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onCreateCard();
            }
        });
        tvCollect = view.findViewById(R.id.collect_tv);
        lineView = view.findViewById(R.id.line_view);
        collectLayout = view.findViewById(R.id.collect_layout);
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onCollectClick();
            }
        });
        btnSubmit.setBackgroundResource(CommonUtil.isMerchantApp()
                ? R.color.colorPrimary
                : R.drawable
                        .sp_gradient_color_primary_ff587e);
    }

    private HljHttpSubscriber collectSub;

    public void onCollectClick() {
        // Cancels any collect request still running before starting a new one.
        CommonUtil.unSubscribeSubs(collectSub);
        collectSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult data) {
                        if (data == null) {
                            return;
                        }
                        // A missing result or status changes nothing; only retCode 0 flips the
                        // state and posts COLLECT_CARD, and other codes show the server message.
                        if (data.getStatus() == null) {
                            return;
                        }
                        if (data.getStatus()
                                .getRetCode() == 0) {
                            RxBus.getDefault()
                                    .post(new RxEvent(RxEvent.RxEventType.COLLECT_CARD, null));
                            hasCollect = !hasCollect;
                            changeCollectView();
                        } else {
                            ToastUtil.showToast(ThemePreviewActivity.this,
                                    data.getStatus()
                                            .getMsg(),
                                    0);
                        }
                    }
                })
                .build();
        // Sends 2 when the theme is currently collected and 1 otherwise, based on hasCollect
        // before the flip.
        CardApi.collectCard(cardId, hasCollect ? 2 : 1)
                .subscribe(collectSub);
    }

    private boolean isCreateLogin;//是否创建卡片登录,用于登录后继续创建

    private void onCreateCard() {
        // When the login check passes, creation proceeds at once; otherwise the flag is kept so
        // the LOGIN_SUCCESS handler resumes it.
        if (AuthUtil.loginBindCheck(this)) {
            isCreateLogin = false;
            check(true);
        } else {
            isCreateLogin = true;
        }
    }

    private void onInvitedToHelpDetail(Theme theme) {
        // Passes the theme id and the help-lock detail URL; only reached for help-locked themes.
        Intent intent = new Intent(this, InvitedToHelpDetailActivity.class);
        intent.putExtra("id", theme.getId());
        intent.putExtra("path", theme.getHelpLockedInfo()
                .getDetailUrl());
        startActivity(intent);
    }

    /**
     * Set when the member dialog is shown, so a later OPEN_MEMBER_SUCCESS continues creating.
     */
    private boolean isCreateMember;
    private OpenMemberPrice mOpenMemberPrice;
    private HljHttpSubscriber openMemberPriceSub;

    private void openMember() {
        // Gets the config service through ARouter for the dialog's cover image.
        ApolloConfigService configService = (ApolloConfigService) ARouter.getInstance()
                .build("/app_service/apollo_config")
                .navigation(this);
        ApolloCardVipPhoto apolloCardVipPhoto = configService.getApolloCardVipPhoto(this);
        isCreateMember = true;
        final Dialog memberDialog = new Dialog(this, R.style.BubbleDialogTheme);
        Window window = memberDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_card_preview_open_member___card);
            TextView button = (TextView) window.findViewById(R.id.btn_confirm);
            ImageView iv = (ImageView) window.findViewById(R.id.iv);
            if (apolloCardVipPhoto != null && !CommonUtil.isEmpty(apolloCardVipPhoto.getCoverPath())) {
                int photoWidth = apolloCardVipPhoto.getWidth();
                int photoHeight = apolloCardVipPhoto.getHeight();
                // Scales the cover to a 300 dp width, multiplying before dividing to keep integer
                // precision; a 600x900 photo with 300 dp as 900 px gives 900*900/600 = 1350 px.
                // Non-positive sizes keep the layout height.
                if (photoWidth > 0 && photoHeight > 0) {
                    iv.getLayoutParams().height = CommonUtil.dp2px(this, 300) * photoHeight / photoWidth;
                }
                Glide.with(this)
                        .load(ImagePath.buildPath(apolloCardVipPhoto.getCoverPath())
                                .width(photoWidth)
                                .height(photoHeight)
                                .cropPath())
                        .into(iv);
            }
            ImageView levelIv = (ImageView) window.findViewById(R.id.level_iv);

            // Price types 1 and 2 show "<payMoney>元立即开通", type 3 prefixes "限时", and other types
            // keep the layout's text. The level icon shows only for type 2 with a non-zero
            // resource; without a price the label is "立即开通".
            if (mOpenMemberPrice != null) {
                switch (mOpenMemberPrice.getType()) {
                    case 1:
                    case 2:
                        button.setText(mOpenMemberPrice.getPayMoney() + "元立即开通");
                        break;
                    case 3:
                        button.setText("限时" + mOpenMemberPrice.getPayMoney() + "元立即开通");
                        break;
                }
                int levelIconRes = mOpenMemberPrice.getLevelRes();
                if (levelIconRes != 0 && mOpenMemberPrice.getType() == 2) {
                    levelIv.setVisibility(View.VISIBLE);
                    levelIv.setImageDrawable(getResources().getDrawable(levelIconRes));
                } else {
                    levelIv.setVisibility(View.GONE);
                }
            } else {
                button.setText("立即开通");
                levelIv.setVisibility(View.GONE);
            }
            // Closes the dialog and opens the member purchase route; its success comes back as
            // OPEN_MEMBER_SUCCESS.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    memberDialog.dismiss();
                    ARouter.getInstance()
                            .build("/app/open_member_activity")
                            .navigation(ThemePreviewActivity.this);
                }
            });
            window.findViewById(R.id.btn_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            memberDialog.dismiss();
                        }
                    });
        }
        memberDialog.show();
    }

    /**
     * With isShow false this is a silent prefetch: no progress bar, toasts hidden, null data
     * allowed. With isShow true the dialog opens after a non-null price arrives or after an error,
     * using whatever price is already stored.
     */
    private void checkOpenMemberPrice(final boolean isShow) {
        CommonUtil.unSubscribeSubs(openMemberPriceSub);
        openMemberPriceSub = HljHttpSubscriber.buildSubscriber(this)
                .setDataNullable(true)
                .setProgressBar(isShow ? progressBar : null)
                .toastHidden()
                .setOnNextListener(new SubscriberOnNextListener<OpenMemberPrice>() {
                    @Override
                    public void onNext(OpenMemberPrice data) {
                        if (data != null) {
                            mOpenMemberPrice = data;
                            if (isShow) {
                                openMember();
                            }
                        }
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object data) {
                        if (isShow) {
                            openMember();
                        }
                    }
                })
                .build();
        CardApi.getOpenMemberMoney()
                .subscribe(openMemberPriceSub);
    }

    private HljHttpSubscriber downloadSub;

    private void download() {
        // Ignores taps while a download is still subscribed, so double taps start one download.
        if (!CommonUtil.isUnsubscribed(downloadSub)) {
            return;
        }
        downloadSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnCompletedListener(new SubscriberOnCompletedListener() {
                    @Override
                    public void onCompleted() {
                        // After the theme files finish downloading, a type 2 theme goes to the
                        // video card route with its id and any other theme to the card info edit
                        // route with the whole theme.
                        if (theme.getType() == 2) {
                            ARouter.getInstance()
                                    .build("/video_card_lib/video_card_make_activity")
                                    .withLong("arg_theme_id", theme.getId())
                                    .navigation(ThemePreviewActivity.this);
                        } else {
                            ARouter.getInstance()
                                    .build("/card_lib/card_info_edit_activity")
                                    .withParcelable("theme", theme)
                                    .navigation(ThemePreviewActivity.this);
                        }
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .build();
        CardEditObbUtil.downloadThemeFilesObb(this, theme)
                .subscribe(downloadSub);
    }


    @Override
    protected void onPause() {
        // Replaces any earlier timer, then sends the pause call every 500 ms on the main thread,
        // as WebView calls require, until onResume or onFinish unsubscribes it. The error handler
        // sends the same call.
        CommonUtil.unSubscribeSubs(pauseTimerSubscription);
        pauseTimerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        pauseWebView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pauseWebView();
                    }
                });
        super.onPause();
    }

    private void pauseWebView() {
        // Calls the page's INVITATION_CARD object with true: videoPause for a type 2 theme,
        // musicPause otherwise.
        if (theme != null && theme.getType() == 2) {
            webView.loadUrl("javascript:INVITATION_CARD.videoPause(true)");
        } else {
            webView.loadUrl("javascript:INVITATION_CARD.musicPause(true)");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the pause timer first so it cannot pause the page again after this resume call.
        CommonUtil.unSubscribeSubs(pauseTimerSubscription);
        if (theme != null && theme.getType() == 2) {
            webView.loadUrl("javascript:INVITATION_CARD.videoPause(false)");
        } else {
            webView.loadUrl("javascript:INVITATION_CARD.musicPause(false)");
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Releases every bus, request and timer subscription together when the activity finishes.
        CommonUtil.unSubscribeSubs(rxEventSub,
                rxCardEventSub,
                checkSub,
                downloadSub,
                pauseTimerSubscription,
                collectSub,
                openMemberPriceSub);
    }

    /**
     * Carries the theme and privilege from the zip step in check to its onNext.
     */
    private class ResultZip {
        private Theme theme;

        private boolean hasMemberPrivilege;

        public ResultZip(Theme theme, boolean hasMemberPrivilege) {
            this.theme = theme;
            this.hasMemberPrivilege = hasMemberPrivilege;
        }
    }

    @Override
    protected int barStyle() {
        return 1;
    }
}
