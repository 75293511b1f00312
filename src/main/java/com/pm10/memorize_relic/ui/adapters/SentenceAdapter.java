/*
 * RecyclerView adapter whose rows show a sentence next to a FrameLayout slot. A dragged
 * CircleView, passed as the drag's local state, can be dropped into an empty slot. The circle's
 * tag is compared with the sentence's lesson: the circle turns green or red, and the sentence's
 * bookmarked flag records whether it matched. Once every sentence matches, the sentence ID is
 * added to the disordered-articles success set and a SuccessDialog is shown.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.content.Context;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.pavlospt.CircleView;
import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Sentence;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.SuccessDialog;
import com.pm10.memorize_relic.utils.Utils;

import java.util.ArrayList;

public class SentenceAdapter extends RecyclerView.Adapter<SentenceAdapter.ViewHolder> {
  private ArrayList<Sentence> sentences;
  private Context context;
  private LayoutInflater inflater;

  public SentenceAdapter(Context context, ArrayList<Sentence> sentences) {
    this.context = context;
    this.sentences = sentences;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return sentences.size();
  }

  @Override
  public void onBindViewHolder(@NonNull SentenceAdapter.ViewHolder holder, int position) {
    holder.bindSentence(position);
  }

  @NonNull
  @Override
  public SentenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.itm_sentences, parent, false));
  }

  /**
   * Uses isBookmarked as the "matched" flag. An empty list counts as all correct.
   */
  private boolean allSentencesCorrect() {
    for (Sentence sentence : sentences)
      if (!sentence.isBookmarked())
        return false;

    return true;
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnDragListener {

    @BindView(R.id.itm_sentences_number)
    FrameLayout number;
    @BindView(R.id.itm_sentences_content)
    TextView content;


    private Sentence sentence;


    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

      // Only ACTION_DROP does any work. The method returns true for every event, including
      // ACTION_DRAG_STARTED, which Android requires for the slot to keep receiving the rest of the
      // drag.
      switch (event.getAction()) {
        case DragEvent
            .ACTION_DROP:

          View view = (View) event.getLocalState();
          FrameLayout container = (FrameLayout) v;
          // A drop on an occupied slot leaves both circles where they are; the dragged circle is
          // only made visible again.
          if (container.getChildCount() == 0) {
            ViewGroup owner = (ViewGroup) view.getParent();
            // A circle taken from another slot leaves that slot's sentence unmatched.
            if (owner.getTag() instanceof Sentence)
              ((Sentence) owner.getTag()).setBookmarked(false);

            owner.removeView(view);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            ((CircleView) view).setFillColor(Integer.valueOf(String.valueOf(view.getTag())) == sentence
                .getLesson() ? context.getResources().getColor(R.color.light_green) : context.getResources().getColor(R.color.red));
            sentence.setBookmarked(Integer.valueOf(String.valueOf(view.getTag())) == sentence.getLesson());
            if (!sentence.isBookmarked())
              Utils.notifyWrongAnswer(context);
            container.addView(view, params);
          }
          // Runs whether or not the circle moved.
          view.setVisibility(View.VISIBLE);

          // Checked after every drop. The ID recorded is that of the sentence in the slot that
          // received the drop, and the dialog appears again on any later drop while everything
          // still matches.
          if (allSentencesCorrect()) {

            PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES, sentence.getId());
            new SuccessDialog(context).show();
          }
          break;
      }

      return true;
    }

    private void bindSentence(int position) {
      this.sentence = sentences.get(position);
      this.content.setText(sentence.getText());
      // Tagging the slot with its sentence lets onDrag clear that sentence's match flag when its
      // circle is later dragged elsewhere.
      number.setTag(sentence);
      number.setOnDragListener(this);
    }


  }

}
