/*
 * Hands out `TbsWebView` instances whose context is a `MutableContextWrapper`, so each view can be
 * pointed at the caller's context. `getWebView` pops a view from the shared static stack when one
 * is there, otherwise builds a new one, and in both cases rebinds its wrapper to the given
 * context. New views get no download listener, no scroll bars, and no file-URL access from file
 * URLs.
 */
package com.example.suncloud.hljweblibrary.sonic;

import android.content.Context;
import android.content.MutableContextWrapper;

import com.example.suncloud.hljweblibrary.views.widgets.TbsWebView;

import java.util.Stack;

public class PreloadWebView {
    private static final Stack<TbsWebView> mCachedWebViewStack = new Stack<TbsWebView>();

    private static class Holder{
        private static final PreloadWebView INSTANCE = new PreloadWebView();
    }
    private PreloadWebView(){}
    public static PreloadWebView getInstance() {
        return Holder.INSTANCE;
    }


    public  TbsWebView  getWebView (Context context){
        TbsWebView tbsWebView;
        if (mCachedWebViewStack == null || mCachedWebViewStack.isEmpty()){
            tbsWebView =  createWebView(context);
            ((MutableContextWrapper) tbsWebView.getContext()).setBaseContext(context);
            return tbsWebView;
        }

        tbsWebView = mCachedWebViewStack.pop();
        ((MutableContextWrapper) tbsWebView.getContext()).setBaseContext(context);
        return tbsWebView;
    }

    private TbsWebView createWebView(Context context){
        TbsWebView webView = new TbsWebView(new MutableContextWrapper(context));

        webView.setDownloadListener(null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The X5 extension may be null, so its scroll settings are applied only when it is
        // present.
        if (webView.getX5WebViewExtension()!=null){
            webView.getX5WebViewExtension().setVerticalTrackDrawable(null);
            webView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        return webView;
    }



}
