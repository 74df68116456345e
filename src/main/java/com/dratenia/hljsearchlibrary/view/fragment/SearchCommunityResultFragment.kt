/*
 * Shows community search results in a two-column staggered grid and handles praise toggles on
 * threads and diaries. initViews builds the adapter, registers this fragment for feed and diary
 * clicks, and binds the adapter to the list with its footer. getRefreshListObb fetches thread
 * results only for the DATA list type. On page one with data, it inserts an empty placeholder
 * after the last parseable topic and replaces the item decoration tied to that position. Praise
 * requests share one subscriber, so only one runs at a time, and onDestroy unsubscribes it.
 */
package com.dratenia.hljsearchlibrary.view.fragment

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonElement
import com.dratenia.ext_master.dp
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hlj_widget.recycler.decoration.VStagered2ItemDecoration
import com.dratenia.hljcommonlibrary.models.communitythreads.CommunityThread
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.social.CommonCommunityFeedVH
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljhttplibrary.api.CommonApi
import com.dratenia.hljhttplibrary.entities.HljHttpData
import com.dratenia.hljhttplibrary.utils.HljDetailCacheUtil
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener
import com.dratenia.hljsearchlibrary.R
import com.dratenia.hljsearchlibrary.adapters.SearchCommunityResultAdapter
import com.dratenia.hljsearchlibrary.api.NewSearchApi
import com.dratenia.hljsearchlibrary.model.SearchCommunity
import com.dratenia.hljsearchlibrary.model.SearchDiaryDetail
import com.dratenia.hljsearchlibrary.model.SearchResultFeed
import com.jeremyliao.liveeventbus.LiveEventBus
import rx.Observable

class SearchCommunityResultFragment : BaseSearchResultFragment(),
    CommonCommunityFeedVH.OnFeedClickListener, SearchCommunityResultAdapter.OnDiaryPrisedClickListener {
    private var praiseSubscriber: HljHttpSubscriber<Any?>? = null
    private var decoration: VStagered2ItemDecoration? = null

    override fun initViews() {
        super.initViews()
        val adapter = SearchCommunityResultAdapter()
        adapter.setListener(this)
        adapter.setDiaryListener(this)
        this.adapter = adapter
        // The !! throws if the fragment has no attached context when initViews runs.
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                this.context!!,
                R.color.colorBackground
            )
        )
        adapter.footerView = footerView
        recyclerView.bind(
            adapter,
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                isItemPrefetchEnabled = false
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            },
            false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getRefreshListObb(
        page: Int,
        listType: NewSearchApi.ListType,
        isShowCoupon: Boolean
    ): Observable<HljHttpData<List<SearchResultFeed>>?>? {
        // Any other list type gets a single null emission and no network request.
        return if (listType == NewSearchApi.ListType.DATA) {
            NewSearchApi.getThreadsList(keyword, page).doOnNext {
                // Only a non-empty first page reshapes the data; later pages leave the list and
                // the decoration as they are.
                if (page == 1 && !it.data.isNullOrEmpty()) {
                    // 第一页时重新设置分隔线
                    if (page == 1) {
                        // Removes the decoration added by an earlier first page, so repeated
                        // refreshes don't stack decorations.
                        decoration?.let { oldDecoration ->
                            recyclerView.removeItemDecoration(oldDecoration)
                        }
                        decoration = null
                    }
                    // indexOfLast gives -1 when no topic parses as SearchCommunity, which puts the
                    // placeholder at index 0. For example, if parseable topics sit at indexes 0
                    // and 1, communityIndex is 1 and the placeholder goes to index 2.
                    val communityIndex = it.data.indexOfLast { feed ->
                        feed.entityType == "topic" && feed.parseEntityObj(SearchCommunity::class.java) != null
                    }
                    //添加一个空的用于占位
                    it.data.add(
                        communityIndex + 1,
                        SearchResultFeed().apply { setEntity("empty", null) }
                    )
                    if (decoration == null) {
                        // The first argument, communityIndex + 2, is the position just after the
                        // placeholder; in the example above it is 3.
                        decoration = VStagered2ItemDecoration(
                            communityIndex + 2,
                            (-88).dp,
                            0,
                            6.dp,
                            12.dp,
                            3.dp,
                            0,
                            0,
                            true
                        )
                        recyclerView.addItemDecoration(
                            decoration!!
                        )
                    }
                }
            }
        } else Observable.just(null)
    }

    override fun resetFilterView() {
        setFilterView(null)
    }

    override fun onClickPraise(item: CommunityThread, pos: Int) {
        requestPriase(item, pos)
    }

    private fun requestPriase(item: Any, pos: Int) {
        // isDiary is true for a CommunityThread, and this picks the thread praise endpoint below.
        val isDiary = item is CommunityThread
        // This id travels in the bus event; an item of any other type falls back to 0.
        val id = when (item) {
            is CommunityThread -> item.id
            is SearchDiaryDetail -> item.id
            else -> 0L
        }
        // While a praise request is still running, further taps return here and do nothing.
        if (praiseSubscriber != null && !praiseSubscriber!!.isUnsubscribed) {
            return
        }
        praiseSubscriber = HljHttpSubscriber.buildSubscriber(context)
            .setOnNextListener(object : SubscriberOnNextListener<Any?> {

                override fun onNext(data: Any?) {
                    // The belong_praise flag chooses both the toast text and whether the count
                    // goes up or down.
                    val belongPraised =
                        CommonUtil.getAsBoolean(data as JsonElement?, "belong_praise")
                        //内部会判断是否是取消还是点赞
                    if (data != null) toast(if (belongPraised) "点赞成功" else "取消点赞成功")
                    if (item is CommunityThread) {
                        item.isPraised = belongPraised
                        // The count moves by one with the flag: a praised count of 10 becomes 11,
                        // and a cancelled one becomes 9.
                        item.praisedSum = item.praisedSum + (if (belongPraised) 1 else -1)
                    } else if (item is SearchDiaryDetail) {
                        item.isHasPraised = belongPraised
                        item.praiseCount = item.praiseCount + (if (belongPraised) 1 else -1)
                    }
                    // Rebinds only the tapped row so its praise state redraws.
                    adapter.notifyItemChanged(pos)
                    // Posts the (id, praised) pair as a PRAISE_THREAD event on LiveEventBus for
                    // observers elsewhere.
                    LiveEventBus.get(LiveBusEvent::class.java)
                        .post(
                            LiveBusEvent(
                                LiveBusEvent.LiveBusEventType.PRAISE_THREAD, Pair(
                                    id,
                                    belongPraised
                                )
                            )
                        )
                    if (item is CommunityThread) {
                        // Clears the cached detail file for this thread after its praise state
                        // changes.
                        HljDetailCacheUtil.deleteCacheFile(item.id, 2)
                    }
                }
            })
            .setDataNullable(true)
            .build()
        if (isDiary) {
            // Threads are praised by postId, which differs from the id sent on the bus.
            CommonApi.postThreadPraiseObb((item as CommunityThread).postId)
                .subscribe(praiseSubscriber!!)
        } else if (item is SearchDiaryDetail) {
            CommonApi.postDiaryPraiseObb((item).id, 9, "Diary")
                .subscribe(praiseSubscriber!!)
        }
    }

    override fun afterClickFeed(item: CommunityThread, pos: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes any praise request still pending when the fragment is destroyed.
        CommonUtil.unSubscribeSubs(praiseSubscriber)
    }

    /**
     * Diary praise taps from the adapter go through the same single-request path as thread taps.
     */
    override fun onClickPraise(diary: SearchDiaryDetail, position: Int) {
        requestPriase(diary, position)
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SearchCommunityResultFragment {
            val searchCommunityResultFragment = SearchCommunityResultFragment()
            searchCommunityResultFragment.arguments = args
            return searchCommunityResultFragment
        }
    }
}
