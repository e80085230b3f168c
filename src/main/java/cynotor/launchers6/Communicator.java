/*
 * Callbacks that the fragments reach by casting their hosting activity to this type, to launch
 * apps, animate and pass on icons.
 */
package cynotor.launchers6;

import android.graphics.drawable.Drawable;

public interface Communicator {

        public void OpenApp(String appName);
        public void animate(float pX, float pY);
        public void PassView(String appname,Drawable appicon);
        public void refreshicons(int x,int y);
        public void getTag(String appName);
}
