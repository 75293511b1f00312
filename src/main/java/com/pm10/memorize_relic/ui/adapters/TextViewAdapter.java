/*
 * Shows one row per answer slot and lets each row accept words dragged from the pool list that the
 * activity's wordAdapter holds. A drop whose text matches the slot's expected word fills the slot
 * in green and records it in answers. It then removes the word from the pool and rebuilds the full
 * sentence. If the sentence equals the relic's content, the relic id is saved as a success and a
 * SuccessDialog opens. A wrong drop puts the word back into the pool and signals a wrong answer.
 * The adapter's context must be an EmptySpacesActivity.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Word;
import com.pm10.memorize_relic.ui.activity.EmptySpacesActivity;
import com.pm10.memorize_relic.utils.PreferencesHelper;
import com.pm10.memorize_relic.utils.SuccessDialog;
import com.pm10.memorize_relic.utils.Utils;

import java.util.List;

public class TextViewAdapter extends RecyclerView.Adapter<TextViewAdapter.TextViewViewHolder> {

    private Context context;
    private List<String> answers;
    private LayoutInflater inflater;
    /**
     * Rebuilt from answers on every correct drop and compared with the relic content.
     */
    private String accumulatedText;

    public TextViewAdapter(Context context, List<String> answers) {
        this.context = context;
        this.answers = answers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @NonNull
    @Override
    public TextViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextViewViewHolder(inflater.inflate(R.layout.itm_word_txt_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder built for
        // one position at another position.
        return position;
    }

    class TextViewViewHolder extends RecyclerView.ViewHolder implements View.OnDragListener {

        @BindView(R.id.itm_word_text_text_view)
        TextView content;
        private String text;
        private EmptySpacesActivity activity;

        public TextViewViewHolder(@NonNull View itemView) {
            super(itemView);
            // Throws ClassCastException unless the adapter was created with an EmptySpacesActivity
            // as context.
            activity = (EmptySpacesActivity) context;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean onDrag(View textView, DragEvent dragEvent) {

            // Every action returns true, including ACTION_DRAG_STARTED. Android only keeps sending
            // a view the later events, including the drop, when it accepts the start.
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                // Local state is the pool row view passed to startDrag in WordAdapter's
                // onLongClick. That method tags the row with its Word right after starting the
                // drag, before any drop can arrive.
                View droppedView = (View) dragEvent.getLocalState();
                Word wordChosen = ((Word)droppedView.getTag());
                // Set in bind: the id is this row's position and the text is the expected word
                // from activity.words.
                Word wordToBeCompletedTo = (Word) content.getTag();

                // Matching is by text, so any pool word with the same text fills this slot.
                if (wordChosen.getText().equals(wordToBeCompletedTo.getText())) {
                    //change text of words in TextView
                    content.setText(wordChosen.getText());
                    content.setTextColor(Color.GREEN);
                    answers.set(wordChosen.getId(), wordChosen.getText());

                    //delete word from liast of words in 2nd RecyclerView
                    activity.wordAdapter.getWords().remove(wordChosen);
                    // Rebinds every pool row, since the removal has no single notified position.
                    activity.wordAdapter.notifyDataSetChanged();

                    accumulatedText = "";
                    // For answers ["The", "cat"] this builds " The cat", and trim gives "The cat".
                    // Words are joined by single spaces, so the relic content only matches when it
                    // is spaced the same way.
                    for (String word: answers) {
                        accumulatedText = accumulatedText.concat(" ").concat(word);
                    }

                    if (accumulatedText.trim().equals(activity.relic.getContent())) {
                        // Success ids go into the SUCCESS_EMPTY_SPACES set. Dismissing the dialog
                        // finishes the activity.
                        PreferencesHelper.addIdToSet(PreferencesHelper.SUCCESS_EMPTY_SPACES, activity.relic.getId());
                        SuccessDialog dialog = new SuccessDialog(context);
                        dialog.show();
                    }

                } else {
                    // This cast requires a LinearLayoutManager. If no row is visible the first
                    // position is -1, so the word goes back at index 0. The laid-out position can
                    // be past the pool's end before the pool is laid out again, so it is capped.
                    LinearLayoutManager manager = (LinearLayoutManager) activity.answersRecyclerView.getLayoutManager();
                    // For example, with the first visible row at 2 and five pool words, the word
                    // goes back at index 3. With only two pool words it is capped to index 2, the
                    // end.
                    int i = Math.min(manager.findFirstVisibleItemPosition() + 1, activity.wordAdapter.getWords().size());
                    activity.wordAdapter.getWords().add(i, wordChosen);
                    activity.wordAdapter.notifyItemInserted(i);
                    droppedView.setVisibility(View.VISIBLE);
                    Utils.notifyWrongAnswer(context);
                }
            }
            return true;
        }


        /**
         * Needs activity.words to have at least as many entries as answers, or the array index
         * throws.
         */
        private void bind(int position) {
            text = answers.get(position);
            content.setText(text);
            content.setTag(new Word(position, activity.words[position])); //answers position and content;
            // Registered again on each bind so the row's current holder handles its drops.
            content.setOnDragListener(TextViewViewHolder.this);
        }

    }
}
