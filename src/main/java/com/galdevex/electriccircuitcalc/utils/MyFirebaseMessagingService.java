/*
 * Handles incoming push data messages by either storing settings in TinyDB or posting a
 * notification. onMessageReceived reads the "title" entry of the data payload and compares it,
 * ignoring case, with the key strings in Constants. A match stores flags, and sometimes the
 * "line1" and "line2" texts, under those keys. The three ad-type titles each set their own flag
 * and clear the other two. Any other title goes to sendNotificationNew, which picks a tap target
 * from the title text, wraps it in a PendingIntent and posts it under one fixed ID.
 */
package com.galdevex.electriccircuitcalc.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galdevex.electriccircuitcalc.MainActivity;
import com.galdevex.electriccircuitcalc.R;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService  {

    private static final String TAG = "Android News App";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Displaying data in log
        try {
            // Only the "title", "line1" and "line2" entries of the data map are ever read.
            Log.e(TAG, "From: " + remoteMessage.getFrom());
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
            Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
            Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));


            // requireNonNull throws when the payload has no "title" entry; the catch below
            // swallows it, so nothing is stored or shown. Each branch reads the title again from
            // the map.
            if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.NewAppAlertMessage)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewAppAlertMessage, true);
                // line2 carries a URL and line1 a message text; the new-version branch writes the
                // same two keys, so the most recent of either message wins.
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));


            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.NewVersoinForThisApp)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewVersoinForThisApp, true);
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));

            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.FeedBack)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Only the flag is stored; this message contributes no text.
                tinyDB.putBoolean(Constants.FeedBack, true);

            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.isBannerAds)) {

                // for banner visibility
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Each ad branch leaves exactly one of the three ad flags true.
                tinyDB.putBoolean(Constants.isBannerAds, true);
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);


            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.isInterstialAds)) {

                // for  interstial visibility
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, true);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);


            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.isBothAds)) {

                // for both visibility
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, true);


            } else if (Objects.requireNonNull(remoteMessage.getData().get("title")).equalsIgnoreCase(Constants.RatingAlert)) {

                // for rating Alert
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.RatingAlert, true);
                // The URL comes from line2; line1 is not used for this title.
                tinyDB.putString(Constants.RateNowUrl, remoteMessage.getData().get("line2"));


            } else {

                // Reached for every title that matches no key; line2 is passed because the "Whats
                // New" case uses it as a package name.
                sendNotificationNew(remoteMessage.getData().get("title"), remoteMessage.getData().get("line1"), remoteMessage.getData().get("line2"));

            }

        } catch (Exception e) {
            // Any failure, including a missing title, is printed and the message is dropped.
            e.printStackTrace();
        }

    }

    private void sendNotificationNew(String title, String line1, String line2) {
        // With a fixed ID of 0, each new notification replaces one that is still showing.
        int NOTIFICATION_ID = 0;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the transparent icon is used; older versions get the full logo.
            mBuilder.setSmallIcon(R.drawable.ic_small_transparent);
        } else {
            mBuilder.setSmallIcon(R.drawable.logo);
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                R.drawable.logo_small));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(line1);
        mBuilder.setAutoCancel(true);
        Intent resultIntent;
        PendingIntent resultPendingIntent;
        // Cases are checked in order and the first match wins. Only "Rate US" needs an exact
        // (case-insensitive) match; the rest are case-sensitive substring tests, so a title such
        // as "Whats New Greetings" opens the store page.
        if (title.equalsIgnoreCase("Rate US")) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("market://details?id=com.galdevex.electriccircuitcalc"));
        } else if (title.contains("Whats New")) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            // line2 is appended as the package id in the store URI.
            resultIntent.setData(Uri.parse("market://details?id=" + line2));
        } else if (title.contains("Happy Sunday")) {
            resultIntent = new Intent(this, MainActivity.class);
        } else if (title.contains("News Alert")) {
            resultIntent = new Intent(this, MainActivity.class);
        } else if (title.contains("Our Other Apps")) {
            resultIntent = new Intent(Intent.ACTION_VIEW);
            resultIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        } else if (title.contains("Greetings")) {
            resultIntent = new Intent(this, MainActivity.class);
        } else if (title.contains("Give US Your FeedBack")) {
            // SENDTO with a mailto URI targets email apps, with the subject and body filled in.
            resultIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
            resultIntent.putExtra(Intent.EXTRA_SUBJECT, "Electric Circuit Calculator FeedBack");
            resultIntent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
        } else if (title.contains("Electric Circuit Calculator")) {
            resultIntent = new Intent(this, MainActivity.class);
        } else {
            // Unrecognised titles open MainActivity, as several named cases also do.
            resultIntent = new Intent(this, MainActivity.class);
        }
        // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used; older versions use
        // FLAG_ONE_SHOT, so the intent fires once. Every notification uses request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26; calling this again with the same id does not
            // create a duplicate channel.
            NotificationChannel channel = new NotificationChannel("default", "Spanish Translator Notification", NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(channel);
            mBuilder.setChannelId("default");
        }

        mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());

    }

    private void notificationFeedback(String title, String msg) {
    }

    private void notificationUrl(String title, String msg) {
    }
}
