/*
 * Robolectric tests of MainActivity's sync with the backend. Before each test the database is
 * reset and a local BackendServer starts on the port of backendless_api_url, serving ROWS. Each
 * test builds MainActivity and polls with AppTestHelper.waitUntil until the expected outcome
 * appears. The outcomes covered are rows stored with LastSavedId advanced, no download when
 * LastSavedId already matches the count, the loading dialog taken down after a failed request, and
 * a toast with disabled containers when there is no network and the database is empty.
 */
package com.pm10.memorize_relic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.pm10.memorize_relic.AppTestHelper;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.ui.activity.MainActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The rows are out of ID order (2, 1, 3), and BackendServer sorts them by ID before paging.
     * The count it reports for them is 3, the value the first two tests compare LastSavedId
     * against.
     */
    private static final String ROWS = "["
            + "{\"ID\":2,\"RelicType\":1,\"Source\":\"s\",\"Content\":\"b one\",\"Grade\":1,\"Lesson\":1,\"Translate\":\"t\",\"Virtue\":\"v\",\"IsBookmarked\":0},"
            + "{\"ID\":1,\"RelicType\":2,\"Source\":\"s\",\"Content\":\"m one\",\"Grade\":1,\"Lesson\":1,\"Translate\":\"t\",\"Virtue\":\"v\",\"IsBookmarked\":1},"
            + "{\"ID\":3,\"RelicType\":2,\"Source\":\"s\",\"Content\":\"m two\",\"Grade\":2,\"Lesson\":1,\"Translate\":\"t\",\"Virtue\":\"v\",\"IsBookmarked\":0}]";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.resetDatabase();
        Context context = RuntimeEnvironment.getApplication();
        // Only the port of the configured API URL is taken. The app's requests reach the local
        // server only if that URL's host is localhost, the address BackendServer binds.
        int port = Uri.parse(context.getString(R.string.backendless_api_url)).getPort();
        server = new BackendServer(port, ROWS);
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port, so the next test's server can bind it.
        server.stop();
    }

    @Test
    public void connectPullsNewRowsIntoTheDatabaseAndEnablesTheContainers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Waits until LastSavedId equals "3", the count BackendServer reports for ROWS.
        AppTestHelper.waitUntil(() -> "3".equals(PreferencesHelper.getString("LastSavedId")));
        AppTestHelper.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, (int) AppTestHelper.offMainThread(() -> AppTestHelper.dao().getCount()));
        // ID 1 is the second entry in ROWS and the only one with IsBookmarked 1. This read checks
        // that the 0/1 flag comes back as a true bookmark.
        Relic relic = AppTestHelper.offMainThread(() -> AppTestHelper.dao().getRelicById(1));
        assertEquals("m one", relic.getContent());
        assertTrue(relic.isBookmark());
        assertTrue(main.findViewById(R.id.act_main_monajatha_container).isEnabled());
        assertTrue(main.findViewById(R.id.act_main_bayanat_container).isEnabled());
    }

    @Test
    public void noDownloadWhenTheServerCountIsNotAboveLastSavedId() throws Exception {
        // LastSavedId is preset to the server's count of 3, so the database must stay empty and
        // the preference unchanged.
        PreferencesHelper.putString("LastSavedId", "3");
        Robolectric.buildActivity(MainActivity.class).setup();

        // getLatestDialog gives null until some dialog has been shown, so the null check keeps
        // this wait from failing before the loading dialog appears.
        AppTestHelper.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, (int) AppTestHelper.offMainThread(() -> AppTestHelper.dao().getCount()));
        assertEquals("3", PreferencesHelper.getString("LastSavedId"));
    }

    @Test
    public void aFailedCountOrRowsRequestTakesTheLoadingDialogDown() throws Exception {
        // With no server listening, this first launch's requests fail. Waiting for its dialog to
        // close lets that launch finish before the port is used again.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestHelper.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The count comes back, the rows request fails.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.backendless_api_url)).getPort();
        // This uses the same port as the stopped BackendServer, which had to stop first for this
        // bind to succeed.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        failing.createContext("/", exchange -> {
            boolean count = exchange.getRequestURI().getPath().endsWith("/count");
            // Each answer is the single byte '3'. The count path gets it with status 200, and
            // every other path, the rows request included, gets 500.
            exchange.sendResponseHeaders(count ? 200 : 500, 1);
            exchange.getResponseBody().write('3');
            exchange.close();
        });
        failing.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppTestHelper.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stopping in finally releases the port even when the wait above fails.
            failing.stop(0);
        }
        // Since the rows request failed, LastSavedId must still read "0".
        assertEquals("0", PreferencesHelper.getString("LastSavedId"));
    }

    @Test
    public void emptyDatabaseWithoutNetworkWarnsAndKeepsTheContainersDisabled() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the activity and to anything that
        // checks connectivity through this manager.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        String warning = main.getString(R.string.network_connection_warning);
        AppTestHelper.waitUntil(() -> warning.equals(ShadowToast.getTextOfLatestToast()));
        View container = main.findViewById(R.id.act_main_bayanat_container);
        // The container must end up faded, with alpha below 1, as well as disabled. Waiting on
        // alpha allows the fade to be applied after setup returns.
        AppTestHelper.waitUntil(() -> container.getAlpha() < 1f);
        assertFalse(container.isEnabled());
    }
}
