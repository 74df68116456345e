/*
 * Models an answer to a question, generic over its author type, and builds the analytics map
 * reported for it. Gson fills the fields from snake_case keys or camelCase alternates, and the
 * author may arrive under either user or author. statisticData tags the answer as a Question,
 * copies the cpm and dt_extend strings, and adds any track_ext object as an org.json JSONObject
 * under ext.
 */
package com.dratenia.hljcommonlibrary.base_models.question;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseAuthor;
import com.dratenia.hljcommonlibrary.base_models.StatisticModelInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAnswer<T extends BaseAuthor> implements StatisticModelInterface {
    @SerializedName("id")
    long id;
    @SerializedName(value = "user_id",alternate = "userId")
    long userId;
    @SerializedName(value = "question_id",alternate = "questionId")
    long questionId;
    @SerializedName("content")
    String content;
    @SerializedName(value = "cover_path",alternate = "coverPath")
    String coverPath;
    @SerializedName(value = "summary")
    String summary;
    @SerializedName(value = "user",alternate = "author")
    T user;
    @SerializedName("cpm")
    String cpm;
    @SerializedName(value = "dt_extend",alternate = "dtExtend")
    String dtExtend;
    /**
     * Kept as a raw JsonElement so the payload can have any shape; statisticData uses it only when
     * it is present and not JSON null.
     */
    @SerializedName(value = "track_ext", alternate = "trackExt")
    private JsonElement trackExt;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getSummary() {
        return summary;
    }

    public T getUser() {
        return user;
    }


    @Override
    public Map<String, Object> statisticData() {
        Map<String, Object> map = new HashMap<>();
        // The event id is the question id, not this answer's own id, which matches the Question
        // data type below.
        map.put("data_id", getQuestionId());
        map.put("data_type", "Question");
        // cpm_flag and dt_extend are put even when null, because HashMap accepts null values.
        map.put("cpm_flag", cpm);
        map.put("dt_extend", dtExtend);
        // Null covers a missing key and isJsonNull an explicit JSON null; either case leaves ext
        // out of the map.
        if (trackExt != null && !trackExt.isJsonNull()) {
            try {
                // Gson's tree is written to text and parsed again so the map holds an org.json
                // object; if that parse fails, the stack trace is printed and ext is left out.
                map.put("ext", new JSONObject(trackExt.getAsJsonObject()
                        .toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
