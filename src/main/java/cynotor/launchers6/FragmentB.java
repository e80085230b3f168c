/*
 * Shows twelve fixed shortcut buttons, each of which starts a system intent or asks the host
 * activity to open an app by name. A touch down darkens the pressed button and a move clears every
 * button. A click darkens the button again, reports a fractional point through comm.animate and
 * schedules the launch on mTimer 300 ms later. onActivityCreated must run before any click or
 * touch, since it looks up every button and the Communicator they use. onResume clears the
 * highlights and onDestroy cancels any launch still pending.
 */
package cynotor.launchers6;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class FragmentB extends Fragment implements View.OnClickListener,View.OnTouchListener {

  /**
   * These stay null until onActivityCreated, and clearcolor dereferences all twelve, so every one
   * of these ids must exist in the activity's view hierarchy.
   */
  ImageButton calendar,calculator,clock,camera,gallery,people,files,tasks,store,music,settings,launchersettings;
  /**
   * Set per button just before comm.animate. x takes one of 0.1, 0.35, 0.65, 0.9 and y one of 0.0,
   * 0.15, 0.3, with four x values for each y in button order. Music, the tenth button, therefore
   * gets (0.35, 0.3).
   */
  float pX;
  float pY;
  RelativeLayout fragmentb_layout;
  RelativeLayout mainLayout;
  Communicator comm;
  private boolean disableaction = true;
  /** One timer for all clicks, cancelled at onDestroy so that no launch outlives the fragment. */
  private final Timer mTimer = new Timer();
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
    View view = inflater.inflate(R.layout.fragment_b,container,false);
    return view;
  }
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState){

    super.onActivityCreated(savedInstanceState);
    // Views are found through the activity rather than the fragment's own view, which works only
    // once that view is attached, as it is by onActivityCreated.
    mainLayout = (RelativeLayout)getActivity().findViewById(R.id.mainLayout);
    calendar = (ImageButton)getActivity().findViewById(R.id.calendar);
    calculator = (ImageButton)getActivity().findViewById(R.id.calculator);
    clock = (ImageButton)getActivity().findViewById(R.id.clock);
    camera = (ImageButton)getActivity().findViewById(R.id.camera);
    gallery = (ImageButton)getActivity().findViewById(R.id.gallery);
    people = (ImageButton)getActivity().findViewById(R.id.people);
    files = (ImageButton)getActivity().findViewById(R.id.files);
    tasks = (ImageButton)getActivity().findViewById(R.id.tasks);
    store = (ImageButton)getActivity().findViewById(R.id.store);
    music = (ImageButton)getActivity().findViewById(R.id.music);
    settings = (ImageButton)getActivity().findViewById(R.id.settings);
    launchersettings = (ImageButton)getActivity().findViewById(R.id.launchersettings);
    // Throws ClassCastException here if the host activity does not implement Communicator.
    comm=(Communicator)getActivity();
    fragmentb_layout = (RelativeLayout)getActivity().findViewById(R.id.fragmentb_layout);

    // Every button gets both a click and a touch listener; onTouch returns false, so the button
    // still handles the touch itself and fires onClick.
    calendar.setOnClickListener(this);
    calculator.setOnClickListener(this);
    clock.setOnClickListener(this);
    camera.setOnClickListener(this);
    gallery.setOnClickListener(this);
    people.setOnClickListener(this);
    files.setOnClickListener(this);
    tasks.setOnClickListener(this);
    store.setOnClickListener(this);
    music.setOnClickListener(this);
    settings.setOnClickListener(this);
    launchersettings.setOnClickListener(this);

    // onTouch gives immediate press feedback on ACTION_DOWN, before the click arrives on release.
    calendar.setOnTouchListener(this);
    calculator.setOnTouchListener(this);
    clock.setOnTouchListener(this);
    camera.setOnTouchListener(this);
    gallery.setOnTouchListener(this);
    people.setOnTouchListener(this);
    files.setOnTouchListener(this);
    tasks.setOnTouchListener(this);
    store.setOnTouchListener(this);
    music.setOnTouchListener(this);
    settings.setOnTouchListener(this);
    launchersettings.setOnTouchListener(this);

  }

  /**
   * Every case follows the same order: darken the button, call comm.animate on the UI thread, then
   * schedule the launch 300 ms later. If onDestroy runs first, mTimer.cancel discards the launch.
   */
  @Override
  public void onClick(View v){
    // Each task runs on the Timer's own background thread, not the UI thread.
    switch(v.getId()) {
      case R.id.calendar:
        // MULTIPLY scales each channel by the filter's: a white pixel (255 per channel, alpha 255)
        // becomes 150 per channel with alpha 180, which dims the icon.
        calendar.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.1f;
        pY = 0.0f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            // ACTION_EDIT with this item MIME type is resolved by an app that edits calendar
            // events.
            intent.setType("vnd.android.cursor.item/event");
            startActivity(intent);
          }
        }, 300);
        break;
      case R.id.calculator:
        calculator.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.35f;
        pY = 0.0f;
        comm.animate(pX,pY);
        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // OpenApp is invoked on the Timer's background thread, so the activity's
            // implementation is called off the UI thread here and in the other OpenApp cases.
            comm.OpenApp("calculator");
          }
        }, 300);
        break;
      case R.id.clock:
        clock.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.65f;
        pY = 0.0f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            comm.OpenApp("clock");
          }
        }, 300);
        break;
      case R.id.camera:
        camera.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.9f;
        pY = 0.0f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            comm.OpenApp("camera");
          }
        }, 300);
        break;
      case R.id.gallery:
        gallery.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.1f;
        pY = 0.15f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // Views the device's internal image store, not external storage.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
            startActivity(intent);
          }
        }, 300);
        break;
      case R.id.people:
        people.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.35f;
        pY = 0.15f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
            // Request code 1 tells this contact pick apart from the settings request, which uses
            // 0.
            startActivityForResult(intent, 1);
          }
        }, 300);
        break;
      case R.id.files:
        files.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.65f;
        pY = 0.15f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("file/*");
            startActivity(intent);
          }
        }, 300);
        break;
      case R.id.tasks:
        tasks.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.9f;
        pY = 0.15f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            comm.OpenApp("tasks");
          }
        }, 300);
        break;
      case R.id.store:
        store.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.1f;
        pY = 0.3f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Resolved by whatever store app handles market: URIs. Without one, startActivity
            // throws ActivityNotFoundException, which would end the app on this thread.
            intent.setData(Uri.parse("market://details?id=cynotor.7launcher"));
            try {
              startActivity(intent);
            } catch (ActivityNotFoundException e) {
              e.printStackTrace();
            }
          }
        }, 300);
        break;
      case R.id.music:
        music.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.35f;
        pY = 0.3f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // MediaStore's music-player action, resolved by whichever app handles it.
            Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
            startActivity(intent);
          }
        }, 300);
        break;
      case R.id.settings:
        settings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.65f;
        pY = 0.3f;
        comm.animate(pX,pY);
        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The fully qualified android.provider.Settings keeps the system settings action apart
            // from the unqualified Settings class used for launchersettings.
            startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
          }
        }, 300);
        break;
      case R.id.launchersettings:
        launchersettings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
        pX = 0.9f;
        pY = 0.3f;
        comm.animate(pX,pY);

        mTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The unqualified Settings is this package's own activity, since
            // android.provider.Settings is not imported.
            Intent settings = new Intent(getActivity(),Settings.class);
            startActivity(settings);
          }
        }, 300);
        break;
    }

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // Only ACTION_DOWN darkens a button; the click handler darkens it again, so the tint is also
    // present when the launch is scheduled.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {

      switch(v.getId()) {
        case R.id.calendar:
          calendar.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.calculator:
          calculator.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.clock:
          clock.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.camera:
          camera.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.gallery:
          gallery.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.people:
          people.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.files:
          files.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.tasks:
          tasks.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.store:
          store.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.music:
          music.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.settings:
          settings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
        case R.id.launchersettings:
          launchersettings.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
          break;
      }
    }


    // Any move, however small, clears all twelve buttons, not just the touched one.
    if (event.getAction() ==MotionEvent.ACTION_MOVE || event.getAction() ==MotionEvent.ACTION_HOVER_EXIT || event.getAction() ==MotionEvent.ACTION_HOVER_MOVE) {
      // pointer moved or left the icon: remove the highlight
      clearcolor();
    }

    //i.e. U lifted your touch off the screen
    if (event.getAction() == MotionEvent.ACTION_UP && !(disableaction)) {
      clearcolor();
    }

    // False leaves the event unconsumed, so the ImageButton keeps its normal press handling and
    // onClick still fires.
    return false;
  }
  /**
   * Color.alpha(0) is 0, a fully transparent colour; setColorFilter(int) uses SRC_ATOP, and a
   * transparent source leaves the icon's pixels unchanged, which removes the darkening.
   */
  public void clearcolor(){
    calendar.setColorFilter(Color.alpha(0));
    calculator.setColorFilter(Color.alpha(0));
    clock.setColorFilter(Color.alpha(0));
    camera.setColorFilter(Color.alpha(0));
    gallery.setColorFilter(Color.alpha(0));
    people.setColorFilter(Color.alpha(0));
    files.setColorFilter(Color.alpha(0));
    tasks.setColorFilter(Color.alpha(0));
    store.setColorFilter(Color.alpha(0));
    music.setColorFilter(Color.alpha(0));
    settings.setColorFilter(Color.alpha(0));
    launchersettings.setColorFilter(Color.alpha(0));
  }
  @Override
  public void onResume() {
    super.onResume();
    // Buttons darkened by a click stay dark while the launched app is in front; clearing them here
    // restores them on return.
    clearcolor();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling drops any task still waiting its 300 ms and ends the timer thread; mTimer cannot
    // schedule again afterwards.
    mTimer.cancel();
  }
}
