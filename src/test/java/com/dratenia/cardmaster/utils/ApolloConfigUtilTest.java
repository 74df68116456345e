package com.dratenia.cardmaster.utils;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertEquals;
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
        CardTests.settle(); // the start's own fetch has ended
        LocalServer.serve("p/wedding/index.php/Home/APIApollo/config",
                ok("{\"showWithdrawUpdateTips\":true,\"payTypes\":\"[\\\"alipay\\\"]\"}"));
        ApolloConfigUtil.INSTANCE.executeApolloConfig(app);
        CardTests.settle();

        File file = app.getFileStreamPath("apollo_config.json");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(
                "\"showWithdrawUpdateTips\":true"));
        ApolloConfigService config = ARouter.getInstance()
                .navigation(ApolloConfigService.class);
        assertTrue(config.isShowWithdrawUpdateTips(app));
        assertEquals(Collections.singletonList("alipay"), config.getPayTypes(app));
    }
}
