/*
 * Sets up the process once at start: hands the app to the Kotlin libraries, starts the HTTP and
 * web libraries, applies any hosts saved on the device, registers the activity tracker and the
 * route tables, then starts ARouter and asks for the remote config. onCreate runs these steps in a
 * fixed order, and later steps rely on earlier ones. Each route table is found by building its
 * class name from a shared prefix and loading it by reflection. Groups are added through a public
 * hook, while providers and interceptors go through a non-public register method reached by
 * reflection.
 */
package com.dratenia.cardmaster;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.utils.ApolloConfigUtil;
import com.dratenia.hlj_image_preview.preview.ZoomMediaLoader;
import com.dratenia.hlj_image_preview.preview.loader.GlideZoomMediaLoader;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljpushlibrary.HljPush;
import com.dratenia.hljtrackerlibrary.HljTracker;
import com.example.suncloud.hljweblibrary.HljWeb;
import com.ixtefen.hljmvlibrary.HljMv;

import java.lang.reflect.Method;

/**
 * The program's start: registers the activity stack, the route tables and the saved hosts, then
 * runs the libraries' start-up work.
 */
public class CardMasterApplication extends Application {

    /**
     * Every route table's class name is this prefix plus its kind and module; for example, kind
     * "Group$$" and group "app" give com.alibaba.android.arouter.routes.ARouter$$Group$$app.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * The route tables in the build. ARouter finds them by scanning an APK's dex files, which this
     * build has not, so they are registered by name, as its register plugin would do.
     */
    private static final String[] ROUTE_GROUPS = {"arouter", "app", "app_service",
            "card_base_lib", "card_lib", "cml_wrap", "comment_base", "core_wrap_lib",
            "customer_card_lib", "debug_lib", "diary_lib", "hlj", "image_lib", "insurance_lib",
            "kefu_lib", "map_lib", "map_lib_service", "merchant_lib", "merchant_lib_service",
            "merchant_manage_lib", "merchant_manage_lib_service", "mv_lib", "note_lib",
            "note_lib_service", "pay_lib", "question_answer_lib", "search_lib",
            "search_lib_service", "share_lib_service", "trendy_lib", "video_card_lib", "video_lib",
            "web_lib"};
    /**
     * Modules whose "Providers$$" table is passed to LogisticsCenter's register by its full class
     * name; a module whose class can't be loaded is logged and skipped.
     */
    private static final String[] ROUTE_PROVIDERS = {"arouterapi", "hlj_android_cardmaster",
            "hljcardcustomerlibrary", "hljcardlibrary", "hljcmlwraplibrary", "hljcommentlibrary",
            "hljcorewraplibrary", "hljdebuglibrary", "hljdiarylibrary", "hljimagelibrary",
            "hljinsurancelibrary", "hljkefulibrary", "hljmaplibrary", "hljmerchanthomelibrary",
            "hljmerchantmanagelibrary", "hljmvlibrary", "hljnotelibrary", "hljpaymentlibrary",
            "hljquestionanswer", "hljsearchlibrary", "hljsharelibrary", "hljtrendylibrary",
            "hljvideocardlibrary", "hljvideolibrary"};
    /**
     * Modules whose "Interceptors$$" table is registered the same way as the providers.
     */
    private static final String[] ROUTE_INTERCEPTORS = {"hlj_android_cardmaster"};

    @Override
    public void onCreate() {
        super.onCreate();
        // the Kotlin libraries' own reference to the app
        com.dratenia.ext_master.core.GlobalConfigurationKt.setApp(this);
        com.dratenia.hlj_toast.core.GlobalConfigurationKt.setApp(this);
        com.dratenia.hljcorewraplibrary.mvvm.core.GlobalConfigurationKt.setApp(this);
        com.dratenia.hlj_photo.core.GlobalConfigurationKt.setApp(this);
        com.dratenia.hlj_image_preview.core.GlobalConfigurationKt.setApp(this);
        com.dratenia.hlj_download.core.GlobalConfigurationKt.setApp(this);
        // the image loader of the album and image previews
        ZoomMediaLoader.Companion.getInstance().init(new GlideZoomMediaLoader());
        HljHttp.init(this);
        HljWeb.init(this);
        // Runs after HljHttp.init and HljWeb.init, so a saved host is the last value set on those
        // libraries during start-up.
        restoreHosts();
        registerActivityLifecycleCallbacks(HljActivityLifeCycleImpl.getInstance());
        // Registers the route tables before ARouter.init is called.
        registerRouteTables();
        ARouter.init(this);
        ApolloConfigUtil.INSTANCE.executeApolloConfig(this);
    }

    /**
     * The hosts that the debug host screen saved, applied with the setters it uses.
     */
    private void restoreHosts() {
        // Each key is read with a null default, so a host that was never saved, or was saved
        // empty, leaves that library's own host as it is.
        String host = SPUtils.getString(this, "HOST", null);
        if (!TextUtils.isEmpty(host)) {
            // The main host goes to both Constants and HljHttp, so both hold the same value.
            Constants.setHOST(host);
            HljHttp.setHOST(host);
        }
        host = SPUtils.getString(this, "DATA_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljTracker.setDataHost(host);
        }
        host = SPUtils.getString(this, "JAVA_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljHttp.setJavaHost(host);
        }
        host = SPUtils.getString(this, "MV_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljMv.setMvHost(host);
        }
        host = SPUtils.getString(this, "PUSH_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljPush.setPushHost(host);
        }
        host = SPUtils.getString(this, "HPS_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljHttp.setHpsHost(host);
        }
        host = SPUtils.getString(this, "SWOOLE_HOST", null);
        if (!TextUtils.isEmpty(host)) {
            HljHttp.setSwooleHost(host);
        }
    }

    /**
     * A table is loaded only if its class exists; groups get the new instance, while providers and
     * interceptors get only the class name. A missing hook stops start-up.
     */
    private void registerRouteTables() {
        try {
            for (String group : ROUTE_GROUPS) {
                Object table = newRouteTable("Group$$" + group);
                if (table != null) {
                    // Groups go through the public addRouteGroupDynamic, which takes the instance
                    // itself.
                    LogisticsCenter.addRouteGroupDynamic(group, (IRouteGroup) table);
                }
            }
            // The lookup uses getDeclaredMethod plus setAccessible, so register is reached
            // whatever its access; it is called with a null receiver, as a static method.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String providers : ROUTE_PROVIDERS) {
                // newRouteTable only checks that the class loads; its instance is dropped, and
                // register is given the name to load the class itself.
                if (newRouteTable("Providers$$" + providers) != null) {
                    register.invoke(null, ROUTES + "Providers$$" + providers);
                }
            }
            for (String interceptors : ROUTE_INTERCEPTORS) {
                if (newRouteTable("Interceptors$$" + interceptors) != null) {
                    register.invoke(null, ROUTES + "Interceptors$$" + interceptors);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Turns a missing or failing register call into an IllegalStateException, which aborts
            // onCreate and so the app's start.
            throw new IllegalStateException("ARouter's register hooks are missing", e);
        }
    }

    /**
     * @return the table, or null when it is not in the build
     */
    private static Object newRouteTable(String name) {
        // Needs a public no-argument constructor; any reflective failure, including a missing
        // class, falls through to the warning and null.
        try {
            return Class.forName(ROUTES + name)
                    .getConstructor()
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w("CardMasterApplication", "route table " + name + " is not in the build");
            return null;
        }
    }
}
