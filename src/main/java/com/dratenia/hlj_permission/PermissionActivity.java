/*
 * request stores the callback in a static field and starts this activity with the permission
 * names. onCreate asks the system for them, and when onRequestPermissionsResult arrives the
 * activity finishes and runs the callback, whatever the user answered.
 */
package com.dratenia.hlj_permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A window-less activity that asks the system for permissions and reports back when the user
 * has answered.
 */
public class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";
    private static Runnable pendingCallback;

    static void request(Context context, String[] permissions, Runnable callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            // A missing or empty list finishes at once and still runs the callback.
            finishWithResult();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        finishWithResult();
    }

    private void finishWithResult() {
        Runnable callback = pendingCallback;
        // The field is cleared before the callback runs, so a later finishWithResult finds null
        // and does not run the callback again.
        pendingCallback = null;
        finish();
        if (callback != null) {
            callback.run();
        }
    }
}
