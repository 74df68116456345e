/*
 * Shows the user's diary book, its stage diaries and a paged list of quality diaries in a
 * pull-to-refresh recycler list. onCreate builds the adapter, footers and lists once; onCreateView
 * binds the views, wires the list and subscribes to the RxBus; onActivityCreated starts the first
 * load. onRefresh zips three requests into a ResultZip, fills the adapter, hands it to the host
 * activity and then starts paging through initPage, which appends later pages to qualityDiaries.
 * Apply and delete requests change the shared diaryStages in place and resubmit them to the
 * adapter. onDestroyView detaches the list and cancels the refresh, paging, apply, delete and bus
 * subscriptions.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.PersonalBrideDiaryGroupAdapter;
import com.dratenia.hljdiarylibrary.adapter.viewholder.MoreDiaryPhaseViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.PersonalDiaryItemViewHolder;
import com.dratenia.hljdiarylibrary.api.DiaryApi;
import com.dratenia.hljdiarylibrary.util.ScanDialogHelper;
import com.dratenia.hljdiarylibrary.view.activity.CreateDiaryActivity;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class PersonalBrideDiaryFragment extends ScrollAbleFragment implements PullToRefreshBase
        .OnRefreshListener, MoreDiaryPhaseViewHolder.OnMoreDiaryClickListener,PersonalDiaryItemViewHolder
        .OnAddRefundListener,PersonalDiaryItemViewHolder.OnDeleteDiaryItemListener{

    @BindView(R2.id.recyclerView)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.gradient_view)
    View gradientView;
    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;
    @BindView(R2.id.create_diary_tip_layout)
    RelativeLayout createDiaryTipLayout;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views; null until the first
     * view is created.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments in initValue; the value 11 skips the quality diary request and marks
     * the stage list as not empty.
     */
    private int type;
    private DiaryBook diaryBook;
    /**
     * One list instance for the fragment's whole life: refresh clears and refills it, and delete
     * removes entries from its stages, so the adapter always receives this same list.
     */
    private List<DiaryStage> diaryStages;
    /**
     * Refresh replaces its content and each loaded page appends to it; the adapter is given this
     * same instance every time.
     */
    private List<DiaryDetail>qualityDiaries;
    private PersonalBrideDiaryGroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FooterViewHolder footerViewHolder;
    /**
     * Tracks whether the create tip is currently slid down, so scroll callbacks start an animation
     * only when the state changes.
     */
    private boolean isShowCreateTip;
    private HljHttpSubscriber pageSub;
    /**
     * Also acts as a lock: onRefresh returns early while this subscription is still active.
     */
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber addRefundSub;
    private HljHttpSubscriber deleteSub;
    private Subscription rxBusSub;
    private ScanDialogHelper scanDialogHelper;
    private String editDiaryUrl;

    /**
     * Holds the "no more" footer views; initPage passes noMoreHint and loading to the pagination
     * tool as its end and load views.
     */
    class FooterViewHolder {
        @BindView(R2.id.no_more_hint)
        TextView noMoreHint;
        @BindView(R2.id.xlistview_footer_progressbar)
        ProgressBar xlistviewFooterProgressbar;
        @BindView(R2.id.xlistview_footer_hint_textview)
        TextView xlistviewFooterHintTextview;
        @BindView(R2.id.loading)
        LinearLayout loading;
        FooterViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Optional callback for the host activity; setActivityData calls it after each successful
     * refresh.
     */
    static public interface onDataSetListener {
        public void setAdapter(PersonalBrideDiaryGroupAdapter adapter);
        public void setDiaryBook(DiaryBook diaryBook);
    }

    public static PersonalBrideDiaryFragment newInstance() {
        // Uses the same default type of 10 that initValue falls back to when the argument is
        // missing.
        return newInstance(10);
    }

    public static PersonalBrideDiaryFragment newInstance(int type){
        PersonalBrideDiaryFragment fragment = new PersonalBrideDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    /**
     * Runs in onCreate, before any view exists, so the adapter, layout manager and footers survive
     * view recreation and are reattached in initWidget.
     */
    private void initValue() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 10);
        }
        diaryBook = new DiaryBook();
        diaryStages = new ArrayList<>();
        qualityDiaries = new ArrayList<>();
        View footView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        footerViewHolder = new FooterViewHolder(footView);
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new PersonalBrideDiaryGroupAdapter(getContext());
        adapter.setOnMoreDiaryClickListener(this);
        adapter.setOnAddDigestListener(this);
        adapter.setOnDeleteDiaryItemListener(this);
        adapter.setFooterView(footView);

        // The scan footer and its helper are built only when this URL is non-empty; otherwise
        // scanDialogHelper stays null and every later call on it is skipped.
        editDiaryUrl = "diary-editor.example";
        if(!CommonUtil.isEmpty(editDiaryUrl)){
            View footView2 = View.inflate(getContext(), R.layout.personal_scan_footer_view,
                    null);
            ScanViewHolder footerViewHolder = new ScanViewHolder(footView2);
            // progressBar is not bound yet at this point, so onCreateView replaces this helper
            // once the views exist.
            scanDialogHelper = new ScanDialogHelper(getContext(),progressBar,editDiaryUrl);
            footerViewHolder.actionScanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HljViewTracker.fireViewClickEvent(view);
                    // Reads the field at click time, so it uses the helper recreated in
                    // onCreateView.
                    scanDialogHelper.getThirdBind();
                }
            });
            adapter.setPersonalFooterView(footView2);
        }
    }

    private void initWidget() {
        recyclerView.setOnRefreshListener(this);
        // Called on every new view with the layout manager and adapter from onCreate;
        // onDestroyView detaches both first, so each attaches to one RecyclerView at a time.
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getRefreshableView()
                .getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Maps the first visible adapter position to its group; for example, a group index
                // of 99 or more slides the create tip in, and scrolling back to a lower group
                // slides it out.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int groupIndex = adapter.getGroupIndex(firstPosition);
                if (groupIndex >= 99) {
                    showCreateDiaryTipView();
                } else {
                    hideCreateDiaryTipView();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_bride, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The new view starts with the tip layout untranslated, so the flag is reset to match.
        isShowCreateTip = false;
        // Rebuilds the helper with the now bound progressBar, but only if initValue created one.
        if (scanDialogHelper != null) {
            scanDialogHelper = new ScanDialogHelper(getContext(), progressBar, editDiaryUrl);
        }
        initWidget();
        registerRxBus();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 刷新
        onRefresh(null);
    }

    /**
     * Registered in onCreateView and kept until onDestroyView, so a diary created or published
     * elsewhere reloads this list.
     */
    private void registerRxBus(){
        rxBusSub = RxBus.getDefault().toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<RxEvent>() {
                    @Override
                    protected void onEvent(RxEvent rxEvent) {
                        // Every RxEvent on the bus reaches this subscriber, so null events are
                        // ignored and only the two diary events trigger a reload.
                        if(rxEvent == null){
                            return;
                        }
                        switch (rxEvent.getType()){
                            case CREATE_DIARY_SUCCESS:
                            case PREVIEW_PUBLISH_DIARY_SUCCESS:
                                onRefresh(null);
                                break;
                            default:
                        }
                    }
                });
    }

    private void showCreateDiaryTipView() {
        if (isShowCreateTip) {
            return;
        }
        isShowCreateTip = true;
        // Slides the tip down by its height minus one pixel over 500 ms; hideCreateDiaryTipView
        // runs the same path in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(createDiaryTipLayout, View.TRANSLATION_Y, 0f,
                (float) (createDiaryTipLayout.getHeight() - 1));
        animator.setDuration(500);
        animator.start();
    }

    private void hideCreateDiaryTipView() {
        if (!isShowCreateTip) {
            return;
        }
        isShowCreateTip = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(createDiaryTipLayout, View.TRANSLATION_Y,
                (float) (createDiaryTipLayout.getHeight() -1), 0);
        animator.setDuration(500);
        animator.start();
    }

    private void setActivityData() {
        // Only a host activity that implements onDataSetListener gets the adapter and book; other
        // hosts are left alone.
        if (getActivity() == null || !(getActivity() instanceof onDataSetListener)) {
            return;
        }
        onDataSetListener listener = (onDataSetListener) getActivity();
        listener.setAdapter(adapter);
        listener.setDiaryBook(diaryBook);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A second pull or bus event during a running refresh is dropped instead of starting a
        // parallel load.
        if (refreshSub != null && !refreshSub.isUnsubscribed()) {
            return;
        }
        // A failed book request becomes a null book so the zip still emits; onNext then
        // substitutes an empty DiaryBook.
        Observable<DiaryBook> diaryBookObb = DiaryApi.getDiaryBookInfoObb()
                .onErrorReturn(new Func1<Throwable, DiaryBook>() {
                    @Override
                    public DiaryBook call(Throwable throwable) {
                        return null;
                    }
                });
        // For type 11 an empty result is emitted without a request; otherwise page 1 of quality
        // diaries is fetched, with a failure turned into null.
        Observable<HljHttpData<List<DiaryDetail>>> diaryDetailObb = Observable.just(type)
                .flatMap(new Func1<Integer, Observable<HljHttpData<List<DiaryDetail>>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryDetail>>> call(Integer type) {
                        if (type == 11) {
                            HljHttpData<List<DiaryDetail>> hljHttpData = new HljHttpData<List<DiaryDetail>>();
                            hljHttpData.setData(new ArrayList<DiaryDetail>());
                            return Observable.just(hljHttpData);
                        }
                        return DiaryApi.getQualityDiariesObb(1)
                                .onErrorReturn(
                                        new Func1<Throwable, HljHttpData<List<DiaryDetail>>>() {
                                    @Override
                                    public HljHttpData<List<DiaryDetail>> call(Throwable throwable) {
                                        return null;
                                    }
                                });
                    }
                });

        // zip waits for all three sources; the stage list has no error fallback, so its failure
        // fails the whole refresh and none of onNext runs.
        Observable<ResultZip> observable = Observable.zip(diaryBookObb,
                DiaryApi.getStageDiaryListObb(),
                diaryDetailObb,
                new Func3<DiaryBook, HljHttpData<List<DiaryStage>>, HljHttpData<List<DiaryDetail>>,
                        ResultZip>() {
                    @Override
                    public ResultZip call(DiaryBook diaryBook,
                            HljHttpData<List<DiaryStage>> hljHttpListData,
                            HljHttpData<List<DiaryDetail>> hljHttpData) {
                        ResultZip resultZip = new ResultZip();
                        resultZip.diaryBook = diaryBook;
                        resultZip.diaryStages = hljHttpListData;
                        resultZip.qualityDiaries = hljHttpData;
                        return resultZip;
                    }
                });

        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip resultZip) {
                        diaryBook = resultZip.diaryBook;
                        if (diaryBook == null) {
                            diaryBook = new DiaryBook();
                        }
                        // The group is reset before the book and stages are set, so stale stages
                        // from an earlier refresh do not remain.
                        adapter.resetDiaryGroup();
                        adapter.setDiaryBook(diaryBook);

                        if (resultZip.diaryStages != null && resultZip.diaryStages.getData() !=
                                null) {
                            diaryStages.clear();
                            diaryStages.addAll(resultZip.diaryStages.getData());
                            // isEmptyDiary stays true only if no stage has a diary; for example,
                            // stages with lists of sizes 0, 0 and 2 give false at the third stage.
                            boolean isEmptyDiary = true;
                            for (int i = 0; i < diaryStages.size(); i++) {
                                if (!CommonUtil.isCollectionEmpty(diaryStages.get(i)
                                        .getDiaryList())) {
                                    isEmptyDiary = false;
                                    break;
                                }
                            }
                            if (type == 11) {
                                isEmptyDiary = false;
                            }
                            adapter.setDiaryStages(diaryStages, isEmptyDiary);
                        }
                        // A null here means the quality request failed, so neither the list nor
                        // paging is touched; an empty result still starts paging with its page
                        // count.
                        if (resultZip.qualityDiaries != null) {
                            if(resultZip.qualityDiaries.getData() != null){
                                qualityDiaries.clear();
                                qualityDiaries.addAll(resultZip.qualityDiaries
                                        .getData());
                                adapter.setQualityDiaries(qualityDiaries);
                            }
                            initPage(resultZip.qualityDiaries.getPageCount());
                        }
                        setActivityData();
                    }
                })
                .setPullToRefreshBase(recyclerView)
                .setContentView(recyclerView)
                .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                .setEmptyView(emptyView)
                .build();

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshSub);
    }

    private void initPage(int pageCount) {
        // Cancels the paging stream of a previous refresh, so only one stream appends to
        // qualityDiaries.
        CommonUtil.unSubscribeSubs(pageSub);
        Observable<HljHttpData<List<DiaryDetail>>> observable = PaginationTool.buildPagingObservable(
                recyclerView.getRefreshableView(),
                pageCount,
                new PagingListener<HljHttpData<List<DiaryDetail>>>() {
                    @Override
                    public Observable<HljHttpData<List<DiaryDetail>>> onNextPage(int page) {
                        // Pages after the first are fetched on demand as the list scrolls; page 1
                        // came from onRefresh.
                        return DiaryApi.getQualityDiariesObb(page);
                    }
                })
                .setEndView(footerViewHolder.noMoreHint)
                .setLoadView(footerViewHolder.loading)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread());

        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<DiaryDetail>>>() {
                    @Override
                    public void onNext(HljHttpData<List<DiaryDetail>> listHljHttpData) {
                        // Each page is appended and the whole list is resubmitted, followed by a
                        // full notifyDataSetChanged.
                        qualityDiaries.addAll(listHljHttpData.getData());
                        adapter.setQualityDiaries(qualityDiaries);
                        adapter.notifyDataSetChanged();
                    }
                })
                .build();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    @OnClick(R2.id.create_diary_tip_layout)
    public void onCreateDiary() {
        startActivity(new Intent(getContext(), CreateDiaryActivity.class));
    }

    @Override
    public void onMoreDiary(int position) {
        // Resubmits the stored stages with isEmptyDiary false; the clicked position does not
        // change what is passed.
        adapter.setDiaryStages(diaryStages,false);
    }

    @Override
    public void onAddRefund(int position, final DiaryDetail diaryDetail) {
        // Cancels any earlier apply request so only the latest one updates the list.
        CommonUtil.unSubscribeSubs(addRefundSub);
        addRefundSub= HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        // Only after the server accepts does the item get refined status 1, then
                        // the stages are resubmitted so its row redraws.
                        diaryDetail.setRefinedStatus(1);
                        adapter.setDiaryStages(diaryStages,false);
                    }
                })
                .setProgressBar(progressBar)
                .build();
        DiaryApi.applyRefinedObb(diaryDetail.getId())
                .subscribe(addRefundSub);
    }

    private void deleteDiary(final DiaryDetail item){
        // An earlier delete still in flight is cancelled, so its item stays in the list.
        CommonUtil.unSubscribeSubs(deleteSub);
        deleteSub= HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object data) {
                        for (DiaryStage diaryStage : diaryStages) {
                            if (CommonUtil.isCollectionEmpty(diaryStage.getDiaryList())) {
                                continue;
                            }
                            for (DiaryDetail diaryDetail : diaryStage.getDiaryList()) {
                                // Matches by identity, so only the exact object from the list is
                                // removed; returning right after remove avoids iterating a list
                                // that was just changed.
                                if (diaryDetail == item) {
                                    diaryStage.getDiaryList().remove(diaryDetail);
                                    adapter.setDiaryStages(diaryStages,false);
                                    return;
                                }
                            }
                        }
                    }
                })
                .setProgressBar(progressBar)
                .build();
        DiaryApi.deleteDiaryObb(item.getId())
                .subscribe(deleteSub);
    }

    @Override
    public void onDeleteDiary(int i, final DiaryDetail item) {
        // The dialog's first button confirms deletion; the second has no listener and just closes
        // the dialog.
        DialogUtil.createDoubleButtonDialog(getContext(), "删除日记后无法还原，是否删除?", "删除",
                "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HljViewTracker.fireViewClickEvent(view);
                        deleteDiary(item);
                    }
                }, null)
                .show();
    }

    /**
     * Holds the scan action view of the personal footer built in initValue.
     */
    static class ScanViewHolder {
        @BindView(R2.id.action_scan_view)
        TextView actionScanView;

        ScanViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getScrollableView() {
        // The inner RecyclerView is returned, not the pull-to-refresh wrapper, so callers see the
        // view that actually scrolls.
        return recyclerView.getRefreshableView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // The adapter and layout manager outlive the view, so they are detached here before
            // the next onCreateView attaches them again.
            recyclerView.getRefreshableView().setLayoutManager(null);
            recyclerView.getRefreshableView().setAdapter(null);
        }
        //ButterKnife
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Forwards the end of the view to the scan helper, which exists only when the scan footer
        // was built.
        if(scanDialogHelper != null){
            scanDialogHelper.onFinish();
        }
        // rxBusSub is cancelled with the view, and onCreateView registers it again.
        CommonUtil.unSubscribeSubs(refreshSub, pageSub,addRefundSub,deleteSub,rxBusSub);
    }

    /**
     * Carries the three zipped results to onNext; diaryBook and qualityDiaries are null when their
     * requests failed.
     */
    private class ResultZip {

        DiaryBook diaryBook;
        HljHttpData<List<DiaryStage>> diaryStages;
        HljHttpData<List<DiaryDetail>>qualityDiaries;
    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the scan helper only when the scan footer exists.
        if(scanDialogHelper != null){
            scanDialogHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
