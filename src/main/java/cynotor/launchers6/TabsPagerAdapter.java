/*
 * Supplies a pager with up to six fixed fragment pages, choosing the count from the app total
 * given to the constructor. getItem maps each index from 0 to 5 to its own fragment class, and
 * getCount reports the count fixed at construction.
 */
package cynotor.launchers6;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	PackageManager pm;
	int appno, appnum=0;
	/**
	 * Two pages is the minimum, kept for totals of 20 or fewer, including zero or negative totals.
	 */
	int returnamount = 2;

	 List<ApplicationInfo> list;
    public TabsPagerAdapter(FragmentManager fm,Context con, int apptotal) {
		super(fm);
		appno=apptotal;
		
		Log.e("appno",""+appno);
		
		// For example, 35 apps give 3 pages and 95 give 6; totals up to 20 keep 2, and over 80 give 6.
		if (appno> 20 && appno<=40) {
			returnamount=3;
		
		} else if (appno> 40 && appno<=60) {
			returnamount=4;
		} else if (appno> 60 && appno<=80) {
			returnamount=5;
		} else if (appno> 80) {
			returnamount=6;
		}
		
	}
    

    @Override
    public Fragment getItem(int index) {
       Fragment fragment = null;
		
       switch (index) {
       case 0:
    	  
			fragment = new FragmentD0();
	
			break;	
		case 1:
			fragment = new FragmentD();
	
			break;
		case 2:
			fragment = new FragmentD2();
					
			break;
		case 3:
		
			
			fragment = new FragmentD3();

							break;
		case 4:
			fragment = new FragmentD4();
			break;
		case 5:
			fragment = new FragmentD5();
			break;


		}
		// Indices above 5 would return null, but getCount never exceeds 6, so the pager only asks
		// for indices 0 to 5.
		return fragment;
		
    }
 
    @Override
    public int getCount() {
      
		return returnamount;
    }
 
   

}
