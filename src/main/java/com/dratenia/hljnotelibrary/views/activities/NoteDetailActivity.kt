/*
 * Shows a single note. getData reads note_id and is_merchant_index from the intent and hands both
 * to the view model through setValue, and ready then starts loadData. onFetch reacts to the loaded
 * note: a missing or deleted note shows a toast and backs out after two seconds. Otherwise it
 * fills the toolbar, adds NoteDetailFragment once and wires the follow and delete actions.
 * onReceiveEmit handles emit types 111 and 112, which update the follow state or post a delete
 * event and finish.
 */
package com.dratenia.hljnotelibrary.views.activities

import android.content.Intent
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.NoteDetailVM
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.NoteDetailFragment
import kotlinx.android.synthetic.main.activity_note_detail_info___note.*

@Route(path = "/note_lib/note_detail_activity")
class NoteDetailActivity : BaseActivity<NoteDetailVM>() {
    // @JvmField so the router injector can assign it; it stays 0 when no note_id extra is present.
    @JvmField var noteId = 0L

    @JvmField
    var isMerchantIndex = 0 //是否从商家入口进来

    override fun getLayoutId(): Int {
        return R.layout.activity_note_detail_info___note
    }

    override fun getRegisterLoading(): FrameLayout {
        return loading
    }

    override fun initView() {

    }

    override fun pageTrackData(): VTMetaData? {
        // Reads note_id straight from the intent, so the tracking id does not rely on getData
        // having run.
        noteId = intent.getLongExtra("note_id", 0L)
        return VTMetaData(noteId, "Note")
    }

    override fun getData(intent: Intent?) {
        intent?.let {
            isMerchantIndex = it.getIntExtra("is_merchant_index", 0)
            // A non-customer is always treated as merchant index 1, whatever the extra says.
            if (!isCustomer()) {
                isMerchantIndex = 1
            }
            noteId = it.getLongExtra("note_id", 0L)
            setValue(
                "note_id" to noteId,
                "is_merchant_index" to isMerchantIndex
            )
        }
    }

    override fun ready() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }


    override fun onFetch() {
        val note = viewModel.note
        // A null note and a note flagged deleted are handled the same way.
        if (note == null || note.isDeleted) {
            toast("笔记已被删除!")
            // The 2000 ms delay leaves the toast visible; the isFinishing check avoids a back
            // press on an activity that is already closing.
            postDelay(2000L, {
                if (!isFinishing) {
                    onBackPressed()
                }
            })
            return
        }
        note_detail_tool_bar.refreshMerchantInfo(
            note = note
        )
        initCommonNoteDetail()
        HotelEMUtil.request(this, note.merchantId, lifecycle)
        note_detail_tool_bar.apply {
            setFollowListen {
                // A follow request is sent only when the merchant is not yet collected and the
                // login check passes.
                if (!it.isCollected && isAuthLogin()) {
                    viewModel.postMerchantFollow(it.id)
                }
            }
            setDelete {
                if (isAuthLogin()) {
                    // Sets the flag on the loaded note object itself before passing it to
                    // editNote.
                    note.isDeleted = true
                    viewModel.editNote(note)
                }
            }
        }
    }

    private fun initCommonNoteDetail() {
        // Looking up by tag keeps a repeated onFetch from adding a second fragment; note is
        // non-null here because onFetch returned early otherwise.
        var fragment = supportFragmentManager.findFragmentByTag("NoteDetailFragment")
        if (fragment !is NoteDetailFragment) {
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved, instead of throwing.
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_content, NoteDetailFragment.newInstance(viewModel.note!!),
                "NoteDetailFragment"
            )
                .commitAllowingStateLoss()
        }

    }

    override fun onReceiveEmit(emit: Emit) {
        when (emit.type) {
            // Marks the loaded merchant as collected locally so the toolbar can show the follow
            // result.
            111 -> {
                viewModel.note?.merchant?.isCollected = true
                note_detail_tool_bar.followResult()
            }
            // Tells RxBus subscribers that a note was deleted, then closes the screen.
            112 -> {
                RxBus.getDefault().post(RxEvent(RxEvent.RxEventType.DELETE_NOTE_SUCCESS, null))
                finish()
            }
        }
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun onFinish() {
        super.onFinish()
        // Cancels the view model's work when the activity finishes.
        viewModel.cancel()
    }

}
