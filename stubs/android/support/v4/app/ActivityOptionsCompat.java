// Stand-in for the old support library's ActivityOptionsCompat (android.support.v4, not served;
// ARouter's Postcard holds one and reads toBundle when starting an activity). Nothing here makes
// one, so a start has no options.
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
