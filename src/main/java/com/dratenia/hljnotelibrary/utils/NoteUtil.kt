/*
 * Routes a merchant to the right note-creation screen. noteJump first asks the OnePlusOneService
 * found through ARouter whether shop review and real-name certification have passed, and if not,
 * shows a single-button notice tied to the caller's lifecycle. Wedding-dress-photo merchants fetch
 * NoteManagerInfo first, and whitelisted ones pick normal, film or trailer notes from a bottom
 * dialog, while everyone else goes straight to the normal photo note. The film and trailer paths
 * share the "new_film_desc" preference, so confirming the first-use dialog on either path stops it
 * appearing on both.
 */
package com.dratenia.hljnotelibrary.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.dratenia.hlj_dialog.dismissSafe
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hlj_dialog.showDialogSample
import com.dratenia.hljcommonlibrary.base_models.BaseProperty
import com.dratenia.hljcommonlibrary.modules.services.OnePlusOneService
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.merchantUser
import com.dratenia.hljnotelibrary.models.NoteManagerInfo
import com.dratenia.hljnotelibrary.models.NoteTrailer
import com.dratenia.hljnotelibrary.views.activities.NoteEduActivity
import com.dratenia.hljnotelibrary.views.activities.manager.FirstCreateFilmDialog
import com.dratenia.hljnotelibrary.views.activities.manager.NoteManagerDialog
import com.dratenia.hljnotelibrary.views.activities.manager.NoteTrailerFilmListDialog
import com.dratenia.utils_master.activity.ActivityResult

class NoteUtil {
    companion object {

        /**
         * Last notice dialog, kept in the companion so it is shared across all contexts; each new
         * notice dismisses the previous one before replacing it.
         */
        private var dialog: Dialog? = null

        @JvmStatic
        fun noteJump(context: Context) {
            val oneService = ARouter.getInstance()
                    .navigation(OnePlusOneService::class.java)
            // A null service makes this comparison false, so that case also shows the notice.
            if (oneService?.isExamineAndCertifyPassed(context) == true) {
                // With no merchant user, property id 0L is passed to the check.
                if (BaseProperty.isWeddingDressPhoto(merchantUser?.propertyId ?: 0L)) {
                    NoteRequest(context)
                            .getInfo {
                                jump(context, it)
                            }
                } else {
                    jump(context, null)
                }
            } else { // 审核未通过 弹框
                dialog?.dismissSafe()
                dialog = context.showDialogSample("您尚未完成店铺审核或实名认证，暂时无法使用此功能！") {
                    isSingle(true)
                }
                // Captures this call's dialog so the observer clears the field only if no later
                // notice has replaced it; after a second call, destroying the first owner leaves
                // the second dialog alone.
                val shown = dialog
                (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            if (dialog === shown) {
                                shown?.dismissSafe()
                                dialog = null
                            }
                        }
                    }
                })
            }
        }

        private fun jump(context: Context, info: NoteManagerInfo?) {
            // A null info, as passed for non-wedding-dress merchants, or a non-whitelisted one
            // skips the chooser and opens the normal note.
            if (info != null && info.isWhiteList) {
                val dialog = NoteManagerDialog(context, info).apply {
                    normalClick = {
                        goNormal(context)
                    }
                    filmClick = {
                        goFilm(context, info)
                    }
                    trailerClick = {
                        goTrailer(context, info)
                    }
                }
                context.showDialogBottom(dialog)
                // Returning here keeps the chooser from also opening the normal note.
                return
            }
            goNormal(context)
        }

        /**
         * 普通图文
         */
        private fun goNormal(context: Context) {
            val notePrefUtil = NotePrefUtil.getInstance(context)
            // While the guide flag is set, the create screen opens only after NoteEduActivity
            // finishes with RESULT_OK.
            if (notePrefUtil.isShowNoteEdu) {
                jumpEduWithResult(context) {
                    context.navigationTo("/note_lib/create_photo_note_activity")
                }
            } else {
                context.navigationTo("/note_lib/create_photo_note_activity")
            }
        }

        /**
         * 电影图文
         */
        private fun goFilm(context: Context, info: NoteManagerInfo) {
            // On first use a FirstCreateFilmDialog is shown instead, and its confirm callback
            // saves the flag before navigating.
            if (SPUtils.getBoolean(context, "new_film_desc", false)) {
                context.navigationTo("/note_lib/create_new_film_activity")
            } else {
                val dialog1 = FirstCreateFilmDialog(context, info) {
                    SPUtils.put(context, "new_film_desc", true)
                    context.navigationTo("/note_lib/create_new_film_activity")
                }
                context.showDialogBottom(dialog1)
            }
        }

        /**
         * 场景片
         */
        private fun goTrailer(context: Context, info: NoteManagerInfo) {
            // Reads the same key as goFilm, so the first-use dialog from either path counts for
            // both.
            if (SPUtils.getBoolean(context, "new_film_desc", false)) {
                context.navigationTo("/note_lib/create_film_trailer_activity")
            } else {
                val dialog2 = FirstCreateFilmDialog(context, info) {
                    SPUtils.put(context, "new_film_desc", true)
                    context.navigationTo("/note_lib/create_film_trailer_activity")
                }
                context.showDialogBottom(dialog2)
            }
        }

        /**
         * 跳转笔记引导页，返回成功后回调
         */
        private fun jumpEduWithResult(context: Context, success: () -> Unit) {
            // Other contexts start nothing, so success never runs and the normal note screen does
            // not open.
            if (context is FragmentActivity) {
                val intent = Intent(context, NoteEduActivity::class.java)
                // Request code 12 is passed to startForResult, and only the result code is
                // examined.
                ActivityResult(context).startForResult(intent, 12) { _, resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) {
                        success()
                    }
                }
            }
        }

        @JvmStatic
        fun showListBottomDialog(context: Context, noteTrailers: List<NoteTrailer>) {
            // Opens the trailer list with no review or certification check.
            context.showDialogBottom(NoteTrailerFilmListDialog(context, noteTrailers))
        }
    }
}
