/*
 * Fills a SentenceAdapter row's content text and number slot from the item layout. unbind clears
 * both fields and may run only once.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

public class SentenceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SentenceAdapter.ViewHolder target;

  @UiThread
  public SentenceAdapter$ViewHolder_ViewBinding(SentenceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.itm_sentences_content, "field 'content'", TextView.class);
    // The slot must be a FrameLayout, because the drag handling adds and removes child views in
    // it.
    target.number = Utils.findRequiredViewAsType(source, R.id.itm_sentences_number, "field 'number'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentenceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.number = null;
  }
}
