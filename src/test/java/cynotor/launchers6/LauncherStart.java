/*
 * A runnable demonstration with no assertions. It installs six packages through Device, sets up
 * MainActivity on a 360 by 740 dp screen with native graphics, prints the page count and the
 * visible view tree, then draws the decor view into a bitmap and writes it as PNG. print walks the
 * tree depth first.
 */
package cynotor.launchers6;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the launcher as the device would, with a few apps installed, prints what its screen
 * holds and saves a screenshot to target/launcher.png. Run: mvn -q test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        String[][] apps = {{"Phone", "com.android.dialer"}, {"Chrome", "com.android.chrome"},
                {"Calculator", "com.android.calculator2"}, {"Camera", "com.android.camera"},
                {"WhatsApp", "com.whatsapp"}, {"Twitter", "com.twitter.android"}};
        for (String[] app : apps) {
            Device.install(app[0], app[1]);
        }
        // Set up without LauncherTest.start, so the first-start intent is sent, but Robolectric
        // does not run the activities it starts, so the launcher screen stays in front.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idling runs the tasks posted during setup before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        System.out.println("Pages: " + pager.getAdapter().getCount() + ", showing page " + pager.getCurrentItem());
        print(main.getWindow().getDecorView(), "");

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view, and ARGB_8888 keeps full color for
        // the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; quality 100 has no effect because PNG is
        // lossless.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launcher.png");
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any ancestor is not visible, so each hidden subtree
        // is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view.getId() > 0) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof AdapterView ? " (" + ((AdapterView<?>) view).getCount() + " items)" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Indentation grows only under a named view, so containers without an id add no
                // level.
                print(group.getChildAt(i), view.getId() > 0 ? indent + "  " : indent);
            }
        }
    }
}
