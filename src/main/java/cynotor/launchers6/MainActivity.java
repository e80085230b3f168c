/*
 * Runs the launcher's home screen: a four-button dock above a ViewPager of app pages, with fade
 * and slide animations as the screen opens, closes and launches apps. onCreate wires the dock
 * buttons, swaps their images when installed app labels match, counts non-system apps for the
 * pager adapter and shows StartApp ads when the "Ads" preference is 1 or unset. onResume and
 * onBackPressed repeat that ad check. Pager fragments call back through the Communicator methods:
 * getTag must store a fragment tag before PassView hands that fragment an app name and icon, and
 * OpenApp hides the dock and starts the app whose label matches.
 */
package cynotor.launchers6;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

/**
 * Serves as its own touch and click listener for the four dock buttons and as the Communicator
 * that pager fragments call back into.
 */
public class MainActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener, Communicator {

    /**
     * anim holds the dock-hide animation most recently loaded by OpenApp.
     */
    Animation anim, scale1;
    /**
     * Tag of the fragment that PassView looks up; it stays null until a fragment calls getTag.
     */
    String FRAGMENTD_TAG;
    ImageButton phone, messages, mail, browser;
    RelativeLayout mainContent;
    private String appName;
    /**
     * Last positionOffsetPixels reported while the pager scrolls.
     */
    int pos;
    /**
     * Relative pivot, as fractions of width and height, noted for the tapped dock button in
     * onClick: x runs from 0.1 for phone to 0.9 for browser, and y is 1 (the bottom edge) for all
     * four.
     */
    private float pX, pY;
    /**
     * True on API 14+ devices without a permanent menu key, taken as a sign of an on-screen
     * navigation bar; it decides whether the content gets a 48dp bottom margin.
     */
    boolean hasNavigationBar = false;
    RelativeLayout mainLayout, l1, l2, l3, l4;
    /**
     * Gates the ACTION_UP branch of onTouch, which clears the pressed tint only when this is
     * false.
     */
    private boolean disableaction = true;
    private boolean launching = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * One animator reused by animateViewPager; its listeners are removed and replaced each time a
     * new run starts.
     */
    private ValueAnimator animator = new ValueAnimator();
    /**
     * Sign applied to each animated drag offset: set to 1 when the animation starts and to -1 on a
     * repeat.
     */
    private int animFactor;
    int savePosition;


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad SDKs are initialised first, so the ad calls later in onCreate run against a
        // set-up SDK.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);

        // The splash screen opens only on the first launch: the flag is read with a default of
        // true and then stored as false, so every later launch skips it.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        if (settings.getBoolean("my_first_time", true)) {
            Intent splash = new Intent(MainActivity.this, SplashMain.class);
            startActivity(splash);
            settings.edit().putBoolean("my_first_time", false).commit();
        }

        setContentView(R.layout.activity_main);

        // hasPermanentMenuKey is only consulted from API 14; below that no navigation bar is
        // assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
            hasNavigationBar = !hasMenuKey;
        } else hasNavigationBar = false;

        overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);
        mainContent = (RelativeLayout) findViewById(R.id.main_content);
        l1 = (RelativeLayout)findViewById(R.id.l1);

        l2 = (RelativeLayout)findViewById(R.id.l2);
        l3 = (RelativeLayout)findViewById(R.id.l3);
        l4 = (RelativeLayout)findViewById(R.id.l4);

        mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);

        // Drops any animation still attached to the dock views, so the show animations started in
        // onResume begin from a clean state.
        mainLayout.clearAnimation();
        l1.clearAnimation();

        l2.clearAnimation();
        l3.clearAnimation();
        l4.clearAnimation();

        // Converts 48dp to pixels for this screen, e.g. 96px at density 2.0; used as the bottom
        // margin when a navigation bar is present.
        int dimensionInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1); //Checking if ads are enabled; defaults to 1 (enabled)
        // Only the stored value 1 turns ads on here; 0 or any other value skips them.
        if (ads == 1) {
            startAppAd.showAd();
            startAppAd.loadAd();
        }

        phone = (ImageButton) findViewById(R.id.phone);
        messages = (ImageButton) findViewById(R.id.messages);
        mail = (ImageButton) findViewById(R.id.mail);
        browser = (ImageButton) findViewById(R.id.browser);

        // Each dock button gets both listeners: onTouch tints it on press and returns false, so
        // the click still reaches onClick.
        phone.setOnTouchListener(this);
        messages.setOnTouchListener(this);
        mail.setOnTouchListener(this);
        browser.setOnTouchListener(this);

        phone.setOnClickListener(this);
        messages.setOnClickListener(this);
        mail.setOnClickListener(this);
        browser.setOnClickListener(this);



        //Setting the dock icons based on the installed apps
        dockicons();

        /**Cycle through apps to get the number of non-system apps */
        List<ApplicationInfo> mlist = getPackageManager().getInstalledApplications(0);
        int apptotal = 0;

        // Counts the apps without FLAG_SYSTEM set, e.g. 120 installed with 80 system apps gives
        // 40.
        for (int m=0; m<mlist.size();m++) {
            int flags = mlist.get(m).flags;

            // The count of non-system apps is passed to the pager adapter.
            if (!((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)) {
                apptotal++;
            }
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this, apptotal);

        viewPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so their fragments are not
        // torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);

            // The margin lifts the content 48dp so the navigation bar does not cover the bottom of
            // the pages.
            if (hasNavigationBar == true) {
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mainContent.getLayoutParams();
                rl.bottomMargin = dimensionInPx;
                mainContent.setLayoutParams(rl);
            }


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positions, float v, int positionOffsetPixels) {

                pos = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;

    // CODE FOR DOCK ICONS COLOR BACKGROUND

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, darkens the touched button by multiplying its pixels with a grey of alpha 180.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            switch(v.getId()){
                case R.id.phone:
                    phone.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.messages:
                    messages.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.mail:
                    mail.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.browser:
                    browser.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
            }

        }
        // Any move, hover move or hover exit clears the tint from all four buttons, so a press
        // that slides off a button does not leave it darkened.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
           clearcolor();
        }

        if ((event.getAction() == MotionEvent.ACTION_UP && disableaction==false)) {
            switch(v.getId()){
                case R.id.phone:
                    phone.setColorFilter(Color.alpha(0));
                    break;
                case R.id.messages:
                    messages.setColorFilter(Color.alpha(0));
                    break;
                case R.id.mail:
                    mail.setColorFilter(Color.alpha(0));
                    break;
                case R.id.browser:
                    browser.setColorFilter(Color.alpha(0));
                    break;
            }


        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs and calls onClick.
        return false;

    }

    /**
     * Hides the dock with fill-after animations, then looks through the installed apps for the
     * first whose label equals appName, ignoring case, and starts it.
     */
    @Override
    public void OpenApp(String appName) {
        // Fragments call this from a Timer thread too: the dock's views animate on the UI thread.
        runOnUiThread(new Runnable() { @Override public void run() {
        anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.hidedock);
        anim.setFillAfter(true);

        l1.startAnimation(anim);
        l2.startAnimation(anim);
        l3.startAnimation(anim);
        l4.startAnimation(anim);
        Animation hidebg = AnimationUtils.loadAnimation(MainActivity.this, R.anim.dockbghide);
        hidebg.setFillAfter(true);
        mainContent.startAnimation(hidebg);
        }});

        PackageManager pm = getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        // Any exception thrown while reading labels or starting the activity is printed and
        // swallowed, so the method returns normally and the dock stays hidden until onResume shows
        // it again.
        try {
            for (int n=0; n<list.size(); n++) {
                // Labels are compared, not package names, so when two apps share a label the first
                // one in the list is launched.
                if (list.get(n).loadLabel(pm).toString().equalsIgnoreCase(appName)) {
                    Intent i = pm.getLaunchIntentForPackage(list.get(n).packageName);
                    startActivity(i);
                    launching=false;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Zooms mainLayout up to 4x about the pivot (bx, by), given as fractions of its size, over
     * 400ms, while an accelerating fade from 200ms to 500ms hides it; fill-after keeps it scaled
     * and invisible until another animation replaces it.
     */
    @Override
    public void animate(float bx, float by) {

        ScaleAnimation scaleanimation = new ScaleAnimation(1.0f, 4.0f, 1.0f, 4.0f, Animation.RELATIVE_TO_SELF, bx, Animation.RELATIVE_TO_SELF, by);
        scaleanimation.setDuration(400);
        Animation FadeOut = new AlphaAnimation(1.0f, 0.0f);
        FadeOut.setInterpolator(new AccelerateInterpolator());
        FadeOut.setStartOffset(200);
        FadeOut.setDuration(300);
        // false lets each child keep its own interpolator, so the fade keeps its acceleration.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(scaleanimation);
        animation.addAnimation(FadeOut);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        mainLayout.startAnimation(animation);
    }

    /**
     * Removes the press tint from all four buttons; Color.alpha(0) evaluates to 0, a fully
     * transparent colour, so the icons draw untinted.
     */
    public void clearcolor() {
        phone.setColorFilter(Color.alpha(0));
        messages.setColorFilter(Color.alpha(0));
        mail.setColorFilter(Color.alpha(0));
        browser.setColorFilter(Color.alpha(0));
    }

    /**
     * Brings the dock back when the screen returns: clears the tints, fades the background in and
     * slides the four rows in one after another.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.fade_out2, R.anim.fade_in2);

        clearcolor();

        Animation showbg = AnimationUtils.loadAnimation(this, R.anim.dockbgshow);
        // Fill-before applies the animation's first frame before it starts, so each row sits in
        // its start position even while its start offset is delayed.
        showbg.setFillBefore(true);
        mainContent.startAnimation(showbg);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.showdock);
        anim2.setFillBefore(true);
        l1.startAnimation(anim2);
        // Each view gets its own animation, as views sharing one would share its last offset.
        anim2 = AnimationUtils.loadAnimation(this, R.anim.showdock);
        anim2.setFillBefore(true);
        // Offsets of 0, 50, 100 and 150ms stagger the four rows, so they appear left to right.
        anim2.setStartOffset(50);
        l2.startAnimation(anim2);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.showdock);
        anim2.setFillBefore(true);
        anim2.setStartOffset(100);
        l3.startAnimation(anim2);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.showdock);
        anim2.setFillBefore(true);
        anim2.setStartOffset(150);
        l4.startAnimation(anim2);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1); //Checking if ads are enabled; defaults to 1 (enabled)
        // With ads on, each resume shows a StartApp ad and also loads and shows a new Avocarrot
        // interstitial.
        if (ads == 1) {
            startAppAd.showAd();
            AvocarrotInterstitial avocarrotInterstitial =
                    new AvocarrotInterstitial(this, "YOUR_AVOCARROT_API_KEY","YOUR_AVOCARROT_PLACEMENT_ID");
            avocarrotInterstitial.setSandbox(false);
            avocarrotInterstitial.setLogger(true, "ALL");
            avocarrotInterstitial.loadAndShowAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fade transition for leaving this screen, the reverse of the pair used when it opens and
        // resumes.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Dock icon click handling
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.phone:
                phone.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.1f;
                pY = 1f;
                // ACTION_DIAL opens the dialer with no number filled in and places no call.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                startActivity(dial);

                break;
            case R.id.messages:
                messages.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.35f;
                pY = 1f;

                    Intent message = new Intent(Intent.ACTION_VIEW);
                    // An "sms:" URI with no recipient opens the messaging app on a blank message.
                    message.setData(Uri.parse("sms:"));
                    startActivity(message);


                break;
            case R.id.mail:
                mail.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.65f;
                pY = 1f;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The concatenation gives "mailto:?subject=&body=", a mail draft with no recipient
                // and an empty subject and body.
                Uri data = Uri.parse("mailto:?subject=" + "" + "&body=" + "");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.browser:
                browser.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.9f;
                pY = 1f;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
                startActivity(browserIntent);

                break;
        }
    }

    /**
     * Back never finishes this activity: it only returns the pager to the first page and, if ads
     * are on, shows and reloads a StartApp ad.
     */
    @Override
    public void onBackPressed() {

        viewPager.setCurrentItem(0);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        int ads = pref.getInt("Ads", 1); //Checking if ads are enabled; defaults to 1 (enabled)
        if (ads == 1) {
            startAppAd.showAd();
            startAppAd.loadAd();
        }

    }

    /**
     * Communicator callback that takes no action in this activity.
     */
    @Override
    public void refreshicons(int x, int y) {

    }

    @Override
    public void PassView(String theappname, Drawable appicon) {

        // getTag must already have been called with this fragment's tag. Otherwise the lookup
        // finds nothing and appPage is null.
        FragmentD appPage = (FragmentD) getSupportFragmentManager().findFragmentByTag(FRAGMENTD_TAG);
        appPage.adddata(theappname,appicon);

    }

    /**
     * Stores the tag that PassView uses to find the fragment; a later call replaces it.
     */
    @Override
    public void getTag(String thetag) {
        FRAGMENTD_TAG = thetag;
    }


    /**
     * Scrolls the pager with a fake drag driven by the shared animator; a call made while the
     * animator is running does nothing.
     */
    private void animateViewPager(final ViewPager pager, int offset, int duration) {
        if (!animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();

            // Animates from 0 to -offset; each update passes the current value itself to
            // fakeDragBy, not its change since the previous frame, so values 0, -20 and -40 drag
            // 60px in total.
            animator.setIntValues(0, -offset);
            animator.setDuration(duration);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Fake-drag the pager by the animated offset
                    int value = ((Integer) animation.getAnimatedValue()) * animFactor;

                    // fakeDragBy needs a fake drag in progress, so the first update begins one and
                    // later updates reuse it.
                    if (!pager.isFakeDragging()) {
                        pager.beginFakeDrag();
                    }
                    pager.fakeDragBy(value);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animFactor = 1;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending the fake drag lets the pager settle onto the nearest page.
                    pager.endFakeDrag();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animFactor = -1;
                }
            });
            animator.start();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A home key event reaching this method returns the pager to the first page.
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            viewPager.setCurrentItem(0);
        }

        // The default handling turns a back key (down, then up) into onBackPressed().
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Replaces each dock button's image with its bundled drawable when any installed app's label
     * matches one of that button's names, ignoring case, e.g. an app labelled "Chrome" sets the
     * browser image; buttons with no match keep their layout images.
     */
    public void dockicons() {

        PackageManager newpm = getPackageManager();
        List<ApplicationInfo> newlist = newpm.getInstalledApplications(0);

        // Each label is loaded again for every comparison, and repeated matches for one button
        // only set the same image again.
        for (int k=0; k<newlist.size(); k++) {
            //changing phone
            if (newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("phone")) {
                phone.setImageResource(R.drawable.s6phone);
            }
            //changing message
            if (newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("messages") ||
                newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("messaging") ||
                newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("message")) {
                messages.setImageResource(R.drawable.s6message);
            }
            //changing mail
            if (newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("gmail") ||
                newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("mail") ||
                newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("email")) {
                mail.setImageResource(R.drawable.s6mail);
            }
            if (newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("browser") ||
                newlist.get(k).loadLabel(newpm).toString().equalsIgnoreCase("chrome")) {
                browser.setImageResource(R.drawable.s6browser);
            }
        }

    }

}
