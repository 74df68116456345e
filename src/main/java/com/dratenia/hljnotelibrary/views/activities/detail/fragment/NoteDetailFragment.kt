/*
 * Shows one note's detail screen. The fragment reads a Note from its arguments into the view
 * model, renders the view model's shared list through a multi-type adapter, and wires the bottom
 * bar's collect, comment and praise actions. Collect and praise post the note's current state to
 * the view model, then flip the flag locally and update the bar's views at once. Commenting goes
 * through PostNoteCommentActivity under request code 1, and a returned comment bumps the count and
 * reloads. While the screen is shown, the recycler, app bar and header slider are registered with
 * ListVideoVisibleTracker, and they are unregistered when it is hidden.
 */
package com.dratenia.hljnotelibrary.views.activities.detail.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.dratenia.ext_master.color
import com.dratenia.ext_master.dp
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.hlj_widget.recycler.slider.SnapSlider
import com.dratenia.hljcommonlibrary.models.PostCollectBody
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.utils.CommonUtil
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcorewraplibrary.mvvm.BaseFragment
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.viewholder.footer.DefaultLoadMoreFooterLSView
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.isAuthLogin
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userId
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NoteCommentCountWrap
import com.dratenia.hljnotelibrary.views.activities.PostNoteCommentActivity
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell.CommentHeaderViewHolder
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell.NoteDetailCommentViewHolder
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell.NoteDetailHeaderViewHolder
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import kotlinx.android.synthetic.main.fragment_note_detail___note.*
import org.joda.time.DateTime

class NoteDetailFragment : BaseFragment<NoteVM>() {

    companion object {
        /**
         * Stores the note under the "note" key, which getData reads back, so Note must be
         * parcelable for bundleOf to accept it.
         */
        fun newInstance(note: Note): NoteDetailFragment {
            val fragment = NoteDetailFragment()
            val bundle = bundleOf("note" to note)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Delete button inside menuDialog, kept so each showMenuDialog call can rebind its click to
     * the comment that was tapped.
     */
    private var btnMenu: Button? = null

    /**
     * Built once on first use by showMenuDialog and reused after that; onDestroyView clears it.
     */
    private var menuDialog: Dialog? = null

    /**
     * Lazy, so it is only built once viewModel is available. It renders viewModel.list directly
     * and picks a holder by each element's class.
     */
    private val adapter: MutableAdapter by lazy {
        MutableAdapter(viewModel.list).apply {
            addVhDelegate(Note::class.java) {
                NoteDetailHeaderViewHolder(it)
            }
            addVhDelegate(RepliedComment::class.java) { parent ->
                NoteDetailCommentViewHolder(parent).apply {
                    // A userId of 0 means no signed-in user, so a tap on a comment then does
                    // nothing.
                    onCommentListener = {
                        if (userId != 0L) {
                            // Reply to other users' comments, offer deletion for one's own
                            if (userId != it.user.id) {
                                onComment(it)
                            } else {
                                showMenuDialog(it)
                            }
                        }
                    }
                }
            }
            addVhDelegate(NoteCommentCountWrap::class.java) {
                CommentHeaderViewHolder(it)
            }
            setLoadMoreFooter(DefaultLoadMoreFooterLSView())
        }
    }

    override fun getLayoutId() = R.layout.fragment_note_detail___note

    /**
     * The base class shows its loading state inside this layout, and onShowScreen also hands it to
     * the video tracker as the screen view.
     */
    override fun getRegisterLoading(): FrameLayout {
        return loading
    }

    override fun getLoadMoreAble(): MutableAdapter? {
        return adapter
    }

    /**
     * The note is stored through setValue only when arguments exist; with no bundle, the view
     * model's note is left as it was.
     */
    override fun getData(bundle: Bundle?) {
        if (bundle != null) {
            setValue("note" to bundle.getParcelable<Parcelable>("note"))
        }
    }

    override fun initView() {
        recycler_view.bind(adapter)
        note_detail_bottom_view.apply {
            // The collect request carries isFollowed as it was before the tap. The flag is then
            // flipped, and the icon, colour and label are switched to the new state without
            // waiting for a response.
            setCollectClick {
                viewModel.note?.let { note ->
                    viewModel.postCollect(note.isFollowed, getFollowBody(note.id))
                    val collectImageView = this.getCollectImageView()
                    val collectText = this.getCollectText()
                    when (note.isFollowed) {
                        true -> {
                            note.isFollowed = !note.isFollowed
                            collectImageView.setImageResource(R.mipmap.icon_collect_dark_gray_28_28)
                            collectText.setTextColor(color(R.color.colorBlack3))
                            collectText.text = "收藏"

                        }
                        false -> {
                            note.isFollowed = !note.isFollowed
                            collectImageView.setImageResource(R.mipmap.icon_collect_priamry_28_28)
                            collectText.setTextColor(color(R.color.colorPrimary))
                            collectText.text = "已收藏"
                        }
                    }
                }
            }
            setBottomView(viewModel.note)
            setCommentClick {
                onComment(null)
            }
            // The count is adjusted from the old isPraised: for example, 3 and not praised becomes
            // 4, while praised at 0 stays 0 through the max clamp. The request is sent with the
            // old isPraised, and only then is the flag flipped and the views refreshed. A count of
            // zero shows the fallback label instead of a number.
            setPraiseClick { tvPraiseCount, cbPraised ->
                viewModel.note?.let {
                    var likeCount = it.likeCount
                    if (!it.isPraised) {
                        likeCount += 1
                    } else {
                        likeCount -= 1
                        likeCount = Math.max(likeCount, 0)
                    }
                    it.likeCount = likeCount
                    val map = HashMap<String, Any>()
                    map["entityType"] = "note"
                    map["type"] = 16
                    map["id"] = it.id
                    viewModel.postLikeObb(it.isPraised, map)
                    it.isPraised = !it.isPraised
                    tvPraiseCount.text = if (it.likeCount > 0) {
                        it.likeCount.toString()
                    } else {
                        "赞"
                    }
                    cbPraised.isChecked = it.isPraised
                }
            }
        }

        // The trailer label is visible only when expectTime falls after today according to
        // HljTimeUtils.isAfterDay, and is gone otherwise. A null expectTime leaves the label
        // untouched.
        val date = viewModel.note?.expectTime
        date?.apply {
            val boolean = HljTimeUtils.isAfterDay(this, DateTime.now())
            val tvTrailerTime = tv_trailer_time
            boolean.visibleOrGone(tvTrailerTime) {
                val string = "新片预告，${this.toString("MM.dd")} 正式发布"
                tvTrailerTime.text = string
                val rootView = root_view
                // Place the trailer label near the bottom once the root view has been laid out
                if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
                    if (rootView.bottom != 0) {
                        val p =
                            tvTrailerTime.layoutParams as ViewGroup.MarginLayoutParams
                        p.topMargin = rootView.height - 94.dp
                        tvTrailerTime.layoutParams = p
                    }
                } else {
                    rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself on the first layout pass, so the margin
                            // is set at most once. It is applied only if the root has a nonzero
                            // bottom by then.
                            v?.removeOnLayoutChangeListener(this)
                            if (rootView.bottom != 0) {
                                val p =
                                    tvTrailerTime.layoutParams as ViewGroup.MarginLayoutParams
                                p.topMargin = rootView.height - 94.dp
                                tvTrailerTime.layoutParams = p
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Wraps the note id in a collect body typed "Note", for use by viewModel.postCollect.
     */
    private fun getFollowBody(l: Long): PostCollectBody {
        val followBody = PostCollectBody()
        followBody.setId(l)
        followBody.setFollowableType("Note")
        return followBody
    }

    /**
     * Also called here after a comment is added or deleted, passing true for both isNormal and
     * isRefresh.
     */
    override fun onLazyLoad() {
        loadData(true, true)
    }

    override fun loadData(isNormal: Boolean, isRefresh: Boolean) {
        viewModel.loadData(isNormal, isRefresh)
    }

    /**
     * After a fetch, hands the view model's note to header_layout so the header reflects the
     * loaded data.
     */
    override fun onFetch() {
        header_layout.setHeadView(viewModel.note)
    }

    /**
     * Requires isAuthLogin and a note with a nonzero id. A null repliedComment starts a top-level
     * comment; otherwise the comment is passed along to be replied to. The result returns to
     * onActivityResult under request code 1, and overridePendingTransition(0, 0) removes the
     * transition animation.
     */
    fun onComment(repliedComment: RepliedComment?) {
        if (isAuthLogin()) {
            viewModel.note?.apply {
                if (this.id != 0L) {
                    val intent =
                        Intent(context, PostNoteCommentActivity::class.java)
                    intent.putExtra("id", this.id)
                    if (repliedComment != null) {
                        intent.putExtra("replied_comment", repliedComment)
                    }
                    intent.putExtra("entity_type", "Note")
                    intent.putExtra("hint_content", "说点什么～")
                    startActivityForResult(intent, 1)
                    activity?.overridePendingTransition(0, 0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data are ignored. Only request code 1 with a non-null "response" comment
        // changes state: totalCommentCount goes up by one and is copied to note.commentCount
        // before the reload.
        data?.apply {
            val repliedComment = this.getParcelableExtra<RepliedComment>("response")
            when (requestCode) {
                1 -> {
                    if (null != repliedComment) {
                        viewModel.totalCommentCount += 1
                        viewModel.note?.commentCount =
                            viewModel.totalCommentCount
                        // Overwrites the count header at index 1 of the shared list with the new
                        // total; the list must already hold at least two elements by this point.
                        viewModel.list.set(1, NoteCommentCountWrap(viewModel.totalCommentCount))
                        onLazyLoad()
                    }
                }
            }
        }
    }

    /**
     * Returns early while the dialog is already showing, so a second tap cannot rebind the button
     * mid-display. On the first call the dialog is built at full device width, anchored to the
     * bottom, with the rise animation.
     */
    fun showMenuDialog(comment: RepliedComment) {
        if (null != menuDialog
            && menuDialog?.isShowing == true
        ) {
            return
        }
        if (null == menuDialog) {
            menuDialog = Dialog(requireContext(), R.style.BubbleDialogTheme)
            menuDialog?.setContentView(R.layout.dialog_bottom_menu___cm)
            btnMenu = menuDialog?.findViewById(R.id.btn_menu)
            btnMenu?.setText(R.string.label_delete___cm)

            // Cancel only dismisses the dialog and reports the click to HljViewTracker.
            menuDialog?.findViewById<Button>(R.id.btn_cancel)
                ?.setOnClickListener { view: View? ->
                    HljViewTracker.fireViewClickEvent(view)
                    menuDialog?.dismiss()
                }
            val window =
                menuDialog?.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.width = CommonUtil.getDeviceSize(context).x
                window.attributes = layoutParams
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.dialog_anim_rise_style)
            }
        }
        // Rebound on every call because the dialog is reused while the target comment changes. The
        // dialog closes before viewModel.deleteFunc receives the comment id.
        btnMenu?.setOnClickListener { view: View? ->
            HljViewTracker.fireViewClickEvent(view)
            menuDialog?.dismiss()
            viewModel.deleteFunc(comment.id)
        }
        menuDialog?.show()
    }

    /**
     * Only emit type 113 is handled here: the note's commentCount drops by one and the list
     * reloads through onLazyLoad.
     */
    override fun onReceiveEmit(emit: Emit) {
        if (emit.type == 113) {
            viewModel.note?.let {
                it.commentCount -= 1
            }
            onLazyLoad()
        }
    }

    /**
     * Each registration here is matched by a removal in onHiddenScreen, and setIs4GPlay(true) is
     * undone there by reset4GPlay.
     */
    override fun onShowScreen() {
        super.onShowScreen()
        ListVideoVisibleTracker.setIs4GPlay(true)
        ListVideoVisibleTracker.setScreenView(loading)
        ListVideoVisibleTracker.addScrollView(
            recycler_view,
            app_bar
        )
        snapView?.let {
            ListVideoVisibleTracker.addScrollView(it)
        }
    }

    override fun onHiddenScreen() {
        super.onHiddenScreen()
        ListVideoVisibleTracker.reset4GPlay()
        ListVideoVisibleTracker.removeScreenView(loading)
        ListVideoVisibleTracker.removeScrollView(
            recycler_view,
            app_bar
        )
        snapView?.let {
            ListVideoVisibleTracker.removeScrollView(it)
        }
    }

    /**
     * Read from header_layout on each access, so it can be null; both onShowScreen and
     * onHiddenScreen check for that before use.
     */
    private val snapView: SnapSlider?
        get() = header_layout.getSlide()

    /**
     * The dialog is dismissed and its references dropped before super.onDestroyView, so they do
     * not outlive the view they were built from.
     */
    override fun onDestroyView() {
        menuDialog?.dismiss()
        menuDialog = null
        btnMenu = null
        super.onDestroyView()
        viewModel.cancel()
    }
}
