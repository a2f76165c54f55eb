/*
 * Walks through the first-run screens. It checks the language list with its single check mark and
 * saved choice. It checks the onboarding ad frame driven by the shared AppData LiveData. It checks
 * the three-page tutorial, whose Start button clears the first-open flag so that the next launch
 * goes straight to Home.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.bribevan.photo.id.photo.card.view.tutorial.TutorialActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.activity.language.LanguageFirstOpenKotlin;

import data.AppData;
import data.AppPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private Application app;
    private Intent launcher;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstOpenPicksALanguageThenShowsTheTutorial() throws Exception {
        Host.open(launcher);
        // The splash hands over to the language screen, which openNext builds from the intent the
        // splash started.
        LanguageFirstOpenKotlin language = Host.openNext();
        // the splash found no onboarding ad, so its area is hidden
        assertEquals(View.GONE, language.findViewById(R.id.adFrame).getVisibility());
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // Row 1 is expected to store the code "es". After the tap, the check mark must show on row
        // 1 and no longer on row 0.
        Host.tap(list.getChildAt(1));
        assertTrue(list.getChildAt(1).findViewById(R.id.ivCheck).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.ivCheck).isShown());
        Host.tap(language, R.id.imgDone);
        // Done saves the pick in AppPreferences and starts the tutorial.
        assertEquals("es", AppPreferences.Companion.getInstance().getLanguage());
        assertEquals(TutorialActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void onboardingAdAreaShowsTheAdWhenTheSplashLoadedOne() throws Exception {
        // Setting a value before the screen opens means the screen finds an ad as soon as it
        // starts observing. An empty anonymous NativeAd is enough for it to fill the headline
        // view.
        AppData.Companion.getInstance().getNativeAdOnboarding().setValue(new NativeAd() {
        });
        Activity language = Host.open(new Intent(app, LanguageFirstOpenKotlin.class));
        ViewGroup adFrame = language.findViewById(R.id.adFrame);
        assertEquals(View.VISIBLE, adFrame.getVisibility());
        assertTrue(adFrame.findViewById(R.id.ad_headline).isShown());
        // Setting null while the screen is open must hide the frame again, so the screen has to
        // follow later values, not just the first one.
        AppData.Companion.getInstance().getNativeAdOnboarding().setValue(null);
        assertEquals(View.GONE, adFrame.getVisibility());
    }

    @Test
    public void tutorialPagesThroughAndStartOpensHomeFromThenOn() throws Exception {
        TutorialActivity tutorial = Host.open(new Intent(app, TutorialActivity.class));
        ViewPager pager = tutorial.findViewById(R.id.vpTutorial);
        assertEquals(3, pager.getAdapter().getCount());
        // Start stays hidden on the first two pages and Next is hidden on the last, so Start can
        // only be reached on page 2.
        assertFalse(tutorial.findViewById(R.id.btnStart).isShown());
        Host.tap(tutorial, R.id.btnNextTutorial);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(tutorial.findViewById(R.id.btnStart).isShown());
        Host.tap(tutorial, R.id.btnNextTutorial);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(tutorial.findViewById(R.id.btnNextTutorial).isShown());
        Host.tap(tutorial, R.id.btnStart);
        assertEquals(HomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Start finishes the tutorial and clears the first-open flag as it opens Home.
        assertTrue(tutorial.isFinishing());
        assertFalse(AppPreferences.Companion.getInstance().isFirstOpen());

        // A new launch after that skips onboarding and goes to Home.
        Host.open(launcher);
        assertEquals(HomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
