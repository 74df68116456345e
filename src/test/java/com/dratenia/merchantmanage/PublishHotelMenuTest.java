/*
 * Drives the menu editor. It serves the menu templates and the publish endpoint, writes the name,
 * price and cover straight into their widgets, and adds a dish set by tapping the set list's first
 * row and feeding back the dish editor's result. Rows of the set list are created and bound by
 * hand from its adapter, so a row exists without waiting for layout. Publishing must post the
 * name, price, cover and dish and lead to the success page. Further tests check that the add row
 * still starts an empty dish editor after two sets, and that the success page shows the
 * linked-meal hint when asked to.
 */
package com.dratenia.merchantmanage;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.request;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormInputView;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;
import com.dratenia.merchantmanage.view.AddMenuSetActivity;
import com.dratenia.merchantmanage.view.HotelPublishSuccessActivity;
import com.dratenia.merchantmanage.view.PublishHotelMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Publishing a menu: name, cover, price and a set of dishes go to the menu API,
 * and the "published" page follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class PublishHotelMenuTest {

    @Test
    public void filledMenuIsPostedAndThePublishedPageFollows() throws Exception {
        // No tear-down here, so the served routes are reset first.
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/menuTemplate",
                String.format(OK, "[{\"id\":4,\"path\":\"http://img/t.jpg\"}]"));
        // The publish endpoint answers with a plain ok string, wrapped by the OK format.
        LocalServer.serve("p/wedding/index.php/admin/APIHotelMerchant/menu", String.format(OK, "\"ok\""));
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PublishHotelMenuActivity.class);
        PublishHotelMenuActivity activity = Robolectric.buildActivity(PublishHotelMenuActivity.class, started)
                .setup()
                .get();

        ((CommonFormInputView) activity.findViewById(R.id.menu_name_view)).setText("龙凤宴");
        ((CommonFormInputView) activity.findViewById(R.id.price_view)).setText("3888");
        // Puts a 100 by 100 image in as the cover directly, in place of picking one.
        CommonInputMediaView coverView = activity.findViewById(R.id.cover_view);
        coverView.setNewData(new ArrayList<>(Collections.singletonList(
                new BaseMedia(new BaseImage("http://img/cover.jpg", 100, 100)))));
        RecyclerView sets = activity.findViewById(R.id.menu_set_view);
        RecyclerView.Adapter adapter = sets.getAdapter();
        // The view type of position 0 is used so the holder matches what the adapter shows there;
        // the first row's tap starts the dish editor.
        RecyclerView.ViewHolder row = adapter.createViewHolder(sets, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        // The dish editor is started for a result, which the shadow records without launching.
        Intent dishes = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddMenuSetActivity.class.getName(), dishes.getComponent().getClassName());
        // Plays the dish editor's return with one dish, as the editor itself returns its rows
        // under list.
        shadowOf(activity).receiveResult(dishes, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("list", new ArrayList<>(Collections.singletonList("清蒸鲈鱼"))));
        // Under the set, a worded row adds another set.
        TextView addSet = Screens.text(activity, "+ 添加套餐");
        // A non-zero size shows the add row was laid out and can be seen, not merely created.
        assertTrue(addSet.getWidth() > 0 && addSet.getHeight() > 0);
        ((View) addSet.getParent()).performClick();
        // A tap on the add row starts the dish editor again for another set.
        assertEquals(AddMenuSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // btn_right is the publish button.
        activity.findViewById(com.dratenia.hljcomponentlibrary.R.id.btn_right).performClick();
        RecordedRequest post = request("APIHotelMerchant/menu");
        assertNotNull(post);
        String body = post.getBody().readUtf8();
        // The price goes out as the string 3888, and the cover as the image path set above.
        assertTrue(body, body.contains("\"name\":\"龙凤宴\"") && body.contains("\"price\":\"3888\"")
                && body.contains("\"cover_path\":\"http://img/cover.jpg\"") && body.contains("清蒸鲈鱼"));
        // The editor finishes only after the publish call returns.
        waitFor(activity::isFinishing);
        // Idles so the start of the success page is recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(HotelPublishSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterASetIsAddedTheAddRowStillAddsOne() throws Exception {
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/home/APIMerchant/menuTemplate",
                String.format(OK, "[{\"id\":4,\"path\":\"http://img/t.jpg\"}]"));
        PublishHotelMenuActivity activity = Robolectric.buildActivity(PublishHotelMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishHotelMenuActivity.class))
                .setup()
                .get();
        RecyclerView sets = activity.findViewById(R.id.menu_set_view);
        RecyclerView.Adapter adapter = sets.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(sets, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        // The first set, added through the first row, returns one dish.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("list",
                        new ArrayList<>(Collections.singletonList("清蒸鲈鱼"))));
        ((View) Screens.text(activity, "+ 添加套餐").getParent()).performClick();
        // The second set, added through the add row, returns another dish.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("list",
                        new ArrayList<>(Collections.singletonList("红烧肉"))));
        // The add row now sits under the second set, and a tap on it still adds a third.
        ((View) Screens.text(activity, "+ 添加套餐").getParent()).performClick();
        // Two sets now exist, and the add row has moved beneath the second one.
        ShadowActivity.IntentForResult third = shadowOf(activity).getNextStartedActivityForResult();
        // The third start must still use the add request code 689.
        assertEquals(689, third.requestCode);
        // No list extra is sent, so the dish editor opens without any preset dishes.
        assertNull(third.intent.getStringArrayListExtra("list"));
    }

    @Test
    public void aMenuBoundToAMealTellsThatTheMealMustFollow() {
        // A bare activity stands as the caller so the start intent can be captured.
        Activity menu = Robolectric.buildActivity(Activity.class)
                .setup()
                .get();
        // The true flag marks the menu as bound to a meal, which brings up the hint.
        HotelPublishSuccessActivity.start(menu, "菜单编辑成功，等待审核结果", true);
        // Builds the success page from the intent that start recorded, so it gets the same extras.
        Activity page = Robolectric.buildActivity(HotelPublishSuccessActivity.class,
                shadowOf(menu).getNextStartedActivity())
                .setup()
                .get();
        TextView hint = Screens.text(page, "该菜单已关联套餐，请同步修改套餐内容");
        // The hint must exist, be shown and have been laid out with height, not just be present in
        // the view tree.
        assertTrue(hint != null && hint.isShown() && hint.getHeight() > 0);
    }
}
