/*
 * Holds a film trailer's media, text, title and expected time; every field is nullable and
 * defaults to null.
 */
package com.dratenia.hljnotelibrary.models

import com.dratenia.hljcommonlibrary.base_models.BaseMedia
import org.joda.time.DateTime

data class FilmTrailer(
        var medias: List<BaseMedia>? = null,
        var content: String? = null,
        var title: String? = null,
        var expectTime: DateTime? = null
)
