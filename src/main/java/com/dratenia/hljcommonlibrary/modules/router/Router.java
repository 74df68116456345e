/*
 * Tests whether a route path has a non-empty first segment between slashes.
 */
package com.dratenia.hljcommonlibrary.modules.router;

import com.alibaba.android.arouter.utils.TextUtils;

public class Router {

    public static boolean isHasGroup(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return false;
        }

        try {
            // "/a/b" gives "a". "/a" has no second slash, so substring throws and the method
            // returns false.
            String group = path.substring(1, path.indexOf("/", 1));

            return !TextUtils.isEmpty(group);
        } catch (Exception e) {
            return false;
        }
    }
}
