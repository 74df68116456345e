package com.dratenia.hljsharelibrary;

import android.content.Context;

import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Signs in with a third-party account. WeChat answers in the app's WeChat entry screen, which
 * posts the code (RxEvent THIRD_BIND_CALLBACK for a bind).
 */
public class HljThirdLogin {

    private final Context context;
    private final String type;

    private HljThirdLogin(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public static HljThirdLogin weixinLogin(Context context) {
        return new HljThirdLogin(context, "WEIXIN");
    }

    /**
     * Asks WeChat to authorise binding it to the signed-in account.
     */
    public void bind() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, HljShare.WEIXINKEY, true);
        api.registerApp(HljShare.WEIXINKEY);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, null, R.string.unfind_weixin___share);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        api.sendReq(req);
    }
}
