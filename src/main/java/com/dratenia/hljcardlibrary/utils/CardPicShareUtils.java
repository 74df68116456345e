/*
 * Builds a share poster by drawing an off-screen layout, holding a background image, a QR code and
 * optional text, into a bitmap, then shares it to the chosen channel. The QR code is generated on
 * an IO thread while Glide loads the background. Each callback sets its own finished flag, and
 * whichever finishes second renders the layout and calls shareWithAction. A progress dialog stays
 * up until rendering or loading fails or sharing begins. WeiBo and QQ first save the bitmap as a
 * PNG and share the saved file path, while the two WeChat channels share the bitmap directly.
 */
package com.dratenia.hljcardlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.models.MinProgramShareInfo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.utils.ZxingUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljsharelibrary.models.ShareAction;
import com.dratenia.hljsharelibrary.utils.ShareLocalImageUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardPicShareUtils {

    /**
     * minProgramShareInfo is dereferenced at once, so it must not be null. Its icon is used for
     * the WeChat shares.
     */
    public static void convertViewToBitmap(
            final Context context, String qrcodeUrl, String bgImgPath,
            MinProgramShareInfo minProgramShareInfo,
            final ShareAction action, final ShareInfo shareInfo) {
        final Dialog progressDialog = DialogUtil.createProgressDialog(context);
        final ShareLocalImageUtil shareLocalImageUtil = new ShareLocalImageUtil(context,
                minProgramShareInfo.getIcon());
        // A dimAmount of 0 keeps the screen behind the spinner undimmed.
        Window window = progressDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        progressDialog.show();
        // One-element arrays let the anonymous callbacks change the flags. Both callbacks run on
        // the main thread, so their checks do not overlap.
        final boolean[] isBgFinish = new boolean[1];
        final boolean[] isCodeFinish = new boolean[1];
        final boolean[] isShowError = new boolean[]{false};
        // Inflated with no parent and never shown; it is only drawn into a bitmap.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.card_pic_share_layout, null);
        final ImageView codeIv = view.findViewById(R.id.iv_code);
        final ImageView bgIv = view.findViewById(R.id.bg_iv);
        if (!CommonUtil.isEmpty(minProgramShareInfo.getShareText())) {
            TextView textView = view.findViewById(R.id.tv_desc);
            textView.setText(minProgramShareInfo.getShareText());
        }
        // The background keeps a 375:610 ratio at full screen width. For example, a width of 1080
        // gives 1080*610/375 = 1756.8, which truncates to 1756.
        int maxWidth = CommonUtil.getDeviceSize(context).x;
        int maxHeight = maxWidth * 610 / 375;
        bgIv.getLayoutParams().width = maxWidth;
        bgIv.getLayoutParams().height = maxHeight;

        // If the QR code is already done, this renders and shares. Otherwise the QR callback does
        // it when it finishes.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                bgIv.setImageDrawable(resource);
                isBgFinish[0] = true;
                if (isCodeFinish[0]) {
                    Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
                    if (bitmap == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    shareWithAction(context,
                            shareLocalImageUtil,
                            action,
                            bitmap,
                            progressDialog,
                            shareInfo);

                }
            }
        };
        // The QR code is generated at 60dp square.
        int codeSize = CommonUtil.dp2px(context, 60);
        if (!CommonUtil.isEmpty(qrcodeUrl)) {
            ZxingUtil.createQRImage1(qrcodeUrl, codeSize, codeSize, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {

                        @Override
                        public void call(Bitmap bitmap) {
                            // If QR generation gives null, the dialog is dismissed and nothing is
                            // shared.
                            if (bitmap != null) {
                                codeIv.setImageBitmap(bitmap);
                                isCodeFinish[0] = true;
                                if (isBgFinish[0]) {
                                    Bitmap posterBitmap = ImageUtil.convertViewToBitmap(view);
                                    if (posterBitmap == null) {
                                        progressDialog.dismiss();
                                        return;
                                    }
                                    shareWithAction(context,
                                            shareLocalImageUtil,
                                            action,
                                            posterBitmap,
                                            progressDialog,
                                            shareInfo);

                                }

                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    });
        } else {
            // With no QR URL, the code is treated as done, so the background load alone triggers
            // rendering.
            isCodeFinish[0] = true;
        }
        // The image path asks for a crop at the computed width and height, so the loaded drawable
        // fits the sized ImageView.
        Glide.with(context)
                .load(ImagePath.buildPath(bgImgPath).height(maxHeight)
                        .width(maxWidth)
                        .cropPath())
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        // A failed background load closes the dialog and ends the flow.
                        // isShowError keeps the toast from repeating.
                        progressDialog.dismiss();
                        if (!isShowError[0]) {
                            ToastUtil.showToast(context, "分享图片加载失败", 0);
                            isShowError[0] = true;
                        }
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {

                        // Returning false lets the drawable reach the target, which does the
                        // actual work.
                        return false;
                    }
                })
                .into(target);

    }

    /**
     * Dismisses the dialog first, so it closes even for channels that share nothing. ShareAction
     * values without a case here are ignored.
     */
    private static void shareWithAction(Context context, ShareLocalImageUtil shareLocalImageUtil,
                                        ShareAction action, Bitmap bitmap, Dialog progressDialog,
                                        ShareInfo shareInfo) {
        progressDialog.dismiss();
        switch (action) {
            case PengYouQuan:
                shareLocalImageUtil.shareToPengYou(bitmap);
                break;
            case WeiXin:
                shareLocalImageUtil.shareToWeiXin(bitmap);
                break;
            // WeiBo needs shareInfo for the post text and URL. Without it, nothing is shared.
            case WeiBo:
                if (shareInfo == null) {
                    return;
                }
                FileUtil.saveImageToLocalFileWithOutNotify(bitmap,
                        FileUtil.createImagePngFile("card_sina_share"),
                        new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // An empty path means the save failed, so nothing is shared.
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                ShareLocalImageUtil shareWb = new ShareLocalImageUtil(context, s);
                                shareWb.setWeiboContent(shareInfo.getDesc());
                                shareWb.setWeiboUrl(shareInfo.getUrl());
                                shareWb.shareToWeiBo();
                            }
                        });

                break;
            // Like WeiBo, QQ shares from a saved PNG file, but it needs no shareInfo.
            case QQ:
                FileUtil.saveImageToLocalFileWithOutNotify(bitmap,
                        FileUtil.createImagePngFile("calendar_share.png"),
                        new Action1<String>() {
                            @Override
                            public void call(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                ShareLocalImageUtil shareQQ = new ShareLocalImageUtil(context, s);
                                shareQQ.shareToQQ();
                            }
                        });


                break;
        }
    }
}
