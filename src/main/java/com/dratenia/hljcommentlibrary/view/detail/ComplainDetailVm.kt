/*
 * Loads a complaint's detail header and a paged list of its comments, choosing merchant or
 * non-merchant endpoints by app type. loadData runs both requests concurrently inside requestMix,
 * asks for the header only on page one, and pairs the results in a Zip2 wrapped in a
 * RefreshAndLoadModel. The success handler then routes data by mode: a refresh publishes the
 * header, default sort options and the first page through LiveData, while a load-more fills
 * subList and signals isFetch. The inherited page counter changes only on success.
 */
package com.dratenia.hljcommentlibrary.view.detail

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcommentlibrary.api.CommentKtService
import com.dratenia.hljcommentlibrary.models.CommentSort
import com.dratenia.hljcommentlibrary.models.ComplaintDetail
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.refresh
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljcorewraplibrary.mvvm.net.model.Zip2
import kotlinx.coroutines.async

class ComplainDetailVm:BaseVm(){
    private val retrofit by retrofitDelegate<CommentKtService>()
    /**
     * Holds only the rows of the latest load-more page, not an accumulated list; it is cleared and
     * refilled on each non-refresh success.
     */
    var subList: MutableList<ServiceComment> = mutableListOf()
    var commentList: MutableLiveData<MutableList<ServiceComment>> = MutableLiveData()
    var headInfo: MutableLiveData<ComplaintDetail> = MutableLiveData()
    var sortList: MutableLiveData<MutableList<CommentSort>> = MutableLiveData()
    /**
     * Set to true after each load-more page is stored in subList; the refresh path never sets it.
     */
    var isFetch: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Must be set before loadData, since both the detail and the list requests are keyed by it.
     */
    var entityId: Long = 0L

    fun loadData(normal: Boolean, refresh: Boolean, sort: String,isHideLoading:Boolean=true) {
        // For example, page 3 with refresh false requests page 4, while refresh always requests
        // page 1.
        val reqPage = if (refresh) 1 else page + 1
        hideWhenLoading(isHideLoading)
        requestMix(
                {
                    val scope = this
                    // the header is only requested while the requested page is the first one
                    val headData = if (reqPage == 1) scope.async {
                        if (CommonUtil.isMerchantApp()){
                            retrofit.getMerchantComplaintDetail(entityId).check()
                        }else{
                            retrofit.getComplaintDetail(entityId).check()
                        }
                    } else null
                    // Runs concurrently with the header request; refresh(refresh, this) hands the
                    // mode and this view model to the result handling.
                    val commentList = scope.async {
                        if (CommonUtil.isMerchantApp()){
                            retrofit.getMerchantComplaintCommentList(entityId, reqPage, PER_PAGE, sort).refresh(refresh,this@ComplainDetailVm)
                        }else{
                            retrofit.getComplaintCommentList(entityId, reqPage, PER_PAGE, sort).refresh(refresh,this@ComplainDetailVm)
                        }

                    }
                    // For pages after the first, headData is null, so Zip2.one is null and no
                    // header is posted.
                    RefreshAndLoadModel(commentList.await().type, Zip2(headData?.await(), commentList.await()))
                },
                {
                    this.refresh = refresh
                    this.normal = normal
                    success {
                        if (refresh) {
                            // The page is reset only on success, so a failed refresh keeps the
                            // previous page count.
                            page = 1
                            it.data?.one?.let {
                                headInfo.postValue(it)
                            }
                            it.data?.two?.let {
                                // Defaults are built only when sortList is still empty, so later
                                // refreshes keep the existing list; the first option (id 1,
                                // flagged true) orders by evidence time descending, the second (id
                                // 2) ascending.
                                if (CommonUtil.isCollectionEmpty(sortList.value)) {
                                    val tempList: MutableList<CommentSort> = mutableListOf(
                                            CommentSort(
                                                    "按举证时间倒序排列",
                                                    1,
                                                    true
                                            ),
                                            CommentSort(
                                                    "按举证时间正序排列",
                                                    2,
                                                    false
                                            )
                                    )
                                    sortList.postValue(tempList)
                                }
                                // Here it is the comment-list result (Zip2.two), so its rows are
                                // posted.
                                commentList.postValue(it.data?.toMutableList())
                            }
                        } else {
                            subList.clear()
                            it.data?.two?.let {
                                subList.clear()
                                it.data?.let{
                                    subList.addAll(it)
                                }
                                isFetch.value = true
                                // The page advances only after a load-more succeeds, so a failed
                                // load requests the same page on the next call.
                                page += 1
                            }
                        }
                    }
                }
        )
    }
}
