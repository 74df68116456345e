/*
 * Backs a note detail screen: loadData fetches the note for noteId and isMerchantIndex,
 * postMerchantFollow follows a merchant, and editNote sends a note to deleteNote. The follow and
 * delete requests each keep their Job, so a repeat call cancels the request still in flight, and
 * cancel stops both. Success is reported through emit codes 111 (follow) and 112 (delete), each
 * with a toast, while a failed status toasts the server's message instead.
 */
package com.dratenia.hljnotelibrary.views.activities.detail

import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.BaseVm
import com.dratenia.hljnotelibrary.api.NoteServiceKt
import kotlinx.coroutines.Job

class NoteDetailVM : BaseVm() {
    private val retrofit by lazy {
        NoteServiceKt()
    }

    private var deleteJob: Job? = null
    private var followJob: Job? = null

    var note: Note? = null
    /**
     * Both come from the screen's "note_id" and "is_merchant_index" values (handed over by VmFactory).
     */
    private var noteId: Long = 0
    private var isMerchantIndex: Int = 0

    fun loadData(normal: Boolean, refresh: Boolean) {
        requestMix(
                {
                    retrofit.getNoteDetail(noteId, isMerchantIndex)
                },
                {
                    this.refresh = refresh
                    this.normal = normal
                    success {
                        // The note is stored before fetch(), so whatever fetch triggers reads the
                        // new data.
                        note = it.data
                        fetch()
                    }
                }
        )
    }

    fun postMerchantFollow(id: Long) {
        // Cancelling first stops an earlier follow request that is still pending from emitting 111
        // after this one starts.
        followJob?.cancel()
        followJob = requestMix(
                {
                    val params: HashMap<String, Any> = hashMapOf()
                    params["merchant_id"] = id
                    retrofit.postMerchantFollow(params)
                },
                {
                    loadingType = 1
                    success {
                        if (it.isSuccess()) {
                            emit(111)
                            "关注成功".toast()
                        } else {
                            it.status.msg.toast()
                        }
                    }
                }
        )
    }

    fun editNote(note: Note) {
        // Same pattern as the follow request: only the newest delete request is kept to emit 112.
        deleteJob?.cancel()
        deleteJob = requestMix(
                {
                    retrofit.deleteNote(note)
                },
                {
                    loadingType = 1
                    success {
                        if (it.isSuccess()) {
                            "删除成功".toast()
                            emit(112)
                        } else {
                            it.status.msg.toast()
                        }
                    }
                }
        )
    }

    /**
     * loadData keeps no Job, so only the delete and follow requests can be stopped here.
     */
    fun cancel() {
        deleteJob?.cancel()
        followJob?.cancel()
    }

    companion object
}
