/*
 * Runs an ordering exercise. A relic's text is loaded by id from the database, cut into numbered
 * chunks and shown shuffled in a list, while one numbered circle per chunk is scattered at random
 * in the answers container. Circles move with platform drag-and-drop: the touch listener starts a
 * drag with the circle itself as local state, and the window-wide drag listener returns any
 * dropped circle to the container at a new random spot. Two tasks race: a delayed post measures
 * the container, and GetRelicAsync loads the relic. Whichever finishes second creates the circles,
 * using sentenceCount and maxLeftMargin as its signals.
 */
package com.pm10.memorize_relic.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pavlospt.CircleView;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.db.DataBaseOpenHelper;
import com.pm10.memorize_relic.logic.model.Relic;
import com.pm10.memorize_relic.logic.model.Sentence;
import com.pm10.memorize_relic.ui.adapters.SentenceAdapter;
import com.pm10.memorize_relic.utils.LoadingDialog;
import com.pm10.memorize_relic.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class DisorderedSentencesActivity extends BaseActivity implements View.OnTouchListener , View.OnDragListener {
    @BindView(R.id.act_n_o_s_sentences_recycler)
    RecyclerView sentencesRecycler;
    @BindView(R.id.act_n_o_s_sentences_answers)
    RelativeLayout answersContainer;
    private SentenceAdapter sentenceAdapter;
    private Relic relic;
    /**
     * Number of chunks made by splitSentences. It stays 0 until the relic has loaded, and the
     * delayed layout task relies on that.
     */
    private int sentenceCount =  0;
    /**
     * Upper bounds for the random circle margins, taken from the measured container size minus 50.
     * Both are 0 until the container has been measured.
     */
    private int maxTopMargin , maxLeftMargin;


    @SuppressLint("WrongConstant")
    @Override
    void setupActionBar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        tv.setText(R.string.none_ordered_sentences);
    }

    private void setupAdapter() {
        // splitSentences reads relic and sets sentenceCount, so this must run after the load and
        // before addAnswerCircles.
        sentenceAdapter = new SentenceAdapter(this, splitSentences());
        sentencesRecycler.setLayoutManager(new LinearLayoutManager(this));
        sentencesRecycler.setAdapter(sentenceAdapter);
    }

    private void addAnswerCircles() {
        for (int i = 0; i < sentenceCount; i++) {
            CircleView circleView = new CircleView(this);
            // The tag is the 1-based number as a string, the same numbering splitSentences gives
            // each Sentence before shuffling, so the third chunk pairs with the circle tagged "3".
            circleView.setTag(String.valueOf(i+1));
            circleView.setFillColor(getResources().getColor(R.color.colorPrimaryDark));
            // The shown title goes through Utils.formatNumber, while the tag keeps plain digits.
            circleView.setTitleText(Utils.formatNumber(String.valueOf(i+1)));
            circleView.setTitleSize(40f);
            circleView.setShowSubtitle(false);
            circleView.setBackgroundColor(0f);
            circleView.setStrokeColor(0);
            circleView.setTitleColor(getResources().getColor(R.color.white));
            circleView.setOnTouchListener(this);

            int circleViewSize = (int) getResources().getDimension(R.dimen.circle_view_size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(circleViewSize ,
                    circleViewSize);
            params.leftMargin = randomMargin(maxLeftMargin);
            params.topMargin = randomMargin(maxTopMargin);
            circleView.setLayoutParams(params);
            answersContainer.addView(circleView);
        }

    }

    // Groups the words into chunks of 2 (short texts) or 3 words and shuffles them
    private ArrayList<Sentence> splitSentences(){
        List<String> words = Arrays.asList(relic.getContent().split(" "));
        ArrayList<Sentence> sentences = new ArrayList<>();
        String sentence = "";
        // Texts of 8 words or fewer use 2; longer texts use 3.
        int i = words.size() <= 8 ? 2 : 3;

        for (int wordIndex = 0; wordIndex < words.size(); wordIndex++) {
            sentence = sentence.concat(words.get(wordIndex) + " ");
            // A chunk closes at each nonzero multiple of i or at the last word. With 10 words and
            // i = 3 it closes at indices 3, 6 and 9, giving chunks of 4, 3 and 3 words. With 6
            // words and i = 2 it closes at 2, 4 and 5, giving 3, 2 and 1 words.
            if ((wordIndex % i == 0 && wordIndex != 0) || wordIndex == words.size()-1) {
                sentenceCount++;
                // The number is assigned before shuffling, so each Sentence keeps its original
                // position. Every chunk keeps a trailing space.
                sentences.add(new Sentence(relic.getId(), sentenceCount, sentence));
                sentence = "";
            }
        }

        Collections.shuffle(sentences);
        return sentences;
    }

    private void showTutorial() {

        // Giving the sequence an id makes the showcase library show it only once for that id.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this,
                getResources().getString(R.string.none_ordered_show_case_sequence_id));

        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(answersContainer);
        builder.setContentText(R.string.none_ordered_show_answers_description);
        builder.setDelay(500);
        builder.setDismissOnTouch(true);
        sequence.addSequenceItem(builder.build());

        builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(sentencesRecycler);
        builder.setContentText(R.string.none_ordered_show_content_description);
        builder.setDismissOnTouch(true);
        sequence.addSequenceItem(builder.build());

        sequence.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_ordered_sentences);
        ButterKnife.bind(this);
        // The listener sits on the window's decor view, so a drop anywhere on screen reaches
        // onDrag.
        getWindow().getDecorView().setOnDragListener(this);


        // Place the answer circles once the container has its size
        answersContainer.postDelayed(() -> {

            int t = answersContainer.getTop() ;
            int l = answersContainer.getLeft() ;
            int r = answersContainer.getRight() ;
            int b = answersContainer.getBottom() ;

            // For example, a container 600 wide and 400 tall gives bounds of 550 and 350.
            maxLeftMargin = Math.abs(r - l) - 50;
            maxTopMargin = Math.abs(t - b) - 50;

            // Creates the circles if the relic has loaded; otherwise GetRelicAsync creates them.
            if (sentenceCount > 0)
                addAnswerCircles();

        }, 1000);

        // If the extra is missing, id 0 is requested.
        new GetRelicAsync().execute(getIntent().getIntExtra("Relic_ID" , 0));
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {

            // The local state is the circle that onTouch passed to startDrag.
            View v = (View) dragEvent.getLocalState();
            ViewGroup parent = (ViewGroup) v.getParent();
            // A circle taken from a slot leaves that slot's sentence unmatched.
            if (parent.getTag() instanceof Sentence)
                ((Sentence) parent.getTag()).setBookmarked(false);
            // The circle must leave its current parent before answersContainer can add it.
            parent.removeView(v);

            int circleViewSize = (int) getResources().getDimension(R.dimen.circle_view_size);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(circleViewSize ,
                    circleViewSize);
            params.leftMargin = randomMargin(maxLeftMargin);
            params.topMargin = randomMargin(maxTopMargin);

            v.setLayoutParams(params);
            ((CircleView)v).setFillColor(getResources().getColor(R.color.colorPrimaryDark));

            answersContainer.addView(v);
            // The circle is shown again because onTouch hid it when the drag began.
            v.setVisibility(View.VISIBLE);
        }
        // Returning true for every event keeps this listener receiving the rest of the drag,
        // including the drop.
        return true;
    }

    private int randomMargin(int max){
        Random random = new Random();
        // nextInt(max) yields 0 to max-1, so the result runs from 1 to max. With max 550, the
        // margin falls between 1 and 550.
        return (random.nextInt(max) + 1);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The view itself is the local state, which onDrag reads back in order to move it.
            view.startDrag(data, shadowBuilder, view, 0);
            // The original is hidden while its shadow is dragged.
            view.setVisibility(View.INVISIBLE);

            return true;
        } else {
            // Other touch actions are not consumed.
            return false;
        }
    }

    /**
     * Shows a loading dialog and loads the relic on a background thread into the relic field.
     * Then, on the UI thread, it builds the list, creates the circles if the container was
     * measured, and starts the tutorial.
     */
    private class GetRelicAsync extends AsyncTask<Integer, Void, Relic> {
        private LoadingDialog loadingDialog = new LoadingDialog(DisorderedSentencesActivity.this);
        private DataBaseOpenHelper dbHelper = DataBaseOpenHelper.getInstance(DisorderedSentencesActivity.this);

        @Override
        protected void onPostExecute(Relic s) {
            super.onPostExecute(s);
            loadingDialog.dismiss();

            setupAdapter();
            // The container was measured already when the delayed task has run before this load.
            if (maxLeftMargin != 0)
                addAnswerCircles();

            showTutorial();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Relic doInBackground(Integer... integers) {
            // The result is stored in the field as well as returned, because splitSentences reads
            // the field.
            relic = dbHelper.getRelicDao().getRelicById(integers[0]);
            return relic;
        }
    }
}
