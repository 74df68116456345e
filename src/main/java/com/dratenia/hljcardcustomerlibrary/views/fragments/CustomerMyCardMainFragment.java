/*
 * Shows the signed-in user's cards in a two-column pull-to-refresh grid with a header row of
 * shortcut buttons. onCreate builds the adapter and its footer; onCreateView binds the views,
 * reads the pay-export flag, sets up the grid and subscribes to the RxBus; onActivityCreated then
 * asks CardApi for page 1 of 20. Later pages are fed in by PaginationTool, and bus events from
 * other screens either reload the list or edit the adapter's card list in place. Deleting is a
 * chain: onDeleteShow marks one card, onItemDeleteClick picks a confirmation dialog, and
 * deleteCard calls the server and removes the card locally. onDestroyView cancels every
 * subscription and unbinds the views, while the adapter outlives the view.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.VideoStatusBean;
import com.dratenia.hljcardcustomerlibrary.views.activities.CardReplyActivity;
import com.dratenia.hljcardcustomerlibrary.views.activities.CardTutorialActivity;
import com.dratenia.hljcardcustomerlibrary.views.activities.ReceiveGiftCashActivity;
import com.dratenia.hljcardlibrary.adapter.CardAdapter;
import com.dratenia.hljcardlibrary.adapter.viewholders.CardViewHolder;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Card;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcardlibrary.models.MovieCardBean;
import com.dratenia.hljcardlibrary.models.wrappers.CardHttpData;
import com.dratenia.hljcardlibrary.utils.FontUtil;
import com.dratenia.hljcardlibrary.views.activities.MyCardCollectActivity;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.customer.CardSocketBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayerManager;
import com.dratenia.hljvideolibrary.player.listvideo.MediaManager;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own refresh listener and card listener, so pulls land in onRefresh, and
 * adapter taps land in onItemClick, onDeleteShow and onItemDeleteClick.
 */
public class CustomerMyCardMainFragment extends RefreshFragment implements PullToRefreshBase
        .OnRefreshListener<RecyclerView>, CardViewHolder.OnItemClickListener, CardViewHolder
        .OnItemDeleteClickListener {

    /**
     * Null before onCreateView and again after unbind. initLoad checks it before touching the
     * view.
     */
    @BindView(R2.id.rc_cards)
    PullToRefreshVerticalRecyclerView rcCards;
    @BindView(R2.id.help_tv)
    TextView helpTv;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.action_bar_layout)
    RelativeLayout mActionBarLayout;

    /**
     * Created by initView. initTracker returns early when it is still null.
     */
    private HeaderViewHolder headerViewHolder;

    /**
     * Non-null and still subscribed while a first-page request runs. initLoad uses this to drop
     * overlapping reloads.
     */
    private Subscription cardsSubscription;
    /**
     * Both bus subscriptions are created only when null or unsubscribed, so calling
     * registerRxBusEvent from onCreate and from onCreateView still leaves one subscription per
     * event class.
     */
    private Subscription rxSubscription;
    private Subscription synchronizeFontsSubscription;
    private Subscription rxExportBusSubscription;
    /**
     * Cancelled before each new delete, so only the latest delete response is handled.
     */
    private HljHttpSubscriber deleteSubscriber;
    /**
     * Replaced on every successful first-page load, so the paging chain always continues from the
     * newest list.
     */
    private HljHttpSubscriber pageSub;
    private HljHttpSubscriber videoStatusCountSubscriber;
    /**
     * Read from the arguments in initValue. When it is false, showPosterDialog returns at once.
     */
    private boolean isPayExport; //是否付费导出

    /**
     * Children of the footer inflated in onCreate. They are handed to PaginationTool, which
     * switches between the loading and no-more states.
     */
    private View endView;
    private View loadView;
    /**
     * The dialogs are kept in fields so that a tap while one is showing returns instead of opening
     * a second.
     */
    private Dialog cardDeleteDialog;
    private Dialog videoCardDeleteDialog;
    private Dialog posterDialog;
    /**
     * Stays 0 when no user is signed in. onDeleteShow then lets any card be marked.
     */
    private long userId;

    protected CardAdapter cardAdapter;
    /**
     * Set by a CARD_COPY event and read on the next first-page load. If the matching card is on
     * that page, it is flagged and this is reset to 0; otherwise it carries over to later loads.
     */
    private long copyCardId;
    /**
     * Null once onDestroyView has run. onRefresh uses it to tell whether the view still exists.
     */
    Unbinder unbinder;

    public static CustomerMyCardMainFragment newInstance(boolean isPayExport) {
        Bundle args = new Bundle();
        CustomerMyCardMainFragment fragment = new CustomerMyCardMainFragment();
        // The key must match the one read in initValue.
        args.putBoolean("isPayExport", isPayExport);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.fragment_card_customer_my_list___card, container, false);
        // Binding has to come first, because initView and initTracker use the bound views.
        unbinder = ButterKnife.bind(this, view);
        initValue();
        initView();
        registerRxBusEvent();
        // Runs after initView, because the tags need the headerViewHolder that initView creates.
        initTracker();
        return view;
    }

    private void initValue() {
        // Without arguments the flag stays false and no poster dialog is requested.
        if (getArguments() != null) {
            isPayExport = getArguments().getBoolean("isPayExport");
        }
        showPosterDialog(isPayExport);
    }

    /**
     * Fetches the video status count and may show the poster dialog. Any earlier status request is
     * cancelled first, so only one is in flight. The dialog opens only when the count is 0 or
     * less, no poster dialog is already showing, and mvPath is non-empty. For example, count 0
     * with a path opens it, while count 2 does nothing.
     */
    public void showPosterDialog(boolean isPayExport) {
        if (!isPayExport) return;
        CommonUtil.unSubscribeSubs(videoStatusCountSubscriber);
        videoStatusCountSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<VideoStatusBean>() {
                    @Override
                    public void onNext(VideoStatusBean bean) {
                        if (bean == null) return;
                        if (bean.getCount() > 0) return;
                        if (posterDialog != null && posterDialog.isShowing()) return;
                        if (!CommonUtil.isEmpty(bean.getMvPath())) {
                            posterDialog = createPosterDialog(getContext(), bean.getMvPath());
                            posterDialog.setOnDismissListener(new DialogInterface
                                    .OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Releases every list video player when the dialog closes, so
                                    // playback ends with the dialog.
                                    ListVideoPlayerManager.releaseAllVideos();
                                }
                            });
                            posterDialog.show();
                        }
                    }
                })
                .build();
        CustomerCardApi.getVideoStatusCount()
                .subscribe(videoStatusCountSubscriber);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The footer is inflated once per fragment instance with no parent and given to the
        // adapter. Its children drive the paging end and loading states.
        View footView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);
        // Built in onCreate rather than onCreateView, so the same adapter and its cards are
        // re-attached when the view is rebuilt.
        cardAdapter = new CardAdapter(getContext());
        cardAdapter.setFooterView(footView);
        cardAdapter.setOnItemClickListener(this);
        cardAdapter.setOnItemDeleteClickListener(this);
        // Registered in onCreate and again in onCreateView, and cancelled in onDestroyView, so a
        // view rebuilt without a new onCreate still receives the bus events.
        registerRxBusEvent();
        // Started once per fragment instance. Its subscription is cancelled in onDestroyView
        // together with the others.
        synchronizeFontsSubscription = FontUtil.getInstance()
                .synchronizeFonts(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has bound rcCards, which initLoad needs.
        initLoad();
    }

    private void initView() {
        HljBaseActivity.setActionBarPadding(getContext(), mActionBarLayout);
        // With no session user, userId keeps its previous value (0 for a new fragment).
        User user = UserSession.getInstance()
                .getUser(getContext());
        if (user != null) {
            userId = user.getId();
        }
        emptyView.setEmptyDrawableId(R.mipmap.icon_empty_wedding_card);
        emptyView.setHintId(R.string.hint_empty_wedding_card___card);
        // Attaches the long-lived adapter created in onCreate to the newly bound RecyclerView.
        rcCards.getRefreshableView()
                .setAdapter(cardAdapter);
        rcCards.getRefreshableView()
                .addItemDecoration(new CardItemDecoration(getContext()));
        View headerView = View.inflate(
                getContext(),
                R.layout.customer_mine_card_head_view_layout,
                null);
        // The header view is inflated without a parent and given to the adapter as its header. The
        // holder binds its four buttons.
        headerViewHolder = new HeaderViewHolder(headerView);
        cardAdapter.setHeaderView(headerView);
        // Two spans per row: one-span cells pair up two to a row, and the full-row types take both
        // spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = cardAdapter.getItemViewType(position);
                // view types 1 and 2 take the whole row
                switch (viewType) {
                    case 1:
                    case 2:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        rcCards.getRefreshableView()
                .setLayoutManager(gridLayoutManager);
        // A pull-down calls onRefresh, which reloads the first page.
        rcCards.setOnRefreshListener(this);
    }

    private void initTracker() {
        if (headerViewHolder == null) return;
        // The tags mark the help button and two header buttons for the view tracker, so their
        // clicks are recorded under these names.
        HljVTTagger.buildTagger(helpTv)
                .tagName("tutorial_button")
                .hitTag();
        HljVTTagger.buildTagger(headerViewHolder.guestIv)
                .tagName("guest_button")
                .hitTag();
        HljVTTagger.buildTagger(headerViewHolder.giftIv)
                .tagName("cash_button")
                .hitTag();
    }


    /**
     * Builds the poster dialog sized from the screen width. The dialog is 76dp narrower than the
     * screen, and the video is 116dp narrower with height = width * 146 / 260 (integer division).
     * For example, on a 1080px screen at density 3, the video is 1080 - 348 = 732px wide and 732 *
     * 146 / 260 = 411px high, and the dialog is 852px wide.
     */
    private Dialog createPosterDialog(Context mContext, String path) {
        final Dialog dialog = new Dialog(mContext, R.style.BubbleDialogTheme);
        dialog.setContentView(R.layout.activity_card_list_poster_dialog);
        final ListVideoPlayer videoPlayer = (ListVideoPlayer) dialog.findViewById(R.id.video);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        Point screenSize = CommonUtil.getDeviceSize(mContext);
        params.width = screenSize.x - CommonUtil.dp2px(mContext, 76);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoPlayer
                .getLayoutParams();
        layoutParams.width = screenSize.x - CommonUtil.dp2px(mContext, 116);
        layoutParams.height = layoutParams.width * 146 / 260;
        videoPlayer.setLayoutParams(layoutParams);
        mWindow.setGravity(Gravity.CENTER);
        videoPlayer.setSource(Uri.parse(path));
        videoPlayer.setHasController(false);
        // States 1 and 2 raise the media volume to maximum, and state 4 calls startVideo again.
        // Other states are ignored.
        videoPlayer.setOnStateChangeListener(new ListVideoPlayer.OnStateChangeListener() {
            @Override
            public void OnStateChange(int state) {
                switch (state) {
                    case 1:
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                    case 2:
                        MediaManager.INSTANCE()
                                .setVolumeMax();
                        break;
                    case 4:
                        videoPlayer.startVideo();
                        break;
                }
            }
        });
        // Playback starts here, before the caller shows the dialog.
        videoPlayer.startVideo();
        final TextView lookAtTv = (TextView) dialog.findViewById(R.id.look_at_tv);
        HljVTTagger.buildTagger(lookAtTv)
                .tagName("to_know_mv")
                .hitTag();
        // Opens the MV list route and then dismisses the dialog. The dismiss listener set in
        // showPosterDialog then releases the player.
        lookAtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/mv_lib/wedding_mv_list_video_activity")
                        .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                        .navigation(getContext());
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * Loads page 1 with 20 items. It returns without a request when one is already running or when
     * the view is not bound.
     */
    public void initLoad() {
        if (cardsSubscription != null && !cardsSubscription.isUnsubscribed()) {
            return;
        }
        if (rcCards == null) {
            return;
        }
        // During a pull-to-refresh the progress bar is passed as null, so only the pull view shows
        // the refresh state.
        cardsSubscription = CardApi.getCardList(1, 20)
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setProgressBar(rcCards.isRefreshing() ? null : progressBar)
                        .setPullToRefreshBase(rcCards)
                        .setDataNullable(true)
                        .setEmptyView(emptyView)
                        .setOnNextListener(new SubscriberOnNextListener<CardHttpData<List<Card>>
                                >() {
                            @Override
                            public void onNext(CardHttpData<List<Card>> data) {
                                // A null or empty page shows the empty view. A non-null empty page
                                // still reaches setCards below, so old cards are cleared.
                                if (data == null || CommonUtil.isCollectionEmpty(data.getData())) {
                                    emptyView.showEmptyView();
                                } else {
                                    // Flags the copied card, if it is on this page, and stops at
                                    // the first match.
                                    if (copyCardId > 0) {
                                        for (Card card : data.getData()) {
                                            if (card.getId() == copyCardId) {
                                                copyCardId = 0;
                                                card.setCopyCard(true);
                                                break;
                                            }
                                        }
                                    }
                                    rcCards.setVisibility(View.VISIBLE);
                                    emptyView.hideEmptyView();
                                }
                                // A null response leaves the old cards and the old paging chain in
                                // place. Otherwise the list is replaced, the grid scrolls back to
                                // the top and paging is rebuilt from hasNext.
                                if (data != null) {
                                    cardAdapter.setCards(data.getData());
                                    rcCards.getRefreshableView()
                                            .scrollToPosition(0);
                                    initPagination(data.isHasNext());
                                }
                            }
                        })
                        .setOnErrorListener(new SubscriberOnErrorListener() {
                            @Override
                            public void onError(Object error) {
                                // On failure the empty view is shown, but the adapter keeps
                                // whatever cards it had.
                                emptyView.showEmptyView();
                            }
                        })
                        .build());
    }

    /**
     * Rebuilds the paging chain after each first-page load. The previous paging subscription is
     * cancelled first, so only one chain listens to the RecyclerView. PaginationTool calls
     * onNextPage as the list scrolls, each request uses the same page size of 20 as initLoad, and
     * empty or null pages are ignored.
     */
    private void initPagination(boolean hasNext) {
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<CardHttpData<List<Card>>> observable = PaginationTool.buildPagingObservable(
                rcCards.getRefreshableView(),
                hasNext,
                new PagingListener<CardHttpData<List<Card>>>() {

                    @Override
                    public Observable<CardHttpData<List<Card>>> onNextPage(int page) {
                        return CardApi.getCardList(page, 20);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<CardHttpData<List<Card>>>() {

                    @Override
                    public void onNext(CardHttpData<List<Card>> data) {
                        if (data != null && !CommonUtil.isCollectionEmpty(data.getData())) {
                            cardAdapter.addCards(data.getData());
                        }
                    }
                })
                .build();
        // Requests run on the io scheduler, and results arrive on the main thread because addCards
        // changes the adapter.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }


    /**
     * Subscribes to two event classes on the main thread. Export progress events can trigger a
     * full reload, and card events either reload or edit the adapter's list in place.
     */
    private void registerRxBusEvent() {
        if (rxExportBusSubscription == null || rxExportBusSubscription
                .isUnsubscribed()) {
            rxExportBusSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case MV_CARD_EXPORT_PROGRESS:
                                    if (rxEvent.getObject() == null) break;
                                    // The payload is parsed with Gson into CardSocketBean entries,
                                    // each carrying a card id and a progress value.
                                    JsonElement object = (JsonElement) rxEvent.getObject();
                                    List<CardSocketBean> list = GsonUtil.getGsonInstance()
                                            .fromJson(
                                                    object,
                                                    new TypeToken<List<CardSocketBean>>() {}.getType());
                                    if (CommonUtil.isCollectionEmpty(list)) return;
                                    if (cardAdapter == null || CommonUtil.isCollectionEmpty(
                                            cardAdapter.getCards()))
                                        break;
                                    List<Card> cards = cardAdapter.getCards();
                                    // Reloads once, as soon as any listed card has a bean with
                                    // progress equal to 1, and stops scanning. For example, cards
                                    // 5 and 7 with a bean for card 7 at progress 1 trigger
                                    // initLoad. Exceptions during the scan are printed and the
                                    // event is dropped.
                                    try {
                                        for (int i = 0; i < cards.size(); i++) {
                                            long id = cards.get(i)
                                                    .getId();
                                            for (int j = 0; j < list.size(); j++) {
                                                if (id == list.get(j)
                                                        .getCardId() && list.get(j)
                                                        .getProgress() == 1) {
                                                    initLoad();
                                                    return;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });
        }

        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            rxSubscription = RxBus.getDefault()
                    .toObservable(CardRxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<CardRxEvent>() {
                        @Override
                        protected void onEvent(CardRxEvent cardRxEvent) {
                            switch (cardRxEvent.getType()) {
                                case CREATE_CARD:
                                case CARD_INFO_EDIT:
                                case CARD_CLOSE_CHANGE:
                                    // onRefresh is called with null. It reloads only while the
                                    // view is bound.
                                    onRefresh(null);
                                    break;
                                case CARD_DELETE:
                                    // The adapter removes the card object from the event, without
                                    // a server call.
                                    cardAdapter.deleteCard((Card) cardRxEvent.getObject());
                                    break;
                                case CARD_COPY:
                                    // The id is stored before the refresh, so the reload can flag
                                    // the copied card.
                                    copyCardId = (Long) cardRxEvent.getObject();
                                    onRefresh(null);
                                    break;
                                case CARD_THUMB_UPDATE:
                                    cardAdapter.updateCardCover((Long) cardRxEvent.getObject());
                                    break;
                                case CARD_MUSIC_COMPOST:
                                    // For every card with this id that has a movie, status is set
                                    // to 3 and progress to 0, and that row is redrawn. Status 3 is
                                    // also one of the values that blocks deletion in
                                    // onItemDeleteClick.
                                    long id = (Long) cardRxEvent.getObject();
                                    if (cardAdapter == null || CommonUtil.isCollectionEmpty(
                                            cardAdapter.getCards()))
                                        break;
                                    List<Card> cards = cardAdapter.getCards();
                                    try {
                                        for (int i = 0; i < cards.size(); i++) {
                                            if (cards.get(i)
                                                    .getId() == id && cards.get(i)
                                                    .getMovie() != null) {
                                                cards.get(i)
                                                        .getMovie()
                                                        .setStatus(3);
                                                cards.get(i)
                                                        .getMovie()
                                                        .setProgress(0);
                                                // The adapter position is the list index plus the
                                                // header count. For example, index 2 with one header
                                                // redraws position 3.
                                                cardAdapter.notifyItemChanged(
                                                        i + cardAdapter.getHeaderViewCount());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case REFRESH_CARD_LIST:
                                    // Calls initLoad directly, skipping the unbinder check in
                                    // onRefresh. initLoad still returns when rcCards is null.
                                    initLoad();
                                    break;
                            }
                        }
                    });
        }
    }

    @OnClick(R2.id.help_tv)
    public void onHelp() {
        Intent intent = new Intent(getContext(), CardTutorialActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.btn_back)
    public void onBackPressed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().onBackPressed();
    }

    /**
     * position is the index into the card list taken when the dialog opened. After the server
     * confirms, the card with cardId is the one removed.
     */
    private void deleteCard(final long cardId, final int position) {
        // Any earlier delete is cancelled before a new one starts. A null result or a null status
        // is ignored without a toast. Retcode 0 removes the first card with the matching id and
        // redraws the whole list. Any other code shows the server's message.
        CommonUtil.unSubscribeSubs(deleteSubscriber);
        deleteSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getStatus() == null) {
                            return;
                        }
                        if (data.getStatus()
                                .getRetCode() == 0) {
                            List<Card> cards = cardAdapter.getCards();
                            for (int i = 0; i < cards.size(); i++) {
                                if (cards.get(i)
                                        .getId() == cardId) {
                                    cards.remove(i);
                                    break;
                                }
                            }
                            cardAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getContext(), "删除成功", 0);
                        } else {
                            ToastUtil.showToast(getContext(), data.getStatus()
                                    .getMsg(), 0);
                        }
                    }
                })
                .build();
        CardApi.deleteMovieCard(cardId)
                .subscribe(deleteSubscriber);
    }


    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (unbinder == null) {
            return;
        }
        initLoad();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row each time the fragment resumes.
        if (cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cancelled before unbinding, so no late callback reaches views that
        // unbind is about to null.
        CommonUtil.unSubscribeSubs(
                cardsSubscription,
                rxSubscription,
                synchronizeFontsSubscription,
                pageSub,
                rxExportBusSubscription,
                deleteSubscriber,
                videoStatusCountSubscriber);
        // Dismissing the dialog also releases the video players through its dismiss listener.
        if (posterDialog != null && posterDialog.isShowing()) {
            posterDialog.dismiss();
        }
        // The adapter outlives the view, so it is detached from the old RecyclerView. This has to
        // happen before unbind, which nulls rcCards.
        rcCards.getRefreshableView()
                .setAdapter(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();

    }

    @Override
    public void refresh(Object... param) {

    }


    /**
     * Spaces the grid cells by itemSpace, which is 10dp. Full-row types 1 and 2 get no offsets. A
     * cell in span 0 gets the full space on its left and half on its right, and span 1 is the
     * mirror. Every cell gets the full space below it. For example, at density 3 itemSpace is
     * 30px, so the gap between the columns is 15 + 15 = 30px, the same as the outer margins.
     */
    private class CardItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpace;

        private CardItemDecoration(Context context) {
            itemSpace = CommonUtil.dp2px(context, 10);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter()
                    .getItemViewType(position);
            switch (viewType) {
                case 1:
                case 2:
                    break;
                default:
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view
                            .getLayoutParams();
                    // Only span indexes 0 and 1 occur with two spans, so every cell gets its side
                    // offsets here.
                    switch (params.getSpanIndex()) {
                        case 0:
                            outRect.left = itemSpace;
                            outRect.right = itemSpace / 2;
                            break;
                        case 1:
                            outRect.left = itemSpace / 2;
                            outRect.right = itemSpace;
                            break;
                    }
                    outRect.bottom = itemSpace;
                    break;
            }

        }
    }

    /**
     * Clears the delete mark on every card, then marks only the card at position. position indexes
     * the card list directly, with no header offset. The card is marked when it has no owner id
     * above 0, when it is the signed-in user's card, or when the signed-in id is unknown (0). For
     * example, card owner 12 with userId 12 is marked, owner 12 with userId 40 is not, and owner
     * 12 with userId 0 is.
     */
    @Override
    public void onDeleteShow(int position) {
        for (int i = 0; i < cardAdapter.getCards()
                .size(); i++) {
            cardAdapter.getCards()
                    .get(i)
                    .setDeleteCheck(false);
        }
        Card card = cardAdapter.getCards()
                .get(position);
        // A null card returns before notifyDataSetChanged, so the cleared marks are not redrawn
        // yet.
        if (card == null) return;
        if (card.getUserId() > 0) {
            if (card.getUserId() != userId && userId > 0) {
                cardAdapter.getCards()
                        .get(position)
                        .setDeleteCheck(false);
            } else {
                cardAdapter.getCards()
                        .get(position)
                        .setDeleteCheck(true);
            }
        } else {
            cardAdapter.getCards()
                    .get(position)
                    .setDeleteCheck(true);
        }
        cardAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemDeleteClick(final int position, final long cardId) {
        if (cardAdapter == null || CommonUtil.isCollectionEmpty(cardAdapter.getCards())) return;
        cardAdapter.getCards()
                .get(position)
                .setDeleteCheck(false);
        cardAdapter.notifyDataSetChanged();
        MovieCardBean movie = cardAdapter.getCards()
                .get(position)
                .getMovie();
        if (cardAdapter.getCards()
                .get(position)
                .getCardType() == 2 && movie != null && !movie.isFree()) {
            // Returns while the movie dialog is already open, so repeated taps don't stack
            // dialogs.
            if (videoCardDeleteDialog != null && videoCardDeleteDialog.isShowing()) return;
            // Deletion is refused with a toast while the movie status is 1 or 3. Status 3 is the
            // value the CARD_MUSIC_COMPOST event sets.
            if (movie.getStatus() == 1 || movie.getStatus() == 3) {
                ToastUtil.showToast(getContext(), "视频生成中，不可删除", 0);
                return;
            }
            // A movie with payStatus 0 or less gets the normal warning dialog. A paid movie gets
            // its own dialog.
            if (movie.getPayStatus() <= 0) {
                showNormalCardWarnDialog(position, cardId);
            } else {
                videoCardDeleteDialog = DialogUtil.createDoubleButtonDialog(
                        getContext(),
                        "您确定要删除该视频请帖吗?删除后该模板将需要重新购买",
                        "",
                        "",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                // The server delete is started before the dialog is dismissed. The
                                // card leaves the list only after deleteCard's response.
                                deleteCard(cardId, position);
                                videoCardDeleteDialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HljViewTracker.fireViewClickEvent(v);
                                videoCardDeleteDialog.dismiss();
                            }
                        });
                videoCardDeleteDialog.show();
            }
        } else {
            showNormalCardWarnDialog(position, cardId);
        }
    }

    private void showNormalCardWarnDialog(final int position, final long cardId) {
        // Returns while this dialog is already showing, so repeated taps don't open a second one.
        if (cardDeleteDialog != null && cardDeleteDialog.isShowing()) return;
        cardDeleteDialog = DialogUtil.createDoubleButtonDialog(
                getContext(),
                "您确定要删除该请帖吗?已发出的请帖会被同步删除",
                "",
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        deleteCard(cardId, position);
                        cardDeleteDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        cardDeleteDialog.dismiss();
                    }
                });
        cardDeleteDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        for (int i = 0; i < cardAdapter.getCards()
                .size(); i++) {
            cardAdapter.getCards()
                    .get(i)
                    .setDeleteCheck(false);
        }
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so the click handlers can call the fragment's startActivity and
     * getContext. guestIv and giftIv are kept as fields because initTracker tags them.
     */
    public class HeaderViewHolder {

        @BindView(R2.id.guest_iv)
        ImageView guestIv;
        @BindView(R2.id.gift_iv)
        ImageView giftIv;

        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R2.id.guest_iv)
        void guestClick() {
            startActivity(new Intent(getContext(), CardReplyActivity.class));
        }

        @OnClick(R2.id.gift_iv)
        void giftClick() {
            startActivity(new Intent(getContext(), ReceiveGiftCashActivity.class));

        }

        @OnClick(R2.id.collect_iv)
        void collectClick() {
            startActivity(new Intent(getContext(), MyCardCollectActivity.class));
        }

        @OnClick(R2.id.mv_iv)
        void mvClick() {
            ARouter.getInstance()
                    .build("/mv_lib/wedding_mv_list_video_activity")
                    .withTransition(R.anim.slide_in_right, R.anim.activity_anim_default)
                    .navigation(getContext());

        }
    }
}
