/*
 * Checks the two contact links of the about screen through the intents they start, read from
 * Robolectric's record of started activities rather than launched.
 */
package com.pm10.memorize_relic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pm10.memorize_relic.R;
import com.pm10.memorize_relic.ui.activity.AboutUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private final AboutUS about = Robolectric.buildActivity(AboutUS.class).setup().get();

    @Test
    public void emailTapOffersAMailtoWithTheFeedbackSubject() {
        about.findViewById(R.id.act_about_us_email_txt_view).performClick();
        // ButterKnife's debounced clicks are enabled again by a post.
        shadowOf(Looper.getMainLooper()).idle();

        // The tap starts a chooser; the mailto intent it offers travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        // For "mailto:" followed by an address, the scheme-specific part is the address alone.
        assertEquals(about.getString(R.string.about_us_email), email.getData().getSchemeSpecificPart());
        // The expected subject is the feedback string, one space, then the app_name_fa string.
        assertEquals(about.getString(R.string.about_us_feedback_string) + " " + about.getString(R.string.app_name_fa),
                email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void siteLinkOpensTheSiteInABrowser() {
        TextView site = about.findViewById(R.id.act_about_us_site_txt_view);
        Spanned text = (Spanned) site.getText();
        // The site text carries its link as a clickable span; calling the first span's onClick
        // stands in for a tap on the link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(site);

        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(about.getString(R.string.about_us_site)), browser.getData());
    }
}
