package com.pm10.memorize_relic.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm10.memorize_relic.R;

/**
 * Wires AboutUS's bound field and click handler. The constructor looks up required views in the
 * source tree and attaches a debounced listener that forwards to emailClicked. unbind reverses
 * both steps and may run only once, because a second call finds target null and throws.
 */
public class AboutUS_ViewBinding implements Unbinder {
    private AboutUS target;

    private View emailView;

    @UiThread
    public AboutUS_ViewBinding(final AboutUS target, View source) {
        this.target = target;

        View view;
        target.aboutUsSite = Utils.findRequiredViewAsType(source, R.id.act_about_us_site_txt_view, "field 'aboutUsSite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_about_us_email_txt_view, "method 'emailClicked'");
        emailView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap opens one chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emailClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUS target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutUsSite = null;

        // Removing the listener drops the anonymous class's hold on the target activity.
        emailView.setOnClickListener(null);
        emailView = null;
    }
}
