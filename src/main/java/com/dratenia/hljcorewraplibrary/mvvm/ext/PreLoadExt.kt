/*
 * Attaches preload data, made of an id, a type string and an optional time, to a view through the
 * view tracker's tagger.
 */
package com.dratenia.hljcorewraplibrary.mvvm.ext

import android.view.View

import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger
import com.dratenia.hljcommonlibrary.view_tracker.models.PreloadData

import org.joda.time.DateTime

fun View.preLoad(
        id: Long,
        type: String,
        time: DateTime?
) {
    HljVTTagger.buildTagger(this)
            .preload(PreloadData(id, type, time))

}
