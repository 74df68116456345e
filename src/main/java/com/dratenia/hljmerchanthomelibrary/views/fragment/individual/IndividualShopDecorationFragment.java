/*
 * Fragment for an individual merchant's decorated shop home page, which supplies the base fragment
 * with an adapter, a two-column staggered layout and a spacing decoration. A pull-to-refresh first
 * loads the merchant detail, then runs six requests in parallel and merges them into one data
 * holder that rebuilds every adapter group. Narrower refresh callbacks each replace only their own
 * sections of the adapter. A requested group scroll is kept in scrollGroupIndex until data is
 * present, and the decoration's list of groups without top spacing is refreshed whenever the
 * groups are rebuilt.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.individual;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.ShopThemeStyle;
import com.dratenia.hljmerchanthomelibrary.adapter.individual.IndividualShopDecorationAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantDetail;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.hljmerchanthomelibrary.model.mc.GroupEmcee;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.HljHttpMerchantNotesData;
import com.dratenia.hljmerchanthomelibrary.model.wrappers.MerchantHomeDataZip;
import com.dratenia.hljmerchanthomelibrary.views.fragment.base.BaseShopDecorationFragment;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IndividualShopDecorationFragment extends BaseShopDecorationFragment {

    private IndividualShopDecorationAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private GroupItemDecoration groupItemDecoration;
    private HljHttpSubscriber refreshSub;
    /**
     * Pending group index to scroll to once data is loaded; -1 means no scroll is pending.
     */
    private int scrollGroupIndex = -1;

    @Override
    protected void setTheme(int theme) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (theme) {
            case 1:
                activity.setTheme(R.style.NoTitleBarTheme_WhiteGolden);
                break;
            case 2:
                activity.setTheme(R.style.NoTitleBarTheme_DarkGolden);
                break;
            case 0:
            default:
                activity.setTheme(R.style.NoTitleBarTheme_Red);
        }
    }

    @Override
    public GroupRecyclerAdapter<BaseViewHolder> initAdapter() {
        // Built lazily and cached, so repeated calls from the base class return the same adapter
        // instance.
        if (adapter == null) {
            adapter = new IndividualShopDecorationAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        if (layoutManager == null) {
            // Two vertical spans; prefetch is off, and GAP_HANDLING_NONE stops items from being
            // moved between columns to close gaps after a change.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setItemPrefetchEnabled(false);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }
        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration initGroupItemDecoration(Context context) {
        if (groupItemDecoration == null) {
            groupItemDecoration = new GroupItemDecoration();
        }
        return groupItemDecoration;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Cancels any refresh still in flight, so an older response cannot overwrite the data from
        // this one.
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MerchantHomeDataZip>() {
                    @Override
                    public void onNext(MerchantHomeDataZip dataZip) {
                        setDataZip(dataZip);
                    }
                })
                .setDataNullable(true)
                .setEmptyView(emptyView)
                .setContentView(rvMerchantInfo)
                .setPullToRefreshBase(rvMerchantInfo)
                .setProgressBar(rvMerchantInfo.isRefreshing() ? null : progressBar)
                .build();
        // The merchant detail request finishes before the other six start; zip then waits for
        // works, cases, comments, notes, chat data and check status and emits a single
        // MerchantHomeDataZip.
        getMerchantDetailObb().concatMap(new Func1<MerchantDetail, Observable<MerchantHomeDataZip>>() {
            @Override
            public Observable<MerchantHomeDataZip> call(MerchantDetail merchantDetail) {
                return Observable.zip(getWorksObb(),
                        getCasesObb(),
                        getCommentZip(),
                        getNotesObb(),
                        getChatDataObb(),
                        getCheckStatusObb(),
                        (works, cases, comments, notes, chatData, checkStatus) -> new MerchantHomeDataZip(
                                works,
                                cases,
                                comments,
                                notes,
                                chatData,
                                checkStatus))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshSub);
    }

    private void setDataZip(MerchantHomeDataZip dataZip) {
        if (dataZip != null) {
            refreshThemeView(ShopThemeStyle.getShopThemeStyle(merchantDetail.getTheme()));
            refreshData(dataZip);
            // Applies any scroll requested before the data arrived, now that group offsets are
            // known.
            scrollToPosition(scrollGroupIndex);
        }
    }

    private void refreshData(MerchantHomeDataZip dataZip) {

        if (dataZip == null) {
            return;
        }
        if (merchantDetail == null) {
            return;
        }

        // Groups are cleared first, so every group is rebuilt from this response and sections from
        // an earlier load do not remain.
        adapter.resetGroup();
        adapter.setMerchantDetail(merchantDetail);
        adapter.setMerchant(merchant);
        adapter.setEventInfo(merchantDetail.getMerchantEvent());
        adapter.setRecommendPosterItems(merchantDetail.getRecommendPosterItems());
        adapter.setGroupMeal(merchantDetail.getGroupMeal());

        // The per-page size depends on the merchant role; see getWorkPerPage.
        adapter.setWorkCount(dataZip.getWorkTotalCount(), getWorkPerPage());
        adapter.setWorks(dataZip.getWorks());

        adapter.setCaseMarks(dataZip.getCaseMarks());
        adapter.setCases(dataZip.getCases());

        adapter.setMemberCount(merchantDetail.getGroupMemberCount());
        adapter.setMemberList(merchantDetail.getGroupMemberList());

        adapter.setCommentCount(dataZip.getCommentTotalCount());
        adapter.setQuestionCount(merchantDetail.getQuestionCount());
        adapter.setQuestions(merchantDetail.getMerchantQuestion());

        adapter.setNoteMarks(dataZip.getNoteMarks());
        adapter.setNotes(dataZip.getNotes());

        adapter.setChatData(dataZip.getChatData());
        adapter.setCheckStatus(dataZip.getCheckStatus());

        // The footer is added after all content groups, and only then is the no-space list read,
        // so it matches the final group layout.
        adapter.setFooterGroup();
        if (groupItemDecoration != null) {
            groupItemDecoration.setNoSpaceIndexs(adapter.getNoSpaceIndexs());
        }
    }

    @Override
    protected void onRefreshMerchantInfoCallback(MerchantHomeCheckStatus checkStatus) {
        // Updates only the sections derived from the merchant detail and check status; works,
        // cases, comments, notes and chat data keep their current values.
        if (merchantDetail == null) {
            return;
        }
        adapter.setMerchantDetail(merchantDetail);
        adapter.setMerchant(merchant);
        adapter.setEventInfo(merchantDetail.getMerchantEvent());
        adapter.setRecommendPosterItems(merchantDetail.getRecommendPosterItems());
        adapter.setGroupMeal(merchantDetail.getGroupMeal());

        adapter.setMemberCount(merchantDetail.getGroupMemberCount());
        adapter.setMemberList(merchantDetail.getGroupMemberList());

        adapter.setQuestionCount(merchantDetail.getQuestionCount());
        adapter.setQuestions(merchantDetail.getMerchantQuestion());

        adapter.setCheckStatus(checkStatus);
        // Redraws the whole list after the detail-based sections are replaced.
        adapter.notifyDataSetChanged();
        if (groupItemDecoration != null) {
            groupItemDecoration.setNoSpaceIndexs(adapter.getNoSpaceIndexs());
        }
    }

    @Override
    protected void onRefreshWorksCallback(HljHttpData<List<MerchantWork>> data) {
        adapter.setWorkCount(data.getTotalCount(), getWorkPerPage());
        adapter.setWorks(data.getData());
    }

    @Override
    protected void onRefreshCasesCallback(HljHttpMerchantHome<List<Work>> data) {
        adapter.setCaseMarks(data.getMarks());
        adapter.setCases(data.getData());
    }

    @Override
    protected void onRefreshNotesCallback(HljHttpMerchantNotesData data) {
        adapter.setNoteMarks(getNoteMarks(data));
        // The notes list is passed through a raw List cast.
        adapter.setNotes((List) data.getData());
    }

    @Override
    protected void onRefreshMemberListCallback(GroupEmcee groupEmcee) {
        adapter.setMemberCount(groupEmcee.getTotalCount());
        adapter.setMemberList(groupEmcee.getList());
    }

    @Override
    protected void onRefreshEasyChatCallback(MerchantChatData chatData) {
        adapter.setChatData(chatData);
    }

    @Override
    protected int getCasePrePage() {
        return 3;
    }

    @Override
    protected int getWorkPerPage() {
        // A four-role group merchant shows 6 works per page, others show 4. This needs merchant to
        // be non-null.
        return merchant.isFourRoleGroup() ? 6 : 4;
    }

    @Override
    protected int getNotePerPage() {
        return 4;
    }

    /**
     * Always records the index first, so a call made before the list or adapter exists is kept and
     * replayed by setDataZip after loading.
     */
    public void scrollToPosition(int position) {
        scrollGroupIndex = position;
        if (rvMerchantInfo == null || adapter == null) {
            return;
        }
        // A negative index, including the -1 default, leaves the list where it is.
        if (position < 0) {
            return;
        }
        if (layoutManager != null) {
            // Converts a group index to its first adapter position. For example,
            // scrollToPosition(3) before loading stores 3, then after the refresh the list jumps
            // to group 3's first item with zero offset, and the field is reset to -1 so later
            // refreshes do not scroll again.
            int groupOffset = adapter.getGroupOffset(position);
            layoutManager.scrollToPositionWithOffset(groupOffset, 0);
            scrollGroupIndex = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the refresh request so its callback cannot touch views after they are destroyed.
        CommonUtil.unSubscribeSubs(refreshSub);
    }

    /**
     * Adds column gutters for view type 24 and a top gap at the start of each group, skipping
     * groups listed in noSpaceIndexs.
     */
    private class GroupItemDecoration extends RecyclerView.ItemDecoration {
        private List<Integer> noSpaceIndexs;

        void setNoSpaceIndexs(List<Integer> list) {
            this.noSpaceIndexs = list;
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            // The offset for each child is derived from its adapter position and that item's view
            // type.
            int position = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                case 24:
                    // two-column grid items: outer edge 12dp, inner edge 3dp
                    StaggeredGridLayoutManager.LayoutParams staggeredParams =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    // The left column gets 12dp outside and 3dp inside, the right column 3dp
                    // inside and 12dp outside, so the gap between columns is 6dp, equal to the
                    // bottom gap.
                    outRect.left = CommonUtil.dp2px(view.getContext(),
                            staggeredParams.getSpanIndex() == 0 ? 12 : 3);
                    outRect.right = CommonUtil.dp2px(view.getContext(),
                            staggeredParams.getSpanIndex() == 0 ? 3 : 12);
                    outRect.bottom = CommonUtil.dp2px(view.getContext(), 6);
                    // Grid items return here and never get the group top spacing below.
                    return;
                case 23:
                    if (!adapter.isNotesEmpty()) {
                        // When notes exist, a -100dp bottom offset pulls the following item up
                        // over this one. There is no return, so this case still goes on to the
                        // group spacing check.
                        outRect.bottom = CommonUtil.dp2px(view.getContext(), -100);
                    }
            }
            int group = adapter.getGroupIndex(position);
            // top spacing on the first item of each group, except the first item overall
            if (position != 0 && group != adapter.getGroupIndex(position - 1)) {
                // A null list means no group is exempt.
                if (noSpaceIndexs != null && noSpaceIndexs.indexOf(group) > -1) {
                    return;
                }
                outRect.top = CommonUtil.dp2px(view.getContext(), 10);
            }
        }
    }
}
