/*
 * Backs a scrolling widget of frame thumbnails that the shared Universal Image Loader instance
 * loads from the app's assets. The caller sets the asset folder with setpath, then passes the
 * frame names to addList, which copies them and redraws. setSel moves the highlight and redraws.
 * getView draws each thumbnail, tags it with the full name and puts an overlay on the selected
 * row.
 */
package soni.beauty.sweet.camcandy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import soni.beauty.sweet.camcandy.R;
import soni.beauty.sweet.camcandy.constants.Constants;

public class FrameAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    String path;
    private List<String> items;
    int pos;
    int drawableId;

    public FrameAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.color.indigoSelected;
    }

    /**
     * items stays null until addList runs, so addList must be called before the adapter is
     * attached to a widget.
     */
    @Override
    public int getCount() {
        return items.size();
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The holder is built only for a freshly inflated row; recycled views reuse the one
            // stored in their tag.
            convertView = inflater.inflate(R.layout.item_frame_editor, null);

            holder.image = convertView.findViewById(R.id.iv_back_item);
            holder.select = convertView.findViewById(R.id.iv_back_select);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage("assets://" + path + "/" + items.get(position).replace("Frames_", ""), holder.image, options);
        holder.image.setTag(items.get(position));

        // pos starts at 0, so the first row is highlighted until setSel is called. The else branch
        // clears an overlay that a recycled view may still carry.
        if (pos == position) {
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_fx_live));
        } else {
            holder.select.setImageDrawable(null);
        }
        return convertView;
    }


    static class ViewHolder {
        public ImageView image;
        public ImageView select;
    }

    /**
     * Empties the list without notifying, so the widget is not redrawn by this call alone.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    /**
     * Returns the live list, not a copy, so edits to it change what the adapter shows.
     */
    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        notifyDataSetChanged();
    }


    /**
     * Reuses the current list when it has entries and otherwise creates a new one, then copies
     * newItems into it. Passing the list from getList() would clear it before the copy and leave
     * the adapter empty.
     */
    public void addList(List<String> newItems) {
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    /**
     * Does not redraw, so set the folder before addList or setSel triggers the next draw.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

}
