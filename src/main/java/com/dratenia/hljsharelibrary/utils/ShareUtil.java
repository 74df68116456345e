/*
 * Turns a ShareInfo into a share request for each target. WeChat chat, Moments and mini-program
 * shares go through the WeChat SDK. QQ and Qzone start QQShareActivity with the share's fields in
 * a Bundle, and Weibo gets a system send intent. The WeChat and Weibo paths check for the target
 * app and call beforeShare only after that check, so a share that can't start there registers
 * nothing with ShareCallbackUtil. A null ShareInfo makes every share method return at once.
 */
package com.dratenia.hljsharelibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dratenia.hljcommonlibrary.models.MinProgramInfo;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.activities.QQShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a link (ShareInfo: title, description, icon, url) to WeChat, Moments, QQ, Qzone or
 * Weibo. The share is first stored with ShareCallbackUtil so its result reaches the handler.
 */
public class ShareUtil {

    private Context context;
    private ShareInfo shareInfo;
    /**
     * May be null; it is passed on to ShareCallbackUtil unchanged.
     */
    private Handler handler;

    public ShareUtil(Context context, ShareInfo shareInfo, Handler handler) {
        this.context = context;
        this.shareInfo = shareInfo;
        this.handler = handler;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Registers this share so its result can be reported later; every share method calls it just
     * before sending.
     */
    private void beforeShare() {
        ShareCallbackUtil.INSTANCE.addShareInfo(context, shareInfo, handler);
    }

    /**
     * The WeChat API of the app, or null (after a toast) when WeChat is missing.
     */
    private IWXAPI getWXApi() {
        // A new API object is created and registered with the app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, HljShare.WEIXINKEY, true);
        api.registerApp(HljShare.WEIXINKEY);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, null, R.string.unfind_weixin___share);
            return null;
        }
        return api;
    }

    /**
     * Builds a webpage message from the url, title and desc; used for both chat and Moments, with
     * scene choosing which.
     */
    private void shareWebToWX(int scene) {
        if (shareInfo == null) {
            return;
        }
        IWXAPI api = getWXApi();
        if (api == null) {
            return;
        }
        beforeShare();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getDesc();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix and the time make the transaction differ from one request to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    public void shareToWeiXin() {
        shareWebToWX(SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToPengYou() {
        shareWebToWX(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares the mini program page the ShareInfo names (a web share when it names none).
     */
    public void shareMinProgramToWeiXin() {
        if (shareInfo == null) {
            return;
        }
        MinProgramInfo minProgram = shareInfo.getMinProgramInfo();
        // Without mini-program info it falls back to a plain webpage share to chat, so callers can
        // call this whether or not the info is set.
        if (minProgram == null) {
            shareToWeiXin();
            return;
        }
        IWXAPI api = getWXApi();
        if (api == null) {
            return;
        }
        beforeShare();
        WXMiniProgramObject object = new WXMiniProgramObject();
        // userName, path and type come from MinProgramInfo; the ShareInfo url is set as well.
        object.webpageUrl = shareInfo.getUrl();
        object.userName = minProgram.getUserName();
        object.path = minProgram.getPath();
        object.miniprogramType = minProgram.getMiniProgramType();
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getDesc();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        // Mini-program shares are sent only to chat, never to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void shareToQQ() {
        shareToTencent(HljShare.QQ);
    }

    public void shareToQQZone() {
        shareToTencent(HljShare.QZONE);
    }

    /**
     * QQ and Qzone differ only in shareType, which travels as the "share_type" extra. The
     * ShareInfo goes along as "share_info", and its fields go under "share_params".
     */
    private void shareToTencent(int shareType) {
        if (shareInfo == null) {
            return;
        }
        // Unlike the WeChat and Weibo paths, this registers the share before anything checks that
        // QQ can handle it.
        beforeShare();
        Bundle params = new Bundle();
        params.putString("title", shareInfo.getTitle());
        params.putString("summary", shareInfo.getDesc());
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("imageUrl", shareInfo.getIcon());
        Intent intent = new Intent(context, QQShareActivity.class);
        intent.putExtra("share_info", shareInfo);
        intent.putExtra("share_params", params);
        intent.putExtra("share_type", shareType);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hands the title and link to the Weibo app through the system's send intent.
     */
    public void shareToWeiBo() {
        if (shareInfo == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.sina.weibo");
        // The text is the description, or the title when the description is empty, then a space
        // and the url. For example, desc "" with title "T" and url "u" gives "T u".
        intent.putExtra(Intent.EXTRA_TEXT,
                (TextUtils.isEmpty(shareInfo.getDesc()) ? shareInfo.getTitle() : shareInfo.getDesc()) + " " + shareInfo.getUrl());
        // When no Weibo activity accepts the intent, a toast is shown and beforeShare is skipped,
        // so no share is registered.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.showToast(context, "未安装新浪微博", 0);
            return;
        }
        beforeShare();
        // Unlike the QQ path, this adds the flag even when context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
