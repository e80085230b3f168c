/*
 * Robolectric test of SplashMain's three-page intro. The next button's label follows the current
 * page: a click on page 0 stays there, a click on page 1 moves to page 2, and a click on the last
 * page starts MainActivity. After pause and stop, the intro is finishing.
 */
package cynotor.launchers6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The intro SplashMain.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void buttonFollowsPagesAndOpensLauncherFromLastPage() {
        ActivityController<SplashMain> controller = Robolectric.buildActivity(SplashMain.class).setup();
        SplashMain intro = controller.get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.splashpager);
        Button next = (Button) intro.findViewById(R.id.next);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("By Sample Studio", next.getText().toString());
        next.performClick();
        // A click on page 0 leaves the pager where it is.
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertEquals("Swipe to Continue", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("I Understand", next.getText().toString());
        // Reaching page 2 starts nothing by itself; only the click from there does.
        assertNull(shadowOf(intro).getNextStartedActivity());
        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop();
        assertTrue(intro.isFinishing());
    }
}
