/*
 * Shows sticker category thumbnails as circular images loaded from an asset folder through the
 * shared Universal Image Loader instance. The caller supplies the names and the folder to the
 * constructor, and setSel moves the highlighted border and redraws. Each image view is tagged with
 * its name so a click handler can read which category was tapped.
 */
package soni.beauty.sweet.camcandy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.constants.Constants;

public class StickerCatAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String path;
    private List<String> list;
    int pos;
    int selectedTextColor;
    String selFolderName;
    String[] text;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list, or a call
     * to clear(), affect both sides.
     */
    public StickerCatAdapter(Context context, List<String> list, String selFolderName, int selectedTextColor) {
        this.context = context;
        this.list = list;
        this.selFolderName = selFolderName;
        this.selectedTextColor = selectedTextColor;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Reads the stickerText string array once here rather than on every getView call.
        text = context.getResources().getStringArray(R.array.stickerText);
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only new rows inflate the layout and look up the image view; recycled rows reuse the
            // holder stored in their tag.
            convertView = inflater.inflate(R.layout.item_stickers_editor, null);

            holder.image = convertView.findViewById(R.id.iv_back_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage("assets://" + selFolderName + "/" + list.get(position), holder.image, options);
        holder.image.setTag(list.get(position));

        // The selected row gets an accent border, and every other row a transparent one, so a
        // recycled view loses an old highlight. pos starts at 0.
        if (pos == position) {
            holder.image.setBorderColor(ContextCompat.getColor(context,R.color.colorAccent));
        } else {
            holder.image.setBorderColor(ContextCompat.getColor(context,android.R.color.transparent));
        }
        return convertView;
    }


    static class ViewHolder {
        public CircleImageView image ;
    }

    /**
     * Empties the shared list without notifying the widget.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
