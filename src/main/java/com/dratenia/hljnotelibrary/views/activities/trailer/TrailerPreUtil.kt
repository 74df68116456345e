/*
 * Keeps one film trailer draft per user in shared preferences as JSON, under a key that ends with
 * the user id. hasTrailerDraft only checks that the stored string parses; getTrailerDraft reads
 * the draft and then overwrites the stored entry; setTrailerDraft writes it.
 */
package com.dratenia.hljnotelibrary.views.activities.trailer

import android.content.Context
import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.userId
import com.dratenia.hljnotelibrary.models.FilmTrailer

class TrailerPreUtil {
    companion object {
        fun key() = "new_film_trailer_draft_str" + userId

        fun hasTrailerDraft(context: Context): Boolean {
            val string = SPUtils.getString(context, key(), null)
            // A missing string gives null from Gson and malformed JSON is caught, so both count as
            // having no draft.
            val trailerDraft = try {
                GsonUtil.getGsonInstance().fromJson(
                        string,
                        FilmTrailer::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            return trailerDraft != null
        }


        fun getTrailerDraft(context: Context): FilmTrailer? {
            val string = SPUtils.getString(context, key(), null)
            val trailerDraft = try {
                GsonUtil.getGsonInstance().fromJson(
                        string,
                        FilmTrailer::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Replaces the stored entry with the JSON of null as soon as the draft has been read.
            setTrailerDraft(context, null)
            return trailerDraft
        }

        fun setTrailerDraft(context: Context, newFilm: FilmTrailer?) {
            // Passing null stores whatever toJson gives for null in place of the draft.
            SPUtils.put(context, key(), newFilm.toJson())
        }
    }
}
