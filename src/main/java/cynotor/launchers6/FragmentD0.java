package cynotor.launchers6;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home page (page 0): the shortcuts of FragmentB, the social apps of FragmentC and the app list
 * of FragmentA, held as fragments of its layout.
 */
public class FragmentD0 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_d0, container, false);
    }
}
