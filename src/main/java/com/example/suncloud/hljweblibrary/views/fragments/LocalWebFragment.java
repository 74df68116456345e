/*
 * Hosts a web view that loads the path given in the arguments and can switch to another path on
 * refresh. Views are bound in onCreateView, while listeners, padding and the first load are set in
 * onActivityCreated. Vertical scroll changes are turned into a delta for an optional listener, and
 * http links open in a separate web screen.
 */
package com.example.suncloud.hljweblibrary.views.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.suncloud.hljweblibrary.HljWeb;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.example.suncloud.hljweblibrary.client.HljChromeClient;
import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class LocalWebFragment extends RefreshFragment {
    @BindView(R2.id.web_view)
    TbsWebView webView;
    @BindView(R2.id.progress)
    ProgressBar progress;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    private String path;
    private Unbinder unbinder;
    private OnScrollChangeListener onScrollChangeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_view___web, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        webView.setOnScrollChangeListener(new TbsWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.d("LocalWebFragment", "l==>" + l + "t==>" + t + "oldl==>" + oldl + "oldt==>" + oldt);
                // Reports oldt minus t, so a scroll from top 300 to 250 gives +50 (moving toward
                // the top) and one from 250 to 300 gives -50. Nothing is sent while no listener is
                // set.
                int dy = oldt - t;
                if (onScrollChangeListener != null) {
                    onScrollChangeListener.onScrollChange(dy);
                }
            }
        });
        // Leaves 50 dp of space below the page content.
        webView.setPadding(0, 0, 0, CommonUtil.dp2px(getContext(), 50));
        webView.setOnUrlInterceptListener(new TbsWebView.OnUrlInterceptListener() {
            @Override
            public boolean onUrlIntercept(WebView view, String url) {
                // http links go to HljWeb.startWebView instead of this view, and the boolean tells
                // the web view whether the URL was taken over.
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
                // Progress below 100 is shown, and at 100 the bar hides.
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
        webView.loadPath(path);
    }


    @Override
    public void refresh(Object... params) {
        // Only a String first argument counts. Null, empty or other params are ignored, and a path
        // equal to the current one causes no reload.
        if (params != null && params.length > 0 && params[0] instanceof String) {
            String newPath = (String) params[0];
            if (!TextUtils.equals(path, newPath)) {
                path = newPath;
                webView.loadPath(path);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed while the field is still bound, and unbind then sets it to
        // null.
        webView.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    /**
     * Receives the vertical scroll delta computed in onActivityCreated, where positive values mean
     * the page moved toward its top.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(int disTance);
    }
}
