/*
 * Lets a tester enter track ids, fetch the expected track definitions for them from DebugApi, and
 * compare each definition with the track entries recorded locally by TrackTestUtil, listing one
 * pass or fail result per definition. The entered ids are normalised and saved in shared
 * preferences, so reopening the screen fills them in again and repeats the check. getTracksWithIds
 * feeds checkTracks. checkTracks first pre-filters local entries by element tag and event type,
 * then has checkTrackDetail choose the closest entry by comparing JSON keys recursively. Both the
 * reset button and the start button clear the recorded entries.
 */
package com.dratenia.hljdebuglibrary.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.CheckTrackListAdapter;
import com.dratenia.hljdebuglibrary.api.DebugApi;
import com.dratenia.hljdebuglibrary.models.CheckTrackDetail;
import com.dratenia.hljdebuglibrary.models.CheckTrackResult;
import com.dratenia.hljdebuglibrary.models.TrackLog;
import com.dratenia.hljdebuglibrary.utils.TrackTestUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.functions.Func1;

@Route(path = "/debug_lib/check_tracker_logs_activity")
public class CheckTrackLogsActivity extends HljBaseActivity {

    /**
     * Preference key for the last saved comma-separated id string.
     */
    private static String PRE_TRACK_IDS = "pre_track_ids";

    @BindView(R2.id.et_keyword)
    EditText etKeyword;
    @BindView(R2.id.action_start)
    TextView actionStart;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.action_clean)
    TextView actionClean;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private List<CheckTrackResult> checkTrackResults;
    private CheckTrackListAdapter adapter;
    /**
     * At most one request is active at a time: each new fetch unsubscribes the previous one first,
     * and onFinish drops it.
     */
    private HljHttpSubscriber refreshSub;

    /**
     * Last saved ids. It is loaded from preferences, updated by saveTrackIds and sent as the
     * request argument.
     */
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_track_logs);
        ButterKnife.bind(this);
        initValues();
        initViews();
    }

    @Override
    protected void onFinish() {
        CommonUtil.unSubscribeSubs(refreshSub);
        super.onFinish();
    }

    private void initValues() {
        checkTrackResults = new ArrayList<>();
        adapter = new CheckTrackListAdapter(checkTrackResults);
        // With the default "", isEmpty in initViews is true, so nothing is fetched automatically.
        ids = SPUtils.getString(this, PRE_TRACK_IDS, "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        etKeyword.setText(ids);
        setOkText("重置");
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key submits. Returning false for other actions leaves them to
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Saving first updates the ids field that the fetch on the next line reads.
                    saveTrackIds();
                    getTracksWithIds(ids);
                    return true;
                }
                return false;
            }
        });
        // Saved ids from an earlier visit trigger the check as soon as the screen opens.
        if (!CommonUtil.isEmpty(ids)) {
            getTracksWithIds(ids);
        }
    }

    /**
     * 根据埋点 id 获取需要检测的埋点信息
     */
    private void getTracksWithIds(String ids) {
        CommonUtil.unSubscribeSubs(refreshSub);
        refreshSub = HljHttpSubscriber.buildSubscriber(this)
                .setOnNextListener(new SubscriberOnNextListener<List<TrackLog>>() {
                    @Override
                    public void onNext(List<TrackLog> tracks) {
                        checkTracks(tracks);
                    }
                })
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .build();
        DebugApi.getTracks(ids, 1)
                .onErrorReturn(new Func1<Throwable, List<TrackLog>>() {
                    @Override
                    public List<TrackLog> call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribe(refreshSub);
    }

    /**
     * 检测埋点
     */
    private void checkTracks(List<TrackLog> tracks) {
        // With no tracks the old results are cleared and only the message is shown.
        if (CommonUtil.isCollectionEmpty(tracks)) {
            checkTrackResults.clear();
            adapter.notifyDataSetChanged();
            tvMsg.setVisibility(View.VISIBLE);
            return;
        }
        checkTrackResults.clear();
        // Each local entry is the JSON text of one recorded track.
        List<String> localTracks = TrackTestUtil.getTrackers();
        for (TrackLog trackLog : tracks) {
            CheckTrackResult trackResult = new CheckTrackResult();
            trackResult.setResultName(trackLog.getTrackLocation());
            // Inserting at index 0 lists results in reverse fetch order. The result is added
            // before checking, so if the check throws it still appears, holding only its name,
            // with no id, no details and no success flag set.
            checkTrackResults.add(0, trackResult);
            //筛选与一条 trackLog 相关的其他埋点
            List<String> matchTrackers = new ArrayList<>();
            // Local entries are only pre-filtered here, by substring tests on their raw text: an
            // empty or "*" tag or type acts as a wildcard. For example, a definition with tag
            // "banner" and type "*" keeps every entry whose text contains "banner".
            if (!CommonUtil.isCollectionEmpty(localTracks)) {
                for (String localTrack : localTracks) {
                    //如果 trackLog 中 elementTag 有值且不是 * ，而且本地统计信息中不包含该 elementTag
                    //则说明这个埋点与本地不符无需检测
                    if (!CommonUtil.isEmpty(trackLog.getElementTag()) && !TextUtils.equals(
                            trackLog.getElementTag(),
                            "*") && !localTrack.contains(trackLog.getElementTag())) {
                        continue;
                    }
                    //如果 trackLog 中 eventType 有值且不是 * ，而且本地统计信息中不包含该 eventType
                    //则说明这个埋点与本地不符无需检测
                    if (!CommonUtil.isEmpty(trackLog.getEventType()) && !TextUtils.equals(
                            trackLog.getEventType(),
                            "*") && !localTrack.contains(trackLog.getEventType())) {
                        continue;
                    }
                    matchTrackers.add(localTrack);
                }
            }

            try {
                // 获取到检测结果详情
                List<CheckTrackDetail> checkTrackDetails = checkTrackDetail(trackLog, matchTrackers);
                // Starts as false, so a null or empty detail list, meaning no comparable entry,
                // counts as a failure. With details true, true, false the result is also false.
                boolean checkSuccess = false;
                if (!CommonUtil.isCollectionEmpty(checkTrackDetails)) {
                    checkSuccess = true;
                    for (CheckTrackDetail trackDetail : checkTrackDetails) {
                        // 检测失败则标识检测结果为失败
                        if (!trackDetail.isCheckSuccess()) {
                            checkSuccess = false;
                            break;
                        }
                    }
                }
                //检测结果结果标识成功与否和保存检测详情
                trackResult.setId(trackLog.getId());
                trackResult.setCheckTrackDetails(checkTrackDetails);
                trackResult.setSuccess(checkSuccess);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hides the message left over from an earlier empty fetch.
        tvMsg.setVisibility(CommonUtil.isCollectionEmpty(checkTrackResults) ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 持久化当前需要检测的埋点 id 集合
     */
    private void saveTrackIds() {
        hideKeyboard(etKeyword);
        // Full-width commas become ASCII commas and all spaces are removed, so "12， 34" becomes
        // "12,34".
        String s = etKeyword.getText()
                .toString();
        String ids = s;
        if (!CommonUtil.isEmpty(s)) {
            ids = ids.replaceAll("，", ",");
            ids = ids.replaceAll(" ", "");
        }
        this.ids = ids;
        // Persisted so the next opening of the screen fills the field and repeats the check.
        SPUtils.put(this, PRE_TRACK_IDS, ids);
    }

    @Override
    public void onOkButtonClick() {
        super.onOkButtonClick();
        // Reset also clears the recorded local entries, which the clean button alone leaves
        // untouched.
        TrackTestUtil.clearTrackers();
        onActionCleanClicked();
    }

    @OnClick(R2.id.action_clean)
    public void onActionCleanClicked() {
        // Clears the results, the input, the message and the saved preference, but leaves the ids
        // field as it is.
        checkTrackResults.clear();
        adapter.notifyDataSetChanged();
        etKeyword.setText("");
        tvMsg.setVisibility(View.GONE);
        SPUtils.put(this, PRE_TRACK_IDS, "");
    }

    @OnClick(R2.id.action_start)
    public void onActionStartClicked() {
        saveTrackIds();
        // After the recorded entries are cleared the screen closes. On reopening, the saved ids
        // trigger a check against whatever has been recorded since.
        TrackTestUtil.clearTrackers();
        onBackPressed();
    }

    /**
     * 检测埋点详情对照
     */
    private List<CheckTrackDetail> checkTrackDetail(TrackLog trackLog, List<String> localTrackers) {
        // With no candidate entries, one empty entry is appended so the loop body runs at least
        // once. The caller's list is changed by this.
        if (CommonUtil.isCollectionEmpty(localTrackers)) {
            localTrackers.add("");
        }
        List<CheckTrackDetail> resultDetail = null;
        // The entry with the fewest failed keys wins, and one with no failures returns at once.
        // For example, failure counts 3, 1, 2 return the second entry's details. If every entry is
        // skipped by the tag/type test, null is returned.
        int minError = Integer.MAX_VALUE;
        for (String local : localTrackers) {
            List<CheckTrackDetail> checkDetails = new ArrayList<>();
            JsonElement json1 = null;
            JsonElement json2 = null;

            try {
                // If the definition does not parse, json1 stays null. isErrorLogValue then rejects
                // nothing, and the recursive check finds no keys, so an empty list with zero
                // failures is returned at once. checkTracks marks that as failed.
                json1 = new JsonParser().parse(trackLog.getTrackData());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                json2 = new JsonParser().parse(local);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike the earlier substring filter, this compares the exact element_tag and
            // event_type fields.
            boolean isError = isErrorLogValue(json1, json2, "element_tag")
                    || isErrorLogValue(
                            json1,
                            json2,
                            "event_type");
            if (isError) {
                continue;
            }

            checkTrackDetail(json1, json2, checkDetails, null);
            int count = 0;
            for (CheckTrackDetail checkTrackDetail : checkDetails) {
                if (!checkTrackDetail.isCheckSuccess()) {
                    count++;
                }
            }
            if (count == 0) {
                return checkDetails;
            } else if (count < minError) {
                minError = count;
                resultDetail = checkDetails;
            }
        }
        return resultDetail;
    }

    /**
     * Walks the definition object's keys and compares each one with the same key in the local
     * object, adding one detail per leaf key at index 0. Nested objects are flattened to names
     * joined by ".\n", so key b inside a gives "a.\nb".
     */
    private void checkTrackDetail(
            JsonElement json1, JsonElement json2, List<CheckTrackDetail> checkDetails,
            String parentKey) {
        if (checkDetails == null) {
            checkDetails = new ArrayList<>();
        }

        Set<String> keySet = null;
        try {
            // A null element or a non-object element throws here. The exception is caught, keySet
            // stays null and nothing is compared.
            keySet = json1.getAsJsonObject()
                    .keySet();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (keySet == null) {
            return;
        }

        for(String key : keySet){
            // Keys named accessibilityIdentifier are skipped at every nesting level.
            if (isIgnoreKey
                    (key)) {
                continue;
            }
            String mergeKey = key;
            if (parentKey != null) {
                mergeKey = parentKey + ".\n" + key;
            }
            CheckTrackDetail checkTrackDetail = new CheckTrackDetail();
            String value1 = CommonUtil.getAsString(json1, key);
            String value2 = CommonUtil.getAsString(json2, key);

            if (CommonUtil.isEmpty(value1)) {
                // When the definition has no string value but does hold an element under the key,
                // that element is compared recursively under the combined name.
                JsonElement obj = CommonUtil.getAsJsonElement(json1, key);
                JsonElement obj2 = CommonUtil.getAsJsonElement(json2, key);
                if (obj != null) {
                    checkTrackDetail(obj, obj2, checkDetails, mergeKey);
                    continue;
                }
            }

            checkTrackDetail.setTrackName(mergeKey);
            checkTrackDetail.setHttpTrackValue(value1);

            // For a "*" definition whose local side has no string value, the local element's JSON
            // text is used instead, so a nested local value still counts as present.
            if (TextUtils.equals(value1, "*") && CommonUtil.isEmpty(value2)) {
                JsonElement obj2 = CommonUtil.getAsJsonElement(json2, key);
                if (obj2 != null) {
                    value2 = obj2.toString();
                }
            }

            checkTrackDetail.setLocalTrackValue(value2);
            //如果 value 不为空，value 不是 * ，带值检测才能成功
            if((TextUtils.equals(value1, "*") && !CommonUtil.isEmpty(value2)) || CommonUtil.isEmpty(
                    value1)){
                checkTrackDetail.setCheckSuccess(true);
                checkDetails.add(0, checkTrackDetail);
                continue;
            }
            if (TextUtils.equals(value1, value2)) {
                checkTrackDetail.setCheckSuccess(true);
            }
            checkDetails.add(0, checkTrackDetail);
        }
    }

    /**
     * 忽略的 key
     */
    private boolean isIgnoreKey(String key) {
        // Case-sensitive exact match on this one key name.
        return TextUtils.equals(key, "accessibilityIdentifier");
    }

    private boolean isErrorLogValue(JsonElement json1, JsonElement json2, String key) {
        boolean error = false;
        // If either side failed to parse, the entry is not rejected here.
        if(json1==null||json2==null){
            return false;
        }
        String localTrack1 = CommonUtil.getAsString(json1, key);
        String localTrack2 = CommonUtil.getAsString(json2, key);

        // Example: definition event_type "click" with local "show" is an error. A definition value
        // of "*" or empty is never an error.
        if (!CommonUtil.isEmpty(localTrack1)
                && !TextUtils.equals(localTrack1, "*")
                && !TextUtils.equals(localTrack1, localTrack2)) {
            error = true;
        }
        return error;
    }
}
