/*
 * Static holder for track testing state: a list of tracker strings and maps from keys such as
 * main_banner_item.Poster to JSON track event templates. All state is static, so it is shared
 * across the whole process and not synchronized.
 */
package com.dratenia.hljdebuglibrary.utils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackTestUtil {
    /**
     * 缓存track模板
     */
    private static final Map<String, String> CACHED_TRACK_TEMPLATE = new HashMap<>();

    /**
     * While null, getTrackers returns an empty list and clearTrackers does nothing.
     */
    private static List<String> trackers;

    @NonNull
    public static List<String> getTrackers() {
        // Collections.emptyList is immutable, so callers must not add to the result while trackers
        // is null.
        return trackers == null ? Collections.emptyList() : trackers;
    }

    public static void clearTrackers() {
        if (trackers != null) {
            // Empties the existing list in place instead of dropping it, so lists already returned
            // by getTrackers become empty too.
            trackers.clear();
        }
    }

    /**
     * Anonymous HashMap subclass filled by an instance initializer when the class loads; each
     * value is a JSON track event template string.
     */
    private static final Map<String, String> TEMPLATES_REPOSITORY = new HashMap<String, String>() {
        {
            put("main_banner_item.Poster", "{\"event_type\":\"element_view\",\"element_parent_tag\":\"main_header_banner_slider\",\"element_tag\":\"main_banner_item\",\"element_data\":{\"data_id\":-99999,\"data_type\":\"Poster\",\"cpm_source\":\"home_page_top_banner\"}}");
            put("main_banner_item.Merchant", "{\"event_type\":\"element_view\",\"element_parent_tag\":\"main_header_banner_slider\",\"element_tag\":\"main_banner_item\",\"element_data\":{\"data_id\":-99999,\"data_type\":\"Merchant\",\"ext\":{\"target_type\":5,\"target_id\":779},\"cpm_flag\":\"82f25cd3bb2cabe4360d9b039807ed66-MTY5MDc0LTYtMjQuMDAtLS0\\u003d\",\"cpm_source\":\"home_page_top_banner\"}}");
            put("element_tag.Live", "{\"event_type\":\"element_view\",\"page_data\":{\"ext\":{},\"data_type\":\"Landing_Main\"},\"element_parent_tag\":\"element_parent_tag\",\"user_id\":-99999,\"element_tag_section\":-99999,\"page_name\":\"HLJUserCenterViewController\",\"time_stamp\":\"*\",\"element_tag\":\"element_tag\",\"user_city\":-99999,\"element_tag_position\":-99999,\"element_data\":{\"data_type\":\"Live\",\"data_id\":-99999,\"cpm_flag\":\"*\",\"cpm_source\":\"cpm_source\",\"ext\":{\"target_id\":-99999,\"target_type\":\"*\"}}}");
            put("", "");
        }
    };

}
