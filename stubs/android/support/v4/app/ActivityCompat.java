// Stand-in for the old support library's ActivityCompat (android.support.v4, not served; the
// ARouter AAR calls it, Jetifier would have rewritten it to androidx): the members ARouter
// calls, handed on to androidx.core's ActivityCompat.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(
            Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity,
                intent,
                requestCode,
                options);
    }
}
