/*
 * Scans QR codes with the camera and opens each accepted result through Cml.launch, saving the
 * last accepted text in SPUtils under "onScanQRCodeSuccess" so a second button can reopen it.
 * onCreate binds views, sets the scan delegate and buttons in init, then checks the camera
 * permission. Scanning starts after a 150 ms delay, either at once or from
 * onRequestPermissionsResult once the permission is granted, and onStart starts it again whenever
 * the permission is held. onStop stops the camera, and finish releases the scanner view and the
 * beep manager. Results arrive in onScanQRCodeSuccess, which rescans on empty or digits-only text
 * and otherwise saves, beeps, launches and finishes.
 */
package com.dratenia.hljdebuglibrary.views;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcmlwraplibrary.cml.activity.Cml;
import com.dratenia.hljcommonlibrary.utils.BeepManager;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;

import java.util.regex.Pattern;

@Route(path = "/debug_lib/cml_qr_code")
public class CmlQRCodeActivity extends HljBaseNoBarActivity implements QRCodeView.Delegate {

    @BindView(R2.id.qr_code_view)
    ZXingView qrCodeView;
    @BindView(R2.id.action_layout)
    FrameLayout actionLayout;
    private BeepManager beepManager;

    /**
     * Matches strings made only of the digits 0 to 9; because of the star and matches(), the empty
     * string matches as well, but onScanQRCodeSuccess tests for empty first.
     */
    private final Pattern pattern = Pattern.compile("[0-9]*");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cml_qr_code);
        ButterKnife.bind(this);
        setActionBarPadding(actionLayout);
        init();
        // Runs after init, so the delegate is set before any scan can start.
        checkPermission();
    }

    //判断权限
    private void checkPermission() {
        //检查相机权限是否被授权
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // Three outcomes: granted starts scanning, a request is sent, or only a hint toast is
        // shown and scanning does not start.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // True when the user has refused before; no new request is made here, so the user must
            // grant the permission in system settings and come back. Otherwise the request uses
            // code 111, which onRequestPermissionsResult checks.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                //用户已拒绝过，提示去设置中打开
                ToastUtil.showCustomToast(this, "请进入设置-应用管理-打开相机权限");
            } else {
                //没有授权，申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        111);
            }
        } else {
            qrCodeView.startSpotDelay(150);
        }
    }

    /**
     * Handles only code 111 from checkPermission. A non-empty result whose first entry is granted
     * starts scanning; a denial or an empty result array, as with a cancelled request, shows a
     * toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        //requestCode即我们刚刚传入的111
        if (requestCode == 111) {
            //grantResults[]即我们刚刚申请的权限结果数组
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                qrCodeView.startSpotDelay(150);
            } else {
                ToastUtil.showCustomToast(this, "没有相机权限,您可能无法使用相机");
            }
            // Keeps code 111 from also reaching the superclass; any other code goes only to the
            // superclass.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void init() {
        beepManager = new BeepManager(this);
        qrCodeView.setDelegate(this);
        // Opens a fixed address through Cml, independent of any scan.
        findViewById(R.id.jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Cml.launch(CmlQRCodeActivity.this, "http://203.0.113.10:8001/newcomer-welfare?wx_addr=http%3A%2F%2F203.0.113.10%3A8001%2Fweex%2Fcml_manage.js%3Ft%3D1593488296750&path=%2Fpages%2Fnewcomer-welfare%2Findex");
            }
        });
        findViewById(R.id.jump_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Reads the text saved by onScanQRCodeSuccess; before any successful scan it is
                // null and nothing is launched.
                String cacheUrl = SPUtils.getString(v.getContext(),
                        "onScanQRCodeSuccess",
                        null);
                if (!CommonUtil.isEmpty(cacheUrl)) {
                    Cml.launch(CmlQRCodeActivity.this, cacheUrl);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, so on a first open with the permission already
        // granted startSpotDelay is called both from checkPermission and here.
        qrCodeView.showScanRect();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            qrCodeView.startSpotDelay(150);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Camera is released whenever the screen is hidden; onStart brings scanning back.
        qrCodeView.stopCamera();
    }

    @Override
    public void finish() {
        super.finish();
        // Also reached from onScanQRCodeSuccess, which calls finish after a launch.
        qrCodeView.onDestroy();
        beepManager.close();
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (CommonUtil.isEmpty(result)) {
            ToastUtil.showToast(this, "二维码扫描失败，请重试", 0);
            qrCodeView.startSpotDelay(150);
        } else if (pattern.matcher(result)
                .matches()) { //纯数字结果忽略，继续扫描
            qrCodeView.startSpotDelay(150);
        } else {
            //保存当前的，用于测试
            SPUtils.put(this, "onScanQRCodeSuccess", result);
            beepManager.playBeepSoundAndVibrate(true, true);
            Cml.launch(this, result);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast; no retry is made here.
        ToastUtil.showNoIconToast(this, "扫描失败");
    }
}
