/*
 * Connects MainActivity to its layout. The constructor looks up three required views by ID, stores
 * the two containers in the activity's fields, and gives all three views debouncing click
 * listeners that forward to onViewClicked. unbind reverses this once: it clears the fields and
 * listeners, and a second call throws.
 */
package com.pm10.memorize_relic.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check there detects a repeated unbind.
   */
  private MainActivity target;

  /**
   * The views are kept here so unbind can remove their listeners. The info image has no field on
   * the activity, so this is its only reference.
   */
  private View bayantContainerView;

  private View monajatsContainerView;

  private View infoImageView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the ID is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.act_main_bayanat_container, "field 'bayantContainer' and method 'onViewClicked'");
    target.bayantContainer = Utils.castView(view, R.id.act_main_bayanat_container, "field 'bayantContainer'", ConstraintLayout.class);
    bayantContainerView = view;
    // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_monajatha_container, "field 'monajatsContainer' and method 'onViewClicked'");
    target.monajatsContainer = Utils.castView(view, R.id.act_main_monajatha_container, "field 'monajatsContainer'", ConstraintLayout.class);
    monajatsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_main_info_image, "method 'onViewClicked'");
    infoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which has no bindings left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bayantContainer = null;
    target.monajatsContainer = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    bayantContainerView.setOnClickListener(null);
    bayantContainerView = null;
    monajatsContainerView.setOnClickListener(null);
    monajatsContainerView = null;
    infoImageView.setOnClickListener(null);
    infoImageView = null;
  }
}
