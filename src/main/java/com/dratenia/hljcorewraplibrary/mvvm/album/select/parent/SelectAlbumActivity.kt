/*
 * Media picker screen with three pages, all, video and image, each a SelectAlbumFragment built
 * with its page type. The tabs and the ViewPager2 follow each other, and tapping the title opens a
 * folder list that filters the view model's media. The confirm label shows the selected count,
 * which arrives as an emit of type 1. Confirming maps the selection to preview entries and opens
 * the crop preview page. When a select or modify event later arrives on the live bus, the screen
 * finishes. The close button finishes it too, first posting a close event when the caller asked
 * for that.
 */
package com.dratenia.hljcorewraplibrary.mvvm.album.select.parent

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dratenia.hlj_dialog.createDialogPartShadow
import com.dratenia.hlj_image_preview.preview.model.ImagePreViewInfo
import com.dratenia.hljcorewraplibrary.R
import com.dratenia.hljcorewraplibrary.mvvm.BaseActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.model.ImagePreInfo
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewCropActivity
import com.dratenia.hljcorewraplibrary.mvvm.album.preview.ImagePreviewHelper
import com.dratenia.hljcorewraplibrary.mvvm.album.select.album.SelectAlbumFragment
import com.dratenia.hljcorewraplibrary.mvvm.component.DefaultTopAlbumSelectComponent
import com.dratenia.hljcorewraplibrary.mvvm.core.Emit
import com.dratenia.hljcorewraplibrary.mvvm.dsl.createViewPager2Adapter
import com.dratenia.hljcorewraplibrary.mvvm.liveBusEvent.LiveBusEvent

/**
 * 相册选择页（ChooseMediaHelper.open 打开）：全部/视频/图片三页共用 SelectAlbumVm；
 * 标题切换相册文件夹，完成后进入预览裁剪页，裁剪页确认后通过 LiveBus 发出所选媒体并关闭本页
 */
class SelectAlbumActivity : BaseActivity<SelectAlbumVm>() {

    /**
     * Read from the intent extra of the same name. When it is true, the close button posts
     * ALBUM_MEDIA_SELECT_CLOSE before finishing.
     */
    private var needNoticeWithClose = false

    // 页面类型：0 全部，1 视频，2 图片（与 SelectAlbumFragment 的 type 一致）
    private val pageTypes = listOf(0, 1, 2)

    /**
     * Built on first use, which happens only when the title is tapped while folders exist.
     * onSelect marks only the chosen folder as selected, shows its title, and asks the view model
     * to filter by that index.
     */
    private val folderComponent by lazy {
        DefaultTopAlbumSelectComponent(this, onSelect = { _, index ->
            viewModel.allFolders.forEachIndexed { i, folder -> folder.setSingleListSelect(i == index) }
            findViewById<TextView>(R.id.tv_title).text = viewModel.allFolders[index].getSingleListTitle()
            viewModel.folderFilter(index)
        })
    }

    override fun getLayoutId(): Int = R.layout.module_core_wrap_select_album_activity

    /**
     * Passes every extra to setValue with a default when it is absent. For example, a missing
     * ALL_SIZE becomes 9 and a missing ROW_COUNT becomes 4. With a null intent nothing is set.
     */
    override fun getData(intent: Intent?) {
        intent ?: return
        setValue(
            "IS_SINGLE" to intent.getBooleanExtra("IS_SINGLE", false),
            "VIDEO_SIZE" to intent.getIntExtra("VIDEO_SIZE", 0),
            "ALL_SIZE" to intent.getIntExtra("ALL_SIZE", 9),
            "ROW_COUNT" to intent.getIntExtra("ROW_COUNT", 4),
            "ALL_NAME" to (intent.getStringExtra("ALL_NAME") ?: ""),
            "MIN_VIDEO_DURATION" to intent.getLongExtra("MIN_VIDEO_DURATION", -1),
            "MAX_VIDEO_DURATION" to intent.getLongExtra("MAX_VIDEO_DURATION", -1)
        )
        needNoticeWithClose = intent.getBooleanExtra("needNoticeWithClose", false)
    }

    override fun initView() {
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        // One fragment per position, typed by pageTypes[position]. The tab list below must stay in
        // the same order as pageTypes.
        viewPager.adapter = createViewPager2Adapter(pageTypes.size, null) { _, position ->
            SelectAlbumFragment.newInstance(pageTypes[position])
        }
        val tabs = listOf<TextView>(
            findViewById(R.id.tab_all),
            findViewById(R.id.tab_video),
            findViewById(R.id.tab_image)
        )
        // A tap on a tab moves the pager. The callback below then marks the matching tab as
        // selected, so swiping and tapping both update the tabs.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { viewPager.currentItem = index } }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        findViewById<TextView>(R.id.tv_title).text = viewModel.allName
        addClickView(
            findViewById(R.id.iv_close),
            findViewById(R.id.tv_title),
            findViewById(R.id.tv_confirm)
        )
    }

    /**
     * Starts loading media once the screen is set up. The folders used by the title tap come from
     * the view model.
     */
    override fun ready() {
        viewModel.loadMedia()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.iv_close -> {
                if (needNoticeWithClose) {
                    postLiveEvent(LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT_CLOSE, null)
                }
                finish()
            }
            R.id.tv_title -> {
                // Before any folders have loaded, a tap on the title does nothing.
                if (viewModel.allFolders.isNotEmpty()) {
                    folderComponent.setData(viewModel.allFolders)
                    createDialogPartShadow(this, folderComponent, findViewById(R.id.tv_title)) {}.show()
                }
            }
            R.id.tv_confirm -> confirm()
        }
    }

    /**
     * 所选媒体进入预览裁剪页，视频在前
     */
    private fun confirm() {
        // Nothing is opened when nothing is selected.
        if (viewModel.selectList.isEmpty()) return
        // A video's real path is used both as the image path and as the video path, with type 1.
        // An image gets type 0 and an empty video path. The pick order is carried in selectNum.
        val list = viewModel.selectList.map {
            ImagePreInfo(
                imagePath = it.media.realPath,
                videoPath = if (it.media.isVideo) it.media.realPath else "",
                type = if (it.media.isVideo) 1 else 0,
                width = it.media.width,
                height = it.media.height,
                isSelect = true,
                selectNum = it.selectNum,
                duration = it.media.duration
            ) as ImagePreViewInfo
        }.toMutableList()
        // Opens at the first entry, with the crop activity as the target class.
        ImagePreviewHelper.open(this, list, 0) {
            setClass(ImagePreviewCropActivity::class.java)
        }
    }

    override fun onReceiveEmit(emit: Emit) {
        // Only type 1 is handled. A value that is not an Int counts as 0. For example, 3 gives the
        // label 完成(3) and enables the button, while 0 gives 完成 and disables it.
        if (emit.type == 1) {
            val count = emit.value as? Int ?: 0
            findViewById<TextView>(R.id.tv_confirm).apply {
                text = if (count > 0) "完成($count)" else "完成"
                isEnabled = count > 0
            }
        }
    }

    override fun onReceiveLiveEvent(liveBusEvent: LiveBusEvent) {
        // These events are sent once the preview page confirms, so the picker closes along with
        // it.
        when (liveBusEvent.type) {
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_SELECT,
            LiveBusEvent.LiveBusEventType.ALBUM_MEDIA_MODIFY -> finish()
            else -> {}
        }
    }

    override fun isSupportLiveBus() = true

    override fun isSupportLoading() = false

    override fun isSupportAppBar() = false
}
