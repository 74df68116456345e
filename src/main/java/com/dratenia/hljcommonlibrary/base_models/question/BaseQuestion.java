/*
 * Models a question with its content, cover, title, author and one answer of a caller-chosen
 * BaseAnswer type. statisticData builds the same map shape as the answer model, keyed by this
 * question's own id, with the cpm and dt_extend strings and an optional ext object taken from
 * track_ext.
 */
package com.dratenia.hljcommonlibrary.base_models.question;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseQuestion<T extends BaseAnswer> implements StatisticModelInterface {
    /**
     * id, content, cpm and answer have no annotation, so Gson matches them by field name alone and
     * no camelCase alternate applies.
     */
    long id;
    String content;
    @SerializedName(alternate = "coverPath", value = "cover_path")
    String coverPath;
    @SerializedName("title")
    String title;
    String cpm;
    T answer;
    @SerializedName(alternate = "author", value = "user")
    QuestionAuthor user;
    @SerializedName(value = "track_ext",alternate = "trackExt")
    private JsonElement trackExt;
    @SerializedName(value = "dt_extend",alternate = "dtExtend")
    String dtExtend;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getCpm() {
        return cpm;
    }

    public T getAnswer() {
        return answer;
    }

    public QuestionAuthor getUser() {
        return user;
    }

    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the answer model, data_id here is the question's own id.
        map.put("data_id", id);
        map.put("data_type", "Question");
        map.put("cpm_flag", cpm);
        map.put("dt_extend", dtExtend);
        // A missing or JSON-null track_ext leaves ext out, and a failed parse only prints the
        // stack trace.
        if (trackExt != null && !trackExt.isJsonNull()) {
            try {
                map.put("ext", new JSONObject(trackExt.getAsJsonObject()
                        .toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
