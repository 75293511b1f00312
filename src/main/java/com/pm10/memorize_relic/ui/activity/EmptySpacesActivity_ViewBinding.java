package com.pm10.memorize_relic.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

/**
 * Looks up both recycler views by id in the source tree and assigns them to the activity. It fails
 * at once if either is missing or has another type. unbind nulls them and throws if run twice,
 * since target is cleared on the first call.
 */
public class EmptySpacesActivity_ViewBinding implements Unbinder {
    private EmptySpacesActivity target;

    @UiThread
    public EmptySpacesActivity_ViewBinding(EmptySpacesActivity target, View source) {
        this.target = target;

        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_es_content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
        target.answersRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_es_answers_recycler_view, "field 'answersRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptySpacesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRecyclerView = null;
        target.answersRecyclerView = null;
    }
}
