/*
 * Opens a WeChat mini program from a context: the constructor stores the target name, the optional
 * page path and the version type. jump registers the app key, checks the API level the installed
 * WeChat supports, and then either sends a launch request or shows a toast.
 */
package com.dratenia.hljsharelibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.dratenia.hljsharelibrary.HljShare;
import com.dratenia.hljsharelibrary.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JumpMinProgramUtil {

    private Context mContext;
    private String userName;
    private String path;
    /**
     * 小程序版本(默认 0：正式版  1：开发版 2：体验版)
     */
    private int type;

    public JumpMinProgramUtil(Context mContext, String userName, String path, int type) {
        this.mContext = mContext;
        this.userName = userName;
        this.path = path;
        this.type = type;
    }

    public void jump() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, HljShare.WEIXINKEY, true);
        iwxapi.registerApp(HljShare.WEIXINKEY);
        // A level at or above this threshold sends the request, a level above zero but below it
        // shows the version message, and zero or less shows the not-installed message.
        if (iwxapi.getWXAppSupportAPI() >= 0x21020001) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            if (path != null) {
                req.path = path;
            }
            req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
            iwxapi.sendReq(req);
        } else if (iwxapi.getWXAppSupportAPI() > 0) {//安装过微信 只是版本过低
            Toast.makeText(mContext, R.string.unfind_enter_wx_app, Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(mContext, R.string.unfind_weixin___share, Toast.LENGTH_LONG)
                    .show();
        }
    }

}
