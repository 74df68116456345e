package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View

import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface
import com.dratenia.hljcommonlibrary.models.Poster
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger

/**
 * 为 view 打上统计标签
 */
@SuppressLint("CheckResult")
fun View.track(
        tagName: String,
        position: Int = 0,
        parentName: String? = "",
        data: Any? = null,
        dataExtra: Map<String, Any?>? = null,
        childDataExtra: Map<String, Any?>? = null,
        hit: Boolean = false,
        isClick: Boolean = false
) {
    // isClick only marks the call site as a click; the view is tagged the same way.
    // A null or empty parentName leaves the parent name unset.
    HljVTTagger.buildTagger(this)
            .tagName(tagName)
            .atPosition(position)
            .apply {
                when {
                    parentName.isNullOrEmpty() -> {

                    }
                    else -> {
                        tagParentName(parentName)
                    }
                }
                // A single data value can add both statistic extras and a poster.
                data?.let {
                    when (it) {
                        is StatisticModelInterface -> {
                            addDataExtra(it.statisticData())
                        }
                    }
                    if (data is Poster) {
                        poster(data)
                    }
                }
                dataExtra?.let { addDataExtra(it) }
                childDataExtra?.let { addChildDataExtra(it) }
                // hit selects hitTag instead of tag.
                when (true) {
                    hit -> hitTag()
                    else -> tag()
                }
            }
}

/**
 * Removes the tracking tag that track set on this view.
 */
fun View.clearTrackTag() {
    HljVTTagger.clearTag(this)
}

fun View.tagViewParentName(
        parentName: String?
) {
    HljVTTagger.tagViewParentName(
            this,
            parentName
    )
}

/**
 * Tags the view with [tagName] and [value] as its data extras; the tag is set only when
 * [isCommit] is true.
 */
fun View.track(
        tagName: String,
        value: Map<String, Any>?,
        isCommit: Boolean = false
) {
    if (isCommit) {
        track(tagName, dataExtra = value)
    }
}
