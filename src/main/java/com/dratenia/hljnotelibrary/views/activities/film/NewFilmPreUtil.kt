/*
 * Keeps one film draft per user in shared preferences as a JSON string. setFilmDraft serializes
 * the draft, and hasFilmDraft checks that the stored string parses to a NewFilm. getFilmDraft
 * returns the parsed draft and then stores null in its place.
 */
package com.dratenia.hljnotelibrary.views.activities.film

import android.content.Context

import com.dratenia.hljcommonlibrary.utils.GsonUtil
import com.dratenia.hljcommonlibrary.utils.SPUtils
import com.dratenia.hljcorewraplibrary.mvvm.ext.toJson
import com.dratenia.hljcorewraplibrary.mvvm.ext.utils.getUserId
import com.dratenia.hljnotelibrary.models.NewFilm

class NewFilmPreUtil {
    companion object{
        /**
         * Appending the user id gives each account's draft its own key.
         */
        fun key(): String = "new_film_draft_str" + getUserId()

        fun hasFilmDraft(context: Context): Boolean {
            val draftStr = SPUtils.getString(context, key(), null)
            return try {
                GsonUtil.getGsonInstance().fromJson(draftStr, NewFilm::class.java) != null
            }catch (e:Exception){
                e.printStackTrace()
                // Any parse error is reported as no draft.
                null != null
            }
        }

        // Reading the draft also clears it
        fun getFilmDraft(context:Context):NewFilm?
        {
            val draftStr = SPUtils.getString(context, key(), null)
            val draft: NewFilm? = try {
                GsonUtil.getGsonInstance().fromJson(draftStr, NewFilm::class.java)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
            // Clearing happens even when parsing failed, so a broken draft is dropped as well.
            setFilmDraft(context,null)
            return draft
        }

        fun setFilmDraft(context: Context, newFilm: NewFilm?) {
            newFilm.toJson().let {
                SPUtils.put(context, key(), it)
            }
        }
    }
}
