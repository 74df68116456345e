package com.dratenia.cardmaster;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.dratenia.hljcommonlibrary.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The app as its manifest starts it, with one setting made first: the hosts saved (as
 * ChangeHostActivity saves them) point at the LocalServer on this machine.
 */
public class LocalServerApplication extends CardMasterApplication {

    static final String[] HOST_KEYS = {"HOST", "DATA_HOST", "JAVA_HOST", "MV_HOST", "PUSH_HOST",
            "HPS_HOST", "SWOOLE_HOST"};

    private static boolean routerStarted;

    @Override
    public void onCreate() {
        reopenButterKnifeTaps();
        forgetEarlierTestsActivities();
        try {
            String url = LocalServer.start();
            for (String key : HOST_KEYS) {
                SPUtils.put(this, key, url);
            }
            // The debug screens' track server is named by a fixed address; it is this machine's too.
            com.dratenia.hljhttplibrary.HljHttp.setHostAlias("172.16.10.12:8899", url);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        handRouteInterceptorsThisApp();
    }

    /**
     * ButterKnife takes no tap after one until a message it posts has run; a test that ends right
     * after a tap leaves that guard closed (the message is dropped with the test's looper) for the
     * tests that run after it in the same JVM. Each test's app opens it again.
     */
    private static void reopenButterKnifeTaps() {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ARouter starts once a process too: its interceptors keep the app of the first test that ran,
     * and the login interceptor reads the user through it when no activity is in front. Each later
     * test's app hands itself to them again (the first one's are still being made off the main
     * thread, with this app).
     */
    private void handRouteInterceptorsThisApp() {
        if (!routerStarted) {
            routerStarted = true;
            return;
        }
        try {
            Field interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            for (Object interceptor : (List<?>) interceptors.get(null)) {
                ((IInterceptor) interceptor).init(this);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The activity stack is kept once a process; the activities of a test that ran before in the
     * same JVM belong to its app, whose preferences (the signed-in user) this test doesn't see.
     * The route interceptors read the user through the front activity, so each test's app starts
     * with an empty stack.
     */
    private static void forgetEarlierTestsActivities() {
        try {
            Field instance = HljActivityLifeCycleImpl.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
