/*
 * Feeds the messaging service two messages directly and reads its log under the tag "Test": a
 * data-only message must leave no entry, and a notification message must log its body.
 */
package com.pm10.memorize_relic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Test
    public void aNotificationBodyIsLoggedAndADataMessageIsNot() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("key", "value");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(ShadowLog.getLogsForTag("Test").isEmpty());

        Bundle notification = new Bundle();
        // This key marks the bundle as a notification message, so RemoteMessage gives it a
        // notification whose body is the gcm.n.body value.
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "new relics arrived");
        service.onMessageReceived(new RemoteMessage(notification));
        // The body is the first entry because the data message before it logged none.
        assertEquals("new relics arrived", ShadowLog.getLogsForTag("Test").get(0).msg);
    }
}
