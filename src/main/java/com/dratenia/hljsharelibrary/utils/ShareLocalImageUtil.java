/*
 * Sends one picture to a chat app. WeChat and Moments take a Bitmap and fall back to decoding the
 * file at path. QQ and Weibo read only the path, so a caller that holds just a bitmap must write
 * it to a file and build this object with that path. QQ goes through QQShareActivity with the path
 * in a Bundle. Weibo gets a send intent addressed to its package, with optional text set
 * beforehand through setWeiboContent and setWeiboUrl.
 */
package com.dratenia.hljsharelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.activities.QQShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares a picture (a bitmap, or the local file at path) to WeChat, Moments, QQ or Weibo.
 */
public class ShareLocalImageUtil {

    private Context context;
    /**
     * The local file of the picture. It is null when the context-only constructor was used;
     * shareToQQ then does nothing and shareToWeiBo sends text only.
     */
    private String path;
    private String weiboContent;
    private String weiboUrl;

    public ShareLocalImageUtil(Context context) {
        this(context, null);
    }

    public ShareLocalImageUtil(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public void shareToWeiXin(Bitmap bitmap) {
        shareToWX(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToPengYou(Bitmap bitmap) {
        shareToWX(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shared by both WeChat targets; scene chooses chat (WXSceneSession) or Moments
     * (WXSceneTimeline).
     */
    private void shareToWX(Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, HljShare.WEIXINKEY, true);
        api.registerApp(HljShare.WEIXINKEY);
        // Checked before any decoding, so no file is read when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, null, R.string.unfind_weixin___share);
            return;
        }
        // A passed bitmap wins, and path is decoded only when it is null. A failed decode leaves
        // null and ends the share with no message.
        if (bitmap == null && !TextUtils.isEmpty(path)) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request; the time suffix makes it differ from
        // share to share.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareToQQ() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);
        Intent intent = new Intent(context, QQShareActivity.class);
        intent.putExtra("share_params", params);
        intent.putExtra("share_type", HljShare.QQ);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hands the picture (with the Weibo text and link) to the Weibo app.
     */
    public void shareToWeiBo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.sina.weibo");
        if (!TextUtils.isEmpty(path)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        } else {
            intent.setType("text/plain");
        }
        // Joins content and url with a space, and a missing part counts as empty. For example,
        // content "hi" with url "u" gives "hi u", url alone gives " u", and neither gives "", so
        // no EXTRA_TEXT is set.
        String text = (weiboContent == null ? "" : weiboContent) + (weiboUrl == null ? "" :
                " " + weiboUrl);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // resolveActivity is null when no activity in the Weibo package accepts this intent; the
        // user then sees a toast and nothing starts.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast(context, "未安装新浪微博", 0);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
