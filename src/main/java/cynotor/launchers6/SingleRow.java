/*
 * Pairs one app's display name with its icon drawable for a row.
 */
package cynotor.launchers6;

import android.graphics.drawable.Drawable;

class SingleRow {
	String appname;
	
	Drawable icon;
	
	SingleRow(String appname,Drawable icon) {
		this.appname = appname;
		
		this.icon = icon;
	}
}
