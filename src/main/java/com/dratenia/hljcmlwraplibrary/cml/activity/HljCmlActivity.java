/*
 * Hosts one page rendered through a CmlWeexInstance. LaunchSelf builds the intent with the URL, a
 * new instance id, a request code and optional options. onCreate reads the id and request code
 * back to create the instance, and renderByUrl reads the URL and options to render it. Lifecycle
 * callbacks are forwarded to the instance, and view appear/disappear plus smart-reply bus events
 * are sent to the page as systemNotification notices keyed by the instance id. The rendered view
 * is added to a container, which is searched for a nested CmlScrollableLayout on scroll-to-top;
 * the page name and tracking data come from URL query parameters.
 */
package com.dratenia.hljcmlwraplibrary.cml.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.didi.chameleon.sdk.CmlEngine;
import com.didi.chameleon.sdk.CmlEnvironment;
import com.didi.chameleon.sdk.container.ICmlActivity;
import com.didi.chameleon.sdk.module.CmlModuleManager;
import com.didi.chameleon.sdk.utils.CmlLogUtil;
import com.didi.chameleon.weex.CmlWeexInstance;
import com.dratenia.hljcmlwraplibrary.R;
import com.dratenia.hljcmlwraplibrary.component.stick.CmlScrollableLayout;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonviewlibrary.widgets.ScrollTopHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class HljCmlActivity extends HljCmlContainerActivity implements ICmlActivity, CmlWeexInstance.ICmlInstanceListener,
        ScrollTopHelper.ScrollTopListener {

    private boolean mIsViewValid;
    private CmlWeexInstance mWXInstance;

    private ViewGroup viewContainer;


    private View loadingView;
    private View objectView;

    /**
     * Kept from the intent so onDegradeToH5 can pass the same options to the degrade adapter.
     */
    private HashMap<String, Object> options;
    private Subscription rxBusEventSub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String instanceId = getIntent().getStringExtra("instance_id");
        // Defaults to -1 when the extra is missing; LaunchSelf always puts one.
        int requestCode = getIntent().getIntExtra("request_code", -1);
        mWXInstance = new CmlWeexInstance(this, this, instanceId, requestCode);
        mWXInstance.onCreate();
        mIsViewValid = true;

        setContentView(R.layout.hlj_cml_activity);

        // Must run before the instance delivers its view, because onViewCreate adds into
        // viewContainer and onRenderSuccess hides loadingView.
        initView();
        sdcardPermissionCheck(this);
        registerRxBusEvent();
    }

    private void initView() {
        loadingView = findViewById(R.id.hlj_cml_loading_layout);
        viewContainer = (ViewGroup) findViewById(R.id.cml_weex_content);

    }


    @Override
    protected void renderByUrl() {
        Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        // Without a URL nothing is rendered and the loading view stays visible.
        if (TextUtils.isEmpty(url)) {
            CmlLogUtil.e("HljCmlWeexActivity", "url cant be null !");
            return;
        }
        if (mWXInstance != null) {
            //noinspection unchecked
            options = (HashMap<String, Object>) intent.getSerializableExtra("options");
            mWXInstance.renderByUrl(url, options);
        }
    }

    @Override
    public String replaceClassName() {
        // Subclasses get null here unless they override ignoreChildClass to return true; otherwise
        // the page name is the URL's path parameter.
        if (!ignoreChildClass() && getClass() != HljCmlActivity.class) {
            return null;
        }
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            url = parseCmlUrl(url, "path");
            return url;
        } else {
            return super.replaceClassName();
        }
    }

    @Override
    public VTMetaData pageTrackData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            String dataIdStr = parseCmlUrl(url, "dataId");
            // dataId stays 0 when the parameter is missing or not a number, for example
            // dataId=abc.
            long dataId = 0;
            if (!TextUtils.isEmpty(dataIdStr)) {
                try {
                    dataId = Long.parseLong(dataIdStr);
                } catch (Exception ignored) {
                }
            }
            String dataType = parseCmlUrl(url, "dataType");
            return new VTMetaData(dataId, dataType);
        } else {
            return super.pageTrackData();
        }
    }



    private String parseCmlUrl(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains(key)) {
            return "";
        }
        if (url.contains("#")) {
            url = url.replace("#", "%23");
        }
        Uri parseUri = Uri.parse(url);
        String result = null;

        try {
            result = parseUri.getQueryParameter(key);
            if (result == null) {
                parseUri = Uri.parse(Uri.decode(url));
                result = parseUri.getQueryParameter(key);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * @return may return null if WeexInstance is not valid
     */
    public String getInstanceId() {
        if (mWXInstance != null) {
            return mWXInstance.getInstanceId();
        }
        return null;
    }

    @Override
    public void onRenderSuccess() {
        // Hides the loading view once the instance reports that rendering succeeded.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is told viewAppear on each resume and viewDisappear on each pause, but only
        // while an instance id is available.
        postNativeNotice("systemNotification", "viewAppear", null);
        if (mWXInstance != null) {
            mWXInstance.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        postNativeNotice("systemNotification", "viewDisappear", null);
        if (mWXInstance != null) {
            mWXInstance.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXInstance != null) {
            mWXInstance.onStop();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsViewValid = false;
        // Ends the bus subscription so later smart-reply events are no longer forwarded to this
        // page.
        if (rxBusEventSub != null && !rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub.unsubscribe();
        }
        if (mWXInstance != null) {
            mWXInstance.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The instance handles the back press first, and the activity handles it only when there
        // is no instance or the instance returns false.
        if (mWXInstance == null || !mWXInstance.onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDegradeToH5(String url, int errCode) {
        if (CmlEnvironment.getDegradeAdapter() != null) {
            // Passes the launch options and the engine's error code, then finishes so this page
            // does not stay behind the fallback.
            CmlEnvironment.getDegradeAdapter().degradeActivity(this, url, options, errCode);
        }
        finish();
    }

    @Override
    public void onViewCreate(View view) {
        objectView = view;
        // Adds the rendered view into the container found in initView.
        viewContainer.addView(view);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }



    /**
     * Subclasses return true to keep the URL-based page name from replaceClassName.
     */
    public boolean ignoreChildClass() {
        return false;
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so repeated calls do not stack
        // subscribers.
        if (rxBusEventSub == null || rxBusEventSub.isUnsubscribed()) {
            rxBusEventSub = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case SMART_REPLY_SUCCESS: {
                                    // Only Map payloads are forwarded to the page; other payloads
                                    // are dropped.
                                    if (rxEvent.getObject() instanceof Map) {
                                        Map<String, Object> map = (Map) rxEvent.getObject();
                                        postNativeNotice("systemNotification",
                                                "smartReply",
                                                map);
                                    }
                                }
                                break;
                            }

                        }
                    });
        }
    }

    private void postNativeNotice(String module, String type, Map<String, Object> data) {
        String openId = null;
        // Any failure while reading the id skips the notice, the same as having no instance.
        try {
            openId = getInstanceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (openId != null) {
            CmlModuleManager.getInstance()
                    .invokeWeb(openId, module, type, data, null);
        }
    }

    /**
     * 查找CmlScrollableLayout
     */
    private CmlScrollableLayout getCmlScrollableLayout(ViewGroup viewContainer) {
        // Searches depth-first in child order, so a layout nested inside an earlier child is found
        // before a later direct child.
        if (viewContainer != null) {
            View childView;
            CmlScrollableLayout childLayout;
            for (int i = 0; i < viewContainer.getChildCount(); i++) {
                childView = viewContainer.getChildAt(i);
                if (childView instanceof CmlScrollableLayout) {
                    return ((CmlScrollableLayout) childView);
                } else if (childView instanceof ViewGroup) {
                    //递归查询子ViewGroup
                    childLayout = getCmlScrollableLayout((ViewGroup) childView);
                    if (childLayout != null) {
                        return childLayout;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void scrollToTop() {
        try {
            // If no CmlScrollableLayout exists, the call below throws and the catch skips the
            // scroll.
            CmlScrollableLayout scrollableLayout = getCmlScrollableLayout(viewContainer);
            scrollableLayout.scrollToFix();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and fires the intent that starts HljCmlActivity; addOptions is optional and must be
     * called before launch.
     */
    static final class LaunchSelf {
        private String url;
        private int requestCode;
        private Activity activity;
        private HashMap<String, Object> options;

        LaunchSelf(Activity activity, String url) {
            this.url = url;
            this.activity = activity;
        }


        LaunchSelf addOptions(HashMap<String, Object> options) {
            this.options = options;
            return this;
        }


        private Intent buildIntent(String instanceId) {
            Intent intent = new Intent(activity, HljCmlActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("request_code", requestCode);
            intent.putExtra("instance_id", instanceId);
            if (options != null) {
                Bundle bundle = new Bundle();
                // Stored under "options" so renderByUrl can read it back with
                // getSerializableExtra.
                bundle.putSerializable("options", options);
                intent.putExtras(bundle);
            }
            return intent;
        }


        void launch() {
            // Each launch gets a fresh instance id, which onCreate reads back to create its
            // CmlWeexInstance.
            String instanceId = CmlEngine.getInstance().generateInstanceId();
            Intent intent = buildIntent(instanceId);
            activity.startActivity(intent);
        }
    }
}
