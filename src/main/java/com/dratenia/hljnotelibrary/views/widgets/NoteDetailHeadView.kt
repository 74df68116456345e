/*
 * Shows a note's media in a horizontally snapping slider with a page counter and dot indicator,
 * and opens a full media page when an item is tapped. setHeadView rebuilds the shared observable
 * list from the note's inspirations, videos first, and the lazily built adapter renders that list
 * through video or image view holders. The snap listener keeps the counter and dots on the current
 * page. The first scroll event registers the slider with the video visibility tracker. Tapping an
 * item sends its index and the whole list, converted to BaseMedia, to the media page.
 */
package com.dratenia.hljnotelibrary.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dratenia.ext_master.deviceWidth
import com.dratenia.ext_master.visible
import com.dratenia.ext_master.visibleOrGone
import com.dratenia.ext_master.widthAndHeight
import com.dratenia.hljnotelibrary.R
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.DetailUtil
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell.NoteDetailImageViewHolder
import com.dratenia.hljnotelibrary.views.activities.detail.fragment.cell.NoteDetailVideoViewHolder
import com.dratenia.hlj_widget.recycler.slider.SnapSlider
import com.dratenia.hlj_widget.recycler.slider.model.SliderBuilder
import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import com.dratenia.hljcommonlibrary.base_models.BaseVideo
import com.dratenia.hljcommonlibrary.models.Photo
import com.dratenia.hljcommonlibrary.models.Video
import com.dratenia.hljcommonlibrary.models.note.Note
import com.dratenia.hljcorewraplibrary.mvvm.ext.navigationTo
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.MutableAdapter
import com.dratenia.hljcorewraplibrary.mvvm.ext.adapter.observable.ObservableAdapterList
import com.dratenia.hljcorewraplibrary.mvvm.ext.recycler.createRecyclerViewScrollListener
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker
import kotlinx.android.synthetic.main.note_detail_header_layout___note.view.*

class NoteDetailHeadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var note: Note? = null
    // Set on the first scroll event so the slider is handed to ListVideoVisibleTracker once rather
    // than on every scroll.
    private var hasInit = false
    // Holds Video and Photo items in display order; the adapter, the indicator total and
    // goMediaDetail all read this one list, so their positions agree.
    private val photos = ObservableAdapterList<Any>()
    private val adapter by lazy {
        MutableAdapter(photos).apply {
            // Both view holders report the tapped index, which goMediaDetail pairs with the same
            // list order.
            addVhDelegate(Video::class.java) { parent ->
                NoteDetailVideoViewHolder(parent) {
                    goMediaDetail(it)
                }
            }
            addVhDelegate(Photo::class.java) { parent ->
                NoteDetailImageViewHolder(parent) {
                    goMediaDetail(it)
                }
            }
        }
    }

    init {
        inflate(
                context,
                R.layout.note_detail_header_layout___note,
                this
        )
        snap_slide.adapter = adapter

        snap_slide.setAttr(
                SliderBuilder(1f, 0, 0, 0, 0)
        )

        snap_slide.setOnTargetSnapPositionListener { position ->
            val size = photos.size
            // Snap positions are zero-based, so snapping to position 2 of four items shows "3/4".
            tv_indicator.text = "${position + 1}/$size"
            indicator.onPageSelected(position)
        }

        snap_slide.isNestedScrollingEnabled = false
        snap_slide.addOnScrollListener(createRecyclerViewScrollListener { _, _, _ ->
            if (!hasInit) {
                hasInit = true
                ListVideoVisibleTracker.addScrollView(snap_slide)
            }
        })
    }

    fun getSlide(): SnapSlider {
        return snap_slide
    }

    private fun goMediaDetail(index: Int) {
        // Videos are wrapped in BaseVideo before BaseMedia while photos are wrapped directly,
        // keeping the order of photos so the passed position points at the tapped item; with an
        // empty list only the position is sent.
        context.navigationTo("/video_lib/media_page_view_activity") {
            withInt("position", index)
            if (photos.isNotEmpty()) {
                val medias = ArrayList<BaseMedia>()
                photos.forEach {
                    when (it) {
                        is Video -> {
                            medias.add(BaseMedia(BaseVideo(it)))
                        }
                        is Photo -> {
                            medias.add(BaseMedia(it))
                        }
                    }
                }
                withParcelableArrayList(
                        "medias",
                        medias
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setHeadView(note: Note?) {
        this.note = note
        // The header is made visible on every call, even when the note has no media and only
        // photo_layout is hidden.
        visible()
        note?.inspirations.let {
            // The condition is true only for a non-null, non-empty inspirations list.
            visibleOrGone(!it.isNullOrEmpty(), photo_layout) {
                val tmp = arrayListOf<Any>()
                it!!.forEach {
                    val video = it.noteMedia?.video
                    val photo = it.noteMedia?.photo
                    // videos are moved in front of the photos
                    when {
                        video?.videoPath.orEmpty().isNotEmpty() -> {
                            // Inserting at index 0 puts each later video ahead of earlier ones, so
                            // inspirations [photo A, video B, video C] become [C, B, A]; an entry
                            // with a video path is never added as a photo.
                            tmp.add(0, video!!)
                        }
                        photo?.imagePath.orEmpty().isNotEmpty() -> {
                            tmp.add(photo!!)
                        }
                    }
                }
                photos.clear()
                photos.setNewData(tmp)
                // The height comes from the first item, which is a video whenever any inspiration
                // has a video path.
                photo_layout.widthAndHeight(
                        deviceWidth,
                        DetailUtil.getHeight(photos.firstOrNull())
                )
                // Returning to the first page keeps the shown item in step with the "1/size"
                // counter set below.
                snap_slide.scrollToPosition(0)
                // The count comes from the built list, so items with neither a video path nor an
                // image path do not count toward the indicator total.
                val size = tmp.size
                // A single item hides both the counter and the dots.
                val b = size > 1
                visibleOrGone(
                        b,
                        tv_indicator,
                        indicator
                ) {
                    tv_indicator.text = "1/${size}"
                    indicator.setCount(size, 5, 0)
                }
            }
        }
    }

}
