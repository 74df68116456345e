/*
 * Drives HljSonicSession end to end against the Sonic engine created at app start. A callback maps
 * every list index to session 42 and produces its JSON; observing a RecyclerView and then an id
 * list starts the preload in the background, which the test waits out by polling SonicDataHelper.
 * The cached JSON is then read back, the cache file is overwritten directly, and the read is
 * repeated to see the cache rejected.
 */
package com.example.suncloud.hljweblibrary.sonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hlj_sonic.sdk.SonicDataHelper;
import com.dratenia.hlj_sonic.sdk.SonicFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Sonic preloading of list items: a fetched session's json is cached and served back while its SHA1 matches; a
 * cache file changed on disk is refused and removed. (The app's start creates the Sonic engine.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HljSonicSessionTest {

    @Test
    public void preloadedJsonIsServedBackUntilItsFileChanges() throws Exception {
        HljSonicSession session = HljSonicSession.getInstance();
        // predicate maps any index to session 42, and fetchDataToJson turns 42 into {"id":42}, the
        // value the cache must hand back.
        HljSonicSession.HljSonicSessionCallBack callBack = new HljSonicSession.HljSonicSessionCallBack() {
            @Override
            public long predicate(int index) {
                return 42;
            }

            @Override
            public String fetchDataToJson(long sessionId) {
                return "{\"id\":" + sessionId + "}";
            }
        };
        // The first observe registers the view and the callback; the second passes the ids to
        // preload.
        session.observe(new androidx.recyclerview.widget.RecyclerView(
                org.robolectric.RuntimeEnvironment.getApplication()), callBack);
        session.observe(Collections.singletonList(42L));
        // Waits at most 50 × 50 ms (about 2.5 seconds) until session "42" has stored data with a
        // session id, which marks the preload as done.
        for (int i = 0; i < 50 && SonicDataHelper.getSessionData("42").sessionId == null; i++) {
            Thread.sleep(50);
        }

        assertEquals("{\"id\":42}", session.getCacheData("42"));

        // The file is written directly rather than through the session, so its content no longer
        // matches the stored SHA1.
        SonicFileUtils.writeFile("{\"id\":0}".getBytes(StandardCharsets.UTF_8), SonicFileUtils.getSonicHtmlPath("42"));
        // On that mismatch getCacheData returns an empty string, deletes the file and clears the
        // stored htmlSha1.
        assertEquals("", session.getCacheData("42"));
        assertFalse(new File(SonicFileUtils.getSonicHtmlPath("42")).exists());
        assertNull(SonicDataHelper.getSessionData("42").htmlSha1);
    }
}
