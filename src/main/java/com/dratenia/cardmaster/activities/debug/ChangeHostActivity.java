/*
 * A debug screen that lets the running app switch between back-end server groups at runtime. Each
 * HostSet bundles up to seven URLs built by getHosts, which ties each argument position to a fixed
 * key. getCurrentHosts reads the live values in that same positional order. changeHosts stores
 * each chosen URL under its key in SPUtils and pushes it into the matching library setter. The
 * base class drives these three overrides.
 */
package com.dratenia.cardmaster.activities.debug;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixtefen.hljmvlibrary.HljMv;
import com.dratenia.cardmaster.Constants;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljdebuglibrary.models.HostConfig;
import com.dratenia.hljdebuglibrary.models.HostSet;
import com.dratenia.hljdebuglibrary.views.BaseChangeHostActivity;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljpushlibrary.HljPush;
import com.dratenia.hljtrackerlibrary.HljTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with ARouter under this path, so it opens through a router navigation call rather
 * than an explicit Intent.
 */
@Route(path = "/app/change_host_activity")
public class ChangeHostActivity extends BaseChangeHostActivity {

    /**
     * The argument order must match the case order in getHosts: host, data, java, mv, push, hps,
     * swoole. The first two URL arguments, for example, become HOST and DATA_HOST.
     */
    public static HostSet 测试 = new HostSet("测试", getHosts("http://dev.app.example:80/",
            "https://logs.app.example/",
            "http://dev-api.app.example/",
            "http://dev-api.app.example/",
            "http://test.app.example:8100/",
            "http://dev-phpapi.app.example/",
            "http://dev.app.example:80/"));

    HostSet 正式 = new HostSet("正式", getHosts("https://www.app.example/",
            "https://logs.app.example/",
            "https://api.app.example/",
            "https://api.app.example/",
            "http://notify.app.example:8100/",
            "https://phpapi.app.example/",
            "https://swoole.app.example/"));

    HostSet PHP7 = new HostSet("PHP7", getHosts("https://www7.app.example/",
            "https://logs.app.example/",
            "http://pre-api.app.example",
            "http://pre-api.app.example",
            "http://admin7.app.example:8100/",
            "http://pre-phpapi.app.example/",
            "https://www7.app.example/"));

    /**
     * With only two arguments this set yields just HOST and DATA_HOST configs, so choosing it
     * leaves the other five hosts unchanged.
     */
    HostSet 灰度测试 = new HostSet("灰度测试", getHosts("https://beta.app.example/", "https://logs.app.example/"));

    @Override
    protected List<HostConfig> getCurrentHosts() {
        // Passes the live values in the same positional order, so each current value is labelled
        // with the same key as in the predefined sets.
        return getHosts(Constants.HOST,
                HljTracker.getDataHost(),
                HljHttp.getJavaHost(),
                HljMv.getDataHost(),
                HljPush.PUSH_HOST,
                HljHttp.getHpsHost(),
                HljHttp.getSwooleHost());
    }

    @Override
    protected List<HostSet> getDefaultHostSets() {
        // The list order is the order offered to the base class; the list is fixed-size, as
        // Arrays.asList returns.
        return Arrays.asList(正式, 测试, PHP7, 灰度测试);
    }

    @Override
    protected void changeHosts(List<HostConfig> hosts) {

        for (HostConfig host : hosts) {
            // Every entry is persisted before the switch, so a key with no matching case is still
            // saved but not applied to any library.
            SPUtils.put(this, host.getKey(), host.getUrl());
            switch (host.getKey()) {
                case "HOST":
                    // The main host is set in two places, on Constants and on the HTTP library, so
                    // both stay in step.
                    Constants.setHOST(host.getUrl());
                    HljHttp.setHOST(host.getUrl());
                    break;
                case "DATA_HOST":
                    HljTracker.setDataHost(host.getUrl());
                    break;
                case "JAVA_HOST":
                    HljHttp.setJavaHost(host.getUrl());
                    break;
                case "MV_HOST":
                    HljMv.setMvHost(host.getUrl());
                    break;
                case "PUSH_HOST":
                    HljPush.setPushHost(host.getUrl());
                    break;
                case "HPS_HOST":
                    HljHttp.setHpsHost(host.getUrl());
                    break;
                case "SWOOLE_HOST":
                    HljHttp.setSwooleHost(host.getUrl());
                    break;
            }
        }
        // The toast is shown once, after the whole list has been applied, even if no key matched.
        ToastUtil.showToast(this, "服务器地址修改成功", 0);
    }

    // Each argument position maps to a fixed host key; positions beyond the known keys are ignored.
    private static List<HostConfig> getHosts(String... hosts) {
        // An empty or null argument list yields null rather than an empty list.
        if (hosts == null || hosts.length == 0) {
            return null;
        }
        List<HostConfig> hostConfigs = new ArrayList<>();
        for (int i = 0, size = hosts.length; i < size; i++) {
            // Switching on the index instead of iterating keys lets a shorter argument list fill
            // only a prefix of the keys.
            switch (i) {
                case 0:
                    hostConfigs.add(new HostConfig("主服务器地址", "HOST", hosts[i]));
                    break;
                case 1:
                    hostConfigs.add(new HostConfig("数据统计", "DATA_HOST", hosts[i]));
                    break;
                case 2:
                    hostConfigs.add(new HostConfig("JAVA地址", "JAVA_HOST", hosts[i]));
                    break;
                case 3:
                    hostConfigs.add(new HostConfig("MV地址", "MV_HOST", hosts[i]));
                    break;
                case 4:
                    hostConfigs.add(new HostConfig("应用内推送", "PUSH_HOST", hosts[i]));
                    break;
                case 5:
                    hostConfigs.add(new HostConfig("HPS地址", "HPS_HOST", hosts[i]));
                    break;
                case 6:
                    hostConfigs.add(new HostConfig("SWOOLE地址", "SWOOLE_HOST", hosts[i]));
                    break;
            }
        }
        return hostConfigs;
    }
}
