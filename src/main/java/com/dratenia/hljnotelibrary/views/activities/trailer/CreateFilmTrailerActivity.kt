/*
 * Runs the screen for composing a film trailer post with a title, body text, media grid and
 * expected date. The screen edits the view model's FilmTrailer, loaded from TrailerPreUtil's draft
 * or created empty. A JSON snapshot taken in initView is compared on back to decide whether to
 * prompt for saving. Album events from the live bus fill the media grid, and the grid's callback
 * copies the media back into the view model. setBtnEnable runs after every edit and enables the
 * create button only when all four fields are set.
 */
package com.dratenia.hljnotelibrary.views.activities.trailer

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.getDeviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visible
import com.dratenia.hlj_dialog.showDialogBottom
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.utils.TextFaceFixedCountWatcher
import com.dratenia.hljcomponentlibrary.widgets.form.DisInterceptEditText
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.select.ChooseMediaHelper
import com.dratenia.hljcorewraplibrary.mvvm.component.DraggableGridMediaRecyclerView
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.FilmTrailer

@Route(path = "/note_lib/create_film_trailer_activity", extras = 1)
class CreateFilmTrailerActivity : BaseActivity<CreateFilmTrailerVM>() {

    private var exitDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The draft check and picker launch run before super.onCreate; with a saved draft the
        // screen opens straight onto the stored content.
        if(!TrailerPreUtil.hasTrailerDraft(this)){
            // No draft yet: open the media picker right away
            ChooseMediaHelper.open(this, videoSize = 1, minVideoDuration = 3000L, isNeedNoticeWithClose = true)
        }
        super.onCreate(savedInstanceState)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_create_film_trailer___note
    }

    override fun initView() {
        // The draft may be absent, so a fresh FilmTrailer gets an empty media list; later code
        // then sees an empty list rather than null medias.
        viewModel.filmTrailer = TrailerPreUtil.getTrailerDraft(this)
        if(viewModel.filmTrailer == null){
            viewModel.filmTrailer = FilmTrailer()
            viewModel.filmTrailer?.medias = ArrayList()
        }
        // The baseline is taken before initDraftView fills the fields. The text watchers then
        // write the trimmed text back, and onBackPressed compares against this string to detect
        // real edits.
        viewModel.filmTrailerStr = viewModel.filmTrailer.toJson()
        val recyclerViewMedia: DraggableGridMediaRecyclerView =
            findViewById(R.id.recycler_view)
        recyclerViewMedia.isNestedScrollingEnabled = false
        recyclerViewMedia.setSpanCount(4)
        recyclerViewMedia.setSupportImageAndVideo(true)
        // The four columns share the device width minus 50dp. For example, a width of 1080 with
        // getDp(50) giving 150 yields (1080 - 150) / 4 = 232 per cell.
        recyclerViewMedia.imageSize = (getDeviceWidth() - getDp(50)) / 4
        recyclerViewMedia.imageCountMax = 9
        recyclerViewMedia.setDragRangeOutVideo(true)
        recyclerViewMedia.setVideoCanDrag(false)//是否处理视频的拖动
        recyclerViewMedia.setVideoFirst(true)
        recyclerViewMedia.layoutId = R.layout.item_create_post_drag_img_layout
        recyclerViewMedia.imageEmptyLayoutId = R.layout.item_create_post_empty_image_layout
        recyclerViewMedia.initViews()
        // The callback receives the grid's full current list. It replaces localMedias, which the
        // exit dialog's save path reads, and becomes the trailer's medias.
        recyclerViewMedia.setOnCallbackListener { baseMedia ->
            viewModel.localMedias.clear()
            viewModel.localMedias.addAll(baseMedia)
            setFilmMedia(baseMedia)
            setBtnEnable()
        }
        val et_title = findViewById<EditText>(R.id.et_title)
        // Limits of 18 for the title and 2000 for the content are passed, along with the emoji
        // sizes that initDraftView also uses (16dp and 15dp).
        val watcherTitle = TextFaceFixedCountWatcher(
            this, et_title,
            findViewById(R.id.title_count), 18, getDp(16)
        )
        et_title.addTextChangedListener(watcherTitle)
        val et_content = findViewById<DisInterceptEditText>(R.id.et_content)
        val watcherContent = TextFaceFixedCountWatcher(
            this, et_content,
            findViewById(R.id.tv_count), 2000, getDp(15)
        )
        et_content.addTextChangedListener(watcherContent)

        // This is a second watcher on the same field that mirrors the trimmed text into the model.
        // Text that is only whitespace becomes empty and disables the create button.
        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                viewModel.filmTrailer?.content = p0.toString().trim()
                setBtnEnable()
            }
        })

        et_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                viewModel.filmTrailer?.title = p0.toString().trim()
                setBtnEnable()
            }
        })

        val rootView = findViewById<RelativeLayout>(R.id.root_view)
        // If the root already has its layout, the bottom bar is placed immediately. Otherwise a
        // one-shot layout listener places it once sizes are known.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            if (rootView.bottom != 0) {
                visible(findViewById<ConstraintLayout>(R.id.create_layout))
                val layout = findViewById<ConstraintLayout>(R.id.create_layout)
                val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                // The top margin of height minus 56dp puts the create bar's top edge 56dp above
                // the root's bottom.
                params.topMargin = (rootView.height - getDp(56))
                layout.layoutParams = params
            }
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the placement runs on the first layout
                    // pass only.
                    v.removeOnLayoutChangeListener(this)
                    if (v.bottom != 0) {
                        visible(findViewById<ConstraintLayout>(R.id.create_layout))
                        val layout = findViewById<ConstraintLayout>(R.id.create_layout)
                        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = (v.height - getDp(56))
                        layout.layoutParams = params
                    }
                }
            })
        }
        // These views are routed to onClick, which tells them apart by comparing against fresh
        // findViewById results.
        addClickView(
            findViewById(R.id.tv_back),
            findViewById(R.id.btn_create),
            findViewById(R.id.cl_time)
        )
        initDraftView()
        // The grid is filled only when the draft has media; otherwise it keeps its empty-slot
        // layout.
        setMedia()

        // A stored date is shown as month-day, e.g. "03-07".
        viewModel.filmTrailer?.expectTime?.apply {
            findViewById<TextView>(R.id.tv_choose).text = this.toString("MM-dd")
        }
        setBtnEnable()
    }

    private fun initDraftView() {
        findViewById<EditText>(R.id.et_title).setText(
            EmojiUtil.parseEmojiByText(
                this, viewModel.filmTrailer?.title, getDp(16)
            )
        )

        // This moves the caret to the end of the restored title.
        findViewById<EditText>(R.id.et_title).setSelection(findViewById<EditText>(R.id.et_title).length())
        findViewById<DisInterceptEditText>(R.id.et_content).setText(
            EmojiUtil.parseEmojiByText(
                this, viewModel.filmTrailer?.content, getDp(15)
            )
        )
    }

    private fun setFilmMedia(baseMedia: List<BaseMedia>) {
        viewModel.filmTrailer?.medias = baseMedia
    }

    private fun setMedia() {
        val medias = viewModel.filmTrailer?.medias
        if (!medias.isNullOrEmpty()) {
            findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view).setMedias(medias)
        }
    }

    /**
     * The button is enabled only when the title and content are non-empty, at least one media item
     * exists and expectTime is set. If filmTrailer is null, the button is left as it was.
     */
    private fun setBtnEnable() {
        val filmTrailer = viewModel.filmTrailer
        if(filmTrailer != null){
            findViewById<Button>(R.id.btn_create).isEnabled =
                !(filmTrailer.title.isNullOrEmpty() ||
                        filmTrailer.content.isNullOrEmpty() ||
                        filmTrailer.medias.isNullOrEmpty() || filmTrailer.expectTime == null)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == findViewById<TextView>(R.id.tv_back)) {
            onBackPressed()
        } else if (v == findViewById<Button>(R.id.btn_create)) {
            viewModel.createFilm(this)
        } else if (v == findViewById<ConstraintLayout>(R.id.cl_time)) {
            chooseTime()
        }
    }

    private fun chooseTime() {
        // The keyboard is hidden before the bottom date dialog opens. The picked value is stored,
        // shown as month-day, and the button state is re-evaluated.
        hideKeyboard()
        showDialogBottom(
            SelectTimeDialog(
                this, viewModel.filmTrailer?.expectTime
            ) {
                viewModel.filmTrailer?.expectTime = it
                findViewById<TextView>(R.id.tv_choose).text = it.toString("MM-dd")
                setBtnEnable()
            }
        )
    }

    override fun onBackPressed() {
        // When the JSON matches the snapshot from initView, nothing changed. The draft is stored
        // again and the screen closes without a prompt.
        if (viewModel.filmTrailer.toJson() == viewModel.filmTrailerStr) {
            TrailerPreUtil.setTrailerDraft(this,viewModel.filmTrailer)
            super.onBackPressed()
            return
        }
        // A repeated back press while the dialog is visible is ignored. The dialog is built once
        // and reused on later presses.
        if (exitDialog != null && exitDialog!!.isShowing) {
            return
        }
        if (exitDialog == null) {
            exitDialog = DialogUtil.createDoubleButtonDialog(
                this, "要保存未发布的内容吗？", "保存",
                "退出", { view ->
                    HljViewTracker.fireViewClickEvent(view)
                    // Save first applies localMedias from the last grid callback, then stores the
                    // draft and closes. The "退出" button closes without storing anything.
                    setFilmMedia(viewModel.localMedias)
                    TrailerPreUtil.setTrailerDraft(this,viewModel.filmTrailer)
                    super.onBackPressed()
                }, { view ->
                    HljViewTracker.fireViewClickEvent(view)
                    super.onBackPressed()
                }
            )
        }
        exitDialog?.show()
    }

    /**
     * This closes the screen and broadcasts CREATE_NOTE_SUCCESS with no payload for other
     * subscribers.
     */
    override fun onFetch() {
        finish()
        RxBus.getDefault().post(RxEvent(RxEvent.RxEventType.CREATE_NOTE_SUCCESS, null))
    }


    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        val eventObj: Any? = liveBusEvent.any
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT,
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY -> {
                // MODIFY replaces the grid's whole list through setMediasWithChangeAll, while
                // SELECT uses setMedias. Items that are not BaseMedia are dropped, and a payload
                // that is not a list becomes an empty list.
                if ((liveBusEvent.type ==
                            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY)
                ) {
                    findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view).setMediasWithChangeAll(
                        (eventObj as? List<*>)?.filterIsInstance<BaseMedia>() ?: ArrayList()
                    )
                } else {
                    findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view).setMedias(
                        (eventObj as? List<*>)?.filterIsInstance<BaseMedia>() ?: ArrayList()
                    )
                }
            }

            // Closing the album picker also finishes this screen.
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT_CLOSE -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the base teardown, the grid gets its own onDestroy call.
        findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view)?.onDestroy()
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    /**
     * Returning true subscribes the screen to the live bus, which is how the album events reach
     * onReceiveLiveEvent.
     */
    override fun isSupportLiveBus(): Boolean {
        return true
    }

}
