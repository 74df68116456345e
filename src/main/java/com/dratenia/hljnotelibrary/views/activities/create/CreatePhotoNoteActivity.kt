package com.dratenia.hljnotelibrary.views.activities.create

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.getDp
import com.dratenia.ext_master.visible
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.base_models.BaseProperty
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.models.RxEvent
import com.dratenia.hljcommonlibrary.models.Video
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcommonlibrary.models.note.NoteInspiration
import com.dratenia.hljcommonlibrary.models.note.NoteMedia
import com.dratenia.hljcommonlibrary.rxbus.RxBus
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.component.DraggableGridMediaRecyclerView
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getMerchantUser
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.topic_search.AddTopicSearchActivity
import com.dratenia.utils_master.activity.ActivityResult

/**
 * Writes and publishes a photo note (from a topic's page with "topic_id" and "topic_title", or
 * from the merchant's note entry): photos or one video, a title, the text, the topic and, for a
 * hotel, the hall. Publishing uploads the media and posts the note (CreatePhotoNoteVM).
 */
@Route(path = "/note_lib/create_photo_note_activity", extras = 1)
class CreatePhotoNoteActivity : BaseActivity<CreatePhotoNoteVM>() {

    private val recyclerView by lazy { findViewById<DraggableGridMediaRecyclerView>(R.id.recycler_view) }
    private val tvTopic by lazy { findViewById<TextView>(R.id.tv_topic) }
    private val tvHall by lazy { findViewById<TextView>(R.id.tv_hall) }
    private val btnCreate by lazy { findViewById<Button>(R.id.btn_create) }

    override fun getLayoutId(): Int = R.layout.activity_create_photo_note___note

    private var topicId = 0L
    private var topicTitle: String? = null

    override fun getData(intent: Intent?) {
        topicId = intent?.getLongExtra("topic_id", 0L) ?: 0L
        topicTitle = intent?.getStringExtra("topic_title")
    }

    override fun initView() {
        val propertyId = getMerchantUser()?.propertyId ?: 0L
        viewModel.propertyId = propertyId
        viewModel.isHotel = BaseProperty.isHotel(propertyId)
        viewModel.note = Note().apply {
            inspirations = ArrayList()
            noteTopicId = topicId
        }
        tvTopic.text = topicTitle
        recyclerView.apply {
            isNestedScrollingEnabled = false
            setSpanCount(4)
            setSupportImageAndVideo(true)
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
                    viewModel.localMedias.clear()
                    viewModel.localMedias.addAll(para)
                    setBtnEnable()
                }
            }
        }
        findViewById<EditText>(R.id.et_title).addTextChangedListener(afterChanged {
            viewModel.note?.title = it.trim()
        })
        findViewById<EditText>(R.id.et_content).addTextChangedListener(afterChanged {
            viewModel.note?.content = it.trim()
        })
        addClickView(
            findViewById<ImageButton>(R.id.btn_back),
            btnCreate,
            findViewById<LinearLayout>(R.id.ll_topic),
            findViewById<LinearLayout>(R.id.ll_hall)
        )
        setBtnEnable()
    }

    override fun ready() {
        viewModel.loadData()
    }

    private fun afterChanged(block: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            block(editable.toString())
            setBtnEnable()
        }
    }

    /** A note needs its text and at least one photo or video. */
    private fun setBtnEnable() {
        btnCreate.isEnabled = !viewModel.note?.content.isNullOrEmpty() && viewModel.localMedias.isNotEmpty()
    }

    /** The halls came back: a hotel's note may name one. */
    override fun onFetch() {
        if (viewModel.mHallList.isNotEmpty()) {
            visible(findViewById<LinearLayout>(R.id.ll_hall))
        }
    }

    override fun onReceiveEmit(emit: Emit) {
        if (emit.type == 115) {
            RxBus.getDefault()
                .post(RxEvent(RxEvent.RxEventType.CREATE_NOTE_SUCCESS, null))
            finish()
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.btn_back -> onBackPressed()
            R.id.btn_create -> {
                viewModel.note?.inspirations = viewModel.localMedias.map { toInspiration(it) }
                viewModel.createNote(this)
            }
            R.id.ll_topic -> chooseTopic()
            R.id.ll_hall -> chooseHall()
        }
    }

    private fun toInspiration(media: BaseMedia) = NoteInspiration().apply {
        noteMedia = NoteMedia().apply {
            if (media.isVideo) {
                type = 2
                video = Video().apply {
                    videoPath = media.videoPath
                    coverPath = media.coverPath
                    width = media.width
                    height = media.height
                }
            } else {
                type = 1
                photo = Photo().apply {
                    imagePath = media.image?.imagePath
                    width = media.width
                    height = media.height
                }
            }
        }
    }

    private fun chooseTopic() {
        ActivityResult(this).startForResult(
            Intent(this, AddTopicSearchActivity::class.java),
            13
        ) { _, resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                viewModel.note?.noteTopicId = data.getLongExtra("topic_title_id", 0L)
                tvTopic.text = data.getStringExtra("topic_title")
            }
        }
    }

    private fun chooseHall() {
        AlertDialog.Builder(this)
            .setItems(viewModel.mStringList.toTypedArray()) { _, which ->
                viewModel.note?.hotelHallId = viewModel.mHallList[which].id
                tvHall.text = viewModel.mStringList[which]
            }
            .show()
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        val event = liveBusEvent.any
        if (liveBusEvent.type == LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT) {
            recyclerView.medias = (event as? List<*>)?.filterIsInstance<BaseMedia>() ?: listOf()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerView?.onDestroy()
    }

    override fun isSupportAppBar(): Boolean = false

    override fun isSupportLiveBus(): Boolean = true
}
