package com.dratenia.cardmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the program under Robolectric with its hosts on a local
 * server that answers from the JSON folder -Djson, opens the launcher or the route -Droute (with
 * -Dextras "key:type=value,..." where type is s, i, l or b), prints the texts on screen and saves
 * a screenshot to -Dout (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        LocalServer.serveFolder(new File(System.getProperty("json", "src/test/resources/server")));
        if (!System.getProperty("user", "").isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences("hlj_user_session", 0).edit()
                    .putString("user_json", System.getProperty("user")).commit();
        }
        String route = System.getProperty("route", "");
        Intent intent;
        if (route.isEmpty()) {
            intent = RuntimeEnvironment.getApplication()
                    .getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication()
                            .getPackageName());
        } else {
            Postcard postcard = ARouter.getInstance()
                    .build(route);
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    String[] keyValue = extra.split("=", 2);
                    String[] keyType = (keyValue[0] + ":s").split(":");
                    switch (keyType[1]) {
                        case "i": postcard.withInt(keyType[0], Integer.parseInt(keyValue[1])); break;
                        case "l": postcard.withLong(keyType[0], Long.parseLong(keyValue[1])); break;
                        case "b": postcard.withBoolean(keyType[0], Boolean.parseBoolean(keyValue[1])); break;
                        default: postcard.withString(keyType[0], keyValue[1]);
                    }
                }
            }
            postcard.navigation(RuntimeEnvironment.getApplication());
            // The route's interceptors run off the main thread; the start comes back to it.
            for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication())
                    .peekNextStartedActivity() == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(60);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                throw new IllegalStateException("the route " + route + " opened no screen");
            }
        }
        Activity activity = show(intent);
        // a go-between screen that fetches, hands on to the next screen and closes: show that one
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && activity.isFinishing()) {
            activity = show(next);
        }
        System.out.println("[screen] " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        saveScreenshot(activity, new File(System.getProperty("out", "target/screen.png")));
    }

    /** Starts the activity of the intent and lets its requests and their answers run. */
    static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the background requests have answered. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[text] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void saveScreenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // as a window does after a layout pass: views that place their content there (PhotoView) redo it
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // pictures fade in (300ms) from their first drawing: let the clock run past it and draw again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + file.getAbsolutePath());
    }
}
