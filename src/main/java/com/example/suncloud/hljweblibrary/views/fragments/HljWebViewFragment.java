/*
 * Hosts a web page in a fragment that uses the Tencent SDK WebView. The arguments choose a URL
 * (key "path") or raw HTML, a title and a toolbar style, and initView builds the toolbar, installs
 * the page and chrome clients, then loads the content. JavaScript bridge objects live in
 * jsInterfaces and are added or removed as each page's URL is checked. The fragment passes back,
 * share, activity-result and destroy calls on to every bridge. Each bridge is given the shared
 * handler, whose messages drive the share dialog, the share button and the title. A login event
 * reloads the same content, and onDestroyView tears down the bridges, the web view, the
 * subscription and the bindings, in that order.
 */
package com.example.suncloud.hljweblibrary.views.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.example.suncloud.hljweblibrary.client.HljChromeClient;
import com.example.suncloud.hljweblibrary.client.HljWebClient;
import com.example.suncloud.hljweblibrary.constructors.JsInterfaceConstructor;
import com.example.suncloud.hljweblibrary.jsinterface.HljWebJsInterface;
import com.example.suncloud.hljweblibrary.jsinterface.MadWebHandler;
import com.example.suncloud.hljweblibrary.jsinterface.MadWebJsInterface;
import com.example.suncloud.hljweblibrary.jsinterface.WebViewJsInterface;
import com.example.suncloud.hljweblibrary.utils.CookieUtils;
import com.example.suncloud.hljweblibrary.utils.WebUtil;
import com.example.suncloud.hljweblibrary.views.widgets.CommonTransWebBar;
import com.example.suncloud.hljweblibrary.views.widgets.CommonWebBar;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.example.suncloud.hljweblibrary.views.widgets.TransparentWebBar;
import com.example.suncloud.hljweblibrary.views.widgets.WebBar;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.modules.services.NoticeService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class HljWebViewFragment extends RefreshFragment {

    @Override
    public void refresh(Object... param) {

    }

    @BindView(R2.id.web_view)
    protected TbsWebView webView;
    @BindView(R2.id.bottom_layout)
    protected RelativeLayout bottomLayout;
    @BindView(R2.id.progress)
    protected ProgressBar progress;
    @BindView(R2.id.empty_view)
    protected HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R2.id.layout)
    protected RelativeLayout layout;
    Unbinder unbinder;
    /**
     * Pending single-URI callback from openFileChooser. Non-null means a pick is outstanding, and
     * onActivityResult answers it and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser, held and released the same way as
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadMessages;

    /**
     * Optional ok button for the toolbar. initView reads it only once to set up the bar, so it
     * must be assigned before onCreateView. While onOkTextEnable returns true, share-enable
     * messages on the handler are ignored.
     */
    public interface OnOkTextInterface {
        boolean onOkTextEnable();

        String okText();

        int okTextColor();

        int okTextSize();

        void onOkButtonPressed();
    }

    protected WebBar.WebViewBarInterface barInterface;
    protected OnOkTextInterface okTextInterface;
    /**
     * Bridges keyed by name. The shown code uses "handler" for the Hlj bridge and "madHandler" for
     * the Mad bridge, so each key holds at most one bridge.
     */
    protected SimpleArrayMap<String, WebViewJsInterface> jsInterfaces;
    /**
     * Counts finished pages; above one, the close button is enabled. Example: the first page
     * finishes, the count is 1 and close stays off; the user follows a link, the count is 2 and
     * close turns on.
     */
    private int pageCount;
    private String titleStr;
    private NoticeService.BaseNoticeUtil noticeUtil;
    /**
     * Given to every bridge built here. what 1 opens the share dialog, 2 sets the share button
     * from a Boolean obj, and 3 refreshes the title and rechecks share info. Returning false
     * passes the message on to Handler.handleMessage, which this plain Handler leaves empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onShareInfo();
                    break;
                case 2:
                    // An enabled ok button takes precedence over the page's share state, and an
                    // obj that is not a Boolean is ignored.
                    if (okTextInterface == null || !okTextInterface.onOkTextEnable()) {
                        if (msg.obj instanceof Boolean) {
                            barInterface.setShareEnable((Boolean) msg.obj);
                        }
                    }
                    break;
                case 3:
                    // Only a title from the arguments stops the page's own title from replacing
                    // it.
                    if (TextUtils.isEmpty(titleStr)) {
                        barInterface.setTitle(webView.getTitle());
                    }
                    checkShareInfo();
                    break;
            }
            return false;
        }
    });

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_web_view___web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView uses the bound views, so binding has to come first.
        initView();
        // The subscription stays active until onDestroyView cancels it.
        registerRxBusEvent();
        return rootView;
    }

    /**
     * Order matters here. The arguments are read before initActionBar so the style is known, and
     * barInterface exists before the title and ok button are applied. Both clients are installed
     * before any content loads. A URL takes precedence over HTML, and with neither nothing is
     * loaded.
     */
    private void initView() {

        initBottomLayout(bottomLayout);
        String url = getPageUrl();
        String html = getHtml();
        // Style 0 applies when there are no arguments or no bar_style key.
        int barStyle = 0;
        if (getArguments() != null) {
            titleStr = getArguments().getString("title");
            barStyle = getArguments().getInt("bar_style", 0);
        }
        initActionBar(barStyle);
        if (!TextUtils.isEmpty(titleStr)) {
            barInterface.setTitle(titleStr);
        }
        if (okTextInterface != null) {
            barInterface.setOkButtonEnable(okTextInterface.onOkTextEnable(), okTextInterface
                    .okTextColor(), okTextInterface.okText(), okTextInterface.okTextSize());
        }
        webView.setWebViewClient(new HljWebClient(getContext()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates so that subclasses can override shouldUrlLoading.
                return HljWebViewFragment.this.shouldUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only http and https pages re-check the bridges, so each such navigation adds or
                // removes them to match the new URL. Other schemes keep the current set.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith
                        ("https://"))) {
                    initWebViewJsInterface(url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(titleStr)) {
                    barInterface.setTitle(webView.getTitle());
                }
                // Share is switched off on every finished page, and then checkShareInfo asks the
                // bridges to check again.
                pageCount++;
                barInterface.setCloseEnable(pageCount > 1);
                barInterface.setShareEnable(false);
                checkShareInfo();
            }

        });
        webView.setWebChromeClient(new HljChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress below 100 shows the bar, and 100 hides it.
                if (i < 100) {
                    HljWebViewFragment.this.progress.setVisibility(View
                            .VISIBLE);
                    HljWebViewFragment.this.progress.setProgress(i);
                } else {
                    HljWebViewFragment.this.progress.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]>
                    filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // While an earlier pick is pending, the new request is reported as handled but no
                // chooser opens.
                if (mUploadMessages != null) {
                    return true;
                }
                mUploadMessages = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams
                        .getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length >
                        0) {
                    i.setType(fileChooserParams.getAcceptTypes()[0]);
                } else {
                    i.setType("*/*");
                }
                // onActivityResult matches request code 1.
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                        String capture) {
                // Same guard as onShowFileChooser. An empty acceptType falls back to any type.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (TextUtils.isEmpty(acceptType)) {
                    i.setType("*/*");
                } else {
                    i.setType(acceptType);
                }
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else if (!TextUtils.isEmpty(html)) {
            loadHtml(html);
        }
    }

    /**
     * Hook for subclasses to fill the bottom area; it is empty here.
     */
    protected void initBottomLayout(ViewGroup bottomLayout) {
    }

    /**
     * Reads the URL from the "path" argument; null when there are no arguments or no such key.
     */
    protected String getPageUrl() {
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("path");
            if (!TextUtils.isEmpty(url)) {
                try {
                    Uri.parse(url).getQueryParameter("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    /**
     * Raw HTML from the "html" argument, used only when no URL is given.
     */
    protected String getHtml() {
        String html = null;
        if (getArguments() != null) {
            html = getArguments().getString("html");
        }
        return html;
    }

    /**
     * Returning true keeps the URL out of the WebView. tel links go to callUp and the two payment
     * schemes go to an external app; everything else loads normally.
     */
    protected boolean shouldUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
            // 如果是拨打电话
            callUp(Uri.parse(url));
            return true;
        }
        Log.d("GoldActivity", url);
        Uri parse = Uri.parse(url);
        // Payment-app schemes are handed to an external activity. If it opens, true is returned,
        // so the WebView does not load the URL. If no app can handle it, true suppresses
        // the load.
        if ("alipays".equals(parse.getScheme()) || "weixin".equals(parse.getScheme())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (ActivityNotFoundException e) {
                return true;
            }
        }
        return false;
    }

    /**
     * The path query is added first, so the Hlj check and the load both see the final URL. Headers
     * are attached only for Hlj URLs, and cookies are synced right before such a load. The bridges
     * are set up before loading so they already exist when the page starts.
     */
    protected void loadUrl(String url) {
        Map<String, String> headers = new HashMap<>();
        url=WebUtil.addPathQuery(getContext(),url,null);
        if (WebUtil.isHljUrl(getContext(), url, null)) {
            headers = WebUtil.getWebHeaders(getContext());
        }
        initWebViewJsInterface(url);
        if (!headers.isEmpty()) {
            CookieUtils.syncX5Cookie(getContext(),webView);
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Always installs the Hlj bridge with a null URL, because inline HTML has no URL to check. The
     * HTML is loaded with a null base URL.
     */
    private void loadHtml(String html) {
        if (jsInterfaces == null) {
            jsInterfaces = new ArrayMap<>();
        }
        jsInterfaces.put("handler", new HljWebJsInterface(webView,JsInterfaceConstructor.getJsInterface(getContext(), null,webView,
                handler)));
        webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
    }

    /**
     * Style 1 gives a TransparentWebBar, 3 a CommonTransWebBar fed the scroll offset, 2 the bar
     * from the overridable initWebBar, and anything else a CommonWebBar. Styles 1 and 3 get no
     * BELOW rule, so the page lies under the bar; the other styles place the web view below it.
     */
    private void initActionBar(int barStyle) {
        WebBar webActionBar = null;
        switch (barStyle) {
            case 1:
                webActionBar = new TransparentWebBar(getContext());
                break;
            case 3:
                webActionBar = new CommonTransWebBar(getContext());
                WebBar finalWebActionBar = webActionBar;
                webView.setOnScrollChangeListener(new TbsWebView.OnScrollChangeListener() {
                    // t is the vertical scroll offset, passed on to the bar.
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        ((CommonTransWebBar) finalWebActionBar).setScrollDistance(t);
                    }
                });
                break;
            case 2:
                webActionBar = initWebBar();
                // The id has to be set so the BELOW rule can refer to it.
                webActionBar.setId(R.id.action_layout);
                ((RelativeLayout.LayoutParams) webView.getLayoutParams()).addRule(RelativeLayout
                        .BELOW, R.id.action_layout);
                break;
            default:
                webActionBar = new CommonWebBar(getContext());
                webActionBar.setId(R.id.action_layout);
                ((RelativeLayout.LayoutParams) webView.getLayoutParams()).addRule(RelativeLayout
                        .BELOW, R.id.action_layout);
                break;

        }
        layout.addView(webActionBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        webActionBar.setBarClickListener(new WebBar.WebViewBarClickListener() {
            @Override
            public void onBackPressed() {
                HljWebViewFragment.this.onBack();
            }

            @Override
            public void onClosePressed() {
                HljWebViewFragment.this.onClose();
            }

            @Override
            public void onSharePressed() {
                HljWebViewFragment.this.getShareInfo();
            }

            @Override
            public void onOkButtonPressed() {
                if (okTextInterface != null && okTextInterface.onOkTextEnable()) {
                    okTextInterface.onOkButtonPressed();
                }
            }

            @Override
            public void onItemPressed(String url) {
                // Empty urls and routing failures are ignored, so a bad item does nothing.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(url))
                                .navigation(getContext());
                    } catch (Exception e) {
                        return;
                    }
                }
            }

        });
        // The clients and the handler use barInterface, so it is assigned here before initView
        // starts loading.
        barInterface = webActionBar.getInterface();
        HljBaseActivity.setActionBarPadding(getContext(), webActionBar);
    }

    /**
     * Keeps the bridge set in step with the URL. The Hlj bridge is added for Hlj URLs and removed
     * otherwise, and the Mad bridge likewise for Mad URLs. An existing bridge is reused, not
     * rebuilt. Example: moving from an Hlj page to an outside page calls onRemove on "handler" and
     * drops it.
     */
    public void initWebViewJsInterface(String url) {
        if (jsInterfaces == null) {
            jsInterfaces = new ArrayMap<>();
        }
        WebViewJsInterface wvji = jsInterfaces.get("handler");
        if (WebUtil.isHljUrl(getContext(), url, null)) {
            if (wvji == null) {
                jsInterfaces.put("handler", new HljWebJsInterface(webView,JsInterfaceConstructor.getJsInterface(getContext(), url,webView,
                        handler)));
            }
        } else if (wvji != null) {
            wvji.onRemove(webView);
            jsInterfaces.remove("handler");
        }
        WebViewJsInterface madInterface = jsInterfaces.get("madHandler");
        if (WebUtil.isMadUrl(url)) {
            if (madInterface == null) {
                jsInterfaces.put("madHandler", new MadWebJsInterface(webView, new MadWebHandler(getContext(),
                        handler)));
            }
        } else if (madInterface != null) {
            madInterface.onRemove(webView);
            jsInterfaces.remove("madHandler");
        }
    }

    protected WebBar initWebBar() {
        return null;
    }

    /**
     * The bridges get the first chance, then the WebView history; only when neither handles it
     * does the activity close.
     */
    public void onBack() {
        if (goBack()) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onClose();
        }
    }

    /**
     * Subclasses may override this; here it finishes the host activity.
     */
    protected void onClose() {
        getActivity().finish();
    }

    private void onShareInfo() {
        ShareDialogUtil.onCommonShare(getContext(), getShareUtil());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bridges are destroyed before the WebView. The WebView is blanked and destroyed before
        // unbind sets the webView field to null.
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            for (int i = 0; i < len; i++) {
                jsInterfaces.valueAt(i).onDestroy();
            }
            jsInterfaces.clear();
        }
        if(webView!=null){
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        CommonUtil.unSubscribeSubs(rxBusEventSub);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to all bridges first, whatever its request code. Only code 1 then
        // answers the file chooser.
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            for (int i = 0; i < len; i++) {
                WebViewJsInterface wvji = jsInterfaces.valueAt(i);
                wvji.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 1) {
            // A cancelled or empty pick answers the callback with null and releases it, which
            // frees the chooser for the next request.
            if (null != mUploadMessage) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                        .getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (null != mUploadMessages) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data
                        .getData();
                // When nothing was picked, the multi callback receives null, not an empty array.
                mUploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
                mUploadMessages = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks every bridge for share info; the toolbar share button triggers this.
     */
    public void getShareInfo() {
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            for (int i = 0; i < len; i++) {
                WebViewJsInterface wvji = jsInterfaces.valueAt(i);
                wvji.getShareInfo(webView);
            }
        }
    }

    /**
     * With no bridges, the share button is simply turned off.
     */
    public void checkShareInfo() {
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            for (int i = 0; i < len; i++) {
                WebViewJsInterface wvji = jsInterfaces.valueAt(i);
                wvji.checkShareInfo(webView);
            }
        } else {
            barInterface.setShareEnable(false);
        }
    }

    /**
     * Using |= means every bridge sees the back press even after one has handled it. The result is
     * true if any bridge handled it.
     */
    public boolean goBack() {
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            boolean result = false;
            for (int i = 0; i < len; i++) {
                WebViewJsInterface wvji = jsInterfaces.valueAt(i);
                result |= wvji.goBack(webView);
            }
            return result;
        }
        return false;
    }

    /**
     * Returns the first non-null ShareUtil in map order, or null.
     */
    public ShareUtil getShareUtil() {
        if (jsInterfaces != null && !jsInterfaces.isEmpty()) {
            int len = jsInterfaces.size();
            for (int i = 0; i < len; i++) {
                WebViewJsInterface wvji = jsInterfaces.valueAt(i);
                if (wvji.getShareUtil() != null) {
                    return wvji.getShareUtil();
                }
            }
            return null;
        } else {
            return null;
        }
    }


    @Override
    public void onResume() {
        if (noticeUtil != null) {
            noticeUtil.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (noticeUtil != null) {
            noticeUtil.onPause();
        }
        super.onPause();
    }

    private Subscription rxBusEventSub;

    /**
     * The guard stops a second call from adding a duplicate subscription.
     */
    private void registerRxBusEvent() {
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case LOGIN_SUCCESS:
                                    // On login the content reloads with the same URL-over-HTML
                                    // precedence as initView, and loadUrl builds the headers and
                                    // syncs the cookies again.
                                    String url = HljWebViewFragment.this.getPageUrl();
                                    String html = HljWebViewFragment.this.getHtml();
                                    if (!TextUtils.isEmpty(url)) {
                                        loadUrl(url);
                                    } else if (!TextUtils.isEmpty(html)) {
                                        loadHtml(html);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }


}
