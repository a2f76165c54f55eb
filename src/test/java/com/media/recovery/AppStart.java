/*
 * Drives the real launch flow screen by screen through Host and captures each activity with
 * show(). Host.openNext follows each startActivity the app makes. The first-open flag, cleared by
 * the Start tap, decides where the second launch goes.
 */
package com.media.recovery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.File;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would and follows it as a first-time user: the language pick, the
 * tutorial pages, then Home; then launches it again. Prints each screen's texts and writes its PNG
 * into target/. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Running number put in front of each screenshot name, so the files of one run sort in the
     * order the screens appeared.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        Host.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        show(Host.open(launcher));
        Activity language = show(Host.openNext());
        Host.tap(language, R.id.imgDone);
        Activity tutorial = show(Host.openNext());
        Host.tap(tutorial, R.id.btnNextTutorial);
        Host.tap(tutorial, R.id.btnNextTutorial);
        // Two taps reach the last tutorial page, which is captured before Start leaves it.
        show(tutorial);
        Host.tap(tutorial, R.id.btnStart);
        show(Host.openNext());

        System.out.println("-- launched again");
        show(Host.open(launcher));
        show(Host.openNext());
    }

    private Activity show(Activity activity) throws Exception {
        // For example, the third screen captured, the tutorial, becomes 3-TutorialActivity.
        String name = ++screens + "-" + activity.getClass().getSimpleName();
        File png = Host.screenshot(activity, name);
        System.out.println("[" + name + "] " + Host.texts(activity.getWindow().getDecorView()) + " -> " + png);
        return activity;
    }
}
