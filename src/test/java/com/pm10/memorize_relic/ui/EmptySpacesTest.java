/*
 * Exercises the fill-in-the-blanks screen on an eight-word relic: its words are shown one per slot
 * in a content list, some replaced by "..." blanks, and the missing words wait as draggable
 * answers in a second list. A long press and synthetic drag events move an answer onto a slot; a
 * right answer fills its blank and leaves the answer list, a wrong one returns to it with a
 * vibration. Filling every blank stores the relic id and shows the success dialog. Two tests hold
 * the background executor to check results that arrive after layout.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pm10.memorize_relic.AppTestHelper;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.logic.model.Word;
import com.pm10.memorize_relic.ui.activity.EmptySpacesActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.SuccessDialog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class EmptySpacesTest {

    private EmptySpacesActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.resetDatabase();
        AppTestHelper.insert(AppTestHelper.relic(11, Relic.RelicType.BAYAN, 1, "alpha beta gamma delta epsilon zeta eta theta"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptySpacesActivity.class).putExtra("Relic_ID", 11);
        activity = Robolectric.buildActivity(EmptySpacesActivity.class, intent).setup().get();
        RecyclerView content = activity.findViewById(R.id.act_es_content_recycler_view);
        // The content adapter is attached once the relic has loaded in the background; the short
        // idle then lays both lists out.
        AppTestHelper.waitUntil(() -> content.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void everyAnswerOnItsBlankStoresTheIdAndShowsSuccess() {
        // A copy, since the adapter's own list shrinks as each answer is placed.
        List<Word> answers = new ArrayList<>(activity.wordAdapter.getWords());
        assertFalse(answers.isEmpty());
        for (Word answer : answers) {
            // An answer's id is the position of its blank in the content list.
            assertEquals("...", slot(answer.getId()).getText().toString());
            drag(answer, slot(answer.getId()));
            assertEquals(answer.getText(), slot(answer.getId()).getText().toString());
        }

        // With no answers left, the relic id "11" must be in the stored list and the success
        // dialog shown.
        assertTrue(activity.wordAdapter.getWords().isEmpty());
        assertTrue(PreferencesHelper.getStringList("SuccessEmptySpacesIDs").contains("11"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
    }

    @Test
    public void aWrongWordGoesBackToTheAnswersAndStoresNothing() {
        Word answer = activity.wordAdapter.getWords().get(0);
        // Slot 0 holds the first word, which is never blanked, so any answer dropped there is
        // wrong.
        drag(answer, slot(0));

        assertEquals("alpha", slot(0).getText().toString());
        assertTrue(activity.wordAdapter.getWords().contains(answer));
        // A recorded vibration length above zero shows that the wrong answer was signalled.
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
        assertFalse(PreferencesHelper.getStringList("SuccessEmptySpacesIDs").contains("11"));
    }

    @Test
    public void answersMadeAfterTheAnswersListIsLaidOutAreShown() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // A second activity on the paused executor: runNext releases only the first queued
        // background task, and the rest run after the answers list has had 100 ms to lay out.
        activity = Robolectric.buildActivity(EmptySpacesActivity.class, activity.getIntent()).setup().get();
        background.runNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        background.runAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView answers = activity.findViewById(R.id.act_es_answers_recycler_view);
        assertFalse(activity.wordAdapter.getWords().isEmpty());
        // Every answer must have a view, so answers made late still reach the list.
        assertEquals(activity.wordAdapter.getItemCount(), answers.getChildCount());
    }

    @Test
    public void aQuickWrongDropWithTheAnswersScrolledToTheEndPutsTheWordBackLast() throws Exception {
        StringBuilder content = new StringBuilder("first");
        // Sixteen words, each a one- or two-digit number followed by 400 x's, far too wide for the
        // answers list to show at once, so it has to scroll.
        for (int i = 0; i < 16; i++)
            content.append(' ').append(i).append(new String(new char[400]).replace('\0', 'x'));
        AppTestHelper.insert(AppTestHelper.relic(12, Relic.RelicType.BAYAN, 1, content.toString()));
        activity = Robolectric.buildActivity(EmptySpacesActivity.class, activity.getIntent().putExtra("Relic_ID", 12)).setup().get();
        RecyclerView answers = activity.findViewById(R.id.act_es_answers_recycler_view);
        AppTestHelper.waitUntil(() -> answers.getAdapter() != null);
        // Index of the last answer; after the wrong drop the dragged word must be back there.
        int last = activity.wordAdapter.getItemCount() - 1;
        answers.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The drop comes before the answers are laid out again.
        View word = answers.getChildAt(0);
        // Child 0 is the first answer still on screen after the scroll; its tag holds its Word.
        word.performLongClick();
        // No DRAG_STARTED and no idle here, so nothing runs on the main thread between the long
        // press and the drop.
        slot(0).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(word).build());

        assertEquals(word.getTag(), activity.wordAdapter.getWords().get(last));
    }

    @Test
    public void theFirstWordIsNeverBlanked() throws Exception {
        // Four words set straight on the loaded relic; each run must blank exactly one of them,
        // and never the first.
        activity.relic.setContent("first second third fourth");
        // GenerateContent is an inner class reached by reflection, so its constructor takes the
        // activity as the enclosing instance.
        Constructor<?> constructor = Class.forName(EmptySpacesActivity.class.getName() + "$GenerateContent")
                .getDeclaredConstructor(EmptySpacesActivity.class);
        constructor.setAccessible(true);
        // A hundred runs, so a run that ever blanked the first word would show up.
        for (int run = 0; run < 100; run++) {
            // doInBackground is called directly on this thread, without the AsyncTask machinery,
            // and returns the content words with "..." for blanks.
            List<String> words = ReflectionHelpers.callInstanceMethod(constructor.newInstance(activity),
                    "doInBackground", ClassParameter.from(Void[].class, new Void[0]));
            assertEquals("first", words.get(0));
            assertEquals(3, words.stream().filter(word -> !word.equals("...")).count());
        }
    }

    private TextView slot(int position) {
        RecyclerView content = activity.findViewById(R.id.act_es_content_recycler_view);
        return (TextView) content.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A long press on the answer, then its drop on the slot, as the framework sends them. */
    private void drag(Word answer, TextView slot) {
        RecyclerView answers = activity.findViewById(R.id.act_es_answers_recycler_view);
        View word = null;
        // Finds the on-screen answer view with the same text; if two match, the last one wins.
        for (int i = 0; i < answers.getChildCount(); i++)
            if (((TextView) answers.getChildAt(i).findViewById(R.id.itm_word_text)).getText().equals(answer.getText()))
                word = answers.getChildAt(i);
        word.performLongClick();
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(word).build());
        // The drag lasts some frames, in which the answers are laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(word).build());
        // Lets what the drop posted run before the caller checks the slot and the lists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
