/*
 * Fetches the search marks through NoteVideoService and keeps them as two lists: tabs holds the
 * marks and tabStringList holds their non-null names. loadData passes the network call and a
 * result handler to requestMix. Once the call succeeds, the lists are refilled and isFetch is set
 * to true, which observers can use as the signal that the tabs are ready.
 */
package com.dratenia.hljnotelibrary.views.activities.topic_search

import androidx.lifecycle.MutableLiveData
import com.dratenia.hljcommonlibrary.base_models.BaseMark
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljcorewraplibrary.mvvm.net.exception.check
import com.dratenia.hljnotelibrary.api.NoteVideoApi
import com.dratenia.hljnotelibrary.api.NoteVideoService

class AddTopicSearchVm : BaseVm() {


    val tabs: MutableList<BaseMark> = mutableListOf()
    val tabStringList: MutableList<String> = mutableListOf()

    val isFetch: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Created on first use, so no service is built until loadData runs.
     */
    private val retrofit: NoteVideoService by lazy { NoteVideoApi.createNoteVideoApi() }

    fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        requestMix(
            {
                retrofit.getSearchMarks().check()
            },
            {
                this.refresh = isRefresh
                this.normal = isNormal
                success {
                    if (it.isNotEmpty()) {
                        // Both lists are cleared before the results are added, so a second load
                        // replaces them; tabStringList skips tabs with a null name and may be shorter
                        // than tabs.
                        tabs.clear()
                        tabStringList.clear()
                        tabs.addAll(it)
                        tabs.forEach {
                            it.name?.let {
                                tabStringList.add(it)
                            }
                        }
                    }
                    // Set to true even when the result is empty, in which case both lists keep
                    // their previous contents.
                    isFetch.value = true
                }
            }
        )
    }
}
