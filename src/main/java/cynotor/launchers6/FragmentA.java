/*
 * Lists user-installed apps and launches the one the user taps. onActivityCreated reads the
 * installed applications and keeps those that are not system apps and whose label lacks "com.". It
 * fills two parallel lists of labels and icons and feeds them to MyCustomAdapter. A tap stores the
 * lowercased label and calls OpenApp, which finds the app by label again and starts its launch
 * intent. A long press hands the label and icon to the activity through Communicator.PassView.
 */
package cynotor.launchers6;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentA extends Fragment {


  Communicator comm;
  ListView list;
  /**
   * Set by a tap before OpenApp runs and cleared in its finally block, so it is false again after
   * any outcome: a launch, an exception, or no matching label.
   */
  private boolean launching = false;
  /**
   * Lowercased label of the tapped row; OpenApp compares with equalsIgnoreCase, so the lowercasing
   * does not change which app matches.
   */
  private String appName;
  private Drawable[] icons;
  @Override
  public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){
    View view=inflater.inflate(R.layout.fragment_a,container,false);
    return view;
  }
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState){

    super.onActivityCreated(savedInstanceState);
    // The local variable named list further down shadows this field, which is why the adapter and
    // listeners go through this.list.
    list = (ListView)getActivity().findViewById(R.id.list);
    comm=(Communicator)getActivity();
    // Both lists are filled in the same loop iteration, so index i in appnames and icons belongs
    // to one app, and a row position indexes both.
    final List<String> appnames = new ArrayList<String>();
    final List<Drawable> icons = new ArrayList<Drawable>();

    PackageManager pm = getActivity().getPackageManager();

    List<ApplicationInfo> list = pm.getInstalledApplications(0);

    for(int n=0 ; n<list.size();n++){

      // flags is a bitmask; FLAG_SYSTEM is tested by masking, so other bits set alongside it do
      // not matter.
      int flgs = list.get(n).flags;


      // only user-installed apps whose label does not look like a package name
      if((flgs & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM && !list.get(n).loadLabel(pm).toString().toLowerCase().contains("com.")) {

        appnames.add(list.get(n).loadLabel(pm).toString());
        icons.add(list.get(n).loadIcon(pm));


      }
    }

    MyCustomAdapter adapter=new MyCustomAdapter(getActivity(),appnames,icons);
    this.list.setAdapter(adapter);
    this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView <?> parent, View view, int position, long id) {

        if (!launching){
          launching = true;
          appName = appnames.get(position).toLowerCase();
          OpenApp();

        }
      }
    });
    this.list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView <?> parent, View view, int position, long id) {
        comm.PassView(appnames.get(position),icons.get(position));
        // Returning true consumes the long press, so no item click (and launch) follows it.
        return true;
      }
    });
  }

  /**
   * Launches the installed app whose label is appName, ignoring case. Exceptions are printed, not
   * rethrown.
   */
  public void OpenApp() {

    // The installed apps are queried again rather than reused, and the first whose label matches
    // appName wins, so two apps with the same label always open the earlier one in the returned
    // order.
    PackageManager pm = getActivity().getPackageManager();

    List<ApplicationInfo> list = pm.getInstalledApplications(0);

    try {
      for(int n=0;n<list.size();n++) {

        if (list.get(n).loadLabel(pm).toString().equalsIgnoreCase(appName)) {
          // getLaunchIntentForPackage returns null for a package with no launchable activity;
          // whatever startActivity then throws is caught and printed below.
          Intent i = pm.getLaunchIntentForPackage(list.get(n).packageName);
          launching = false;
          startActivity(i);
          // Stops at the first match; if no label matches, nothing starts and only the finally
          // block runs.
          break;
        }
      }
    }catch(Exception e){

      e.printStackTrace();
    } finally {
      launching = false;
    }
  }


}
