/*
 * Connects SuccessDialog to its content view. The constructor finds the required text view by id
 * and stores it in successMessage. unbind clears it and the dialog reference, and throws if called
 * again.
 */
package com.pm10.memorize_relic.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pm10.memorize_relic.R;

public class SuccessDialog_ViewBinding implements Unbinder {
  private SuccessDialog target;

  @UiThread
  public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView.
    target.successMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pop_success_text, "field 'successMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.successMessage = null;
  }
}
