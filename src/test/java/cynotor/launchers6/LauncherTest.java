/*
 * Robolectric tests of MainActivity: the intro on first start, the pager's page count taken from
 * the user app count, the dock buttons' intents, icons and press tint, the back and home keys, and
 * which ad calls happen for each value of the "Ads" preference. The static helpers start, touch
 * and tint are shared with AppsTest and HomePageTest; start writes the first-start preference so
 * the intro is skipped.
 */
package cynotor.launchers6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The launcher screen: first start, page count, dock, back, ads.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartOpensIntroOnce() {
        Robolectric.setupActivity(MainActivity.class);
        // The first setup starts SplashMain, and the second starts nothing, so the first run must
        // record that it has happened.
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashMain.class.getName(), intro.getComponent().getClassName());
        Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pageCountFollowsUserApps() throws Exception {
        // With the launcher itself, 20 user apps; a system app does not count.
        for (int n = 1; n <= 19; n++) {
            Device.install("App " + n, "org.example.app" + n);
        }
        Device.install("System", "org.example.system", ApplicationInfo.FLAG_SYSTEM);
        assertEquals(2, pages());
        // The 21st user app starts a third page.
        Device.install("App 20", "org.example.app20");
        assertEquals(3, pages());
    }

    @Test
    public void pagesGrowByOneForEachTwentyAppsUpToSix() {
        // Each pair is a user app count and the expected page count: one home page plus one app
        // page per started block of twenty, so 0 to 20 give 2 and 21 gives 3; from 81 on the count
        // stays at 6, one for each of FragmentD to FragmentD5.
        int[][] appsAndPages = {{0, 2}, {20, 2}, {21, 3}, {40, 3}, {41, 4}, {60, 4}, {61, 5}, {80, 5}, {81, 6}, {100, 6}, {101, 6}};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int[] expected : appsAndPages) {
            // The app count goes straight into the TabsPagerAdapter constructor, so no packages
            // need installing here.
            assertEquals(expected[1], new TabsPagerAdapter(main.getSupportFragmentManager(), main, expected[0]).getCount());
        }
    }

    private int pages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each call builds a new MainActivity, so it counts the packages installed at that moment.
        return ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount();
    }

    @Test
    public void dockButtonsOpenDialerMessagesMailAndBrowser() {
        MainActivity main = start();
        main.findViewById(R.id.phone).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // The two arrays run in parallel: uris[n] is the data expected from buttons[n].
        String[] uris = {"sms:", "mailto:?subject=&body=", "http://"};
        int[] buttons = {R.id.messages, R.id.mail, R.id.browser};
        for (int n = 0; n < buttons.length; n++) {
            main.findViewById(buttons[n]).performClick();
            // Dock buttons start their intent at once, unlike the home page shortcuts, so the
            // queue is read directly without awaitStarted.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(uris[n], started.getDataString());
        }
    }

    @Test
    public void pressTintsDockButtonAndMoveClearsAll() {
        MainActivity main = start();
        ImageButton phone = (ImageButton) main.findViewById(R.id.phone);
        ImageButton mail = (ImageButton) main.findViewById(R.id.mail);
        touch(phone, MotionEvent.ACTION_DOWN);
        touch(mail, MotionEvent.ACTION_DOWN);
        // Both pressed buttons are tinted, and a move on the phone button clears the mail button
        // too, so a move clears more than the touched button.
        assertEquals(Color.argb(180, 150, 150, 150), tint(phone));
        touch(phone, MotionEvent.ACTION_MOVE);
        assertEquals(0, tint(phone));
        assertEquals(0, tint(mail));
    }

    /** Hands a touch to the button's touch listener alone, so that a release clicks nothing. */
    static void touch(ImageButton button, int action) {
        long now = SystemClock.uptimeMillis();
        // The event is obtain(downTime, eventTime, action, x, y, metaState) at point (1, 1);
        // calling the listener directly skips dispatchTouchEvent and onTouchEvent.
        shadowOf(button).getOnTouchListener().onTouch(button, MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    static int tint(ImageButton button) {
        // Tests expect 0 after clearing, so a cleared button must still hold a
        // PorterDuffColorFilter with color 0; a null filter would throw here.
        return ((PorterDuffColorFilter) button.getColorFilter()).getColor();
    }

    @Test
    public void dockIconsFollowInstalledApps() throws Exception {
        Device.install("Phone", "com.android.dialer");
        Device.install("Chrome", "com.android.chrome");
        MainActivity main = start();
        // With the dialer and browser packages installed, their buttons get the s6 icons; messages
        // and mail have no installed package and keep dock_icon.
        assertEquals(R.drawable.s6phone, drawn(main, R.id.phone));
        assertEquals(R.drawable.s6browser, drawn(main, R.id.browser));
        assertEquals(R.drawable.dock_icon, drawn(main, R.id.messages));
        assertEquals(R.drawable.dock_icon, drawn(main, R.id.mail));
    }

    private static int drawn(MainActivity main, int button) {
        return shadowOf(((ImageButton) main.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void backAndHomeReturnToFirstPage() {
        MainActivity main = start();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Back on page 1 returns to page 0 without finishing the activity; Home only needs the
        // key-down event.
        pager.setCurrentItem(1);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        pager.setCurrentItem(1);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void adsShowOnlyWhilePrefIsOne() {
        // commit writes at once, so the activities started next read the new value.
        app.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("Ads", 0).commit();
        startAll();
        assertEquals(new ArrayList<String>(), adCalls());
        app.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putInt("Ads", 1).commit();
        startAll();
        List<String> calls = adCalls();
        // Each check passes the whole call list as its message, so a failure shows what did run.
        assertTrue(calls.toString(), calls.contains("StartAppAd.showAd"));
        assertTrue(calls.toString(), calls.contains("AvocarrotInterstitial.loadAndShowAd"));
        assertTrue(calls.toString(), calls.contains("StartAppAd.showSplash"));
        assertTrue(calls.toString(), calls.contains("MobileCore.showInterstitial"));
    }

    private static void startAll() {
        // Covers every screen that is checked for ads: the launcher, its back press, Settings and
        // the intro.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Robolectric.setupActivity(Settings.class);
        Robolectric.setupActivity(SplashMain.class);
    }

    /** The ads shown or loaded, leaving out the ad services' start-up. */
    private static List<String> adCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStub")) {
            // Start-up calls ending in ".init" and calls starting with "Banner." are dropped,
            // which leaves the calls asserted on.
            if (!item.msg.endsWith(".init") && !item.msg.startsWith("Banner.")) {
                calls.add(item.msg);
            }
        }
        // Clearing the log makes each call count only the calls from the startAll run just before
        // it.
        ShadowLog.clear();
        return calls;
    }

    /** Starts the launcher past its first start, which opens the intro. */
    static MainActivity start() {
        // my_first_time is set to false in MyPrefsFile before setup, so MainActivity skips the
        // intro; the tests that need the intro call setupActivity directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putBoolean("my_first_time", false).commit();
        return Robolectric.setupActivity(MainActivity.class);
    }
}
