/*
 * Robolectric tests that install packages with Device, start the launcher past its intro with
 * LauncherTest.start, and then read the home page's list and the app pages' grids through the
 * labels of their SingleRow items. A tap or long press on a row is then checked against the
 * package that gets started or the grid that grows. grid finds an app page by the tag that
 * FragmentPagerAdapter gives its fragments.
 */
package cynotor.launchers6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app list of the home page and the app pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsTest {

    @Test
    public void appListShowsUserAppsAndTapLaunchesTheTappedOne() throws Exception {
        Device.install("Gmail", "com.a.gmail");
        Device.install("Mail", "com.b.mail");
        Device.install("Settings Storage", "com.c.system", ApplicationInfo.FLAG_SYSTEM);
        Device.install("com.d.unnamed", "com.d.unnamed");
        MainActivity main = LauncherTest.start();
        ListView list = (ListView) main.findViewById(R.id.list);
        // The system-flagged package and the one whose label equals its package name are expected
        // to be left out, and the test app's own entry comes first.
        assertEquals("[S6 Launcher, Gmail, Mail]", labels(list).toString());
        assertNotNull(((SingleRow) list.getAdapter().getItem(2)).icon);

        // Position 2 is the Mail row in the order asserted above, so the package that starts shows
        // the tap maps a row to its package by position.
        list.performItemClick(null, 2, 2);
        assertEquals("com.b.mail", Device.awaitStarted().getComponent().getPackageName());
    }

    @Test
    public void longPressAddsTheAppToTheFirstAppPage() throws Exception {
        // Three pages: the second app page must not take the first one's place.
        for (int n = 1; n <= 20; n++) {
            // These 20 packages plus the test app's own make 21 user apps, the count at which
            // LauncherTest expects a third page.
            Device.install("App " + n, String.format("org.example.app%02d", n));
        }
        MainActivity main = LauncherTest.start();
        ListView list = (ListView) main.findViewById(R.id.list);
        // Consumed, so no item click (and launch) follows the long press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
        // Long-pressing row 1 (App 1, since row 0 is the launcher) appends it after the page's
        // twenty apps, so it lands at index 20 of 21.
        List<String> first = labels(grid(main, 1));
        assertEquals(21, first.size());
        assertEquals("App 1", first.get(20));
    }

    @Test
    public void appPagesHoldTwentyAppsEachAndOpenTheTappedApp() throws Exception {
        for (int n = 1; n <= 24; n++) {
            Device.install("App " + n, String.format("org.example.app%02d", n));
        }
        MainActivity main = LauncherTest.start();
        GridView first = grid(main, 1);
        GridView second = grid(main, 2);
        assertEquals(20, first.getCount());
        // There are 25 user apps in all, so page 2's slice from index 20 to 25 holds five, App 20
        // to App 24, because the launcher takes one of the first twenty slots.
        assertEquals("[App 20, App 21, App 22, App 23, App 24]", labels(second).toString());
        View cell = second.getAdapter().getView(0, null, second);
        assertEquals("App 20", ((TextView) cell.findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.imageView)).getDrawable());

        // Position 4 is App 24, the last of the five.
        second.performItemClick(null, 4, 4);
        assertEquals("org.example.app24", Device.awaitStarted().getComponent().getPackageName());
    }

    private static GridView grid(MainActivity main, int page) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", and home
        // is position 0, so page 1 is the first app page.
        String tag = "android:switcher:" + R.id.pager + ":" + page;
        return (GridView) main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.grid);
    }

    private static List<String> labels(AdapterView<?> view) {
        List<String> labels = new ArrayList<String>();
        for (int n = 0; n < view.getCount(); n++) {
            // The cast works for both the list and the grid only while their adapters hand out
            // SingleRow items.
            labels.add(((SingleRow) view.getItemAtPosition(n)).appname);
        }
        return labels;
    }
}
