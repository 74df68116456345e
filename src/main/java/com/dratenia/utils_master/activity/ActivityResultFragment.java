/*
 * Starts activities for a result from a fragment and routes each result to the callback registered
 * under its request code.
 */
package com.dratenia.utils_master.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultFragment extends Fragment {

    private Map<Integer, ActivityResult.Callback> mCallbacks = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the callback map survives configuration changes while the started activity
        // is open.
        setRetainInstance(true);
    }

    public void startForResult(Intent intent, int requestCode, ActivityResult.Callback callback) {
        // Reusing a request code before its result arrives replaces the earlier callback.
        mCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry delivers each callback at most once; unregistered codes are ignored.
        ActivityResult.Callback callback = mCallbacks.remove(requestCode);
        if (callback == null) {
            return;
        }
        callback.onActivityResult(requestCode, resultCode, data);
    }
}
