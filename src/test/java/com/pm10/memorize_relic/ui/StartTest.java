/*
 * Robolectric test of the launch path. It builds SplashActivity, checks that
 * MemorizeRelic.typeface is set, and lets five seconds of main-looper time pass so the splash
 * types the app name and starts MainActivity. It then builds MainActivity from that same intent
 * and checks that its custom action bar title shows the same name. The database is reset before
 * the test.
 */
package com.pm10.memorize_relic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pm10.memorize_relic.AppTestHelper;
import com.pm10.memorize_relic.MemorizeRelic;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.ui.activity.MainActivity;
import com.pm10.memorize_relic.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestHelper.resetDatabase();
    }

    @Test
    public void launcherTypesTheNameThenOpensMainWithItsTitle() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(MemorizeRelic.typeface != null);

        // idleFor moves the paused main looper's clock forward, so delayed posts run, such as
        // per-character typing callbacks. The typing and the start of MainActivity must both fall
        // within these five seconds, or the assertions below fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView typed = splash.findViewById(R.id.act_splash_text);
        assertEquals(splash.getString(R.string.app_name_fa), typed.getText().toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The activity is built from the captured intent, so it starts with whatever extras the
        // splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView title = main.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.app_name_fa), title.getText().toString());
    }
}
