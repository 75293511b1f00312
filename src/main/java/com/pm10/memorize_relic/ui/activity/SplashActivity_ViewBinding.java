/*
 * Fills SplashActivity's typeWriter field from the layout view act_splash_text. unbind clears the
 * field and may run only once.
 */
package com.pm10.memorize_relic.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

import in.codeshuffle.typewriterview.TypeWriterView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a TypeWriterView.
    target.typeWriter = Utils.findRequiredViewAsType(source, R.id.act_splash_text, "field 'typeWriter'", TypeWriterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeWriter = null;
  }
}
