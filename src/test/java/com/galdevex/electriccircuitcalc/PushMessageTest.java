/*
 * Delivers push messages to MyFirebaseMessagingService by building the service under Robolectric
 * and starting it with a messaging-event intent whose extras carry a title and two lines. Control
 * titles only change flags and strings stored through TinyDB, which the main screen reads at its
 * next start. Any other title posts a notification, whose text and content intent are read back
 * through the notification manager's shadow. The test's TinyDB wraps the same application context
 * that the service runs in, so the values the service stores are visible to the assertions.
 */
package com.galdevex.electriccircuitcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galdevex.electriccircuitcalc.utils.Constants;
import com.galdevex.electriccircuitcalc.utils.MyFirebaseMessagingService;
import com.galdevex.electriccircuitcalc.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Push messages delivered to MyFirebaseMessagingService through the messaging stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TinyDB tinyDB = new TinyDB(context);

    private void deliver(String title, String line1, String line2) {
        // The action and the topic sender are set on the intent itself; the message fields travel
        // as plain string extras.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/com_galdevex_electriccircuitcalc")
                .putExtra("title", title).putExtra("line1", line1).putExtra("line2", line2);
        // create() must run before startCommand. The arguments are flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first notification in the shadow's list; get(0) throws if nothing was posted.
        return Shadows.shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void controlMessageIsShownAtNextStartOfMainActivity() {
        deliver("newappalertmessage", "Meet our new app", "com.example.newapp");
        assertTrue(tinyDB.getBoolean(Constants.NewAppAlertMessage, false));
        // The main screen is built only after the flag is stored. Idling the looper then runs its
        // posted work so that the message dialog exists.
        Screens.main();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvAppMsg);
        assertEquals("Meet our new app", message.getText().toString());
        // line2 of the control message is kept as the URL for the new app.
        assertEquals("com.example.newapp", tinyDB.getString(Constants.NewVersionUrl));
    }

    @Test
    public void adModeMessagesKeepExactlyOneFlag() {
        deliver("BannerAds", null, null);
        deliver("BothAds", null, null);
        // The defaults passed to getBoolean are the opposite of the expected values, so a key that
        // was never written fails the check. After BannerAds and then BothAds, only the both-ads
        // flag remains set.
        assertTrue(tinyDB.getBoolean(Constants.isBothAds, false));
        assertFalse(tinyDB.getBoolean(Constants.isBannerAds, true));
        assertFalse(tinyDB.getBoolean(Constants.isInterstialAds, true));
        // The rating title sets its own flag.
        deliver("RATINGALERT", null, "market://rate");
        assertTrue(tinyDB.getBoolean(Constants.RatingAlert, false));
    }

    @Test
    public void otherTitlePostsNotificationThatOpensItsTarget() {
        // "Rate US" posts a notification whose tap opens the store page built from the app's
        // package name.
        deliver("Rate US", "Tell us what you think", null);
        Notification rate = posted();
        assertEquals("Rate US", rate.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tell us what you think", rate.extras.getString(Notification.EXTRA_TEXT));
        Intent open = Shadows.shadowOf(rate.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.galdevex.electriccircuitcalc", open.getDataString());

        // A "News Alert" title opens MainActivity by component.
        deliver("News Alert today", "New calculators", null);
        Intent news = Shadows.shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), news.getComponent().getClassName());

        // Any other title falls back to opening MainActivity as well.
        deliver("Weekend tips", "Try the new calculators", null);
        Notification other = posted();
        assertEquals("Weekend tips", other.extras.getString(Notification.EXTRA_TITLE));
        Intent opensMain = Shadows.shadowOf(other.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opensMain.getComponent().getClassName());
    }
}
