/*
 * Loads a note's comments into an observable adapter list and sends delete, praise and collect
 * requests for that note. loadData runs the hot-comment and common-comment requests at the same
 * time and merges them into one result. On refresh it rebuilds the list; later pages only append.
 * Each kind of action keeps its own Job, so a new request cancels the previous one of the same
 * kind, and cancel() stops all three.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment

import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.PostCollectBody
import com.dratenia.hljcommonlibrary.models.PostIdBody
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.refresh
import com.dratenia.hljcorewraplibrary.mvvm.net.model.RefreshAndLoadModel
import com.dratenia.hljcorewraplibrary.mvvm.net.model.Zip2
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import com.dratenia.hljnotelibrary.models.NoteCommentCountWrap
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

class NoteVM : BaseVm() {

    /**
     * Holds mixed item types: the note, a comment-count header, and comment items.
     */
    val list: ObservableAdapterList<Any> = ObservableAdapterList()

    /**
     * When this is null, both comment requests are sent with id 0, and no note row is added to the
     * list.
     */
    var note: Note? = null
        private set

    var totalCommentCount = 0

    val retrofit: NoteServiceKt by lazy { NoteServiceKt() }

    private var deleteJob: Job? = null
    private var praiseJob: Job? = null
    private var collectJob: Job? = null

    fun loadData(normal: Boolean, refresh: Boolean) {
        // Example: with page 3 and refresh false, reqPage is 4, so the hot request returns null
        // and page becomes 4 after success.
        val reqPage = if (refresh) 1 else page + 1
        requestMix(
            {
                // hot comments are only requested for the first page
                val one = async {
                    // This checks reqPage and skips the hot-comments request when the requested
                    // page is not 1.
                    if (reqPage != 1) {
                        return@async null
                    }
                    // A failed hot-comment request becomes null, so the common comments still
                    // load.
                    try {
                        retrofit.getHotComments(note?.id ?: 0L, "Note").check()
                    } catch (e: Exception) {
                        null
                    }
                }
                val two = async {
                    retrofit.getCommonComments(note?.id ?: 0L,
                        "Note",
                        reqPage,
                        20).refresh(refresh, this@NoteVM)
                }
                // The page type comes only from the common-comment response; the hot comments
                // never change it.
                val list = two.await()
                RefreshAndLoadModel(
                    list.type,
                    Zip2(
                        one.await(),
                        list
                    )
                )
            },
            {
                this.refresh = refresh
                this.normal = normal
                success {
                    val data1 = it.data?.one?.data
                    val data2 = it.data?.two?.data
                    // The header count is read from the note, not from either comment response.
                    note?.let { note -> totalCommentCount = note.commentCount }
                    if (refresh) {
                        page = 1
                        // The rebuilt order is the note, then the count header, then hot comments,
                        // then common comments.
                        val newList = mutableListOf<Any>()
                        note?.let { note -> newList.add(note) }
                        newList.add(NoteCommentCountWrap(totalCommentCount))
                        if (data1 != null) {
                            newList.addAll(data1)
                        }
                        if (data2 != null) {
                            newList.addAll(data2)
                        }
                        list.setNewData(newList)
                    } else {
                        // Non-refresh pages add only common comments, because hot comments are
                        // skipped for any page other than 1.
                        page++
                        if (data2 != null) {
                            list.addData(data2)
                        }
                    }
                    fetch()
                }
            })
    }

    fun deleteFunc(id: Long) {
        // The earlier delete request is cancelled, so only the latest one can emit.
        deleteJob?.cancel()
        deleteJob = requestMix({
            retrofit.deleteFunc(PostIdBody(id))
        }, {
            // The delete request uses loadingType 1, while the praise and collect requests use 0.
            loadingType = 1
            success {
                if (it.isSuccess()) {
                    "删除成功".toast()
                    emit(113)
                } else {
                    it.status.msg.toast()
                }
            }
        })
    }

    fun postLikeObb(isLike: Boolean, hashMap: Map<String, Any>) {
        val url =
            if (isLike) "hps/home/common/communityPraise/unLike" else "hps/home/common/communityPraise/like"
        praiseJob?.cancel()
        praiseJob = requestMix({
            retrofit.postLike(url, hashMap)
        }, {
            loadingType = 0
            success {
                if (!it.isSuccess()) {
                    it.status.msg.toast()
                }
            }
        })
    }

    fun postCollect(isCollect: Boolean, body: PostCollectBody) {
        collectJob?.cancel()
        collectJob = requestMix({
            val url =
                if (isCollect) "p/wedding/index.php/Home/APIFollow/unfollow" else "p/wedding/index.php/Home/APIFollow/follow"
            retrofit.postCollect(url, body)
        }, {
            loadingType = 0
            success {
                if (!it.isSuccess()) {
                    it.status.msg.toast()
                }
            }
        })
    }

    /**
     * The loadData request is not tracked here, so it keeps running after this call.
     */
    fun cancel() {
        deleteJob?.cancel()
        praiseJob?.cancel()
        collectJob?.cancel()
    }

    companion object
}
