/*
 * Tests MainActivity under Robolectric, with each test taking its screen from Screens.main(). A
 * TinyDB over the same application reads and writes the app's stored flags, so flags put before
 * main() decide which dialogs a launch shows, and flags the screen writes are checked afterwards.
 * Started activities are read from the shadow's queue of started intents, and dialogs from the
 * latest one Robolectric recorded; rateDialog is read as a field and holds whichever AlertDialog
 * the screen built last.
 */
package com.galdevex.electriccircuitcalc;

import static com.galdevex.electriccircuitcalc.Screens.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdevex.electriccircuitcalc.activities.*;
import com.galdevex.electriccircuitcalc.utils.Constants;
import com.galdevex.electriccircuitcalc.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity's cards, menu, dialogs and back key, and the application start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Same default preferences the app writes, so puts here steer MainActivity and gets see what
     * it stored.
     */
    private final TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());

    /**
     * Pops the next started intent; each call consumes one, so calls must follow the starts in
     * order.
     */
    private static Intent started(MainActivity main) {
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /**
     * Idles the main looper first so a dialog posted during launch or a click is shown before it
     * is fetched.
     */
    private static Dialog latest() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void applicationStartSubscribesToPushTopicAndStartsAdSdks() {
        // Reads the first line logged under each tag while the application was created for this
        // test.
        assertEquals("subscribed to topic com_galdevex_electriccircuitcalc",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals("initialised, mediation provider max", ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg);
        assertFalse(ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty());
    }

    @Test
    public void everyCardStartsItsScreen() {
        Object[][] cards = {{R.id.cvfirst, Current.class}, {R.id.cvsecond, Voltage.class}, {R.id.cvthird, Resistance.class},
                {R.id.cvfourth, Formula.class}, {R.id.cvFifth, LRFilters.class}, {R.id.cvSixth, ParallelResistors.class},
                {R.id.cvSeventh, SeriesCapacitor.class}, {R.id.cvEigth, ParallelCapacitor.class},
                {R.id.cvNinth, SeriesResistors.class}, {R.id.cvTenth, OhmsLaw.class}, {R.id.cvEleventh, DirectCurrentPower.class},
                {R.id.cv9, RippleVoltage.class}, {R.id.cv10, Spiral_Inductor.class}, {R.id.cv11, RMS.class},
                {R.id.cv12, MicroStrip_Width.class}, {R.id.cv13, MicroStrip.class}, {R.id.cv14, WaveGuide.class},
                {R.id.cv15, Transformer.class}, {R.id.cv16, InvertingAmp.class}, {R.id.cv17, NonInverting_Amp.class},
                {R.id.cv18, ZenerDiode.class}, {R.id.cv19, AirCore_Inductor.class}, {R.id.cv20, InductiveReactance.class},
                {R.id.cv21, CapacitiveReactance.class}, {R.id.cv22, CurrentDiv.class}, {R.id.cv23, VoltageDiv.class},
                {R.id.cv24, ResonanceFrequency.class}, {R.id.cv25, LRC.class}, {R.id.cv26, Deltastar.class},
                {R.id.cv27, StarDelta.class}, {R.id.cv28, LEDresistor.class}, {R.id.cv29, MonostableTimer.class},
                {R.id.cv30, Opamp_slewrate.class}, {R.id.cv31, Ac_Power.class}, {R.id.cv32, Voltage_Regulator.class},
                {R.id.cv33, PCBTraceWidth.class}, {R.id.cv34, SMDresistor.class}, {R.id.cv35, Resistivity.class},
                {R.id.cv36, Decibel.class}, {R.id.cv37, Parallel_PlateCapc.class}, {R.id.cv38, Impedence.class},
                {R.id.cv39, CeramicCapacitor.class}, {R.id.cv40, Polyester_cap.class}, {R.id.cv41, AstableMultiVibrator.class}};
        // The count guards the table: a card added to or dropped from the screen has to change
        // this table as well.
        assertEquals(44, cards.length);
        MainActivity main = main();
        for (Object[] card : cards) {
            // Each click is checked at once, so started() pops exactly the intent that card
            // produced.
            main.findViewById((Integer) card[0]).performClick();
            assertEquals(((Class<?>) card[1]).getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensFeedbackShareAndPrivacy() {
        MainActivity main = main();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.moreApps));
        // The menu wraps its intent in a chooser, so the real intent is read from EXTRA_INTENT.
        Intent mail = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("Electric Circuit Calculator FeedBack", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.galdevex.electriccircuitcalc"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.privacy));
        // The privacy item starts its browser intent directly, with no chooser around it.
        assertEquals("http://privacy.example/policy.html", started(main).getDataString());
    }

    @Test
    public void ratingStarFromMenuOpensStoreAndStopsFurtherPrompts() {
        MainActivity main = main();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        AlertDialog rate = main.rateDialog;
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals("market://details?id=com.galdevex.electriccircuitcalc", started(main).getDataString());
        assertFalse(rate.isShowing());
        assertTrue(tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false));
        assertTrue(tinyDB.getBoolean(Constants.NewCheck, false));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // rateDialog still being the old object shows the second rate tap built no new dialog once
        // the flags were set.
        assertEquals(rate, main.rateDialog);
    }

    @Test
    public void ratingDialogButtons() {
        MainActivity main = main();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // The positive button opens the developer's store page; idling lets the click's work run
        // before the intent is read.
        main.rateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", started(main).getDataString());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        main.rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.rateDialog.isShowing());
        // Declining leaves the do-not-show flag unset, so the prompt can come back.
        assertFalse(tinyDB.getBoolean(Constants.doNotShowRatingsAlert, false));
    }

    @Test
    public void startupShowsOneFlaggedDialogAtATimeInOrder() {
        // Both dialogs are flagged, yet the first launch shows only the new-app alert; its button
        // opens the store for the stored package and clears only its own flag.
        tinyDB.putBoolean(Constants.NewAppAlertMessage, true);
        tinyDB.putBoolean(Constants.FeedBack, true);
        tinyDB.putString(Constants.NewAppMessage, "Try our new app");
        tinyDB.putString(Constants.NewVersionUrl, "com.example.other");
        MainActivity main = main();
        Dialog alert = latest();
        assertEquals("Try our new app", ((TextView) alert.findViewById(R.id.tvAppMsg)).getText().toString());
        alert.findViewById(R.id.tvRateNow).performClick();
        assertEquals("market://details?id=com.example.other", started(main).getDataString());
        assertFalse(tinyDB.getBoolean(Constants.NewAppAlertMessage, false));
        assertTrue(tinyDB.getBoolean(Constants.FeedBack, false));

        // The next launch shows the feedback dialog, told apart by having a rate-now view but no
        // app-message view, and clears its flag.
        main();
        Dialog feedback = latest();
        assertNotNull(feedback.findViewById(R.id.tvRateNow));
        assertNull(feedback.findViewById(R.id.tvAppMsg));
        assertFalse(tinyDB.getBoolean(Constants.FeedBack, false));

        // The new-version flag then brings up a dialog showing the stored message in tvMsg.
        tinyDB.putBoolean(Constants.NewVersoinForThisApp, true);
        main();
        assertEquals("Try our new app", ((TextView) latest().findViewById(R.id.tvMsg)).getText().toString());
    }

    @Test
    public void ratingPromptFollowsNewCheckAndDoNotShowFlags() {
        // A plain rating flag shows the prompt at launch and clears the flag.
        tinyDB.putBoolean(Constants.RatingAlert, true);
        assertTrue(main().rateDialog.isShowing());
        assertFalse(tinyDB.getBoolean(Constants.RatingAlert, true));

        // With do-not-show set, no dialog is built at all, yet the rating flag is still cleared.
        tinyDB.putBoolean(Constants.RatingAlert, true);
        tinyDB.putBoolean(Constants.doNotShowRatingsAlert, true);
        assertNull(main().rateDialog);
        assertFalse(tinyDB.getBoolean(Constants.RatingAlert, true));

        // NewCheck also suppresses the prompt but leaves the rating flag set for a later launch.
        tinyDB.putBoolean(Constants.RatingAlert, true);
        tinyDB.putBoolean(Constants.doNotShowRatingsAlert, false);
        tinyDB.putBoolean(Constants.NewCheck, true);
        assertNull(main().rateDialog);
        assertTrue(tinyDB.getBoolean(Constants.RatingAlert, false));
    }

    @Test
    public void backKeyShowsExitThenRatingThenExitAcrossLaunches() {
        // The first back press shows the exit dialog with its progress area visible; No only
        // dismisses it.
        MainActivity main = main();
        main.onBackPressed();
        Dialog exit = latest();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.llProgressBar).getVisibility());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());

        // On the next launch back shows the rating prompt instead, and a second press on that
        // screen brings the exit dialog, whose quit button finishes the activity.
        main = main();
        main.onBackPressed();
        assertTrue(main.rateDialog.isShowing());
        assertNotNull(main.rateDialog.findViewById(R.id.rating_bar));

        main.onBackPressed();
        latest().findViewById(R.id.quit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void welcomeDialogLoadsImagesAndShowsStartButtonAfterAdAnswer() throws InterruptedException {
        MainActivity main = main();
        // WelcomeMsg is called directly; its dialog also lands in rateDialog.
        main.WelcomeMsg();
        AlertDialog welcome = main.rateDialog;
        ImageView settings = welcome.findViewById(R.id.ivSettings);
        // Waits up to 100 rounds of 20 ms, about two seconds, idling the main looper each round,
        // until the settings image has a drawable.
        for (int i = 0; i < 100 && settings.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(settings.getDrawable());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBtn).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ivWelcome).getVisibility());
        welcome.findViewById(R.id.ivStartBtn).performClick();
        assertFalse(welcome.isShowing());
    }

    @Test
    public void nativeAdsDialogOpensPromotedAppAndCloses() {
        MainActivity main = main();
        main.findViewById(R.id.ivAds).performClick();
        AlertDialog ads = main.rateDialog;
        // The wait text is already gone, so the promoted-app layout can be clicked at once.
        assertEquals(View.GONE, ads.findViewById(R.id.tvWait).getVisibility());
        ads.findViewById(R.id.native_ad_layout).performClick();
        // Only the store page prefix is checked; the package after it is not asserted.
        assertTrue(started(main).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        ads.findViewById(R.id.ivCross).performClick();
        assertFalse(ads.isShowing());
    }
}
