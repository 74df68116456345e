/*
 * Holds a new film's media, text, title and related cases; every field is nullable and defaults to
 * null.
 */
package com.dratenia.hljnotelibrary.models

import com.dratenia.hljcommonlibrary.base_models.BaseMedia

data class NewFilm(
        var medias: List<BaseMedia>? = null,
        var content: String? = null,
        var title: String? = null,
        var cases: ArrayList<RelateCase>? = null
)
