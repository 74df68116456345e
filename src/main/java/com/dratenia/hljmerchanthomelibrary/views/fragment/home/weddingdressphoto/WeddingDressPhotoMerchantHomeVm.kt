/*
 * Loads a merchant's works, cases, service comments, comment marks and notes through concurrent
 * requests, and stores the results in public fields for the adapter. Later note pages, a new note
 * sort and a case filter each make a single request and emit the result through emit. The tab
 * mapping methods use groupTypes, which the lazyUnlock delegate builds from the show flags and the
 * works and cases lists, so works and cases should already hold data when groupTypes is first
 * read.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.weddingdressphoto

import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.getRefreshType
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeVm
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/*--单商户首页 viewModel 婚纱摄影--*/
class WeddingDressPhotoMerchantHomeVm : BaseMerchantHomeVm() {

    /**
     * Each group's position comes from the order in which groupTypes adds it, not from these
     * numeric values.
     */
    companion object {
        // the group types of WeddingDressPhotoMerchantHomeAdapter
        const val GROUP_TYPE_HEADER = 10
        const val GROUP_TYPE_ADDRESS = 40
        const val GROUP_TYPE_HONOR = 50
        const val GROUP_TYPE_AWARD = 60
        const val GROUP_TYPE_COUPON = 70
        const val GROUP_TYPE_NOTICE = 80
        const val GROUP_TYPE_CONSULT = 90
        const val GROUP_TYPE_SHOP_GIFT = 100
        const val GROUP_TYPE_WORK = 130
        const val GROUP_TYPE_CASE = 150
        // the adapter has no rows for it: the group stays empty
        const val GROUP_TYPE_EMPTY_WORK_AND_CASE = 155
        const val GROUP_TYPE_COMMENT = 170
        const val GROUP_TYPE_NOTE = 180
    }

    //作品
    var works: List<MerchantWork>? = null
    /**
     * Holds the server's totalCount, which can be larger than works.size because only 3 works are
     * requested.
     */
    var workCount: Int = 0

    // 案例
    var cases: List<Work>? = null
    var caseCount: Int = 0
    /**
     * Category marks that come back with the first page of cases during loadData.
     */
    var caseMarks: List<Mark>? = null
    /**
     * Only onNoteSortFilter sets this; while it is null, requests send an empty string.
     */
    var noteSort: String? = null // 笔记排序
        private set

    /**
     * Kept so that a new case filter cancels the earlier request before a late response can emit
     * an outdated list.
     */
    private var caseFilterJob: Job? = null

    //服务评论
    var comments: List<ServiceComment>? = null
    var commentCount: Int = 0
    var commentMarks: List<ServiceCommentMark>? = null

    //笔记
    var noteCount: Int = 0
    var notes: List<Note>? = null

    private var noteSortJob: Job? = null


    override fun loadData(
        normal: Boolean,
        refresh: Boolean
    ) {
        // A full reload always asks for page 1, whether or not it is a refresh.
        val reqPage = 1
        requestMix({
            // All five requests start before any await, so they run at the same time; works and
            // cases ask for 3 items and comments for 1.
            val workDef = async { retrofit.getMerchantHomeWorks(merchant.id, 0, reqPage, 3).data }
            val caseDef = async { retrofit.getMerchantHomeCases(merchant.id, 0, reqPage, 3).data }
            val commentDef = async { retrofit.getMerchantComments(merchant.id, 0, reqPage, 1).data }
            val markDef = async {
                retrofit.getCommentMarks(merchant.id)
                    .data
                    ?.data?.toMutableList()
                    ?.apply {
                        // An entry with id 0 is put first as the "all" mark; if the response or
                        // its list is null, markList is null and no entry is added.
                        add(0, ServiceCommentMark(0, "全部"))
                    }
            }
            // Notes use the last chosen noteSort here, so a full reload keeps the same order as
            // later pages.
            val noteDef = async { retrofit.getMerchantNotes(merchant.userId, noteSort ?: "", reqPage, PER_PAGE)
                .data
            }
            val workResponse = workDef.await()
            works = workResponse?.data
            workCount = workResponse?.totalCount ?: 0
            val caseResponse = caseDef.await()
            cases = caseResponse?.data
            caseCount = caseResponse?.totalCount ?: 0
            caseMarks = caseResponse?.categoryList
            val commentResponse = commentDef.await()
            comments = commentResponse?.data
            commentCount = commentResponse?.totalCount ?: 0
            val markList = markDef.await()
            // 没有评论时不展示评论标签
            commentMarks = if (comments.isNullOrEmpty()) null else markList
            val noteResponse = noteDef.await()
            notes = noteResponse?.data
            noteCount = noteResponse?.totalCount ?: 0
            // A null note response counts as having no next page.
            RefreshAndLoadModel(getRefreshType(refresh, 
                noteResponse?.hasNext(reqPage) ?: false),
                Unit)
        }, {
            this.refresh = refresh
            this.normal = normal
            success {
                // Page is reset to 1, matching the first page requested above.
                page = 1
                fetch()
            }
        })
    }

    override fun loadMoreData(
        normal: Boolean,
        refresh: Boolean
    ) {
        // A refresh starts again at page 1; otherwise, with page = 2, reqPage is 3. page changes
        // only on success, so a failed load asks for the same page again.
        val reqPage = if (refresh) 1 else page + 1
        requestMix({
            retrofit.getMerchantNotes(merchant.userId, noteSort ?: "", reqPage, PER_PAGE)
                .checkAndRefresh(refresh, this@WeddingDressPhotoMerchantHomeVm)
        }, {
            this.normal = normal
            this.refresh = refresh
            success {
                page = reqPage
                // Appended note pages are emitted under code 3, which differs from the 4 used by
                // onNoteSortFilter.
                emit(3, it.data)
            }
        })
    }

    fun onNoteSortFilter(sort: String) {
        // The sort is stored before the request, so later loadMoreData and loadData calls use it
        // even if this request fails.
        noteSort = sort
        noteSortJob?.cancel()
        noteSortJob = requestMix({
            retrofit.getMerchantNotes(merchant.userId, sort, 1, PER_PAGE)
                .checkAndRefresh(true, this@WeddingDressPhotoMerchantHomeVm)
        }, {
            loadingType = 1
            success {
                page = 1
                emit(4, it.data)
            }
        })
    }

    fun onCaseFilter(markId: Long) {
        caseFilterJob?.cancel()
        caseFilterJob = requestMix({
            // Only the emitted list changes; cases, caseCount and caseMarks keep their values from
            // loadData.
            retrofit.getMerchantHomeCases(merchant.id, markId, 1, 3).data?.data
        }, {
            loadingType = 1
            success {
                emit(1, it)
            }
        })
    }

    private fun getGroupIndex(groupType: Int): Int {
        // Returns -1 when the group type is not in the list.
        return groupTypes.indexOf(groupType)
    }

    override fun getGroupIndexByTab(tab: Int): Int {
        // 130 and 150 equal GROUP_TYPE_WORK and GROUP_TYPE_CASE; any other tab maps to the header
        // at index 0.
        return groupTypes.indexOf(when (tab) {
            1 -> 130
            2 -> 150
            3 -> GROUP_TYPE_COMMENT
            else -> 10

        })
    }

    /**
     * Checks from the last tab's group backwards, so any index at or past the comment group
     * maps to tab 3 (评价). A group type missing from groupTypes gives -1, which every index satisfies.
     */
    override fun getTabByGroupIndex(groupIndex: Int): Int {
        // For example, with groupTypes [10, 40, 130, 150, 170, 180] the comment index is 4, so
        // index 5 gives tab 3, index 3 gives tab 2, index 2 gives tab 1 and index 1 gives tab 0.
        return when {
            groupIndex >= getGroupIndex(GROUP_TYPE_COMMENT) -> {
                3
            }
            groupIndex >= getGroupIndex(150) -> {
                2
            }
            groupIndex >= getGroupIndex(130) -> {
                1
            }
            else -> {
                0
            }
        }
    }

    /**
     * Each header group shows a bottom line only if at least one of the groups after it in
     * groupTypes is shown, so the last shown group has no divider.
     */
    val showAddressBottomLine: Boolean
        get() = showHonor || showBestAward || showAward || showCoupon || showNotice || showConsult || showShopGift

    val showHonorBottomLine: Boolean
        get() = showBestAward || showAward || showCoupon || showNotice || showConsult || showShopGift

    val showAwardBottomLine: Boolean
        get() = showBestAward || showCoupon || showNotice || showConsult || showShopGift

    val showBestAwardBottomLine: Boolean
        get() = showCoupon || showNotice || showConsult || showShopGift

    val showCouponBottomLine: Boolean
        get() = showNotice || showConsult || showShopGift

    val showNoticeBottomLine: Boolean
        get() = showConsult || showShopGift

    val showConsultBottomLine: Boolean
        get() = showShopGift

    /**
     * The empty group is added only when works and cases are both null or empty.
     */
    val groupTypes: MutableList<Int> by lazyUnlock {
        mutableListOf<Int>().apply {
            add(GROUP_TYPE_HEADER)
            add(GROUP_TYPE_ADDRESS)
            if (showHonor) {
                add(GROUP_TYPE_HONOR)
            }
            if (showAward || showBestAward) {
                add(GROUP_TYPE_AWARD)
            }
            if (showCoupon) {
                add(GROUP_TYPE_COUPON)
            }
            if (showNotice) {
                add(GROUP_TYPE_NOTICE)
            }
            if (showConsult) {
                add(GROUP_TYPE_CONSULT)
            }
            if (showShopGift) {
                add(GROUP_TYPE_SHOP_GIFT)
            }
            add(GROUP_TYPE_WORK)
            add(GROUP_TYPE_CASE)
            // Comparing with true treats a null list as empty.
            if (works?.isNotEmpty() != true && cases?.isNotEmpty() != true) {
                add(GROUP_TYPE_EMPTY_WORK_AND_CASE)
            }
            add(GROUP_TYPE_COMMENT)
            add(GROUP_TYPE_NOTE)
        }
    }

    /**
     * Indices 0 and 1 are always the header and the address, because groupTypes adds those two
     * first. When the empty group is absent, getGroupIndex adds -1 to this list.
     */
    val noItemDecorationIndexs: MutableList<Int> by lazyUnlock {
        mutableListOf<Int>().apply {
            add(0)
            add(1)
            add(getGroupIndex(GROUP_TYPE_WORK))
            add(getGroupIndex(GROUP_TYPE_CASE))
            add(getGroupIndex(GROUP_TYPE_EMPTY_WORK_AND_CASE))
            add(getGroupIndex(GROUP_TYPE_COMMENT))
        }
    }
}
