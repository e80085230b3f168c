/*
 * Shows nine image buttons, each tied to one fixed package name, and opens that package's app when
 * its button is tapped. onActivityCreated must run before any touch or click, because it finds the
 * buttons, fills the package manager and list, and sets the per-button flags that the later
 * handlers rely on. For each of the nine packages it finds installed, it shows the real app icon
 * and adds a click listener. Touches tint a pressed button and clear the tint on move or release.
 * A click tints the button again, passes a point to the host activity's animate, and launches the
 * package 300 ms later on the shared timer.
 */
package cynotor.launchers6;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentC extends Fragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * The host activity, cast in onActivityCreated; it receives the point of each tapped button
     * through animate.
     */
    Communicator comm;

    /**
     * Found in the activity's view hierarchy rather than the fragment's own view, so the activity
     * layout must contain all nine ids by onActivityCreated.
     */
    ImageButton instagram,facebook,twitter,vine,viber,whatsapp,youtube,googleplus,messenger;

    /**
     * Each flag is set to true only when its package appears in the installed list, and it gates
     * whether that button gets a click listener.
     */
    private boolean instagramclick,facebookclick,twitterclick,vineclick,viberclick,whatsappclick,youtubeclick,googleplusclick,messengerclick;

    /**
     * Kept as a field because the timer tasks in onClick use it to build launch intents after
     * onActivityCreated has returned.
     */
    PackageManager pm;
    List<ApplicationInfo> list;
    /**
     * Only read, in onTouch, where it must be false for a release to clear the tint.
     */
    boolean disableaction = false;

    /**
     * Overwritten on every click just before being passed to comm.animate, so they hold the point
     * of the last tapped button.
     */
    float pX,pY;
    /** One timer for all clicks, cancelled at onDestroy so that no launch outlives the fragment. */
    private final Timer mTimer = new Timer();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_c,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException here if the host activity does not implement Communicator.
        comm = (Communicator)getActivity();

        facebook = (ImageButton)getActivity().findViewById(R.id.facebook);
        twitter = (ImageButton)getActivity().findViewById(R.id.twitter);
        vine = (ImageButton)getActivity().findViewById(R.id.vine);
        viber = (ImageButton)getActivity().findViewById(R.id.viber);
        instagram = (ImageButton)getActivity().findViewById(R.id.instagram);
        youtube = (ImageButton)getActivity().findViewById(R.id.youtube);
        googleplus = (ImageButton)getActivity().findViewById(R.id.googleplus);
        whatsapp = (ImageButton)getActivity().findViewById(R.id.whatsapp);
        messenger = (ImageButton)getActivity().findViewById(R.id.messenger);


        pm = getActivity().getPackageManager();
        // Package names are matched exactly, as the launch below looks up the same name.
        list = pm.getInstalledApplications(0);

        // Every installed entry is compared against all nine names, so a match anywhere in the
        // list is found whatever its position. A package that is not installed leaves its button
        // with the layout's drawable and its flag false.
        for (int n = 0; n < list.size();n++){

            if (list.get(n).packageName.equals("com.facebook.katana")){
                facebook.setImageDrawable(list.get(n).loadIcon(pm));
                facebookclick = true;
            }
            if (list.get(n).packageName.equals("com.twitter.android")){
                twitter.setImageDrawable(list.get(n).loadIcon(pm));
                twitterclick = true;
            }
            if (list.get(n).packageName.equals("co.vine.android")){
                vine.setImageDrawable(list.get(n).loadIcon(pm));
                vineclick = true;
            }
            if (list.get(n).packageName.equals("com.viber.voip")){
                viber.setImageDrawable(list.get(n).loadIcon(pm));
                viberclick = true;
            }
            if (list.get(n).packageName.equals("com.instagram.android")){
                instagram.setImageDrawable(list.get(n).loadIcon(pm));
                instagramclick = true;
            }
            if (list.get(n).packageName.equals("com.google.android.youtube")){
                youtube.setImageDrawable(list.get(n).loadIcon(pm));
                youtubeclick = true;
            }

            if (list.get(n).packageName.equals("com.google.android.apps.plus")){
                googleplus.setImageDrawable(list.get(n).loadIcon(pm));
                googleplusclick = true;
            }

            if (list.get(n).packageName.equals("com.whatsapp")){
                whatsapp.setImageDrawable(list.get(n).loadIcon(pm));
                whatsappclick = true;
            }

            if (list.get(n).packageName.equals("com.facebook.orca")){
                messenger.setImageDrawable(list.get(n).loadIcon(pm));
                messengerclick = true;
            }

        }





        // All nine buttons get the touch listener, even those whose app is missing, so every
        // button shows press feedback while only installed ones react to a click.
        facebook.setOnTouchListener(this);
        twitter.setOnTouchListener(this);
        vine.setOnTouchListener(this);
        viber.setOnTouchListener(this);
        instagram.setOnTouchListener(this);
        youtube.setOnTouchListener(this);
        googleplus.setOnTouchListener(this);
        whatsapp.setOnTouchListener(this);
        messenger.setOnTouchListener(this);

        // A button whose package was not found gets no click listener, so onClick can only run for
        // packages seen in the scan.
        if (facebookclick){
            facebook.setOnClickListener(this);
        }
        if (twitterclick){
            twitter.setOnClickListener(this);
        }
        if (vineclick){
            vine.setOnClickListener(this);
        }
        if (viberclick){
            viber.setOnClickListener(this);
        }
        if (instagramclick){
            instagram.setOnClickListener(this);
        }
        if (youtubeclick){
            youtube.setOnClickListener(this);
        }
        if (googleplusclick){
            googleplus.setOnClickListener(this);
        }
        if (whatsappclick){
            whatsapp.setOnClickListener(this);
        }
        if (messengerclick){
            messenger.setOnClickListener(this);
        }

    }

    /**
     * Color.alpha(0) is 0, a fully transparent colour, so each filter becomes transparent and the
     * pressed tint no longer shows.
     */
    public void clearcolor(){
        facebook.setColorFilter(Color.alpha(0));
        twitter.setColorFilter(Color.alpha(0));
        vine.setColorFilter(Color.alpha(0));
        viber.setColorFilter(Color.alpha(0));
        instagram.setColorFilter(Color.alpha(0));
        youtube.setColorFilter(Color.alpha(0));
        googleplus.setColorFilter(Color.alpha(0));
        whatsapp.setColorFilter(Color.alpha(0));
        messenger.setColorFilter(Color.alpha(0));

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On press down, the touched button is multiplied by a translucent grey, which darkens its
        // icon.
        if (event.getAction() == MotionEvent.ACTION_DOWN){

            switch (v.getId()){

                case R.id.facebook:
                    facebook.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.twitter:
                    twitter.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.vine:
                    vine.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.viber:
                    viber.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.instagram:
                    instagram.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.youtube:
                    youtube.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;

                case R.id.googleplus:
                    googleplus.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;


                case R.id.whatsapp:
                    whatsapp.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;


                case R.id.messenger:
                    messenger.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                    break;


            }

        }

        // Any move, even a small one, clears the tint, so it only stays while the finger rests
        // still.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_HOVER_MOVE){

            clearcolor();

        }

        // A release clears the tint before the button's own handling delivers the click, and
        // onClick then tints the tapped button again. For example, a tap runs DOWN (tint), then UP
        // (clear), then onClick (tint), and that last tint stays until onResume.
        if (event.getAction() == MotionEvent.ACTION_UP){
            if (disableaction == false) {

                clearcolor();

            }

        }

        // Returning false leaves the event unconsumed, so the ImageButton's own touch handling
        // still runs and can fire onClick.
        return false;
    }

    @Override
    public void onClick(View v) {

        // Each case follows the same steps: tint the button, set pX and pY, call comm.animate,
        // then schedule the launch. The points form a grid with columns at 0.25, 0.5 and 0.75 and
        // rows at 0.15, 0.35 and 0.5. For example, the button in the middle column of the top row
        // passes 0.5, 0.15.
        switch (v.getId()){

            case R.id.facebook:
                facebook.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.15f;
                comm.animate(pX,pY);
                // The task runs on the Timer's own thread 300 ms after comm.animate is called, so
                // the launch comes after the animation has started.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The launch intent is built when the task runs, 300 ms after the tap, not
                        // when the button is clicked.
                        Intent open =  pm.getLaunchIntentForPackage("com.facebook.katana");
                        startActivity(open);
                    }


                },300);

                break;

            case R.id.twitter:
                twitter.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.5f;
                pY = 0.15f;
                comm.animate(pX,pY);
                // Same 300 ms delay and shared timer as the first case.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.twitter.android");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.vine:
                vine.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.15f;
                comm.animate(pX,pY);
                // Scheduled on mTimer, which runs its tasks one at a time on a single background
                // thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("co.vine.android");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.viber:
                viber.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.35f;
                comm.animate(pX,pY);
                // Each tap adds its own task to the shared timer.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.viber.voip");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.instagram:
                instagram.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.5f;
                pY = 0.35f;
                comm.animate(pX,pY);
                // The name matches the one tested in the installed-app scan, which is why only
                // installed packages reach this point.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.instagram.android");
                        startActivity(open);
                    }


                },300);
                break;


            case R.id.youtube:
                youtube.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.35f;
                comm.animate(pX,pY);
                // Same pattern as the other cases, with the third column's x of 0.75 on the middle
                // row.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.google.android.youtube");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.googleplus:
                googleplus.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.5f;
                comm.animate(pX,pY);
                // The bottom row uses y 0.5 for all three of its buttons.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.google.android.apps.plus");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.whatsapp:
                whatsapp.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.5f;
                pY = 0.5f;
                comm.animate(pX,pY);
                // Launched from the timer thread through the fragment's startActivity.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.whatsapp");
                        startActivity(open);
                    }


                },300);
                break;

            case R.id.messenger:
                messenger.setColorFilter(Color.argb(180,150,150,150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.5f;
                comm.animate(pX,pY);
                // This last case covers the bottom-right point, 0.75, 0.5.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open =  pm.getLaunchIntentForPackage("com.facebook.orca");
                        startActivity(open);
                    }


                },300);
                break;


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes the tint that onClick leaves on the tapped button, so the grid looks unpressed
        // when the fragment comes back into view.
        clearcolor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After cancel, the timer discards its scheduled tasks. A task that is already running is
        // allowed to finish.
        mTimer.cancel();
    }
}
