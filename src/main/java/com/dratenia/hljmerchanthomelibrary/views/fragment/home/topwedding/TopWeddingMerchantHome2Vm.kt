/*
 * A view model for a merchant home screen. A full load requests star cases, works, cases,
 * comments, comment marks and notes in parallel. It stores the results in public fields and then
 * calls fetch. Later calls refresh only one part: loadMoreData pages the notes, onNoteSortFilter
 * reloads the notes with a new sort, and onCaseFilter reloads the cases for one mark; each passes
 * its result on through emit with its own code. The groupTypes list fixes where each section sits
 * on screen, and the tab and decoration lookups are worked out from positions in that list.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding

import com.dratenia.hljcommonlibrary.models.Mark
import com.dratenia.hljcommonlibrary.models.Work
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.getRefreshType
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.common.BaseMerchantHomeVm
import com.dratenia.hljmerchanthomelibrary.views.fragment.home.topwedding.adapter.TopWeddingMerchantHome2Adapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class TopWeddingMerchantHome2Vm : BaseMerchantHomeVm() {

    /**
     * loadData fills these fields from one combined request. Each count falls back to 0, and each
     * list stays null when its response carries no data.
     */
    var starCases: List<TopWeddingStarCase>? = null
    var workCount: Int = 0
    var works: List<MerchantWork>? = null
    var caseCount: Int = 0
    var cases: List<Work>? = null
    var caseMarks: List<Mark>? = null
    var commentCount: Int = 0
    var comments: List<ServiceComment>? = null
    var commentMarks: List<ServiceCommentMark>? = null
    /**
     * Only onNoteSortFilter sets this. It is null until then, and while null the note requests
     * send an empty string.
     */
    var noteSort: String? = null
        private set
    var noteCount: Int = 0
    var notes: List<Note>? = null

    /**
     * These hold the running filter requests, so that a new filter call cancels the previous one
     * before that one can emit older results.
     */
    private var caseFilterJob: Job? = null

    private var noteSortJob: Job? = null

    /**
     * Every group of TopWeddingMerchantHome2Adapter in screen order; the adapter gives the ones
     * without data no rows.
     */
    private val groupTypesLazy: Lazy<MutableList<Int>> = lazyUnlock {
        with(TopWeddingMerchantHome2Adapter) {
            mutableListOf(TOP_MASTER_DESIGN_INFO, TOP_MASTER_DESIGN_POSTER, TOP_MASTER_STAR_CASE,
                TOP_MASTER_CASE, TOP_MASTER_WORK, MERCHANT_INFO_VIDEO, MERCHANT_INFO_LIVE,
                MERCHANT_HONOR, MERCHANT_AWARD, MERCHANT_BEST_AWARD, MERCHANT_COUPON,
                MERCHANT_NOTICE, MERCHANT_CONSULT, MERCHANT_SHOP_GIFT, MERCHANT_EVENT,
                MERCHANT_RECOMMEND_POSTER, MERCHANT_PLANNERS, QUESTION_HEADER, MERCHANT_COMMENT,
                MERCHANT_NOTE)
        }
    }

    // the groups that get no top gap, as in the dress-photo home
    private val noItemDecorationIndexsLazy: Lazy<List<Int>> = lazyUnlock {
        // The indexes are looked up in groupTypes, so a type missing from that list maps to -1.
        with(TopWeddingMerchantHome2Adapter) {
            listOf(TOP_MASTER_DESIGN_INFO, TOP_MASTER_DESIGN_POSTER, TOP_MASTER_CASE,
                    TOP_MASTER_WORK, MERCHANT_COMMENT).map { getGroupIndex(it) }
        }
    }

    /**
     * Starts six requests with async before awaiting any of them, then awaits them in a fixed
     * order, so the total wait is about that of the slowest request. The page asked is page + 1
     * unless refresh is set; for example, page 2 without refresh asks page 3. On success, page is
     * reset to 1 and fetch is called.
     */
    override fun loadData(normal: Boolean, refresh: Boolean) {
        val reqPage = if (!refresh) page + 1 else 1
        requestMix({
            val starCases = async {
                retrofit.getTopWeddingStarCases(merchant.id)
                        .data
                        ?.data
            }
            val works = async {
                retrofit.getMerchantHomeWorks(merchant.id, 0, reqPage, 3).data
            }
            val cases = async {
                retrofit.getMerchantHomeCases(merchant.id, 0, reqPage, 6).data
            }
            val comments = async {
                retrofit.getMerchantComments(merchant.id, 0, reqPage, 1).data
            }
            val commentMarks = async {
                retrofit.getCommentMarks(merchant.id)
                        .data
                        ?.data?.toMutableList()
                        ?.apply {
                            // The added mark with id 0 becomes the first entry of the comment
                            // marks list.
                            add(0, ServiceCommentMark(0, "全部"))
                        }
            }
            val notes = async {
                // The first load asks with the stored noteSort, so a chosen sort is kept across a
                // refresh.
                retrofit.getMerchantNotes(merchant.userId, noteSort ?: "", reqPage, PER_PAGE).data
            }
            this@TopWeddingMerchantHome2Vm.starCases = starCases.await()
            val maskCaseList = works.await()
            this@TopWeddingMerchantHome2Vm.works = maskCaseList?.data
            workCount = maskCaseList?.totalCount ?: 0
            val workList = cases.await()
            this@TopWeddingMerchantHome2Vm.cases = workList?.data
            caseCount = workList?.totalCount ?: 0
            caseMarks = workList?.categoryList
            val commentList = comments.await()
            this@TopWeddingMerchantHome2Vm.comments = commentList?.data
            commentCount = commentList?.totalCount ?: 0
            // The comment marks become null whenever the comment list is null or empty, even when
            // the marks request returned data.
            this@TopWeddingMerchantHome2Vm.commentMarks = commentMarks.await()
                    .takeUnless {
                        this@TopWeddingMerchantHome2Vm.comments.isNullOrEmpty()
                    }
            val noteList = notes.await()
            this@TopWeddingMerchantHome2Vm.notes = noteList?.data
            noteCount = noteList?.totalCount ?: 0
            // The refresh type comes only from the notes response, from whether another note page
            // follows reqPage.
            RefreshAndLoadModel(getRefreshType(refresh, noteList?.hasNext(reqPage) ?: false), Unit)
        }, {
            this.normal = normal
            this.refresh = refresh
            success {
                page = 1
                fetch()
            }
        })
    }

    /**
     * Pages only the notes, using the stored sort. page moves to reqPage only inside success, so
     * after a failed request the next call asks the same page again.
     */
    override fun loadMoreData(normal: Boolean, refresh: Boolean) {
        val reqPage = if (!refresh) page + 1 else 1
        requestMix({
            retrofit.getMerchantNotes(merchant.userId, noteSort ?: "", reqPage, PER_PAGE)
                    .checkAndRefresh(refresh, this@TopWeddingMerchantHome2Vm)
        }, {
            this.refresh = refresh
            this.normal = normal
            success {
                page = reqPage
                emit(3, it.data)
            }
        })
    }

    /**
     * The sort is stored before the request, so later calls to loadData and loadMoreData ask with
     * it. This request always asks page 1, and on success page is reset to 1 to match.
     */
    fun onNoteSortFilter(sort: String) {
        noteSort = sort
        noteSortJob?.cancel()
        noteSortJob = requestMix({
            retrofit.getMerchantNotes(merchant.userId, sort, 1, PER_PAGE)
                    .checkAndRefresh(true, this@TopWeddingMerchantHome2Vm)
        }, {
            loadingType = 1
            success {
                page = 1
                emit(4, it.data)
            }
        })
    }

    /**
     * markId is not stored, so a later loadData asks the cases with 0 again and replaces the
     * filtered list.
     */
    fun onCaseFilter(markId: Long) {
        caseFilterJob?.cancel()
        caseFilterJob = requestMix({
            retrofit.getMerchantHomeCases(merchant.id, markId, 1, 6)
                    .data
                    ?.data
        }, {
            loadingType = 1
            success {
                emit(1, it)
            }
        })
    }

    /**
     * Returns -1 when groupType is not in groupTypes.
     */
    private fun getGroupIndex(groupType: Int) = groupTypes.indexOf(groupType)

    /**
     * Each bottom-line flag is true when any section after it in the chain honor, award, best
     * award, coupon, notice, consult, shop gift is shown. For example, if only showCoupon is true,
     * the honor, award and best-award lines are on and the coupon, notice and consult lines are
     * off.
     */
    val showHonorBottomLine: Boolean
        get() {
            return showBestAward || showAward || showCoupon || showNotice || showConsult || showShopGift
        }
    val showAwardBottomLine: Boolean
        get() {
            return showBestAward || showCoupon || showNotice || showConsult || showShopGift
        }
    val showBestAwardBottomLine: Boolean
        get() {
            return showCoupon || showNotice || showConsult || showShopGift
        }
    val showCouponBottomLine: Boolean
        get() {
            return showNotice || showConsult || showShopGift
        }
    val showNoticeBottomLine: Boolean
        get() {
            return showConsult || showShopGift
        }
    val showConsultBottomLine: Boolean
        get() {
            return showShopGift
        }

    /**
     * Checks the largest threshold first, so an index gets the last tab whose starting group it
     * has reached. For example, an index between the positions of types 60 and 170 gives 2. A type
     * absent from groupTypes gives -1, which every index meets.
     */
    override fun getTabByGroupIndex(groupIndex: Int): Int {
        return when {
            groupIndex >= getGroupIndex(170) -> 3
            groupIndex >= getGroupIndex(60) -> 2
            groupIndex >= getGroupIndex(50) -> 1
            else -> 0
        }
    }

    /**
     * Reverses getTabByGroupIndex by returning the position of the tab's first group. Any tab
     * other than 1 to 3 uses type 10, and the result is -1 if that type is not in the list.
     */
    override fun getGroupIndexByTab(tab: Int): Int {
        val groupType = when (tab) {
            1 -> 50
            2 -> 60
            3 -> 170
            else -> 10// 顶部
        }
        return groupTypes.indexOf(groupType)
    }


    /**
     * Built on first access; every later read returns the same mutable list.
     */
    val groupTypes: MutableList<Int> get() = groupTypesLazy.value

    val noItemDecorationIndexs: List<Int> get() = noItemDecorationIndexsLazy.value
}
