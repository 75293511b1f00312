/*
 * Shows the about screen: a custom action-bar title, an email line that opens a chooser for a
 * pre-addressed feedback mail, and a site line made clickable through a span. onCreate inflates
 * the layout and binds views with ButterKnife before calling setupSiteLink, because that method
 * writes to aboutUsSite, which is null until binding has run.
 */
package com.pm10.memorize_relic.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pm10.memorize_relic.R;

public class AboutUS extends BaseActivity {

    @BindView(R.id.act_about_us_site_txt_view)
    TextView aboutUsSite;

    @SuppressLint("WrongConstant")
    @Override
    void setupActionBar() {
        // Showing only the custom view hides the default title, so the tvTitle view in the
        // inflated action_bar layout carries the screen name.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar);
        TextView tv = getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        tv.setText(R.string.about_us_title);
    }

    @OnClick(R.id.act_about_us_email_txt_view)
    public void emailClicked(View view){
        // A mailto URI built from the address string makes ACTION_SENDTO offer only apps that
        // handle mail.
        Intent Email = new Intent(Intent.ACTION_SENDTO , Uri.fromParts(
                "mailto" , getResources().getString(R.string.about_us_email) , null));

        // The subject is the feedback string, a space, then the app name.
        Email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.about_us_feedback_string) + " "
                + getResources().getString(R.string.app_name_fa));

        startActivity(Intent.createChooser(Email, "Send Email ..."));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        ButterKnife.bind(this);

        setupSiteLink();
    }

    private void setupSiteLink(){
        final String url = getResources().getString(R.string.about_us_site);
        SpannableString ss = new SpannableString(url);

        // onClick opens the site URL in a browser, and updateDrawState keeps the default link
        // styling but recolours it with linkColor.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent( Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.linkColor));
            }
        };
        // The span runs from 0 to the string's length, so the whole text is the link.
        ss.setSpan(span,0,url.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        aboutUsSite.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        aboutUsSite.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
