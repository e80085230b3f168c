/*
 * Robolectric tests of page 0 of the launcher's pager. They check the child fragments and views it
 * holds, the shortcut buttons' zoom and delayed launch, the social buttons that depend on
 * installed packages, timed launches that must not crash, and the press tint set by the touch
 * listeners. Each test starts MainActivity through LauncherTest.start and reads started activities
 * through Device.awaitStarted or the application shadow.
 */
package cynotor.launchers6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The home page: shortcuts, social apps and the fragments it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void homePageHoldsShortcutsSocialAppsAndAppList() {
        MainActivity main = LauncherTest.start();
        // The page is found by FragmentPagerAdapter's tag for position 0.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertTrue(home instanceof FragmentD0);
        // The child fragments are found by tag in the page's child fragment manager, so these tags
        // must match the ones in the fragment_d0 layout.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("fragment_b") instanceof FragmentB);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("fragment_c") instanceof FragmentC);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("fragment_a") instanceof FragmentA);
        assertNotNull(home.getView().findViewById(R.id.calendar));
        assertNotNull(home.getView().findViewById(R.id.whatsapp));
        assertNotNull(home.getView().findViewById(R.id.list));
    }

    @Test
    public void shortcutsZoomThenOpenTheirTargets() throws Exception {
        // These packages give the calculator, clock, camera and tasks shortcuts a target to
        // launch; the other shortcuts are checked by action, data or type instead.
        Device.install("Calculator", "com.android.calculator2");
        Device.install("Clock", "com.android.deskclock");
        Device.install("Camera", "com.android.camera");
        Device.install("Tasks", "org.example.tasks");
        MainActivity main = LauncherTest.start();
        View screen = main.findViewById(R.id.mainLayout);
        View dock = main.findViewById(R.id.l1);

        assertEquals(Intent.ACTION_EDIT, clickAndAwait(main, R.id.calendar).getAction());
        assertEquals("com.android.calculator2", clickAndAwait(main, R.id.calculator).getComponent().getPackageName());
        // Checked after the calculator click: the dock l1 keeps the end state of its animation
        // because fillAfter is set.
        assertTrue(dock.getAnimation().getFillAfter());
        assertEquals("com.android.deskclock", clickAndAwait(main, R.id.clock).getComponent().getPackageName());
        assertEquals("com.android.camera", clickAndAwait(main, R.id.camera).getComponent().getPackageName());
        assertEquals(Uri.parse("content://media/internal/images/media"), clickAndAwait(main, R.id.gallery).getData());
        Intent people = clickAndAwait(main, R.id.people);
        assertEquals(Intent.ACTION_PICK, people.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, people.getData());
        assertEquals("file/*", clickAndAwait(main, R.id.files).getType());
        assertEquals("org.example.tasks", clickAndAwait(main, R.id.tasks).getComponent().getPackageName());
        assertEquals("market://details?id=cynotor.7launcher", clickAndAwait(main, R.id.store).getDataString());
        assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, clickAndAwait(main, R.id.music).getAction());
        assertEquals(android.provider.Settings.ACTION_SETTINGS, clickAndAwait(main, R.id.settings).getAction());
        // This shortcut opens the launcher's own Settings activity, not the system settings
        // checked on the line above.
        assertEquals(Settings.class.getName(), clickAndAwait(main, R.id.launchersettings).getComponent().getClassName());
        // The screen's animation is still set after the last click, because clickAndAwait clears
        // it only before it clicks.
        assertNotNull(screen.getAnimation());
    }

    /** Clicks a shortcut: the screen zooms at once, and its target opens 300 ms later. */
    private static Intent clickAndAwait(MainActivity main, int button) throws Exception {
        View screen = main.findViewById(R.id.mainLayout);
        // Clearing the animation first lets the next assertion prove that this click started a new
        // one.
        screen.clearAnimation();
        main.findViewById(button).performClick();
        assertNotNull(screen.getAnimation());
        // Nothing may start at once: the queue stays empty until awaitStarted idles the looper
        // past the delay.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        Intent started = Device.awaitStarted();
        // The failure message names the button by its resource entry name.
        assertNotNull(main.getResources().getResourceEntryName(button) + " opened nothing", started);
        return started;
    }

    @Test
    public void socialButtonsShowAndLaunchInstalledAppsOnly() throws Exception {
        Device.install("WhatsApp", "com.whatsapp");
        Device.install("Twitter", "com.twitter.android");
        // Only holds the Facebook id in its name, so Facebook stays off.
        Device.install("Facebook Beta", "com.facebook.katana.beta");
        MainActivity main = LauncherTest.start();
        ImageButton whatsapp = (ImageButton) main.findViewById(R.id.whatsapp);
        ImageButton facebook = (ImageButton) main.findViewById(R.id.facebook);
        // getCreatedFromResId tells which resource drew the button: the button of an installed app
        // shows another drawable, while the button of a missing app keeps social_icon.
        assertNotEquals(R.drawable.social_icon, shadowOf(whatsapp.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.social_icon, shadowOf(facebook.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.twitter).performClick();
        assertEquals("com.twitter.android", Device.awaitStarted().getComponent().getPackageName());
        whatsapp.performClick();
        assertEquals("com.whatsapp", Device.awaitStarted().getComponent().getPackageName());
        // performClick returns false when no click listener ran, so the button of the missing app
        // has no listener and starts nothing.
        assertFalse(facebook.performClick());
        assertNull(Device.awaitStarted());
    }

    @Test
    public void timedLaunchesCrashNothingWithoutAStoreOrAfterTheScreenIsGone() throws Exception {
        Device.install("WhatsApp", "com.whatsapp");
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions, including those from delayed callbacks, are collected here instead
        // of ending the run; the finally block puts the old handler back.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // With checkActivities(true), startActivity throws ActivityNotFoundException when no
            // activity resolves the intent, so the store click runs as if no store were installed.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            LauncherTest.start().findViewById(R.id.store).performClick();
            assertNull(Device.awaitStarted());

            // A second launcher is destroyed right after a social click, before the delayed launch
            // runs, so the pending launch must neither start an activity nor crash.
            ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
            launcher.get().findViewById(R.id.whatsapp).performClick();
            launcher.pause().stop().destroy();
            assertNull(Device.awaitStarted());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list puts any collected crashes into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void pressTintsShortcutAndSocialButtonsUntilMoveOrRelease() {
        MainActivity main = LauncherTest.start();
        ImageButton calendar = (ImageButton) main.findViewById(R.id.calendar);
        ImageButton whatsapp = (ImageButton) main.findViewById(R.id.whatsapp);
        // Alpha 180 with grey 150 is the tint that a press sets.
        int pressed = Color.argb(180, 150, 150, 150);
        // FragmentB keeps the tint on release and clears it on a move.
        LauncherTest.touch(calendar, MotionEvent.ACTION_DOWN);
        assertEquals(pressed, LauncherTest.tint(calendar));
        LauncherTest.touch(calendar, MotionEvent.ACTION_UP);
        assertEquals(pressed, LauncherTest.tint(calendar));
        LauncherTest.touch(calendar, MotionEvent.ACTION_MOVE);
        assertEquals(0, LauncherTest.tint(calendar));
        // FragmentC clears it on release too.
        LauncherTest.touch(whatsapp, MotionEvent.ACTION_DOWN);
        assertEquals(pressed, LauncherTest.tint(whatsapp));
        LauncherTest.touch(whatsapp, MotionEvent.ACTION_UP);
        assertEquals(0, LauncherTest.tint(whatsapp));
    }
}
