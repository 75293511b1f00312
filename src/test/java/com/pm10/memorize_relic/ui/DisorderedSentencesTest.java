/*
 * Exercises the sentence-ordering screen on relics read from a fresh database: each relic's text
 * is cut into chunks shown as rows, and numbered circles, one per chunk, are dropped on the rows'
 * number slots through synthetic drag events. Right numbers on every row store the relic id in
 * preferences and show the success dialog; a wrong number paints the circle red and vibrates. Rows
 * are recognised by their chunk text, so no test depends on the order the rows are shown in.
 */
package com.pm10.memorize_relic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pm10.memorize_relic.AppTestHelper;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.ui.activity.DisorderedSentencesActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.SuccessDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DisorderedSentencesTest {

    /**
     * Cut by the screen into three chunks, the first starting with "one" and the second with
     * "four", as lessonOf and the three-circle test expect.
     */
    private static final String SIX = "one two three four five six";

    @Before
    public void setUp() throws Exception {
        // Each test starts from a new database instance, into which these fixed ids are inserted.
        AppTestHelper.resetDatabase();
        AppTestHelper.insert(AppTestHelper.relic(7, Relic.RelicType.MONAJAT, 1, SIX),
                AppTestHelper.relic(8, Relic.RelicType.MONAJAT, 1, "a b c d e f g h"),
                AppTestHelper.relic(9, Relic.RelicType.MONAJAT, 1, "a b c d e f g h i j"));
    }

    @Test
    public void rightCirclesOnEverySlotStoreTheIdAndShowSuccess() throws Exception {
        DisorderedSentencesActivity activity = open(7);
        RecyclerView rows = activity.findViewById(R.id.act_n_o_s_sentences_recycler);
        // Each laid-out row gets the circle numbered by its chunk's place in SIX.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            drop(activity, lessonOf(row), row);
        }

        assertTrue(PreferencesHelper.getStringList("SuccessDisorderedIDs").contains("7"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // Dismissing the success dialog finishes the activity once the main looper has run what
        // the dismissal posted.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCircleTurnsRedSignalsAndStoresNothing() throws Exception {
        DisorderedSentencesActivity activity = open(7);
        View row = ((RecyclerView) activity.findViewById(R.id.act_n_o_s_sentences_recycler)).getChildAt(0);
        // lessonOf(row) % 3 + 1 always names another circle: 1 gives 2, 2 gives 3 and 3 gives 1.
        View circle = drop(activity, lessonOf(row) % 3 + 1, row);

        // The circle's fill colour field is read by reflection and must equal the red colour
        // resource.
        assertEquals(activity.getResources().getColor(R.color.red), (int) ReflectionHelpers.getField(circle, "fillColor"));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertFalse(PreferencesHelper.getStringList("SuccessDisorderedIDs").contains("7"));
    }

    @Test
    public void circlesAreMadeWhenTheRelicLoadsAfterTheContainerIsMeasured() throws Exception {
        // With AsyncTask work held in a paused executor, the relic cannot load while the screen is
        // set up.
        PausedExecutorService database = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(database);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisorderedSentencesActivity.class).putExtra("Relic_ID", 7);
        DisorderedSentencesActivity activity = Robolectric.buildActivity(DisorderedSentencesActivity.class, intent).setup().get();
        // The 1100 ms pass before the relic arrives, so the answers container is measured first;
        // the circles must still be made once the load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        database.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        // Three circles, one for each chunk of SIX.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.act_n_o_s_sentences_answers)).getChildCount());
    }

    @Test
    public void shortTextsGoInPairsAndLongOnesInThrees() throws Exception {
        // The eight-word text is expected in four chunks and the ten-word one in three, each word
        // followed by a space; comparing sets ignores row order.
        assertEquals(set("a b c ", "d e ", "f g ", "h "), chunks(open(8)));
        assertEquals(set("a b c d ", "e f g ", "h i j "), chunks(open(9)));
    }

    private static DisorderedSentencesActivity open(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisorderedSentencesActivity.class).putExtra("Relic_ID", id);
        DisorderedSentencesActivity activity = Robolectric.buildActivity(DisorderedSentencesActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.act_n_o_s_sentences_recycler);
        // The rows' adapter is attached only after the relic's background load, so the test waits
        // for it first.
        AppTestHelper.waitUntil(() -> rows.getAdapter() != null);
        // A further 1100 ms give the circles time to appear; the screen must then hold one circle
        // per chunk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(rows.getAdapter().getItemCount(), ((ViewGroup) activity.findViewById(R.id.act_n_o_s_sentences_answers)).getChildCount());
        return activity;
    }

    /** The place of a row's chunk in SIX, counted from 1. */
    private static int lessonOf(View row) {
        String chunk = ((TextView) row.findViewById(R.id.itm_sentences_content)).getText().toString();
        // Any chunk starting with neither "one" nor "four" counts as the third.
        return chunk.startsWith("one") ? 1 : chunk.startsWith("four") ? 2 : 3;
    }

    private static View drop(DisorderedSentencesActivity activity, int number, View row) {
        // Each circle carries its number as a string tag.
        View circle = ((ViewGroup) activity.findViewById(R.id.act_n_o_s_sentences_answers)).findViewWithTag(String.valueOf(number));
        View slot = row.findViewById(R.id.itm_sentences_number);
        // As the framework does: a slot hears of the drag's start before the drop on it.
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(circle).build());
        // The circle rides as the drag's local state, which is how the slot learns which number
        // was dropped on it.
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(circle).build());
        return circle;
    }

    private static Set<String> chunks(DisorderedSentencesActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.act_n_o_s_sentences_recycler);
        Set<String> chunks = new HashSet<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            chunks.add(((TextView) rows.getChildAt(i).findViewById(R.id.itm_sentences_content)).getText().toString());
        return chunks;
    }

    private static Set<String> set(String... chunks) {
        return new HashSet<>(java.util.Arrays.asList(chunks));
    }
}
