package com.ixtefen.hljmvlibrary;

import static com.dratenia.hljcardlibrary.CardTests.ok;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcardlibrary.CardTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The MV home from its route: the template gallery by label, my works, and the collected templates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class MvHomeTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("hlj_user_session", 0)
                .edit()
                .putString("user_json", "{\"id\":25,\"name\":\"新人\",\"phone\":\"13800000000\"}")
                .commit();
        LocalServer.serve("mvfactory/appApi/text/getMvHelp", ok("{\"url\":\"\"}"));
        LocalServer.serve("mvfactory/appApi/mould/label/list",
                ok("{\"list\":[{\"labelId\":3,\"name\":\"唯美\",\"layoutType\":1}],\"isTest\":false}"));
        LocalServer.serve("mvfactory/appApi/mould/list",
                ok("{\"list\":[{\"mouldId\":9,\"name\":\"浪漫满屋\",\"times\":\"01:20\"}],\"hasNext\":false}"));
        LocalServer.serve("mvfactory/appApi/movie/list",
                ok("{\"list\":[{\"movieId\":41,\"mouldId\":9,\"des\":\"我们的婚礼\",\"status\":2}],\"hasNext\":false}"));
        LocalServer.serve("mvfactory/appApi/movie/getCountByStatus", ok("{}"));
    }

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    @Test
    public void theGalleryShowsTemplatesByLabelAndMyWorksShowsMyMvs() throws Exception {
        Activity home = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/wedding_mv_list_video_activity"));
        View root = home.getWindow()
                .getDecorView();
        List<String> texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("唯美") && texts.contains("浪漫满屋"));
        String requests = CardTests.requests()
                .toString();
        assertTrue(requests, requests.contains("/mvfactory/appApi/mould/list?") && requests.contains("labelId=3"));

        CardTests.click(home.findViewById(R.id.work_layout));
        texts = CardTests.texts(root);
        assertTrue(texts.toString(), texts.contains("我们的婚礼"));
    }

    @Test
    public void theCollectionListsTheCollectedTemplates() throws Exception {
        Activity collect = CardTests.open(ARouter.getInstance()
                .build("/mv_lib/mv_collect_activity"));
        assertTrue(CardTests.texts(collect.getWindow()
                        .getDecorView())
                .contains("浪漫满屋"));
        assertTrue(CardTests.requests()
                .toString()
                .contains("isCollect=true"));
    }
}
