/*
 * Walks the lesson screens offline on six inserted relics: a home screen type container opens a
 * sheet of the grades that type has, a grade opens a list of that type and grade, and each list
 * row shows which exercises were solved and opens a sheet to start either one. Solved exercises
 * come from the two preference sets of relic ids. Sheets and tooltips are found as the newest
 * dialog or window, so each check must follow the click that opened it.
 */
package com.pm10.memorize_relic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pm10.memorize_relic.AppTestHelper;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.ui.activity.DisorderedSentencesActivity;
import com.pm10.memorize_relic.ui.activity.EmptySpacesActivity;
import com.pm10.memorize_relic.ui.activity.ListActivity;
import com.pm10.memorize_relic.ui.activity.MainActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        AppTestHelper.resetDatabase();
        context = RuntimeEnvironment.getApplication();
        // Offline, so the home screen works from the database alone.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Four monajat relics in grade 1, one in grade 2 and one bayan: the monajat sheet must
        // show two grades and the grade-one list four rows.
        AppTestHelper.insert(
                AppTestHelper.relic(1, Relic.RelicType.MONAJAT, 1, "first monajat text"),
                AppTestHelper.relic(2, Relic.RelicType.MONAJAT, 1, "second monajat text"),
                AppTestHelper.relic(3, Relic.RelicType.MONAJAT, 1, "third monajat text"),
                AppTestHelper.relic(4, Relic.RelicType.MONAJAT, 1, "fourth monajat text"),
                AppTestHelper.relic(5, Relic.RelicType.MONAJAT, 2, "grade two monajat"),
                AppTestHelper.relic(6, Relic.RelicType.BAYAN, 1, "a bayan"));
    }

    @Test
    public void containerOpensItsGradesAndAGradeListsItsRelics() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // monajatIds fills when the home screen's background read of the database is done; a sheet
        // opened before that is empty, as the next test shows.
        AppTestHelper.waitUntil(() -> !ReflectionHelpers.<List<?>>getField(main, "monajatIds").isEmpty());

        main.findViewById(R.id.act_main_monajatha_container).performClick();
        // ButterKnife's debounced clicks are enabled again by a post.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The grade sheet is the newest dialog; its root holds one view per grade.
        LinearLayout grades = ShadowDialog.getLatestDialog().findViewById(R.id.btm_lvls_root);
        assertEquals(2, grades.getChildCount());
        // Each grade view is tagged with its grade number as a string and shows the lesson word
        // followed by that number in Persian digits, here "۲".
        View gradeTwo = grades.findViewWithTag("2");
        assertEquals(main.getString(R.string.lesson) + " ۲", ((TextView) gradeTwo).getText().toString());
        gradeTwo.performClick();
        // The click only records the intent, so the list screen is then built from it by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        // The type goes as its numeric id in the "RelicType" extra; 0 is returned if the extra is
        // missing.
        assertEquals(Relic.RelicType.MONAJAT.getId(), intent.getIntExtra("RelicType", 0));

        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        // Grade 2 holds only relic 5, so one row.
        RecyclerView rows = showRows(list, 1);
        assertEquals("grade two monajat", ((TextView) rows.getChildAt(0).findViewById(R.id.itm_relic_content_text)).getText());
        // The title sits in the action bar's custom view and must read the monajats string.
        TextView title = list.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals(list.getString(R.string.monajats), title.getText().toString());
    }

    @Test
    public void aTapBeforeTheGradesAreReadOpensAnEmptySheet() {
        MainActivity main;
        // The home screen's worker waits for the database while this lock is held.
        synchronized (DataBaseOpenHelper.class) {
            // Built and tapped while the lock is held, so the tap comes before the grades are
            // read.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.act_main_bayanat_container).performClick();
        }
        // Leaving the block lets the worker go on, but the sheet opened by the tap must keep its
        // empty grade list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.btm_lvls_root)).getChildCount());
    }

    @Test
    public void statusIconAndTooltipNameTheWaysSolved() throws Exception {
        // Relic 1 is in both sets, 2 only in empty spaces, 3 only in disordered sentences and 4 in
        // neither; rows 0 to 3 show them in id order.
        PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES, 1);
        PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES, 3);
        PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_EMPTY_SPACES, 1);
        PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_EMPTY_SPACES, 2);
        RecyclerView rows = showRows(Robolectric.buildActivity(ListActivity.class, gradeOne()).setup().get(), 4);

        String monajat = context.getString(R.string.monajat);
        // Each tooltip is its resource text with "#" replaced by the singular type name.
        assertEquals(context.getString(R.string.success_in_all_ways).replace("#", monajat), tooltipOf(rows, 0));
        assertEquals(context.getString(R.string.success_in_empty_spaces_way).replace("#", monajat), tooltipOf(rows, 1));
        assertEquals(context.getString(R.string.success_in_disordered_sentences_way).replace("#", monajat), tooltipOf(rows, 2));
        // An unsolved relic's status icon is hidden but keeps its space in the row.
        assertEquals(View.INVISIBLE, rows.getChildAt(3).findViewById(R.id.itm_relic_status).getVisibility());
    }

    @Test
    public void exerciseSheetOpensEitherExerciseWithTheRelicId() throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class, gradeOne()).setup().get();
        RecyclerView rows = showRows(list, 4);

        // Row 1 is relic 2; tapping it opens the exercise sheet, whose disordered-list option
        // starts that exercise.
        rows.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btm_methods_none_ordered_list).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DisorderedSentencesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("Relic_ID", 0));

        // Row 2 is relic 3, started on the empty-spaces exercise.
        rows.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btm_methods_fill_empty).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        assertEquals(EmptySpacesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("Relic_ID", 0));
    }

    private Intent gradeOne() {
        // Grade 1 of the monajat type: relics 1 to 4.
        return new Intent(context, ListActivity.class).putExtra("RelicType", Relic.RelicType.MONAJAT.getId())
                .putExtra("RelicGrade", 1);
    }

    private static RecyclerView showRows(ListActivity list, int count) throws Exception {
        RecyclerView rows = list.findViewById(R.id.activity_list_recyclerView);
        AppTestHelper.waitUntil(() -> rows.getAdapter() != null);
        // 100 ms lets the rows be laid out before they are counted, as only laid-out rows are
        // children.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(count, rows.getChildCount());
        return rows;
    }

    private static String tooltipOf(RecyclerView rows, int row) {
        rows.getChildAt(row).findViewById(R.id.itm_relic_status).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tooltip is found as the newest window, the last view in the window manager's private
        // list.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View popup = windows.get(windows.size() - 1);
        // The tooltip's text comes after its arrow.
        while (!(popup instanceof TextView))
            popup = ((ViewGroup) popup).getChildAt(((ViewGroup) popup).getChildCount() - 1);
        return ((TextView) popup).getText().toString();
    }
}
