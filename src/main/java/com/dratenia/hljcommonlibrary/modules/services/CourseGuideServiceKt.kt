/*
 * Adds loadCourseGuide extensions to FragmentActivity and Fragment. Each one looks up
 * CourseGuideService through ARouter and, if a service is found, calls load with the host's
 * context and lifecycle. JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("CourseGuideServiceKt")

package com.dratenia.hljcommonlibrary.modules.services

import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Returns null when no service is found and Unit after load runs.
 */
fun FragmentActivity.loadCourseGuide(id: Long, titleView: TextView): Unit? =
    findCourseGuideService()?.run {
        load(this@loadCourseGuide, lifecycle, id, titleView)
    }

fun Fragment.loadCourseGuide(id: Long, titleView: TextView) {
    // Uses the fragment's own lifecycle, not its view lifecycle. requireContext throws if the
    // fragment is detached, but it is only reached once a service is found.
    findCourseGuideService()?.run { load(requireContext(), lifecycle, id, titleView) }
}

private fun findCourseGuideService(): CourseGuideService? =
    ARouter.getInstance().navigation(CourseGuideService::class.java)
