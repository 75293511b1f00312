package com.pm10.memorize_relic.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

/**
 * Assigns the activity's recycler and answers container from the source view tree. It fails at
 * once if either id is absent or has the wrong type. unbind clears both fields.
 */
public class DisorderedSentencesActivity_ViewBinding implements Unbinder {
    private DisorderedSentencesActivity target;

    @UiThread
    public DisorderedSentencesActivity_ViewBinding(DisorderedSentencesActivity target, View source) {
        this.target = target;

        target.sentencesRecycler = Utils.findRequiredViewAsType(source, R.id.act_n_o_s_sentences_recycler, "field 'sentencesRecycler'", RecyclerView.class);
        target.answersContainer = Utils.findRequiredViewAsType(source, R.id.act_n_o_s_sentences_answers, "field 'answersContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisorderedSentencesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check and throw.
        this.target = null;

        target.sentencesRecycler = null;
        target.answersContainer = null;
    }
}
