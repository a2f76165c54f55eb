/*
 * Checks the storage-access gate in front of Home's cards. Without all-files access, a card opens
 * PermissionActivity, whose Allow button starts the system settings screen for a result. If access
 * has been granted, the returned result closes the screen and creates the three recovery folders
 * under Download; otherwise the screen stays. The runtime-permission answer for older APIs is
 * tested through Home's callback directly.
 */
package com.media.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;
import com.media.recovery.activity.HomeActivity;
import com.media.recovery.activity.RecoveryActivityJV;
import com.media.recovery.activity.permission.PermissionActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // Host.setUp has left all-files access at its default, so Home starts without it.
        home = Host.open(new Intent(app, HomeActivity.class));
    }

    @Test
    public void cardWithoutAccessAsksForItAndOpensItsScreenOnceGranted() throws Exception {
        Host.tap(home, R.id.llScanPhoto);
        PermissionActivity permission = Host.openNext();
        Intent settings = askForAllFilesAccess(permission);
        // Granting before the result is delivered mirrors a user who allowed access in settings
        // and came back.
        Host.grantAllFilesAccess();
        // receiveResult delivers the answer to the request captured in askForAllFilesAccess.
        shadowOf(permission).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(permission.isFinishing());
        assertTrue(recoveryFoldersExist());

        // With access granted, the same card now goes straight to the scan screen; the photo card
        // passes type 0.
        Host.tap(home, R.id.llScanPhoto);
        Intent scan = Host.nextStarted();
        assertEquals(RecoveryActivityJV.class.getName(), scan.getComponent().getClassName());
        assertEquals(0, scan.getIntExtra("type", -1));
    }

    @Test
    public void screenStaysWhileAccessIsStillMissingAndCloseLeavesIt() throws Exception {
        Host.tap(home, R.id.llRestored);
        PermissionActivity permission = Host.openNext();
        // The result is cancelled while access is still missing, so the screen must stay open and
        // no folder may be created.
        shadowOf(permission).receiveResult(askForAllFilesAccess(permission), Activity.RESULT_CANCELED, null);
        assertFalse(permission.isFinishing());
        assertFalse(recoveryFoldersExist());
        Host.tap(permission, R.id.imgClose);
        assertTrue(permission.isFinishing());
    }

    /** The runtime-permission answer that Home gets below API 30 (request 999). */
    @Test
    public void runtimeGrantMakesTheFoldersAndDenialPointsToTheAppSettings() {
        home.onRequestPermissionsResult(999, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        // Go to setting opens this app's details page, addressed by a package: URI, and closes the
        // dialog.
        denied.findViewById(R.id.tvGoToSetting).performClick();
        Intent details = Host.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        assertFalse(denied.isShowing());
        assertFalse(recoveryFoldersExist());

        // A grant for the same request creates all three folders.
        home.onRequestPermissionsResult(999, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(recoveryFoldersExist());
    }

    private static Intent askForAllFilesAccess(PermissionActivity permission) {
        Host.tap(permission, R.id.txtAllow);
        // Takes the recorded startActivityForResult request and returns its intent, so
        // receiveResult can answer it.
        Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        return settings;
    }

    private static boolean recoveryFoldersExist() {
        File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // True only when all three exist as directories; any one missing makes it false.
        return new File(download, "AudiosRecovery").isDirectory() && new File(download, "VideosRecovery").isDirectory()
                && new File(download, "PhotosRecovery").isDirectory();
    }
}
