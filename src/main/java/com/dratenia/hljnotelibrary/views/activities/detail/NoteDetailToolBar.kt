/*
 * A toolbar view for a note detail screen: inflating it wires the back button to the host
 * activity, and refreshMerchantInfo then fills in the merchant avatar, name, follow state and
 * share menu from a Note. Callers supply follow and delete callbacks through setFollowListen and
 * setDelete; the click handlers read those fields at tap time, so they must be set before the user
 * taps. followResult switches the follow area to the followed state once the caller's follow
 * request succeeds. Share actions go to ShareUtil, a share fragment, the clipboard, a delete
 * confirmation or the report screen.
 */
package com.dratenia.hljnotelibrary.views.activities.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.gone
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_toast.ext.toast
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteDetailMerchant
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonviewlibrary.views.ReportActivity
import com.dratenia.hljcorewraplibrary.mvvm.ext.loadImage
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.track
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isCustomer
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.navigationMerchantDetail
import com.dratenia.hljhttplibrary.utils.AuthUtil
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.fragments.NoteShareFragment
import com.dratenia.hljsharelibrary.models.ShareAction
import com.dratenia.hljsharelibrary.utils.ShareUtil
import com.dratenia.hljsharelibrary.widgets.ShareDialog

class NoteDetailToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Called with the merchant when the unfollowed block is tapped; while it is null, the tap does
     * nothing.
     */
    private var followListen: ((NoteDetailMerchant) -> Unit)? = null
    /**
     * Runs only after the user confirms the dialog that onDelete opens.
     */
    private var deleteListen: (() -> Unit)? = null

    init {
        inflate(context, R.layout.note_detail_toor_bar___note, this)
        // Back works only when the view sits in a FragmentActivity; in any other context the as?
        // cast yields null and the tap is ignored.
        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            (context as? FragmentActivity)?.onBackPressed()
        }
    }

    fun setFollowListen(followListen: ((NoteDetailMerchant) -> Unit)? = null) {
        this.followListen = followListen
    }

    fun setDelete(deleteListen: (() -> Unit)? = null) {
        this.deleteListen = deleteListen
    }

    /**
     * Only swaps the two follow blocks and leaves merchant.isCollected as it is, so a later
     * refreshMerchantInfo with unchanged data shows the unfollowed block again.
     */
    fun followResult() {
        visible(findViewById<LinearLayout>(R.id.follow_merchant))
        gone(findViewById<LinearLayout>(R.id.follow_layout))
    }

    fun refreshMerchantInfo(note: Note?) {
        // Without a merchant the method returns before binding anything, so the avatar, name and
        // share button keep their layout state.
        if (note?.merchant == null) {
            return
        }
        // The !! cannot fail because the check above read the same property; the local also fixes
        // the merchant that every click lambda below captures.
        val merchant = note.merchant!!
        findViewById<ImageView>(R.id.iv_avatar)
            .track("note_detail_merchant_top", data = merchant)
        findViewById<TextView>(R.id.tv_name)
            .track("note_detail_merchant_top", data = merchant)
        visible(findViewById<ImageView>(R.id.iv_avatar), findViewById<TextView>(R.id.tv_name))
        visible(findViewById<ImageButton>(R.id.btn_share))
        // The follow area is considered only for customers; inside it, isCollected picks which one
        // of the followed and follow blocks is shown.
        visibleOrGone(isCustomer(), findViewById<LinearLayout>(R.id.ll_followed)) {
            visibleOrGone(merchant.isCollected, findViewById<LinearLayout>(R.id.follow_merchant))
            visibleOrGone(!merchant.isCollected, findViewById<LinearLayout>(R.id.follow_layout))
        }
        // Listeners are replaced on every refresh, so each tap uses the merchant from the latest
        // call.
        findViewById<LinearLayout>(R.id.follow_layout).setOnClickListener {
            followListen?.invoke(merchant)
        }
        findViewById<ImageView>(R.id.iv_avatar).loadImage(
            path = merchant.logoPath,
            isCircle = true,
            width = 30.dp,
            height = 30.dp,
            borderWidth = 0.5f,
            borderColor = color(R.color.colorLine)
        )
        findViewById<TextView>(R.id.tv_name).apply {
            text = merchant.name
        }
        findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            goMerchant(merchant)
        }
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            goMerchant(merchant)
        }
        // Tapping the followed block opens the merchant page; it does not unfollow.
        findViewById<LinearLayout>(R.id.follow_merchant).setOnClickListener {
            goMerchant(merchant)
        }
        findViewById<ImageButton>(R.id.btn_share).setOnClickListener {
            // Without shareInfo the dialog is never built, so no share action can run.
            if (note.shareInfo == null) {
                return@setOnClickListener
            }
            ShareDialog(context).apply {
                setTitle("分享")
                // The last action depends on the role: non-customers get DELETE and customers get
                // REPORT.
                setActions(
                    ShareAction.WeiXin,
                    ShareAction.PengYouQuan,
                    ShareAction.QQ,
                    ShareAction.WeiBo,
                    ShareAction.PIC,
                    ShareAction.CopyLink,
                    if (!isCustomer()) {
                        ShareAction.DELETE
                    } else {
                        ShareAction.REPORT
                    }
                )
                setOnShareClickListener { _, action ->
                    val shareUtil = ShareUtil(this@NoteDetailToolBar.context, note.shareInfo, null)
                    when (action) {
                        ShareAction.WeiXin -> shareUtil.shareToWeiXin()
                        ShareAction.PengYouQuan -> shareUtil.shareToPengYou()
                        ShareAction.QQ -> shareUtil.shareToQQ()
                        ShareAction.WeiBo -> shareUtil.shareToWeiBo()
                        ShareAction.PIC -> {
                            (this@NoteDetailToolBar.context as? FragmentActivity)?.apply {
                                // The picture share needs a FragmentActivity host for its fragment
                                // manager; otherwise the tap does nothing.
                                NoteShareFragment.newInstance(
                                    note.cover.coverPath,
                                    merchant.logoPath,
                                    merchant.name,
                                    note.shareInfo,
                                    note.content
                                )
                                    .show(
                                        supportFragmentManager,
                                        "NoteShareFragment"
                                    )
                            }

                        }
                        ShareAction.CopyLink -> {
                            (this@NoteDetailToolBar.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
                                setPrimaryClip(
                                    ClipData.newPlainText(
                                        this@NoteDetailToolBar.context.getString(R.string.app_name),
                                        note.shareInfo.url
                                    )
                                )
                                toast("复制成功")
                            }
                        }
                        ShareAction.DELETE -> {
                            onDelete()
                        }
                        // Edit is not among the actions offered above, and tapping it would do
                        // nothing.
                        ShareAction.Edit -> {}
                        ShareAction.REPORT -> {
                            val toolBarContext = this@NoteDetailToolBar.context
                            // The report screen opens only when loginBindCheck returns true;
                            // otherwise nothing further happens here.
                            if (AuthUtil.loginBindCheck(toolBarContext)) {
                                val intent = Intent(toolBarContext, ReportActivity::class.java)
                                intent.putExtra("id", note.id)
                                intent.putExtra("kind", "note_book")
                                toolBarContext.startActivity(intent)
                            }
                        }
                    }
                }
                show()
            }
        }
    }

    private fun onDelete() {
        // When the user is not logged in, no dialog appears and deleteListen never runs.
        if (isAuthLogin()) {
            DialogUtil.createDialogWithIcon(
                context,
                null,
                context.getString(R.string.hint_delete_note___note),
                null,
                null,
                View.OnClickListener {
                    // Only this button listener is supplied; the deletion itself is left entirely
                    // to the caller's callback.
                    deleteListen?.invoke()
                },
                null
            ).show()
        }
    }

    private fun goMerchant(merchant: NoteDetailMerchant) {
        // For non-customers this returns at once, so taps on the avatar, name and followed block
        // do nothing.
        if (!isCustomer()) {
            return
        }
        // For example, shopType 1 goes to the product merchant home route with the id passed as a
        // Long extra, while 0 or 2 go through navigationMerchantDetail.
        if (merchant.shopType == 1) {
            context.navigationTo("/app/product_merchant_home_activity") {
                withLong("id", merchant.id)
            }
        } else {
            context.navigationMerchantDetail(merchant.id)
        }
    }

}
