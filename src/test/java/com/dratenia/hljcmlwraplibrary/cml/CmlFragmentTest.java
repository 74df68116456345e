package com.dratenia.hljcmlwraplibrary.cml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcmlwraplibrary.R;
import com.dratenia.hljcmlwraplibrary.cml.fragment.HljCmlFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The CML fragment from its route (/cml_wrap/hlj_cml_fragment): hosted in a screen it starts its
 * page instance for the link it was given (the engine stand-in renders nothing, so the loading
 * view stays), and its page tracking reads the data id and type from the link, also from an
 * encoded one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class CmlFragmentTest {

    @Test
    public void fragmentFromItsRouteTracksThePageOfItsLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = "http://127.0.0.1/page?wx_addr=http%3A%2F%2F127.0.0.1%2Fa.js"
                + "&dataId=5&dataType=Diary";
        HljCmlFragment fragment = (HljCmlFragment) ARouter.getInstance()
                .build("/cml_wrap/hlj_cml_fragment")
                .withString("url", url)
                .navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        host.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.getView()
                .findViewById(R.id.hlj_cml_loading_layout)
                .getVisibility());

        JSONObject track = fragment.pageTrackData()
                .toJson();
        assertEquals(5L, track.getLong("data_id"));
        assertEquals("Diary", track.getString("data_type"));

        fragment.getArguments()
                .putString("url", "http://127.0.0.1/page?q=1%26dataId%3D8%26dataType%3DNote");
        track = fragment.pageTrackData()
                .toJson();
        assertEquals(8L, track.getLong("data_id"));
        assertTrue(track.toString(), "Note".equals(track.optString("data_type")));
    }
}
