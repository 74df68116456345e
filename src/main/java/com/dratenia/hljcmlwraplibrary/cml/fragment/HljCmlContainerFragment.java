/*
 * Holds back rendering until external-storage write permission is settled: sdcardPermissionCheck
 * calls renderByUrl at once when the permission is already granted or the platform is below
 * Marshmallow, and otherwise requests it with code 100. The permission callback then renders only
 * if the first result for that code is granted, so a denial renders nothing.
 */
package com.dratenia.hljcmlwraplibrary.cml.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;

/**
 * CML容器fragment，取得存储权限后渲染
 */
public abstract class HljCmlContainerFragment extends ScrollAbleFragment {

    /**
     * Reached from two places, the already-granted path in sdcardPermissionCheck and the grant
     * callback.
     */
    protected abstract void renderByUrl();

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults);
        // 100 has to match the request code passed in sdcardPermissionCheck, or a grant never
        // leads to rendering.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                renderByUrl();
            }
        }

    }

    protected void sdcardPermissionCheck(Activity aty) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    aty,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            } else {
                renderByUrl();
            }
        } else {
            renderByUrl();
        }
    }
}
