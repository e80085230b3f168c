/*
 * Test helper that works through Robolectric's ShadowPackageManager and application shadow.
 * install registers a package with a label, flags and a main activity that answers MAIN with the
 * LAUNCHER category, so that code listing or launching apps finds it. awaitStarted runs the main
 * looper and polls the application's queue of started activities until one turns up.
 */
package cynotor.launchers6;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The device's part of a run: installed apps, and the activities the launcher starts.
 */
final class Device {

    static void install(String label, String packageName) throws Exception {
        // Flags 0 means a user app, one without FLAG_SYSTEM.
        install(label, packageName, 0);
    }

    static void install(String label, String packageName, int flags) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadow = shadowOf(pm);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns nonLocalizedLabel when it is set, so this is the name the launcher
        // shows.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadow.installPackage(info);
        // The activity is named packageName + ".Main"; with the MAIN and LAUNCHER filter below, it
        // makes the package resolvable as a launchable app.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadow.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadow.addIntentFilterForActivity(main, filter);
    }

    /**
     * The next activity started, waiting up to two seconds for one started from a timer; null if
     * none is started by then.
     */
    static Intent awaitStarted() throws InterruptedException {
        // 40 rounds with a 50 ms sleep give the two seconds, and idling the main looper before
        // each check runs the tasks that are due.
        for (int wait = 0; wait < 40; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
