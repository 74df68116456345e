/*
 * Translucent, empty screen that runs one QQ or Qzone share through the Tencent SDK and then
 * closes itself. onCreate reads the intent extras in initValues and starts the share in onShare,
 * unless initValues has already finished the activity. The SDK result comes back through
 * onActivityResult to the shared listener. Every outcome shows a toast and closes the screen, and
 * only onComplete also reports to ShareCallbackUtil.
 */
package com.dratenia.hljsharelibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.utils.ShareCallbackUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareActivity extends Activity {

    // 腾讯分享
    private Tencent tencent;
    private Bundle shareParams;
    private int shareType;
    private ShareInfo shareInfo;
    /**
     * One listener serves both the share call and onActivityResultData, so either path ends in one
     * of these three callbacks.
     */
    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtil.showToast(QQShareActivity.this, "分享成功", 0);
            ShareCallbackUtil.INSTANCE.onComplete(shareInfo, shareType);
            onBackPressed();
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showToast(QQShareActivity.this, "分享失败", 0);
            onBackPressed();
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(QQShareActivity.this, "取消分享", 0);
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonUtil.convertActivityToTranslucent(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_empty___share);
        initValues();
        // initValues calls onBackPressed, and so finish, when QQ is missing; this check keeps the
        // share from starting with unset params.
        if (!isFinishing()) {
            onShare();
        }
    }

    private void initValues() {
        // 初始化 QQ
        tencent = Tencent.createInstance(HljShare.QQKEY, this);
        boolean isSupportQq = tencent.isSupportSSOLogin(this);
        // Without QQ the screen finishes here and no share starts.
        if (!isSupportQq) {
            ToastUtil.showToast(this, null, R.string.unfind_qq___share);
            onBackPressed();
            return;
        }
        shareInfo = getIntent().getParcelableExtra("share_info");
        shareParams = getIntent().getParcelableExtra("share_params");
        // A missing share_type defaults to 1002, which onShare treats as a QQ share.
        shareType = getIntent().getIntExtra("share_type", 1002);
    }

    private void onShare() {
        // Only 1002 goes to shareToQQ; any other value, for example 1003, goes to shareToQzone.
        switch (shareType) {
            case 1002: {
                tencent.shareToQQ(this, shareParams, qqShareListener);
                break;
            }
            default: {
                tencent.shareToQzone(this, shareParams, qqShareListener);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the SDK's activity result into qqShareListener so the share outcome reaches its
        // callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    @Override
    public void onBackPressed() {
        // Passing 0 for both animations closes the screen with no transition.
        finish();
        overridePendingTransition(0, 0);
    }
}
