package com.pm10.memorize_relic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, as its users do: the launcher activity that the
 * manifest names, then the screen it hands over to. With -Dbackend.data=FILE the backend stand-in
 * serves FILE meanwhile. Writes a PNG of each screen to target/screens. Run by the README's start
 * command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String data = System.getProperty("backend.data");
        BackendServer server = data == null ? null : new BackendServer(
                Uri.parse(context.getString(R.string.backendless_api_url)).getPort(),
                new String(Files.readAllBytes(Paths.get(data)), StandardCharsets.UTF_8));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so a change of launcher activity
        // needs no change here.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Gives the splash 600 ms of its typing before the first picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screenshot(splash, "1-splash");
        // Five more seconds let the typing end and its listener record the start of the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // With a backend serving, the home picture waits until the latest dialog has closed, for
        // at most AppTestHelper's ten seconds.
        if (server != null)
            AppTestHelper.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The pause lets background work finish, and the idle then runs whatever it posted to the
        // main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home, "2-home");
        if (server != null)
            server.stop();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Drawing the decor view into a bitmap of its own size relies on the NATIVE graphics mode
        // set on the class.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
