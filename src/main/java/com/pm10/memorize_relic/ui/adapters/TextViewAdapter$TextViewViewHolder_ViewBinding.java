/*
 * Connects a TextViewAdapter row holder to its row layout. The constructor looks up the required
 * TextView by id inside the given row view and stores it in the holder's content field. unbind
 * clears that field and the holder reference, and throws on a second call.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

public class TextViewAdapter$TextViewViewHolder_ViewBinding implements Unbinder {
  private TextViewAdapter.TextViewViewHolder holder;

  @UiThread
  public TextViewAdapter$TextViewViewHolder_ViewBinding(TextViewAdapter.TextViewViewHolder holder,
      View source) {
    this.holder = holder;

    // The lookup fails with an exception naming "field 'content'" when the id is missing or the
    // view is not a TextView.
    holder.content = Utils.findRequiredViewAsType(source, R.id.itm_word_text_text_view, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewAdapter.TextViewViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.content = null;
  }
}
