/*
 * Supplies list rows that each preview one font file stored in the app's assets. The caller passes
 * the font file names. getView inflates a row and shows the same sample string in every row. It
 * then applies the typeface read from the asset folder named by a string resource. The file name
 * is kept as the text view's tag so a click handler can tell which font a row holds.
 */
package soni.beauty.sweet.camcandy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import soni.beauty.sweet.camcandy.R;

public class FontAdapter extends BaseAdapter {
    int pos;
    private LayoutInflater inflater;
    private String[] items;
    Activity context;

    public FontAdapter(Activity context, String[] items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_font_view, null);
            ViewHolder holder = new ViewHolder();
            holder.txt = convertView.findViewById(R.id.itemfont);
            convertView.setTag(holder);
        }

        // Recycled rows arrive with the holder already tagged, so the findViewById lookup runs
        // only once per inflated row.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        try {
            holder.txt.setText(context.getResources().getString(R.string.font));
            // The asset path is folder + "/" + name; a folder of fonts and a name of a.ttf give
            // fonts/a.ttf. A missing or unreadable file throws, the catch below prints it, and the
            // row keeps the default typeface.
            Typeface font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.fontfilepath) + "/" + items[position]);
            holder.txt.setTypeface(font);
            holder.txt.setTag(items[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public void setSel(int pos) {
        this.pos = pos;
    }

    static class ViewHolder {
        TextView txt;
    }
}
