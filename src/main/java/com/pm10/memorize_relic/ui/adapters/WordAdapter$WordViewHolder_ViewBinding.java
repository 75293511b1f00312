/*
 * Connects a WordAdapter row holder to its row layout. The constructor finds the required TextView
 * by id and stores it in the holder's wordTxtView field. unbind clears that field and the holder
 * reference, and throws if it is called again.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

public class WordAdapter$WordViewHolder_ViewBinding implements Unbinder {
  private WordAdapter.WordViewHolder holder;

  @UiThread
  public WordAdapter$WordViewHolder_ViewBinding(WordAdapter.WordViewHolder holder, View source) {
    this.holder = holder;

    // Throws with a message naming the field when the id is absent or not a TextView.
    holder.wordTxtView = Utils.findRequiredViewAsType(source, R.id.itm_word_text, "field 'wordTxtView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordAdapter.WordViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.wordTxtView = null;
  }
}
