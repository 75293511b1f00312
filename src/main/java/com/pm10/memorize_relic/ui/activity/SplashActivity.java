/*
 * Types the name at a 100 ms delay and moves on only through the listener, which is registered
 * before animateText starts the text; that listener opens MainActivity and finishes the splash.
 */
package com.pm10.memorize_relic.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pm10.memorize_relic.R;

import in.codeshuffle.typewriterview.TypeWriterView;

/**
 * Launcher: types the app's name, then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.act_splash_text)
    TypeWriterView typeWriter;

    @Override
    void setupActionBar() {
        // BaseActivity calls this from its onCreate, so the bar is already hidden when the layout
        // is set below.
        getSupportActionBar().hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        typeWriter.setDelay(100);
        typeWriter.setOnAnimationChangeListener(() -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing takes the splash off the back stack, so Back on the main screen does not
            // return to it.
            finish();
        });
        typeWriter.animateText(getString(R.string.app_name_fa));
    }
}
