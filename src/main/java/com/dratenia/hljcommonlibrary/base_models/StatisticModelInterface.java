/*
 * Lets models provide a key-value map of fields for statistics tracking.
 */
package com.dratenia.hljcommonlibrary.base_models;

import java.util.Map;

public interface StatisticModelInterface {
    Map<String, Object> statisticData();
}
