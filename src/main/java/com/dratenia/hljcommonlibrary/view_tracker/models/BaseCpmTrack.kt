/*
 * Holds ad-tracking fields that Gson reads from snake_case keys, or from the camelCase alternates,
 * and turns them into a statistics map. statisticData converts trackExt into an org.json object
 * and reports it alongside cpm and dtExtend.
 */
package com.dratenia.hljcommonlibrary.view_tracker.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface
import org.json.JSONObject

open class BaseCpmTrack : StatisticModelInterface {
    @SerializedName("cpm")
    var cpm: String? = null
        private set

    @SerializedName(value = "dt_extend", alternate = ["dtExtend"])
    var dtExtend: String? = null
        private set

    @SerializedName(value = "track_ext", alternate = ["trackExt"])
    var trackExt: JsonElement? = null
        private set

    override fun statisticData(): MutableMap<String, Any> {
        var jsonObject: JSONObject? = null
        try {
            // If trackExt is null or is not a JSON object, the call throws, the exception is
            // swallowed, and "ext" is put as null.
            jsonObject = JSONObject(trackExt?.asJsonObject.toString())
        } catch (e: Exception) {
        }
        val map = mutableMapOf<String, Any?>()
        // The map keys differ from the property names: cpm is reported as "cpm_flag" and trackExt
        // as "ext".
        map.put("cpm_flag", cpm)
        map.put("dt_extend", dtExtend)
        map.put("ext", jsonObject)
        return map as MutableMap<String, Any>
    }
}
