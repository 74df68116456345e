// Stand-in for the pre-AndroidX support library's android.support.v4.app.ActivityCompat, which the
// served ARouter 1.5.2 (built before AndroidX, not jetified here) calls to start a route's
// Activity. It hands on to AndroidX's ActivityCompat/ContextCompat, as jetifier's rewrite would.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(
            Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity,
                intent,
                requestCode,
                options);
    }
}
