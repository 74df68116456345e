package com.dratenia.hljnotelibrary.views.activities.film

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visible
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcommonlibrary.utils.DialogUtil
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker
import com.dratenia.hljcommonviewlibrary.utils.TextFaceFixedCountWatcher
import com.dratenia.hljcomponentlibrary.widgets.form.DisInterceptEditText
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.select.ChooseMediaHelper
import com.dratenia.hljcorewraplibrary.mvvm.component.DraggableGridMediaRecyclerView
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.BaseSingleAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.bind
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljemojilibrary.EmojiUtil
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.models.NewFilm
import com.dratenia.hljnotelibrary.models.RelateCase
import com.dratenia.hljnotelibrary.views.activities.relate.FilmRelateCaseActivity
import com.dratenia.utils_master.activity.ActivityResult

@Route(path = "/note_lib/create_new_film_activity", extras = 1)
class CreateNewFilmActivity : BaseActivity<CreateNewFilmVM>() {
    private var exitDialog: Dialog? = null

    private val caseAdapter: BaseSingleAdapter<RelateCase> by lazy {
        BaseSingleAdapter(viewModel.cases) { parent ->
            CreateRelateCaseItemViewHolder(parent) {
                // After a case is removed from the list, the film's own case list is rebuilt from
                // it so the two stay the same.
                viewModel.cases.remove(it)
                viewModel.newFilm?.cases?.clear()
                viewModel.newFilm?.cases?.addAll(viewModel.cases)
                setBtnEnable()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so with no saved draft the media picker opens before this
        // screen builds its views.
        if (!NewFilmPreUtil.hasFilmDraft(this)) {
            // 没有草稿时直接打开选择器选择媒体
            ChooseMediaHelper.open(this, videoSize = 1, minVideoDuration = 3000L, isNeedNoticeWithClose = true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.activity_create_new_film___note

    override fun initView() {
        viewModel.newFilm = NewFilmPreUtil.getFilmDraft(this)
        // With no draft, the lists start empty rather than null, so the case and media code can
        // add to them without null checks.
        if (viewModel.newFilm == null) {
            viewModel.newFilm = NewFilm().apply {
                cases = ArrayList()
                medias = ArrayList()
            }
        }
        // This JSON snapshot of the starting state is compared in onBackPressed to tell whether
        // anything changed.
        viewModel.newFilmStr = viewModel.newFilm.toJson()
        val recyclerView = findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view)
        recyclerView.apply {
            isNestedScrollingEnabled = false
            setSpanCount(4)
            setSupportImageAndVideo(true)
            // Four columns share the device width minus 50dp; e.g. 1080px wide at 3x density gives
            // (1080 - 150) / 4 = 232px per cell.
            imageSize = (deviceWidth - getDp(50)) / 4
            imageCountMax = 9
            setDragRangeOutVideo(true)
            setVideoCanDrag(false)
            setVideoFirst(true)
            setLayoutId(R.layout.item_create_post_drag_img_layout)
            setImageEmptyLayoutId(R.layout.item_create_post_empty_image_layout)
            initViews()
            onCallbackListener = object : OnCallbackListener<List<BaseMedia>> {
                override fun onCallback(para: List<BaseMedia>) {
                    // The grid reports its full current list each time, so both copies are
                    // replaced rather than appended to.
                    viewModel.localMedias.clear()
                    viewModel.localMedias.addAll(para)
                    setFilmMedia(para)
                    setBtnEnable()
                }
            }
        }
        val etTitle = findViewById<EditText>(R.id.et_title)
        val titleCount = findViewById<TextView>(R.id.title_count)
        etTitle.addTextChangedListener(
            TextFaceFixedCountWatcher(
                this,
                etTitle,
                titleCount,
                8,
                getDp(16)
            )
        )

        val etContent = findViewById<DisInterceptEditText>(R.id.et_content)
        val contentCount = findViewById<TextView>(R.id.tv_count)
        etContent.addTextChangedListener(
            TextFaceFixedCountWatcher(this, etContent, contentCount, 100, getDp(15))
        )

        // A second watcher next to the count watcher; it stores the trimmed text on the film and
        // rechecks the button.
        etContent.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.newFilm?.content = editable.toString().trim()
                setBtnEnable()
            }
        })
        etTitle.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                viewModel.newFilm?.title = editable.toString().trim()
                setBtnEnable()
            }
        })



        val rootView = findViewById<RelativeLayout>(R.id.root_view)
        // If the root already has a valid layout, its height can be used now; otherwise wait for
        // the first layout pass and read it there.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            // A bottom of 0 means the root has no real size yet, so the create layout stays in its
            // initial state.
            if (rootView.bottom != 0) {
                val createLayout = findViewById<ConstraintLayout>(R.id.create_layout)
                visible(createLayout)
                val layoutParams = createLayout.layoutParams as ViewGroup.MarginLayoutParams
                // Pushes the create layout down so only its top 56dp strip shows at the bottom of
                // the root; e.g. with a 1800px root and 56dp = 168px, the top margin is 1632px.
                layoutParams.topMargin = rootView.height - getDp(56)
                createLayout.layoutParams = layoutParams
            }
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call so the margin is set only once, not on every later
                    // layout.
                    rootView.removeOnLayoutChangeListener(this)
                    if (rootView.bottom != 0) {
                        val createLayout = findViewById<ConstraintLayout>(R.id.create_layout)
                        visible(createLayout)
                        val layoutParams =
                            createLayout.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.topMargin = v.height - getDp(56)
                        createLayout.layoutParams = layoutParams
                    }
                }
            })
        }

        val caseList = findViewById<RecyclerView>(R.id.case_list)
        caseList.bind(caseAdapter, nestedScrollingEnabled = false)
        this.addClickView(
            findViewById<TextView>(R.id.tv_back),
            findViewById<Button>(R.id.btn_create),
            findViewById<ConstraintLayout>(R.id.cl_case)
        )

        initDraftView()

        setMedia()
        setCase()
    }

    private fun setCase() {
        // Fills the adapter with a copy of the film's cases, so later edits to the adapter list do
        // not reach the film directly.
        viewModel.cases.setNewData(ArrayList<RelateCase>().apply {
            this.addAll(viewModel.newFilm?.cases ?: arrayListOf())
        })
        setBtnEnable()
    }

    private fun initDraftView() {
        findViewById<EditText>(R.id.et_title).setText(
            EmojiUtil.parseEmojiByText(
                this,
                viewModel.newFilm?.title,
                getDp(16)
            )
        )
        // Puts the cursor after the restored draft title.
        findViewById<EditText>(R.id.et_title).setSelection(findViewById<EditText>(R.id.et_title).length())

        findViewById<DisInterceptEditText>(R.id.et_content).setText(
            EmojiUtil.parseEmojiByText(
                this,
                viewModel.newFilm?.content,
                getDp(15)
            )
        )
    }

    private fun setFilmMedia(medias: List<BaseMedia>) {
        viewModel.newFilm?.medias = medias
    }

    private fun setMedia() {
        val medias = viewModel.newFilm?.medias
        // An empty media list is not pushed, so the grid keeps its own initial state.
        if (medias != null && medias.isNotEmpty()) {
            findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view).medias =
                medias
        }
        setBtnEnable()
    }

    /**
     * Enabled only when the title, content, media and cases are all present and non-empty; if
     * newFilm is null, the button keeps its current state.
     */
    fun setBtnEnable() {
        val btn = findViewById<Button>(R.id.btn_create)
        viewModel.newFilm?.run {
            btn.isEnabled = !(title.isNullOrEmpty() || content.isNullOrEmpty() ||
                    medias.isNullOrEmpty() || cases.isNullOrEmpty())
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            findViewById<TextView>(R.id.tv_back) -> {
                onBackPressed()
            }
            findViewById<Button>(R.id.btn_create)-> {
                viewModel.createFilm(this)
            }
            findViewById<ConstraintLayout>(R.id.cl_case) -> {
                chooseCase()
            }
        }
    }

    private fun chooseCase() {
        hideKeyboard()
        val intent = Intent(this, FilmRelateCaseActivity::class.java)
        // The current cases are passed in so the picker can show them as already selected.
        intent.putParcelableArrayListExtra("selected", viewModel.newFilm?.cases)
        ActivityResult(this).startForResult(
            intent,
            11,
            object : ActivityResult.Callback {
                override fun onActivityResult(
                    requestCode: Int,
                    resultCode: Int,
                    intent: Intent?
                ) {
                    // A cancelled pick or a missing result intent leaves the cases unchanged.
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        val result = intent.getParcelableArrayListExtra<RelateCase>(
                            "selected"
                        )
                        viewModel.newFilm?.run {
                            // The picked list replaces the old cases entirely and may be null,
                            // which leaves the create button disabled.
                            cases = result
                        }
                        setCase()
                    }
                }
            }
        )
    }

    /**
     * Leaving with no edits since initView (same JSON as the snapshot) saves the draft and exits
     * without asking; any edit shows the save-or-exit dialog instead.
     */
    override fun onBackPressed() {
        if (TextUtils.equals(viewModel.newFilm.toJson(), viewModel.newFilmStr)) {
            NewFilmPreUtil.setFilmDraft(this, viewModel.newFilm)
            super.onBackPressed()
        } else if (exitDialog?.isShowing ?: false) {
            return
        } else {
            // The dialog is built once and reused on later back presses.
            if (exitDialog == null) {
                exitDialog = DialogUtil.createDoubleButtonDialog(
                    this,
                    "要保存未发布的内容吗？", "保存", "退出",
                    View.OnClickListener {
                        HljViewTracker.fireViewClickEvent(it)
                        // The draft keeps the media last reported by the grid's callback, so the
                        // saved list matches what the grid showed.
                        setFilmMedia(viewModel.localMedias)
                        NewFilmPreUtil.setFilmDraft(this, viewModel.newFilm)
                        super.onBackPressed()
                    },
                    View.OnClickListener {
                        HljViewTracker.fireViewClickEvent(it)
                        super.onBackPressed()
                    }
                )
            }
            exitDialog?.show()
        }
    }

    /**
     * Called after a successful create: closes this screen and tells listeners a note was created.
     */
    override fun onFetch() {
        finish()
        RxBus.getDefault()
            .post(RxEvent(RxEvent.RxEventType.CREATE_NOTE_SUCCESS, null))
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        val event = liveBusEvent.any
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT -> {
                val recyclerView =
                    findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view)
                val arrayList = arrayListOf<BaseMedia>()
                // Items in the event that are not BaseMedia are dropped; a payload that is not a
                // list clears the grid.
                if (event is List<*>) {
                    event.forEach {
                        if (it is BaseMedia) {
                            arrayList.add(it)
                        }
                    }
                }
                // A new selection goes through the medias setter, while a modify event replaces
                // all items through setMediasWithChangeAll.
                recyclerView.medias = arrayList
            }
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY -> {
                val recyclerView =
                    findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view)
                val arrayList = arrayListOf<BaseMedia>()
                if (event is List<*>) {
                    event.forEach {
                        if (it is BaseMedia) {
                            arrayList.add(it)
                        }
                    }
                }
                recyclerView.setMediasWithChangeAll(arrayList)
            }
            // Closing the album picker also closes this screen, for example when the picker was
            // opened on start with no draft.
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT_CLOSE -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked for null because the view may not exist, for example if the layout was never
        // set.
        if (findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view) != null)
            findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view).onDestroy()
    }

    override fun isSupportAppBar(): Boolean {
        return false
    }

    override fun isSupportLiveBus(): Boolean {
        return true
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }
}
