/*
 * Declares an ARouter provider contract whose load takes a host context and lifecycle, an id and a
 * title TextView, plus a tag drawable and offset.
 */
package com.dratenia.hljcommonlibrary.modules.services

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.template.IProvider
import com.dratenia.ext_master.drawable
import com.dratenia.ext_master.getDp
import com.dratenia.hljcommonlibrary.R

interface CourseGuideService : IProvider {
    /**
     * The defaults are evaluated at each Kotlin call site. Java callers get no overloads and must
     * pass all six arguments.
     */
    fun load(
        context: Context,
        lifecycle: Lifecycle,
        id: Long,
        titleView: TextView,
        titleTagRes: Drawable = drawable(R.drawable.hlj_icon_tips_16_16),
        titleTagOffset: Int = getDp(4)
    )
}
