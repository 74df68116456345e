package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the unserved LoadSir library: puts a frame where the registered content was, holding the content
 * and, on top of it, the state page being shown (the success state shows the content alone).
 */
public class LoadService<T> {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    /** Each page keeps the visibility its layout gives it, as LoadSir adds the page as inflated. */
    private final Map<View, Integer> visibilities = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(Object target, List<Callback> callbackList, Class<? extends Callback> defaultCallback,
                Callback.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbackList) {
            callbacks.put(callback.getClass(), callback);
        }
        if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            successView = content.getChildAt(0);
        } else if (target instanceof Fragment) {
            successView = ((Fragment) target).getView();
        } else if (target instanceof View) {
            successView = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir can't register " + target);
        }
        Context context = successView.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) successView.getParent();
        ViewGroup.LayoutParams params = successView.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(successView);
            parent.removeView(successView);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /**
     * Both this and showCallback change the views on the calling thread. LoadSir's own layout
     * posts a change made off the main thread over to the main thread. Here that does not happen,
     * so these calls must be made on the main thread.
     */
    public void showSuccess() {
        for (View page : pages.values()) {
            page.setVisibility(View.GONE);
        }
        successView.setVisibility(View.VISIBLE);
    }

    public void showCallback(Class<? extends Callback> callback) {
        View page = page(callback);
        for (View other : pages.values()) {
            other.setVisibility(other == page ? visibilities.get(page) : View.GONE);
        }
        page.bringToFront();
        successView.setVisibility(callbacks.get(callback).getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(loadLayout.getContext(), page(callback));
        return this;
    }

    private View page(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page == null) {
            Callback c = callbacks.get(callback);
            if (c == null) {
                throw new IllegalArgumentException(callback.getSimpleName() + " was not added to LoadSir");
            }
            page = c.createView(loadLayout.getContext(), onReloadListener);
            visibilities.put(page, page.getVisibility());
            page.setVisibility(View.GONE);
            loadLayout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pages.put(callback, page);
        }
        return page;
    }
}
