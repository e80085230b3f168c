/*
 * Builds the intro pager's three pages. getItem makes a new Page for each index and stores the
 * index as its "page" argument; Page reads that argument back in onCreateView and uses it to pick
 * one text of R.array.splash_pages.
 */
package cynotor.launchers6;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The three intro pages of SplashMain, each showing one text of R.array.splash_pages.
 */
public class SplashPagerAdapter extends FragmentPagerAdapter {

    public SplashPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = new Page();
        Bundle args = new Bundle();
        // The index goes into the arguments Bundle, which the fragment manager keeps, so a Page
        // rebuilt after recreation still finds its text.
        args.putInt("page", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // getItem is only asked for 0 to 2, so R.array.splash_pages must hold at least three
        // entries or the lookup in Page throws.
        return 3;
    }

    /**
     * One intro page; its "page" argument picks the text.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            TextView text = (TextView) inflater.inflate(R.layout.splash_page, container, false);
            text.setText(getResources().getStringArray(R.array.splash_pages)[getArguments().getInt("page")]);
            return text;
        }
    }
}
