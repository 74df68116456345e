/*
 * Extends the com.tencent.smtt WebView with app-wide settings, link handling and a map of
 * JavaScript bridge objects stored by name. init sets up JavaScript, storage, caching and the user
 * agent. It then installs a web client that handles tel and payment-app links itself, lets an
 * optional listener take over other links only after the first page has finished, and registers
 * bridges at each http(s) page start. loadPath is the entry point for app URLs: it registers
 * bridges, adds query data and sends header values when there are any. Share lookup, share-info
 * requests and destroy each go through every registered bridge.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.example.suncloud.hljweblibrary.client.HljWebClient;
import com.example.suncloud.hljweblibrary.constructors.JsInterfaceConstructor;
import com.example.suncloud.hljweblibrary.jsinterface.HljWebJsInterface;
import com.example.suncloud.hljweblibrary.jsinterface.MadWebHandler;
import com.example.suncloud.hljweblibrary.jsinterface.MadWebJsInterface;
import com.example.suncloud.hljweblibrary.jsinterface.WebViewJsInterface;
import com.example.suncloud.hljweblibrary.utils.CookieUtils;
import com.example.suncloud.hljweblibrary.utils.HitTestResultUtil;
import com.example.suncloud.hljweblibrary.utils.WebUtil;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * isTop and flingScrollView let ScrollableHelper decide when to hand scrolling to this view.
 */
public class TbsWebView extends WebView implements ScrollableHelper.ScrollableViewInterface {
    /**
     * Holds at most the keys "handler" and "madHandler". It is created on the first
     * initWebViewJsInterface call and stays null before that, which the share and destroy methods
     * check for.
     */
    protected SimpleArrayMap<String, WebViewJsInterface> jsInterfaces;
    private Context context;
    /**
     * Set only in onPageFinished and never reset, so it stays true once any page has finished
     * loading.
     */
    private boolean isFirstLoadComplete;
    /**
     * Passed to WebUtil.addPathQuery, so it must be set before loadPath to affect the built URL.
     */
    private String verifyHost;

    public void setVerifyHost(String verifyHost) {
        this.verifyHost = verifyHost;
    }

    private WebLoadListener webLoadListener;
    private OnUrlInterceptListener onUrlInterceptListener;
    private InterceptRequestListener interceptRequestListener;
    /*滚动监听*/
    private OnScrollChangeListener mOnScrollChangeListener;

    public TbsWebView(Context context) {
        super(context);
        init(context);
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TbsWebView(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void init(Context context) {
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setAppCachePath(context.getCacheDir().getAbsolutePath());
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setAppCacheEnabled(true);
        getSettings().setMinimumFontSize(1);
        getSettings().setMinimumLogicalFontSize(1);
        // In debug builds every load skips the cache, so server changes show up at once.
        if(HljCommon.debug){
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // The setter exists only from API 21; compatibility mode lets HTTPS pages load some HTTP
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebUtil.setUserAgent(context, getSettings());

        // Any download link goes to a VIEW intent, so another app handles the file instead of this
        // view.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                    String userAgent,
                    String contentDisposition,
                    String mimetype,
                    long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });

        setWebViewClient(new HljWebClient(context) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel links are always consumed. They dial through callUp only when the context is
                // an HljBaseActivity and are ignored silently otherwise.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    if (context instanceof HljBaseActivity) {
                        ((HljBaseActivity) context).callUp(Uri.parse(url));
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    } catch (Exception e) {
                        new AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                        alipayUrl));
                                            }
                                        })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                    return true;
                }
                if (onUrlInterceptListener != null) {
                    // The listener is consulted only after the first page has finished. For
                    // example, a redirect during the first load runs normally even if the listener
                    // would claim that URL.
                    if (isFirstLoadComplete && onUrlInterceptListener.onUrlIntercept(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Bridges are registered only for http and https pages, with a null Handler. An
                // existing "handler" entry is kept, so its original Handler stays in place.
                if (!TextUtils.isEmpty(url) &&
                        (url.startsWith("http://") || url.startsWith("https://"))) {
                    initWebViewJsInterface(url, null);
                }
                if (webLoadListener != null) {
                    webLoadListener.onPageStarted(view, url);
                }
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isFirstLoadComplete = true;
                if (webLoadListener != null) {
                    webLoadListener.onPageFinished(view, url);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                    WebResourceRequest request) {
                // Routes the request overload through the string overload, so both kinds of
                // request reach interceptRequestListener.
                return shouldInterceptRequest(view, request.getUrl()
                        .toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (interceptRequestListener != null) {
                    WebResourceResponse response =
                            interceptRequestListener.shouldInterceptRequest(view, url);
                    // A null response from the listener falls through to the default handling.
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);

            }
        });

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                HitTestResultUtil.INSTANCE.handleResult(view.getContext(), getHitTestResult());
                // Returning false leaves the long click unconsumed, so the WebView's own
                // long-press handling still runs after the hit result is handled.
                return false;
            }
        });
    }

    /**
     * Keeps the bridge map in step with the URL. "handler" is added once and never replaced.
     * "madHandler" is added when WebUtil.isMadUrl(url) is true and removed, after its onRemove
     * call, when it is false. For example, moving from a matching URL to a non-matching one drops
     * "madHandler" but keeps "handler".
     */
    public void initWebViewJsInterface(String url, Handler handler) {
        if (jsInterfaces == null) {
            jsInterfaces = new ArrayMap<>();
        }
        // Only the first call creates the "handler" bridge, so only that call's Handler argument
        // takes effect.
        WebViewJsInterface wvji = jsInterfaces.get("handler");
        if (wvji == null) {
            jsInterfaces.put("handler",
                    new HljWebJsInterface(this,
                            JsInterfaceConstructor.getJsInterface(context, url, this, handler)));
        }
        wvji = jsInterfaces.get("madHandler");
        if (WebUtil.isMadUrl(url)) {
            if (wvji == null) {
                jsInterfaces.put("madHandler",
                        new MadWebJsInterface(this, new MadWebHandler(context, handler)));
            }
        } else if (wvji != null) {
            wvji.onRemove(this);
            jsInterfaces.remove("madHandler");
        }
    }

    public void loadPath(String path) {
        initWebViewJsInterface(path, null);
        Map<String, String> extraMap = new HashMap<>();
        String url = WebUtil.addPathQuery(context, path, verifyHost);
        Map<String, String> cookieMap = WebUtil.getWebHeaders(context);
        // When header values exist, cookies are synced into the WebView's cookie store first so
        // the request carries both; otherwise the URL loads without extra headers.
        if (!cookieMap.isEmpty()) {
            CookieUtils.syncX5Cookie(context, this);
            loadUrl(url, cookieMap);
        } else {
            loadUrl(url);
        }
    }

    /**
     * The bridges are registered with the given Handler before loadPath runs, so loadPath's own
     * null-handler registration finds "handler" already present and keeps it.
     */
    public void loadPath(String path, Handler handler) {
        initWebViewJsInterface(path, handler);
        loadPath(path);
    }


    /**
     * Returns the first non-null ShareUtil in map order, or null when no bridge exists or none has
     * one.
     */
    public ShareUtil getShareUtil() {
        if (jsInterfaces == null || jsInterfaces.isEmpty()) {
            return null;
        }
        WebViewJsInterface webViewJsInterface;
        for (int i = 0, length = jsInterfaces.size(); i < length; i++) {
            webViewJsInterface = jsInterfaces.valueAt(i);
            if (webViewJsInterface.getShareUtil() != null) {
                return webViewJsInterface.getShareUtil();
            }
        }
        return null;
    }

    /**
     * Asks each registered bridge in turn to fetch share info from this view; nothing happens
     * before any bridge exists.
     */
    public void getShareInfo() {
        if (jsInterfaces == null || jsInterfaces.isEmpty()) {
            return;
        }
        WebViewJsInterface webViewJsInterface;
        for (int i = 0, length = jsInterfaces.size(); i < length; i++) {
            webViewJsInterface = jsInterfaces.valueAt(i);
            webViewJsInterface.getShareInfo(this);
        }
    }

    @Override
    public void destroy() {
        // Replaces the current page before the bridges are torn down, then lets each bridge clean
        // up before the view itself is destroyed.
        loadUrl("about:blank");
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            WebViewJsInterface webViewJsInterface;
            for (int i = 0, length = jsInterfaces.size(); i < length; i++) {
                webViewJsInterface = jsInterfaces.valueAt(i);
                webViewJsInterface.onDestroy();
            }
        }
        super.destroy();
    }

    public void setOnUrlInterceptListener(OnUrlInterceptListener onUrlInterceptListener) {
        this.onUrlInterceptListener = onUrlInterceptListener;
    }

    @Override
    public boolean isTop() {
        // A scroll offset of zero or less counts as top, so an overscrolled negative offset also
        // reports true.
        return getWebScrollY() <= 0;
    }

    @Override
    protected void onScrollChanged(int l, final int t, int oldl, int oldt) {
        // The listener runs after the superclass has handled the scroll, with the same new and old
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        mOnScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    public void flingScrollView(int vX, int vY) {
        flingScroll(vX, vY);
    }

    public void setWebLoadListener(WebLoadListener webLoadListener) {
        this.webLoadListener = webLoadListener;
    }

    public void setInterceptRequestListener(InterceptRequestListener interceptRequestListener) {
        this.interceptRequestListener = interceptRequestListener;
    }

    public interface WebLoadListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);

    }

    public interface OnUrlInterceptListener {
        boolean onUrlIntercept(WebView view, String url);
    }

    public interface InterceptRequestListener {
        WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }
}
