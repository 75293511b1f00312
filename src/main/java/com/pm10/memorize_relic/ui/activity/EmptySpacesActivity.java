/*
 * Runs a fill-in-the-blanks exercise on a relic loaded by id. GetRelicAsync loads the relic into a
 * field and then starts GenerateContent, which replaces about a quarter of the words with "..."
 * and collects the removed words into answerWords. Its UI step shows the text in a five-column
 * right-to-left grid, the answers in a horizontal list, and a tutorial. A dragged answer word
 * dropped anywhere on the window is handled here by putting it back into the answer pool near the
 * visible part of the list.
 */
package com.pm10.memorize_relic.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.logic.model.Word;
import com.pm10.memorize_relic.ui.adapters.TextViewAdapter;
import com.pm10.memorize_relic.ui.adapters.WordAdapter;
import com.pm10.memorize_relic.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class EmptySpacesActivity extends BaseActivity implements View.OnDragListener {
    @BindView(R.id.act_es_content_recycler_view)
    RecyclerView contentRecyclerView;
    @BindView(R.id.act_es_answers_recycler_view)
    public RecyclerView answersRecyclerView;
    private TextViewAdapter textAdapter;
    public WordAdapter wordAdapter;
    public Relic relic;
    /**
     * GenerateContent fills this on a background thread and WordAdapter receives it afterwards, so
     * it must be complete before setupAnswersRecycler runs.
     */
    private List<Word> answerWords = new ArrayList<>();
    /**
     * The full, unblanked split of the relic's text, one entry per word.
     */
    public String[] words;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_spaces);
        ButterKnife.bind(this);
        // Because the listener is on the decor view, a drop outside any other target still arrives
        // here.
        getWindow().getDecorView().setOnDragListener(this);

        new GetRelicAsync().execute(getIntent().getIntExtra("Relic_ID" , 0));
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {

            // The dragged item's view. Its text view holds the word, and its tag holds the Word
            // whose id is the word's position in the text.
            View view = (View) event.getLocalState();

            String text = ((TextView) view.findViewById(R.id.itm_word_text)).getText().toString();
            int id = ((Word) view.getTag()).getId();

            // Put the dropped word back into the answers list
            int index = Math.min(((LinearLayoutManager) answersRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1,
                    wordAdapter.getWords().size());
            // With nothing visible, findFirstVisibleItemPosition is -1, so the word goes in at 0.
            // Otherwise it goes one after the first visible item, for example at 4 when item 3 is
            // first, but never past the end of the pool.
            wordAdapter.getWords().add(index, new Word(id, text));
            wordAdapter.notifyItemInserted(index);

            view.setVisibility(View.VISIBLE);

        }
        // Returning true keeps drag events coming until the drop.
        return true;
    }

    private void setupAnswersRecycler() {
        wordAdapter = new WordAdapter(this, answerWords);
        answersRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        answersRecyclerView.setAdapter(wordAdapter);
    }

    private void showTutorial() {

        // Giving the sequence an id makes the library show it only once for that id.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this,
                getResources().getString(R.string.empty_space_show_case_sequence_id));

        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(answersRecyclerView);
        builder.setContentText(R.string.empty_space_show_answers_description);
        builder.setDelay(500);
        builder.setDismissOnTouch(true);
        sequence.addSequenceItem(builder.build());

        builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(findViewById(R.id.act_es_temp_view_for_show_case));
        builder.setContentText(R.string.empty_space_show_content_description);
        builder.setDismissOnTouch(true);
        sequence.addSequenceItem(builder.build());

        sequence.start();
    }

    @SuppressLint("WrongConstant")
    @Override
    void setupActionBar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        tv.setText(R.string.fill_empty_sentences);
    }

    private class GenerateContent extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... voids) {

            // Arrays.asList returns a fixed-size list backed by the array: set works, but add or
            // remove would throw.
            List<String> shownWords = Arrays.asList(relic.getContent().split(" "));
            words = relic.getContent().split(" ");

            Random random = new Random();

            // Blank out about a quarter of the words and collect them as answers
            for (int index = 0; index < shownWords.size() / 4; index++) {
                // The index runs from 1 to size-1, so the first word is never blanked.
                int wordIndex = random.nextInt(shownWords.size() - 1) + 1;
                Word word = new Word();
                // Entries found in word.punctuation are skipped, not retried, so fewer than size/4
                // blanks can result. For example, 20 words give 5 tries, and texts under 4 words
                // give none.
                if (!word.punctuation.contains(shownWords.get(wordIndex))) {
                    // The id stores the word's position, which onDrag later reads back from the
                    // view's tag.
                    word.setId(wordIndex);
                    word.setText(shownWords.get(wordIndex));

                    answerWords.add(word);
                    // This marks the blank in the shown text, while the word itself lives on in
                    // answerWords.
                    shownWords.set(wordIndex, "...");
                }
            }
            return shownWords;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(6, 6, 6, 6);


            textAdapter = new TextViewAdapter(EmptySpacesActivity.this, s);
            // Five words per row, laid out right to left.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(EmptySpacesActivity.this, 5);
            contentRecyclerView.setLayoutManager(gridLayoutManager);
            contentRecyclerView.setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_RTL);
            contentRecyclerView.setAdapter(textAdapter);

            // The answers are attached only now that GenerateContent has filled answerWords.
            setupAnswersRecycler();

            showTutorial();

        }

    }


    private class GetRelicAsync extends AsyncTask<Integer, Void, Relic> {
        private LoadingDialog loadingDialog = new LoadingDialog(EmptySpacesActivity.this);
        private DataBaseOpenHelper dbHelper = DataBaseOpenHelper.getInstance(EmptySpacesActivity.this);

        @Override
        protected void onPostExecute(Relic relic) {
            super.onPostExecute(relic);
            // GenerateContent reads the relic field set in doInBackground, so it must start only
            // after the load has finished.
            new GenerateContent().execute();

            // The dialog closes when loading ends, before content generation has completed.
            loadingDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Relic doInBackground(Integer... integers) {
            // GenerateContent uses the field assignment; the return value only feeds
            // onPostExecute.
            relic = dbHelper.getRelicDao().getRelicById(integers[0]);
            return relic;
        }
    }
}
