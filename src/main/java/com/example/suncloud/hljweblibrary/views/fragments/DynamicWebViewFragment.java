/*
 * Shows either a remote page or an inline HTML string in a web view that the hosting screen can
 * scroll. Arguments are read in onCreate and views are bound in onCreateView. The web view is set
 * up and loaded in onActivityCreated, so the load needs both the arguments and the bound views.
 * http links open in a separate web screen, and a thin progress bar tracks loading. The web view
 * is destroyed before the ButterKnife bindings are released.
 */
package com.example.suncloud.hljweblibrary.views.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.example.suncloud.hljweblibrary.client.HljChromeClient;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.ScrollAbleFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

@Route(path = "/web_lib/dynamic_web_view_fragment")
public class DynamicWebViewFragment extends ScrollAbleFragment {
    private String path;
    private String html;
    private int padding;
    Unbinder unbinder;
    @BindView(R2.id.web_view)
    TbsWebView webView;
    @BindView(R2.id.progress)
    ProgressBar progress;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path", null);
            html = getArguments().getString("html", null);
            // Padding in dp for the top margin, 10 by default. It may arrive as an int or as a
            // string. Bundle.getInt yields the default when the key holds a string, so the string
            // branch below supplies the value: "16" gives 16, while "abc" fails to parse and keeps
            // the earlier value.
            padding = getArguments().getInt("padding", 10);
            String paddingString = getArguments().getString("padding", null);
            if (!TextUtils.isEmpty(paddingString)) {
                try {
                    padding = Integer.valueOf(paddingString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_view___web, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Setup runs here and again in onActivityCreated. Each run replaces the listeners and the
        // chrome client with equal ones, so both runs leave the same state.
        initWebView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
        loadWebView();
    }

    private void loadWebView() {
        // A non-empty path wins over html, and html is loaded as UTF-8 text with a null base URL.
        if (!CommonUtil.isEmpty(path)) {
            webView.loadPath(path);
        } else {
            webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
        }
    }

    private void initWebView() {
        ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).topMargin = CommonUtil.dp2px(getContext(), padding);
        webView.setPadding(0, 0, 0, CommonUtil.dp2px(getContext(), 45));
        webView.setClipToPadding(false);
        webView.setOnUrlInterceptListener(new TbsWebView.OnUrlInterceptListener() {
            @Override
            public boolean onUrlIntercept(WebView view, String url) {
                // http links are handed to HljWeb.startWebView rather than loaded here, and the
                // boolean tells the web view whether the URL was taken over.
                if (CommonUtil.isHttpUrl(url)) {
                    HljWeb.startWebView(getContext(), url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new HljChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar shows the percentage, and at 100 it is hidden.
                if (newProgress < 100) {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(newProgress);
                } else {
                    progress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }
        });
    }

    @Override
    public void refresh(Object... params) {
        webView.reload();
    }


    @Override
    public View getScrollableView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroy before unbinding, because unbind clears the bound view fields.
        webView.destroy();
        unbinder.unbind();
    }
}
