/*
 * A single test method runs the whole flow: open the launch activity, replay taps named in a
 * system property, then dump the texts, the latest toast and dialog, and a PNG of the final
 * window. A tap that starts an activity replaces the current one, so later ids are looked up on
 * the newest screen.
 */
package com.galdevex.electriccircuitcalc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher does, in Robolectric (the app's host here): the manifest's
 * launcher activity, the main thread left to settle, then the texts on screen printed and a PNG of
 * the screen written to target/screen.png. -Dclicks=idA,idB taps those views in turn (a field tapped takes the focus), following
 * each activity a tap starts. Not part of the plain test run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity as its component, which open()
        // turns into a class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(intent);
        // With no property the default "" splits into one empty name, skipped below, so nothing is
        // tapped; empty entries such as in "a,,b" are skipped as well.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("tap " + name);
            View view = activity.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
            // Focus comes first so keypad buttons tapped afterwards type into this field, since
            // add_string_break writes to the focused field.
            if (view instanceof EditText) {
                view.requestFocus();
            }
            view.performClick();
            // Idling runs work the click posted before the test checks whether an activity was
            // started.
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity consumes the recorded intent, so each started screen is
            // followed once; an intent without a component, such as an implicit share or browser
            // intent, is not followed because open() needs a class name.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            }
        }
        System.out.println("screen: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        // The decor view is drawn at its laid-out size; the native graphics mode on the class
        // makes the drawing yield real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /**
     * Loads the class named by the intent's component, takes it through create, start, resume and
     * visible with setup(), then lets queued main-thread work finish.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView in layout order; a view
     * that is not visible hides its whole subtree. Buttons and EditTexts are TextViews, so their
     * labels and contents print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
