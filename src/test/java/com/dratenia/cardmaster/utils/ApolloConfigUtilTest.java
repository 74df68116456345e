/*
 * Checks the remote config cache in ApolloConfigUtil and the ApolloConfigService found through
 * ARouter. The first test clears the enum's private fields by reflection, serves a config reply
 * and runs the fetch. It then checks that the reply is written to apollo_config.json and that the
 * service reads both a boolean and a list from it. The second test writes a file cut off partway
 * through the JSON and expects the flag to fall back to false.
 */
package com.dratenia.cardmaster.utils;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;
import com.dratenia.hljcommonlibrary.modules.services.ApolloConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The remote config: fetched from the server, kept in apollo_config.json, and answered by the
 * app's config provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class ApolloConfigUtilTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void fetchedConfigIsKeptInItsFileAndAnsweredByTheProvider() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The enum outlives each test's app in this JVM (an earlier app's fetch may never have
        // ended): it starts afresh, as in a new process.
        for (String name : new String[]{"apolloConfig", "executeApolloConfigSub"}) {
            // The field names are looked up as strings, so renaming either field in
            // ApolloConfigUtil makes getDeclaredField throw NoSuchFieldException here.
            Field field = ApolloConfigUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ApolloConfigUtil.INSTANCE, null);
        }
        LocalServer.serve("p/wedding/index.php/Home/APIApollo/config",
                ok("{\"showWithdrawUpdateTips\":true,\"payTypes\":\"[\\\"alipay\\\"]\"}"));
        ApolloConfigUtil.INSTANCE.executeApolloConfig(app);
        // The fetch completes asynchronously; settling lets it finish writing the file before the
        // file is read.
        CardTests.settle();

        File file = app.getFileStreamPath("apollo_config.json");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(
                "\"showWithdrawUpdateTips\":true"));
        ApolloConfigService config = ARouter.getInstance()
                .navigation(ApolloConfigService.class);
        assertTrue(config.isShowWithdrawUpdateTips(app));
        assertEquals(Collections.singletonList("alipay"), config.getPayTypes(app));
    }

    @Test
    public void aTruncatedConfigFileGivesTheDefaults() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Only the cached config is cleared here, so the service has to read the file written
        // next.
        Field field = ApolloConfigUtil.class.getDeclaredField("apolloConfig");
        field.setAccessible(true);
        field.set(ApolloConfigUtil.INSTANCE, null);
        // The bytes stop inside the payTypes string, so parsing the file fails and the service
        // must answer with the default false.
        Files.write(app.getFileStreamPath("apollo_config.json").toPath(),
                "{\"showWithdrawUpdateTips\":true,\"payTypes\":\"[".getBytes("UTF-8"));
        ApolloConfigService config = ARouter.getInstance()
                .navigation(ApolloConfigService.class);
        assertFalse(config.isShowWithdrawUpdateTips(app));
    }
}
