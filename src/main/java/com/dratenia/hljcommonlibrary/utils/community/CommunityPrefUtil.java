/*
 * Keeps, in a private SharedPreferences file, the ids of bottom posters the user closed and a
 * separate close timestamp, and decides whether a poster may be shown. isCanShowBottomPoster first
 * asks isBottomPosterClosedMoreThan1Day; when the server clock is on a later calendar day than the
 * stored timestamp, or no timestamp is stored, it clears the in-memory list and allows the poster.
 * Otherwise it checks the id against the list, loading it from prefs if needed.
 * setBottomClosedPosterId appends and persists the list, while setBottomPosterClosedTimestamp
 * writes the time on its own.
 */
package com.dratenia.hljcommonlibrary.utils.community;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CommunityPrefUtil {

    /**
     * Lazily created singleton; the first context passed builds it and later contexts are ignored.
     */
    private static CommunityPrefUtil INSTANCE;

    private SharedPreferences preferences;

    private List<Long> bottomClosedPosterIds;

    private CommunityPrefUtil(Context context) {
        this.preferences = context.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE);
    }

    public static CommunityPrefUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CommunityPrefUtil(context);
        }
        return INSTANCE;
    }

    public boolean isCanShowBottomPoster(long bottomPosterId) {
        if (isBottomPosterClosedMoreThan1Day()) {
            bottomClosedPosterIds = getBottomClosedPosterIds();
            if (!CommonUtil.isCollectionEmpty(bottomClosedPosterIds)) {
                bottomClosedPosterIds.clear();
            }
            return true;
        }
        // The list is loaded from prefs here if it has not been loaded yet.
        if (bottomClosedPosterIds == null) {
            bottomClosedPosterIds = getBottomClosedPosterIds();
        }
        // Shows the poster when no ids are stored or this id is not among them.
        return CommonUtil.isCollectionEmpty(bottomClosedPosterIds) || !bottomClosedPosterIds
                .contains(bottomPosterId);
    }

    public List<Long> getBottomClosedPosterIds() {
        // Reloads from prefs whenever the cache is null or empty; with nothing stored, Gson yields
        // null for a null string, so callers must handle a null list.
        if (CommonUtil.isCollectionEmpty(bottomClosedPosterIds)) {
            String idStr = preferences.getString("bottom_closed_poster_ids", null);
            bottomClosedPosterIds = GsonUtil.getGsonInstance()
                    .fromJson(idStr, new TypeToken<List<Long>>() {}.getType());
        }
        return bottomClosedPosterIds;
    }

    /**
     * Appends without checking for duplicates and rewrites the whole list as JSON. If the list was
     * never loaded, the ids stored earlier are loaded first.
     */
    public void setBottomClosedPosterId(long id) {
        if (bottomClosedPosterIds == null) {
            bottomClosedPosterIds = getBottomClosedPosterIds();
        }
        if (bottomClosedPosterIds == null) {
            bottomClosedPosterIds = new ArrayList<>();
        }
        bottomClosedPosterIds.add(id);
        String idStr = GsonUtil.getGsonInstance()
                .toJson(bottomClosedPosterIds, new TypeToken<List<Long>>() {}.getType());
        preferences.edit()
                .putString("bottom_closed_poster_ids", idStr)
                .apply();
    }

    /**
     * Compares calendar days, not elapsed hours. For example, closing on day 100 and checking on
     * day 101 of the same year gives 101 - 100 = 1, so true, while the same day gives 0, so false;
     * any later year is true even when less than a day has passed.
     */
    private boolean isBottomPosterClosedMoreThan1Day() {
        long closeTime = getBottomPosterClosedTimestamp();
        // Zero is the default returned when no close time has been stored.
        if (closeTime == 0) {
            return true;
        }
        DateTime closeDateTime = new DateTime(closeTime);
        DateTime currentDateTime = new DateTime(HljTimeUtils.getServerCurrentTimeMillis());
        return currentDateTime.getYear() > closeDateTime.getYear()
                || (currentDateTime.getYear() == closeDateTime.getYear()
                && currentDateTime.getDayOfYear() - closeDateTime.getDayOfYear() >= 1);
    }

    public long getBottomPosterClosedTimestamp() {
        return preferences.getLong("bottom_poster_closed_timestamp", 0);
    }

    public void setBottomPosterClosedTimestamp(long closedTimeStamp) {
        preferences.edit()
                .putLong("bottom_poster_closed_timestamp", closedTimeStamp)
                .apply();
    }
}
