/*
 * Parses one action string of the form key:value into a key, a value and a numeric type, which
 * YogaActionUtil.preCacheFeeds reads. Type 0 is a plain value, 1 a dotted JSON path, and 2 a
 * script call written ${name}$ whose name is also kept as functionName. Group actions and the
 * bound view are only stored here.
 */
package com.dratenia.hljdynamiclibrary.yoga.data;

import android.text.TextUtils;
import android.view.View;

import java.net.URLDecoder;
import java.util.List;

public class YogaAction {

    private String       actionKey;
    private int          actionType;
    private String       actionValue;
    private String       functionName;
    private List<YogaAction> groupActions;
    private View         view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getActionKey() {
        return actionKey;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public String getActionValue() {
        return actionValue;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Null or empty input changes nothing, and only the first two colon pieces are used.
     * "show:data.title" gives key "show", value "data.title" and type 1. "click:${fn}$" gives
     * value "${fn}$", function name "fn" and type 2. split drops trailing empty pieces, so "key:"
     * sets only the key and keeps any earlier value.
     */
    public void setData(String value) {
        if (!TextUtils.isEmpty(value)) {
            String data = value.trim();
            if (data.contains(":")) {
                String[] split = data.split(":");
                if (split.length > 0) {
                    actionKey = split[0];
                }
                if (split.length > 1) {
                    actionValue = split[1];
                }
                if (this.actionValue != null && this.actionValue.contains(".")) {
                    actionType = 1;
                } else {
                    actionType = 0;
                }
                // The decoded string is not stored. If decoding throws, the script check below is
                // skipped and the type stays 0 or 1.
                try {
                    String finalData = URLDecoder.decode(data, "UTF-8");
                    if (finalData != null) {
                        if (this.actionValue != null && this.actionValue.contains("${")) {
                            functionName = this.actionValue.replace("${", "")
                                    .replace("}$", "")
                                    .trim();
                            actionType = 2;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Without a colon, the whole trimmed string becomes the value with type 0, and the
                // key is left as it was.
                actionType = 0;
                actionValue = data;
            }
        }
    }

    public String getFunctionName() {
        return functionName;
    }

    public List<YogaAction> getGroupActions() {
        return groupActions;
    }

    public void setGroupActions(List<YogaAction> groupActions) {
        this.groupActions = groupActions;
    }
}
