/*
 * Covers where the launcher intent leads on first and later launches, what Home shows, the help
 * dialog, and whether a Scheduler built on ThreadWorker runs a task on that worker's own thread.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.activity.language.LanguageFirstOpenKotlin;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.scheduler.Scheduler;
import data.AppPreferences;
import io.reactivex.disposables.Disposable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import schedulers.ThreadWorker;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Intent launcher;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names the launcher activity, so opening it starts
        // the app the way its home-screen icon would.
        launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstLaunchGoesFromSplashToTheLanguagePick() throws Exception {
        Activity splash = Host.open(launcher);
        // The splash starts the next screen itself; nextStarted returns that intent rather than
        // opening it.
        Intent next = Host.nextStarted();
        assertEquals(LanguageFirstOpenKotlin.class.getName(), next.getComponent().getClassName());
        // isFinishing shows that the splash removed itself after handing over.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() throws Exception {
        // Clearing the first-open flag before the splash runs makes it skip the language pick and
        // the tutorial.
        AppPreferences.Companion.getInstance().setFirstLaunch(false);
        Host.open(launcher);
        HomeActivity home = Host.openNext();
        assertEquals(getString(R.string.home_title), ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        // Each Home card and both header icons must be visible, not just present in the layout.
        for (int id : new int[]{R.id.llScanPhoto, R.id.llScanVideo, R.id.llScanAudio, R.id.llRestored, R.id.ivHelp, R.id.ivDrawer}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // nothing bought: the banner frame stays for the banner that the ad stand-in is asked for
        assertEquals(View.VISIBLE, home.findViewById(R.id.frBanner).getVisibility());
    }

    @Test
    public void helpIconOpensTheManualAndCloseDismissesIt() throws Exception {
        HomeActivity home = Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Host.tap(home, R.id.ivHelp);
        // The help tap shows a dialog rather than a new activity, so it is fetched through
        // ShadowDialog.
        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(manual.isShowing());
        manual.findViewById(R.id.ivClose).performClick();
        assertFalse(manual.isShowing());
    }

    @Test
    public void schedulerRunsTheTaskOnItsWorkerAndReleasesIt() throws Exception {
        Scheduler scheduler = new Scheduler() {
            @Override
            public Worker createWorker() {
                return new ThreadWorker();
            }
        };
        AtomicReference<String> thread = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        // The task records its thread name and opens the latch, which lets this thread wait up to
        // 5 s for it to run.
        Disposable task = scheduler.schedule(() -> {
            thread.set(Thread.currentThread().getName());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // The thread name proves the task ran on the ThreadWorker's own thread and not on the test
        // thread.
        assertTrue(thread.get().startsWith("ThreadWorker"));
        // The disposable may turn disposed only after the task returns, which can be after the
        // latch opened, so it is polled for up to 100 × 10 ms = 1 s.
        for (int i = 0; i < 100 && !task.isDisposed(); i++) {
            Thread.sleep(10);
        }
        assertTrue(task.isDisposed());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
