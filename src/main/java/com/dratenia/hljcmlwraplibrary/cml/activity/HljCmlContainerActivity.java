/*
 * Defers rendering until write access to external storage is settled. A subclass calls
 * sdcardPermissionCheck, which renders at once when the permission is held or not needed.
 * Otherwise it asks for the permission with request code 100, and renderByUrl then runs from
 * onRequestPermissionsResult only on a grant.
 */
package com.dratenia.hljcmlwraplibrary.cml.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;

/**
 * CML容器activity，取得存储权限后渲染 (as HljCmlContainerFragment does for fragments). replaceClassName is the page
 * name the tracker reports instead of the class name; null keeps the class name.
 */
public abstract class HljCmlContainerActivity extends HljBaseNoBarActivity {

    protected abstract void renderByUrl();

    public String replaceClassName() {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because the request asks for that single permission. A
        // denial, or an empty result as when the dialog is dismissed, leaves the page unrendered.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            renderByUrl();
        }
    }

    protected void sdcardPermissionCheck(Activity aty) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(aty,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(aty,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        } else {
            renderByUrl();
        }
    }
}
