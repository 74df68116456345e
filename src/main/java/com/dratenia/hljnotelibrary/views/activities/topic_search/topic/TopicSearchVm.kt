/*
 * Loads pages of note topics for the current tab into an observable list, filtered by title when a
 * keyword is set. Each call to loadData cancels the previous request and then either restarts at
 * page 1 or asks for the next page, and the success or error handler updates both the page counter
 * and the list.
 */
package com.dratenia.hljnotelibrary.views.activities.topic_search.topic

import com.dratenia.hljcommonlibrary.models.note.NoteTopic
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.checkAndRefresh
import com.dratenia.hljnotelibrary.api.NoteVideoService
import kotlinx.coroutines.Job

class TopicSearchVm : BaseVm() {
    var keyword: String? = null

    var tabId: Long = 0L
        private set

    var list = ObservableAdapterList<NoteTopic>()
        private set

    private val retrofit by lazy {
        NoteVideoService.createService()
    }

    private var job: Job? = null

    fun loadData(normal: Boolean, refresh: Boolean) {
        // Cancelling first stops an older, slower response from writing into the list after a
        // newer request, such as a refresh started during a load-more.
        job?.cancel()
        // With page at 3, a load-more asks for page 4. The page counter only moves in the success
        // handler, so a failed load-more asks for the same page again next time.
        val reqPage = if (refresh) 1 else page + 1
        job = requestMix(
            {
                val requestParams = HashMap<String, Any>().apply {
                    put("mark_id", tabId)
                    // A null or empty keyword adds no title parameter, so the request is filtered
                    // by tab only.
                    keyword?.takeIf { it.isNotEmpty() }?.also {
                        put("title", it)
                    }
                    put("page", reqPage)
                    put("perPage", PER_PAGE)
                }
                val response = retrofit.getTopicList(requestParams)
                response.checkAndRefresh(refresh, this@TopicSearchVm)
            },
            {
                this.refresh = refresh
                this.normal = normal
                success {
                    if (refresh) {
                        page = 1
                        // If a refresh returns null data, the page is still reset to 1, but the
                        // old list contents stay in place.
                        it.data?.also { list.setNewData(it) }
                    } else {
                        page++
                        it.data?.also { list.addData(it) }
                    }
                }
                error {
                    // A failed load-more leaves both the list and the page unchanged; only a
                    // failed refresh empties the list.
                    if (refresh) {
                        page = 1
                        list.clear()
                    }
                }
            })
    }
}
