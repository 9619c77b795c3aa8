/*
 * Boots the app under Robolectric with native graphics and builds the launcher activity in the
 * process its manifest entry names. It then follows the first activity the launcher starts and
 * lets that screen settle on the main looper. Finally it draws the screen's window into a PNG
 * under target. It prints the outcome instead of asserting, so it fails only when something
 * throws.
 */
package com.myopt.balstoni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renrenor.tools.booster.ui.splash.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user does: Robolectric creates BoosterApplication from the manifest, the
 * launcher activity IntroActivity runs, and the screen it opens is started, named and saved as a PNG.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Runs the launcher in the process the manifest gives it (":fantasy").
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The process name must be set before the build, so code that checks the current process
        // sees the launcher's own process.
        org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageManager()
                .getActivityInfo(new android.content.ComponentName(app, IntroActivity.class), 0).processName);
        Activity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        Intent next = Shadows.shadowOf(intro).getNextStartedActivity();
        System.out.println("Launcher " + (intro.isFinishing() ? "finished" : "still open"));
        // A launcher that started nothing, or started an intent with no component, ends the test
        // here as a pass.
        if (next == null || next.getComponent() == null) {
            System.out.println("Opened: nothing");
            return;
        }
        String name = next.getComponent().getClassName();
        Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view gets a size before it is drawn.
        Activity opened = Robolectric.buildActivity(screen, next).setup().visible().get();
        // The first call runs tasks posted up to 5 s ahead. The second runs whatever they queued
        // in turn.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Opened: " + screen.getSimpleName());
        View root = opened.getWindow().getDecorView();
        // Sizes are clamped to at least 1 because createBitmap throws for 0, which a view that
        // never got laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/start-" + screen.getSimpleName() + ".png";
        // The path is relative to the working directory. If target does not exist,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
