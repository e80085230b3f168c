/*
 * Robolectric tests of the Settings activity. The ads button flips the "Ads" preference between 1
 * and 0 and keeps its label, a toast and the banner's visibility in step. The restart button
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and then calls System.exit(0). The about
 * dialog's positive button opens the store listing, or shows a toast when no store resolves, and
 * its negative button closes the dialog.
 */
package cynotor.launchers6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's Settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void adsButtonFlipsPrefLabelBannerAndToast() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Settings shows the up arrow in its support action bar.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Button ads = (Button) settings.findViewById(R.id.ads);
        View banner = settings.findViewById(R.id.startAppBanner);
        // With nothing stored yet, ads start enabled, so the button offers to disable them.
        assertTrue(ads.getText().toString().startsWith("Disable In-App Ads"));

        ads.performClick();
        // The default of 1 passed to getInt would hide a missing write, so reading 0 proves the
        // click stored it; the second check uses a default of 0 for the same reason.
        assertEquals(0, settings.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 1));
        assertTrue(ads.getText().toString().startsWith("Enable In-App Ads"));
        assertEquals("Ads are now Disabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, banner.getVisibility());

        ads.performClick();
        assertEquals(1, settings.getSharedPreferences("Ads", Context.MODE_PRIVATE).getInt("Ads", 0));
        assertTrue(ads.getText().toString().startsWith("Disable In-App Ads"));
        assertEquals("Ads are now Enabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void restartStartsTheLauncherAndExits() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        SecurityManager before = System.getSecurityManager();
        // Turns the screen's System.exit into an exception, so the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can check for exit(0).
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            settings.findViewById(R.id.pin).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // The previous security manager comes back whether or not exit was called.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        // The start is recorded before exit throws, so it can still be read here.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aboutDialogSupportOpensStoreListingAndCancelCloses() throws Exception {
        Settings settings = Robolectric.setupActivity(Settings.class);
        settings.findViewById(R.id.about).performClick();
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=cynotor.launchers6", Device.awaitStarted().getDataString());
        // Without a store app the screen stays and says so.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.about).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work, such as the toast, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.about).performClick();
        about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
    }
}
