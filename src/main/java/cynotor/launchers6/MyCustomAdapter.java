/*
 * Lists app names with their icons: the constructor pairs the two lists by index into SingleRow
 * items, and getView inflates one single_row layout per position showing that pair. The icons list
 * must be at least as long as the names list, since index i of both is read for each name.
 */
package cynotor.launchers6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class MyCustomAdapter extends BaseAdapter {

    ArrayList<SingleRow> list;
    List<String> appnamesnew;
    List<Drawable> iconsnew;
    Context context;

    MyCustomAdapter(Context c, List<String> appnames, List<Drawable> icons) {

        context = c;
        list = new ArrayList<SingleRow>();
        appnamesnew = appnames;
        iconsnew = icons;

        // Each name at index i is paired with the icon at the same index; a shorter icons list
        // makes get throw IndexOutOfBoundsException, and extra icons are ignored.
        for (int i=0; i<appnamesnew.size();i++) {
            list.add(new SingleRow(appnamesnew.get(i) , iconsnew.get(i)));
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row for each call, passing parent only for layout parameters
        // (attachToRoot false).
        View rowView = inflater.inflate(R.layout.single_row, parent, false);
        TextView tv1 = (TextView) rowView.findViewById(R.id.textView);
        ImageView im1 = (ImageView) rowView.findViewById(R.id.imageView);
        SingleRow row = list.get(position);
        tv1.setText(row.appname);
        im1.setImageDrawable(row.icon);
        return rowView;
    }
}
