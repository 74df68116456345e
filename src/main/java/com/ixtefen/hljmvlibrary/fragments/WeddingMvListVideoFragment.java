/*
 * Loads the MV templates of one label, or the collected ones when isCollect is set, into a
 * pull-to-refresh list where a row opens the video maker or toggles its collection. onCreate reads
 * the Bundle built by arguments, and initView then installs whatever adapter and layout manager
 * the subclass hooks return. A refresh feeds refreshCompleted, and the paging set up in initPage
 * appends later pages. Both go through setList and addList, so subclasses can redirect them. The
 * collect and paging subscriptions are cancelled before being replaced and again in onDestroyView.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.ixtefen.hljmvlibrary.activities.VideoMakeActivity;
import com.ixtefen.hljmvlibrary.adapters.WeddingMvListAdapter;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.models.MvTemplateListBean;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The MV templates of one label (or the collected ones): each plays its sample, goes to the MV maker,
 * and can be collected or dropped from the collection.
 */
@Route(path = "/mv_lib/wedding_mv_list_video_fragment")
public class WeddingMvListVideoFragment extends BaseListRefreshFragment<MvTemplateListBean> {

    /**
     * Sent with every page request; stays 0 when no arguments were set.
     */
    protected long labelId;
    protected String title;
    protected WeddingSiteMvParams mMvParams;
    /**
     * When true the list shows collected templates, and un-collecting a row reloads the whole list
     * instead of redrawing one row.
     */
    protected boolean isCollect;
    private WeddingMvListAdapter adapter;
    private Subscription collectSub;
    private Subscription listPageSub;

    public static WeddingMvListVideoFragment newInstance(
            long labelId, String title, WeddingSiteMvParams params, boolean isCollect) {
        WeddingMvListVideoFragment fragment = new WeddingMvListVideoFragment();
        fragment.setArguments(arguments(labelId, title, params, isCollect));
        return fragment;
    }

    /**
     * Shared by the subclasses' factories so their keys match the ones onCreate reads; a null
     * params is stored and read back as null.
     */
    static Bundle arguments(long labelId, String title, WeddingSiteMvParams params, boolean isCollect) {
        Bundle args = new Bundle();
        args.putLong("arg_label_id", labelId);
        args.putString("title", title);
        args.putParcelable("arg_mv_params", params);
        args.putBoolean("arg_is_collect", isCollect);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate so they are already set when the base
        // class's setup runs.
        if (getArguments() != null) {
            labelId = getArguments().getLong("arg_label_id");
            title = getArguments().getString("title");
            mMvParams = getArguments().getParcelable("arg_mv_params");
            isCollect = getArguments().getBoolean("arg_is_collect");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // createAdapter runs first so a subclass's adapter field is assigned before the list is
        // attached and any list hook can be called.
        RecyclerView.Adapter listAdapter = createAdapter();
        recyclerView.getRefreshableView()
                .setLayoutManager(getLayoutManager());
        recyclerView.getRefreshableView()
                .setAdapter(listAdapter);
    }

    /**
     * The list's own adapter; the grid and vertical-video pages give theirs.
     */
    protected RecyclerView.Adapter createAdapter() {
        adapter = new WeddingMvListAdapter(getContext());
        adapter.setTitle(title);
        adapter.setVideoMakeClickListener(this::makeVideo);
        adapter.setOnMvCollectClickListener((position, id, isCollectFlag) -> collect(position, id, isCollectFlag));
        return adapter;
    }

    protected void setList(List<MvTemplateListBean> list) {
        adapter.setLiveBeans(list);
    }

    protected void addList(List<MvTemplateListBean> list) {
        adapter.addLiveBeans(list);
    }

    protected List<MvTemplateListBean> getList() {
        return adapter.getLiveBeans();
    }

    protected void makeVideo(int position) {
        // position indexes the list returned by getList; the template's mould id and the MV params
        // are passed to the maker as extras.
        MvTemplateListBean item = getList().get(position);
        Intent intent = new Intent(getContext(), VideoMakeActivity.class);
        intent.putExtra("arg_mould_id", item.getMouldId());
        intent.putExtra("arg_mv_params", mMvParams);
        startActivity(intent);
    }

    private void collect(final int position, long id, final boolean isCollectFlag) {
        // Cancels a collect request still in flight, so only the latest tap's response is applied.
        CommonUtil.unSubscribeSubs(collectSub);
        collectSub = MvApi.collectMv(id, isCollectFlag)
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setDataNullable(true)
                        .setOnNextListener((SubscriberOnNextListener<HljHttpResult>) result -> {
                            // The item is looked up only when the response arrives, and its flag
                            // is flipped locally rather than set from isCollectFlag; a collected
                            // item, for example, becomes uncollected.
                            MvTemplateListBean item = getList().get(position);
                            item.setCollect(!item.isCollect());
                            // On the collected page an item that is no longer collected has to
                            // leave the list, so the whole list is reloaded; otherwise only that
                            // row is redrawn.
                            if (isCollect && !item.isCollect()) {
                                onRefresh(recyclerView);
                            } else {
                                recyclerView.getRefreshableView()
                                        .getAdapter()
                                        .notifyItemChanged(position);
                            }
                        })
                        .build());
    }

    @Override
    protected void refreshCompleted(List<MvTemplateListBean> data) {
        // The first page replaces the whole list instead of being appended to it.
        setList(data);
    }

    @Override
    protected void initPage(boolean hasNext) {
        // Earlier paging is dropped before it is rebuilt on each refresh, so the same pages are
        // not appended twice.
        CommonUtil.unSubscribeSubs(listPageSub);
        // Builds a paging observable on the RecyclerView that fetches further pages through
        // getHttpObb; each page's data is appended on the main thread through addList.
        listPageSub = PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(), hasNext,
                this::getHttpObb)
                .build()
                .getPagingObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HljHttpSubscriber.buildSubscriber(getContext())
                        .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<MvTemplateListBean>>>) data -> addList(
                                data.getData()))
                        .build());
    }

    /**
     * Rows take their taps through the list's own adapter.
     */
    @Override
    public void onItemClick(int position, MvTemplateListBean item) {
    }

    @Override
    protected BaseViewHolder<MvTemplateListBean> getViewHolder(ViewGroup parent) {
        // No base-class view holder is used; rows come from the adapter installed in initView.
        return null;
    }

    @Override
    protected boolean isSupportPullToRefresh() {
        return true;
    }

    @Override
    protected Observable<HljHttpData<List<MvTemplateListBean>>> getHttpObb(int page) {
        // Page, label and collect mode are passed straight to MvApi, so one call serves both the
        // label page and the collected page.
        return MvApi.getMvTemplateVideos(page, labelId, isCollect);
    }

    @Override
    public void onDestroyView() {
        // Cancels both requests so their callbacks do not touch the list after the view is gone.
        CommonUtil.unSubscribeSubs(collectSub, listPageSub);
        super.onDestroyView();
    }
}
