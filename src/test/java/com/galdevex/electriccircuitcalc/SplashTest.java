/*
 * Builds the splash screen and idles the main looper so that work posted during setup can run. It
 * then checks that the start button is visible and that clicking it starts MainActivity.
 */
package com.galdevex.electriccircuitcalc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.galdevex.electriccircuitcalc.splash.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startButtonAppearsAfterAdAnswerAndOpensMainActivity() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        View start = splash.findViewById(R.id.startBtn);
        // The visibility check only holds once the posted work has run on the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
