/*
 * Holds the pool of words the user can drag onto answer slots and shows one row per word. A long
 * press starts a drag that carries the pressed row view as local state, tags that view with its
 * Word, and removes the word from the list. TextViewAdapter reads and changes this same list
 * through getWords, putting words back after a wrong drop.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.content.ClipData;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.logic.model.Word;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    private Context context;
    private List<Word> words;
    private LayoutInflater inflater;

    public WordAdapter(Context context, List<Word> words) {
        this.context = context;
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    public List<Word> getWords() {
        // Returns the live list, not a copy. Callers that change it must notify this adapter
        // themselves.
        return words;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordViewHolder(inflater.inflate(R.layout.itm_word, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        holder.bind(position);
    }

    class WordViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        @BindView(R.id.itm_word_text)
        TextView wordTxtView;
        private Word word;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean onLongClick(View view) {
            // The clip is empty; the drop target reads the Word from the local state view's tag
            // instead.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);

            view.startDrag(data, shadowBuilder, view, 0);
            view.setTag(word);
            words.remove(word);
            // The word leaves the list before the notification. getAdapterPosition still reports
            // the row's old position until the adapter is notified, so the removal is reported at
            // the right index.
            notifyItemRemoved(getAdapterPosition());

            return true; //lisener has consumed gesture
        }

        private void bind(int position) {
            word = words.get(position);
            wordTxtView.setText(word.getText());
            // The whole row, not just the text, starts the drag.
            itemView.setOnLongClickListener(WordViewHolder.this);
        }
    }
}
