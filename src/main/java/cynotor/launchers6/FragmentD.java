package cynotor.launchers6;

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
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * An app page: up to twenty user apps in a grid, starting with the user app at index first. A tap
 * opens the app through the activity. FragmentD is the first page (apps 1 to 20) and registers its
 * tag, so that the activity's PassView can hand it apps; FragmentD2 to FragmentD5 extend it with a
 * later first app.
 */
public class FragmentD extends Fragment {

  Communicator comm;
  GridView grid;
  MyCustomAdapter adapter;
  /**
   * Index of this page's first app among the user apps.
   */
  int first = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_d, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    comm = (Communicator) getActivity();
    // Only the first page registers; the later pages share this code.
    if (first == 0) {
      comm.getTag(getTag());
    }

    PackageManager pm = getActivity().getPackageManager();
    List<ApplicationInfo> userapps = new ArrayList<ApplicationInfo>();
    for (ApplicationInfo app : pm.getInstalledApplications(0)) {
      if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
        userapps.add(app);
      }
    }
    List<String> appnames = new ArrayList<String>();
    List<Drawable> icons = new ArrayList<Drawable>();
    for (ApplicationInfo app : userapps.subList(Math.min(first, userapps.size()), Math.min(first + 20, userapps.size()))) {
      appnames.add(app.loadLabel(pm).toString());
      icons.add(app.loadIcon(pm));
    }

    adapter = new MyCustomAdapter(getActivity(), appnames, icons);
    // Looked up in this page's own view: every app page has a grid of the same id.
    grid = (GridView) getView().findViewById(R.id.grid);
    grid.setAdapter(adapter);
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        comm.OpenApp(adapter.list.get(position).appname);
      }
    });
  }

  /**
   * Adds the app that the activity hands over (PassView) to this page's grid.
   */
  public void adddata(String appname, Drawable appicon) {
    adapter.list.add(new SingleRow(appname, appicon));
    adapter.notifyDataSetChanged();
  }
}
