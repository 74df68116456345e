/*
 * Shows either a web page or an HTML string, with one of three bars, a load progress indicator and
 * an optional bottom area. onCreate reads the intent extras and builds the bar before anything
 * uses barInterface. It then configures the web view and loads the path, creating a web handler
 * from JsInterfaceConstructor, or else loads the HTML. The handler field turns that web handler's
 * messages into share dialog and share button changes. The bar's taps map to back, close, share
 * and route navigation.
 */
package com.example.suncloud.hljweblibrary.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljsharelibrary.utils.ShareDialogUtil;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.constructors.JsInterfaceConstructor;
import com.example.suncloud.hljweblibrary.jsinterface.BaseWebHandler;
import com.example.suncloud.hljweblibrary.views.widgets.CommonWebBar;
import com.example.suncloud.hljweblibrary.views.widgets.TransparentWebBar;
import com.example.suncloud.hljweblibrary.views.widgets.WebBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page screen (extras "path" or "html", "title", "bar_style", "swipe_back_disable"). Bar
 * styles as HljWebViewFragment has them: 1 a transparent bar over the page, 2 the subclass's
 * initWebBar() above the page, any other the common bar above the page. Subclasses add their
 * buttons under the page in initBottomLayout.
 */
@Route(path = "/web_lib/web_activity")
public class HljWebViewActivity extends HljBaseNoBarActivity {

    protected RelativeLayout layout;
    protected WebView webView;
    protected RelativeLayout bottomLayout;
    protected ProgressBar progress;
    protected ProgressBar progressBar;
    protected HljEmptyView emptyView;
    protected WebBar.WebViewBarInterface barInterface;
    private String titleStr;
    /**
     * Counts finished page loads so close shows from the second page on; it only grows, so going
     * back never hides close again.
     */
    private int pageCount;
    /**
     * Set only when a path is loaded; it stays null for HTML content, so share taps and the
     * page-finished share check are skipped then.
     */
    private BaseWebHandler webHandler;
    /**
     * The page's web handler posts 1 to open the share dialog and 2 to show or hide the share
     * button, as HljWebViewFragment's handler takes them.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            // Message 1: opens the common share dialog with the share util the web handler built
            // just before posting.
            ShareDialogUtil.onCommonShare(this, webHandler.getShareUtil());
        } else if (msg.what == 2 && msg.obj instanceof Boolean) {
            // Message 2 carries a Boolean, true when the page has a URL; any other payload is
            // ignored.
            barInterface.setShareEnable((Boolean) msg.obj);
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hlj_web_view___web);
        layout = findViewById(R.id.layout);
        webView = findViewById(R.id.web_view);
        bottomLayout = findViewById(R.id.bottom_layout);
        progress = findViewById(R.id.progress);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.empty_view);
        // Swipe back stays on unless the caller passes swipe_back_disable as true.
        setSwipeBackEnable(!getIntent().getBooleanExtra("swipe_back_disable", false));
        titleStr = getIntent().getStringExtra("title");
        initBottomLayout(bottomLayout);
        // The bar must exist before setTitle below and before initWebView, whose callbacks use
        // barInterface.
        initActionBar(barStyle());
        // A title extra wins: onPageFinished only copies the page title into the bar while
        // titleStr is empty.
        if (!TextUtils.isEmpty(titleStr)) {
            barInterface.setTitle(titleStr);
        }
        initWebView();
        String url = getIntent().getStringExtra("path");
        String html = getIntent().getStringExtra("html");
        // path takes precedence over html; with neither extra, nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webHandler = JsInterfaceConstructor.getJsInterface(this, url, webView, handler);
            loadUrl(url);
        } else if (!TextUtils.isEmpty(html)) {
            // No web handler is created for HTML content, so messages 1 and 2 are never posted for
            // it.
            webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        }
    }

    /**
     * Subclasses may override this to fix the style; the default reads bar_style, and 0 when
     * absent selects the common bar.
     */
    protected int barStyle() {
        return getIntent().getIntExtra("bar_style", 0);
    }

    protected void initBottomLayout(ViewGroup bottomLayout) {
    }

    /**
     * The bar of style 2; the base has none.
     */
    protected WebBar initWebBar() {
        return null;
    }

    private void initActionBar(int barStyle) {
        WebBar webActionBar;
        switch (barStyle) {
            case 1:
                webActionBar = new TransparentWebBar(this);
                break;
            case 2:
                // Style 2 takes whatever bar the subclass returns from initWebBar.
                webActionBar = initWebBar();
                // The id lets the web view be placed below the bar; style 1 skips this, so the
                // page runs underneath the transparent bar.
                webActionBar.setId(R.id.action_layout);
                ((RelativeLayout.LayoutParams) webView.getLayoutParams()).addRule(RelativeLayout
                        .BELOW, R.id.action_layout);
                break;
            default:
                webActionBar = new CommonWebBar(this);
                webActionBar.setId(R.id.action_layout);
                ((RelativeLayout.LayoutParams) webView.getLayoutParams()).addRule(RelativeLayout
                        .BELOW, R.id.action_layout);
                break;
        }
        layout.addView(webActionBar,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
        webActionBar.setBarClickListener(new WebBar.WebViewBarClickListener() {
            @Override
            public void onBackPressed() {
                HljWebViewActivity.this.onBackPressed();
            }

            @Override
            public void onClosePressed() {
                finish();
            }

            @Override
            public void onSharePressed() {
                // Share asks the web handler to build the share info; the handler answers by
                // posting message 1 to handler.
                if (webHandler != null) {
                    webHandler.getShareInfo(webView);
                }
            }

            @Override
            public void onOkButtonPressed() {
            }

            @Override
            public void onItemPressed(String route) {
                // Custom item taps open their route through ARouter; a null or empty route is
                // ignored.
                if (!TextUtils.isEmpty(route)) {
                    ARouter.getInstance()
                            .build(route)
                            .navigation(HljWebViewActivity.this);
                }
            }
        });
        barInterface = webActionBar.getInterface();
        setActionBarPadding(webActionBar);
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Page scripts and the JS bridge need JavaScript on; DOM storage is turned on as well.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Without a title extra, each finished page's own title replaces the bar title.
                if (TextUtils.isEmpty(titleStr)) {
                    barInterface.setTitle(view.getTitle());
                }
                pageCount++;
                barInterface.setCloseEnable(pageCount > 1);
                // After each load the web handler reports whether the page has a URL, which shows
                // or hides share through message 2.
                if (webHandler != null) {
                    webHandler.checkShareInfo(view);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The indicator hides once progress reaches 100 and shows for any lower value.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                progress.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The web handler drops its Handler reference first, so it stops posting share messages to
        // this closing screen.
        if (webHandler != null) {
            webHandler.onDestroy();
        }
        if (webView != null) {
            webView.stopLoading();
            // The web view stops loading and leaves its parent before destroy is called on it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first; the screen closes only when no history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
