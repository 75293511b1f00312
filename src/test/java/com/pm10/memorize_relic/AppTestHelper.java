package com.pm10.memorize_relic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the tests: a fresh database, database work off the main thread, waiting. */
public class AppTestHelper {

    private static final ExecutorService DATABASE_THREAD = Executors.newSingleThreadExecutor();

    /** Each test gets its own database: the shared instance of the last test is dropped. */
    public static void resetDatabase() {
        ReflectionHelpers.setStaticField(DataBaseOpenHelper.class, "instance", null);
    }

    /** Room refuses the main thread, which is the test's thread here. */
    public static <T> T offMainThread(Callable<T> work) throws Exception {
        return DATABASE_THREAD.submit(work).get();
    }

    public static Relic.RelicDao dao() {
        return DataBaseOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getRelicDao();
    }

    public static void insert(Relic... relics) throws Exception {
        offMainThread(() -> {
            for (Relic relic : relics)
                dao().insert(relic);
            return null;
        });
    }

    public static Relic relic(int id, Relic.RelicType type, int grade, String content) {
        return new Relic(id, type.getId(), "source", content, grade, 1, "translate", "virtue", false);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }
}
