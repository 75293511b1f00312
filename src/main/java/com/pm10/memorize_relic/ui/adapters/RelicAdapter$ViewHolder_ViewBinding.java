/*
 * Binds a RelicAdapter row: two text fields and the status icon. The icon's clicks go through a
 * debouncing listener to viewClicked. unbind clears all three fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.pm10.memorize_relic.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

public class RelicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelicAdapter.ViewHolder target;

  private View relicStatusView;

  @UiThread
  public RelicAdapter$ViewHolder_ViewBinding(final RelicAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.relicContent = Utils.findRequiredViewAsType(source, R.id.itm_relic_content_text, "field 'relicContent'", TextView.class);
    target.relicCount = Utils.findRequiredViewAsType(source, R.id.itm_relic_count, "field 'relicCount'", TextView.class);
    // The status icon is both a field and a click source, so the view is also kept in
    // relicStatusView to remove its listener later.
    view = Utils.findRequiredView(source, R.id.itm_relic_status, "field 'relicStatus' and method 'viewClicked'");
    target.relicStatus = Utils.castView(view, R.id.itm_relic_status, "field 'relicStatus'", ImageView.class);
    relicStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relicContent = null;
    target.relicCount = null;
    target.relicStatus = null;

    // Removes the listener so the icon no longer calls into the holder.
    relicStatusView.setOnClickListener(null);
    relicStatusView = null;
  }
}
