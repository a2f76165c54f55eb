/*
 * Checks three things about bringing Home back from the background. The app-open ad request is
 * logged under the ResumeAdUtils tag. That request fails here. Home still starts SettingActivity
 * afterwards.
 */
package com.media.recovery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Alone in its class: androidx.startup attaches the process lifecycle to the first application of
 * the test JVM only, and surefire gives each test class a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void comingBackToTheAppAsksForAnAppOpenAdAndGoesOn() throws Exception {
        Host.setUp();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop();
        // One second of main-looper time lets the process lifecycle register that the app went to
        // the background before it comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears earlier logs so that the checks below match only messages from the return.
        ShadowLog.clear();
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onStart: show resume ads"));
        assertTrue(logged("onAppOpenAdFailedToLoad: isSplashfalse"));
        home.get().findViewById(R.id.ivDrawer).performClick();
        assertTrue(Host.nextStarted().getComponent().getClassName().endsWith("SettingActivity"));
    }

    private static boolean logged(String start) {
        // Matches by prefix, so any text after the expected start does not matter.
        return ShadowLog.getLogsForTag("ResumeAdUtils").stream().anyMatch(log -> log.msg.startsWith(start));
    }
}
