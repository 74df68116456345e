/*
 * Lets a user save an image they long-pressed in a WebView. handleResult keeps only image hit
 * types and passes the image address on. handleResultOfImage then shows a bottom menu with one
 * save option. Choosing it writes into the DCIM camera folder. A data URI is decoded in place, and
 * any other address is downloaded on an IO thread. Both paths then send a media-scan broadcast so
 * the gallery sees the file, and a toast shows success or failure. The enum's single constant is
 * the shared instance.
 */
package com.example.suncloud.hljweblibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.api.FileApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnErrorListener;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public enum HitTestResultUtil {
    INSTANCE;

    public void handleResult(Context context, WebView.HitTestResult hitTestResult) {
        if (hitTestResult == null) {
            return;
        }
        int type = hitTestResult.getType();
        // Plain image hits and images inside links are handled; every other hit type is ignored.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            handleResultOfImage(context, hitTestResult.getExtra());
        }
    }

    /**
     * The subscriber is built before the menu so the download started from the click can report
     * through it, with a progress dialog while the download runs.
     */
    public void handleResultOfImage(final Context context, final String path) {
        if (CommonUtil.isEmpty(path)) {
            return;
        }

        //下载图片
        final HljHttpSubscriber downloadSub = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener(new SubscriberOnNextListener<File>() {
                    @Override
                    public void onNext(File file) {
                        ToastUtil.showToast(context, "已保存到相册", 0);
                        // The scan broadcast makes the media store index the new file so it
                        // appears in the album.
                        Intent        intent        = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri           contentUri    = Uri.fromFile(file);
                        intent.setData(contentUri);
                        context.sendBroadcast(intent);
                    }
                })
                .setOnErrorListener(new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Object o) {
                        ToastUtil.showToast(context, "保存图片失败", 0);
                    }
                })
                .setProgressDialog(DialogUtil.createProgressDialog(context))
                .build();

        //底部弹出选项
        Map<String, View.OnClickListener> map = new LinkedHashMap<String, View.OnClickListener>() {
            {
                put("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        File file = FileUtil.createImageFile(FileUtil.getDCIMCameraDir(), path);
                        // An existing file is deleted first, so the
                        // new write replaces its content directly.
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // A data URI already holds the image bytes, so it is decoded locally
                        // rather than fetched.
                        if (path.startsWith("data:image/")) {
                            try {
                                decoderBase64File(context, path, file);
                            } catch (Exception e) {
                                ToastUtil.showToast(context, "保存图片失败", 0);
                                e.printStackTrace();
                            }
                        } else {
                            // The download runs on an IO thread and reports on the main thread,
                            // where the subscriber can show toasts and broadcast.
                            FileApi.download(path, file.getAbsolutePath())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(downloadSub);
                        }
                    }
                });
            }
        };

        // The map is a LinkedHashMap, so menu entries appear in insertion order.
        DialogUtil.createBottomMenuDialog(context,
                map,
                null)
                .show();
    }

    /**
     * 将base64的图片数据解码为图片文件保存到本地
     *
     * @param base64 base64字符串,需带"data:image/png;base64,"这类以逗号结尾的头部
     * @param file   保存到本地的文件
     * @throws Exception
     */
    public static void decoderBase64File(
            Context context,
            String base64,
            File file
    ) throws Exception {
        // Only the part after the first comma is kept; for "data:image/png;base64,AAAA" that is
        // "AAAA". If nothing follows the comma, split returns one element and the index throws to
        // the caller.
        String imageData = null;
        if (!TextUtils.isEmpty(base64) && base64.contains(",")) {
            imageData = base64.split(",")[1];
        } else {
            imageData = null;
        }
        // A string without a comma writes no file and only shows the failure toast.
        if (imageData == null) {
            ToastUtil.showToast(context, "保存图片失败", 0);
        } else {
            // Base64.DEFAULT tolerates line breaks in the data; malformed input throws
            // IllegalArgumentException to the caller.
            byte[]       buffer = Base64.decode(imageData, Base64.DEFAULT);
            // If write throws, the stream is closed and the exception goes to the caller.
            FileOutputStream out    = new FileOutputStream(file.getAbsolutePath());
            try {
                out.write(buffer);
            } finally {
                out.close();
            }
            // The scan is sent only after the stream is closed, so the indexed file is complete.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri    uri    = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            ToastUtil.showToast(context, "已保存到相册", 0);
        }

    }
}
