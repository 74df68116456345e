/*
 * Hosts a Chameleon Weex page inside a scrollable fragment and links it to native code. onCreate
 * builds the CmlWeexInstance and subscribes to the RxBus. onCreateView inflates the layout and
 * runs the inherited permission check, which leads to renderByUrl loading the "url" or "redirect"
 * argument; the instance then passes back its root view through onViewCreate and calls
 * onRenderSuccess, which hides the loading view. Lifecycle callbacks are forwarded to the instance
 * and also posted to the page as systemNotification events through postNativeNotice, which needs
 * an instance id. Scrolling hosts get the page's BounceRecyclerView or CmlScrollableLayout by
 * searching the view tree under the content container.
 */
package com.dratenia.hljcmlwraplibrary.cml.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.didi.chameleon.sdk.CmlEngine;
import com.didi.chameleon.sdk.container.ICmlActivity;
import com.didi.chameleon.sdk.module.CmlModuleManager;
import com.didi.chameleon.sdk.utils.CmlLogUtil;
import com.didi.chameleon.weex.CmlWeexInstance;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dratenia.hljcmlwraplibrary.R;
import com.dratenia.hljcmlwraplibrary.component.stick.CmlScrollableLayout;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.taobao.weex.ui.view.refresh.wrapper.BounceRecyclerView;

import java.util.Map;

import rx.Subscription;

/**
 * CML包装
 */
@Route(path = "/cml_wrap/hlj_cml_fragment")
public class HljCmlFragment extends HljCmlContainerFragment implements ICmlActivity,
        CmlWeexInstance.ICmlInstanceListener {

    /**
     * Created in onCreate; each use below still checks it for null.
     */
    private CmlWeexInstance mWXInstance;
    private ViewGroup viewContainer;
    private View loadingView;
    private boolean mIsViewValid;
    private View objectView;
    private Subscription rxBusEventSub;
    /**
     * Filled by getNestScrollableView after the first successful tree search; a null result is not
     * stored, so the search repeats until the page's list exists.
     */
    private BounceRecyclerView nestedScrollView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String instanceId = CmlEngine.getInstance()
                .generateInstanceId();
        // The fragment is passed both as the host and as the ICmlInstanceListener that receives
        // onViewCreate and onRenderSuccess.
        mWXInstance = new CmlWeexInstance(HljCmlFragment.this, this, instanceId, 0);
        mWXInstance.onCreate();
        mIsViewValid = true;
        // Subscribed here and unsubscribed in onDestroy.
        registerRxBusEvent();
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(
                R.layout.hlj_cml_activity,
                container,
                false);
        loadingView = layout.findViewById(R.id.hlj_cml_loading_layout);
        viewContainer = layout.findViewById(R.id.cml_weex_content);
        // Runs after both views are looked up, because renderByUrl may be called right away from
        // here and the render callbacks later use viewContainer and loadingView.
        sdcardPermissionCheck(getActivity());
        return layout;
    }

    @Override
    protected void renderByUrl() {
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            // Falls back to the "redirect" argument when "url" is missing or empty; if both are
            // empty nothing is rendered and the loading view stays visible.
            if (TextUtils.isEmpty(url)) {
                url = getArguments().getString("redirect");
            }
            if (TextUtils.isEmpty(url)) {
                CmlLogUtil.e(
                        "HljCmlFragment",
                        "url cant be null !");
                return;
            }
            if (mWXInstance != null) {
                mWXInstance.renderByUrl(
                        url,
                        null);
            }
        }
    }

    /**
     * Builds tracking data from the dataId and dataType query parameters of the "url" argument
     * only, never "redirect"; with no arguments or an empty url the parent's data is returned.
     */
    @Override
    public VTMetaData pageTrackData() {
        if (getArguments() == null) {
            return super.pageTrackData();
        }
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            String dataIdStr = parseCmlUrl(
                    url,
                    "dataId");
            // Stays 0 when dataId is absent or not a valid long, e.g. "abc", because the parse
            // exception is swallowed.
            long dataId = 0;
            if (!TextUtils.isEmpty(dataIdStr)) {
                try {
                    dataId = Long.parseLong(dataIdStr);
                } catch (Exception e) {
                }
            }
            String dataType = parseCmlUrl(
                    url,
                    "dataType");
            return new VTMetaData(
                    dataId,
                    dataType);
        }
        return super.pageTrackData();
    }

    /**
     * Returns "" when url is empty or does not contain name anywhere, and otherwise the query
     * value or null. The contains test is a plain substring check, so a name that appears only in
     * the path still reaches the query lookup, which then yields null.
     */
    private String parseCmlUrl(String url, String name) {
        String dataId = "";
        if (TextUtils.isEmpty(url)) {
            return dataId;
        }
        if (!url.contains(name)) {
            return dataId;
        }
        // A literal # starts the fragment and would hide the query parameters after it, so it is
        // escaped to keep them in the query: "a?x=1#y&dataId=5" becomes "a?x=1%23y&dataId=5" and
        // gives dataId "5".
        if (url.contains("#")) {
            url = url.replace(
                    "#",
                    "%23");
        }
        Uri uri = Uri.parse(url);
        dataId = null;
        try {
            dataId = uri.getQueryParameter(name);
            // Second pass for urls whose query is itself percent-encoded: for
            // "page?p%3D1%26dataId%3D7" the first lookup finds nothing, decoding yields
            // "page?p=1&dataId=7", and the retry returns "7".
            if (dataId == null) {
                uri = Uri.parse(Uri.decode(url));
                dataId = uri.getQueryParameter(name);
            }
        } catch (Exception e) {
        }
        return dataId;
    }

    public String getInstanceId() {
        if (mWXInstance != null) {
            return mWXInstance.getInstanceId();
        }
        return null;
    }

    @Override
    public void onRenderSuccess() {
        // Depends on onCreateView having set loadingView before the instance reports success.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDegradeToH5(String instanceId, int code) {
        //当渲染出现错误的时候的回调。
    }

    @Override
    public void refresh(Object... params) {
        // Sent to the page as a systemNotification "refresh" event; the params passed in are not
        // forwarded.
        postNativeNotice(
                "systemNotification",
                "refresh",
                null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面可见时通知js
        postNativeNotice(
                "systemNotification",
                "viewAppear",
                null);
        if (mWXInstance != null) {
            mWXInstance.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the viewAppear notice in onResume and is sent before the instance itself is
        // paused.
        postNativeNotice(
                "systemNotification",
                "viewDisappear",
                null);
        if (mWXInstance != null) {
            mWXInstance.onPause();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWXInstance != null) {
            mWXInstance.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsViewValid = false;
        // Ends the subscription made in onCreate so bus events no longer call into the destroyed
        // fragment.
        if (rxBusEventSub != null && !rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub.unsubscribe();
        }
        if (mWXInstance != null) {
            mWXInstance.onDestroy();
        }
    }

    @Override
    public void onViewCreate(View view) {
        this.objectView = view;
        // The Weex instance delivers its rendered root view here; it is attached under the content
        // container that the scroll lookups search later.
        viewContainer.addView(view);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so repeated calls do not add more
        // subscribers.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                // Only a SMART_REPLY_SUCCESS event whose payload is a Map is
                                // forwarded, as a "smartReply" notice with that map as params; all
                                // other events are ignored.
                                case SMART_REPLY_SUCCESS:
                                    if (rxEvent.getObject() instanceof Map) {
                                        Map result = (Map) rxEvent.getObject();
                                        postNativeNotice(
                                                "systemNotification",
                                                "smartReply",
                                                result);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 向js端发送原生通知
     */
    private void postNativeNotice(String module, String function, Map<String, Object> params) {
        // With no instance id nothing is sent; an exception while reading the id is printed and
        // handled the same way.
        String instanceId = null;
        try {
            instanceId = getInstanceId();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (instanceId != null) {
            CmlModuleManager.getInstance()
                    .invokeWeb(
                            instanceId,
                            module,
                            function,
                            params,
                            null);
        }
    }

    @Override
    public View getScrollableView() {
        // Both scroll accessors return the same cached BounceRecyclerView found under the page
        // content.
        return getNestScrollableView();
    }

    @Override
    public View getNestScrollableView() {
        if (nestedScrollView == null) {
            nestedScrollView = getScrollableView(viewContainer);
        }
        return nestedScrollView;
    }

    /**
     * Depth-first pre-order search in which children are visited in index order and the first
     * BounceRecyclerView at any depth is returned; a null parent or no match gives null.
     */
    private BounceRecyclerView getScrollableView(ViewGroup parentView) {
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View childView = parentView.getChildAt(i);
                if (childView instanceof BounceRecyclerView) {
                    return (BounceRecyclerView) childView;
                } else if (childView instanceof ViewGroup) {
                    BounceRecyclerView v = getScrollableView((ViewGroup) childView);
                    if (v != null) {
                        return v;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same depth-first search as getScrollableView, here for the first CmlScrollableLayout.
     */
    private CmlScrollableLayout getCmlScrollableLayout(ViewGroup parentView) {
        if (parentView != null) {
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View childView = parentView.getChildAt(i);
                if (childView instanceof CmlScrollableLayout) {
                    return (CmlScrollableLayout) childView;
                } else if (childView instanceof ViewGroup) {
                    CmlScrollableLayout v = getCmlScrollableLayout((ViewGroup) childView);
                    if (v != null) {
                        return v;
                    }
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public void scrollToTop() {
        try {
            // When the page has no CmlScrollableLayout the lookup yields null, and the resulting
            // exception is caught and printed, so the scroll position stays as it was.
            getCmlScrollableLayout(viewContainer).scrollToFix();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
