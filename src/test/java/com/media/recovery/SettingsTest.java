/*
 * Checks the settings and language screens under Robolectric. Settings opens from HomeActivity's
 * drawer icon and leads to the language picker and the policy page. In the picker, a chosen row
 * must be saved through AppPreferences and must restart HomeActivity in that locale after Done,
 * but not after Back.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.activity.PolicyActivity;
import com.media.recovery.activity.language.LanguageActivity;
import com.media.recovery.activity.setting.SettingActivity;

import data.AppPreferences;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsRowsOpenTheLanguageScreenAndThePolicy() throws Exception {
        HomeActivity home = Host.open(new Intent(app, HomeActivity.class));
        Host.tap(home, R.id.ivDrawer);
        SettingActivity settings = Host.openNext();
        Host.tap(settings, R.id.llLanguage);
        // The picker is only checked by class here; the tests below open it.
        assertEquals(LanguageActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.tap(settings, R.id.llPolicy);
        PolicyActivity policy = Host.openNext();
        // The policy page is recognised only by its layout holding a view with the llPhoto id.
        assertNotNull(policy.findViewById(R.id.llPhoto));
    }

    @Test
    public void doneSavesTheLanguageAndTheAppShowsItsScreensInIt() throws Exception {
        Activity language = Host.open(new Intent(app, LanguageActivity.class));
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // Row 0 is marked before anything is chosen.
        assertTrue(list.getChildAt(0).findViewById(R.id.ivCheck).isShown());
        // Row 2 is the French row, which Done must save as "fr".
        Host.tap(list.getChildAt(2));
        Host.tap(language, R.id.imgDone);
        assertEquals("fr", AppPreferences.Companion.getInstance().getLanguage());
        Intent home = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The restart must clear the task, and the home screen it opens must have French as its
        // first locale.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("fr", Host.open(home).getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Reopening the picker must read the saved code back, so the mark moves from row 0 to row
        // 2.
        Activity again = Host.open(new Intent(app, LanguageActivity.class));
        RecyclerView marks = again.findViewById(R.id.rvLanguage);
        assertTrue(marks.getChildAt(2).findViewById(R.id.ivCheck).isShown());
        assertFalse(marks.getChildAt(0).findViewById(R.id.ivCheck).isShown());
        assertEquals(app.getString(R.string.lang_fr), ((TextView) marks.getChildAt(2).findViewById(R.id.tvLanguage)).getText().toString());
    }

    @Test
    public void backLeavesTheLanguageUnchanged() throws Exception {
        Activity language = Host.open(new Intent(app, LanguageActivity.class));
        // Row 3 is chosen but never confirmed, so after Back the saved code must still be "en".
        Host.tap(((RecyclerView) language.findViewById(R.id.rvLanguage)).getChildAt(3));
        Host.tap(language, R.id.imgBack);
        assertTrue(language.isFinishing());
        assertEquals("en", AppPreferences.Companion.getInstance().getLanguage());
    }
}
