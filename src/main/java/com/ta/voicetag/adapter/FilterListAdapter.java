/*
 * Lists filter previews side by side: row i shows bitmaps[i] with labels[i], and the row whose
 * index equals the FilterPreviewer's selected index gets a white background instead of the submenu
 * colour. Styling is applied once, when a row is inflated, while selection, text and image are
 * reset on every bind so recycled rows never keep a previous row's state.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ta.voicetag.main.R;

import java.util.ArrayList;

/**
 * BaseAdapter class for the FilterListAdapter where PreviewImages and its description will be shown
 */
public class FilterListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList bitmaps;
    private ArrayList labels;
    private LayoutInflater inflater;
    private boolean selected = false;
    private com.ta.voicetag.custom.view.FilterPreviewer selector;
    private int lastPosition;


    /**
     * The context must be an Activity, since the inflater comes from it, and labels needs at least
     * as many entries as bitmaps because the row count follows bitmaps.
     */
    public FilterListAdapter(Context context, ArrayList bitmaps,ArrayList labels, com.ta.voicetag.custom.view.FilterPreviewer selector){
        super();
        this.context=context;
        this.labels=labels;
        this.bitmaps =bitmaps;
        this.inflater=((Activity) this.context).getLayoutInflater();
        this.selector = selector;
    }

    public int getCount() {
        return this.bitmaps.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int pos, View convertView, ViewGroup parent)
    {

        // A fresh holder is built on every call but kept only for a new row; for a recycled row it
        // is replaced by the one stored in the tag.
        FilterRowHolder holder=new FilterRowHolder(this);

        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.filter_list_row, null);
            holder.image = (ImageView) convertView.findViewById(R.id.filterRawImage);
            holder.label = (TextView) convertView.findViewById(R.id.filterNameText);

            convertView.setTag(holder);
            LinearLayout.LayoutParams layoutParams_thumbnail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take pixel values, while setTextSize(11) below takes
            // scaled pixels.
            layoutParams_thumbnail.setMargins(3, 0, 3, 0);
            holder.image.setLayoutParams(layoutParams_thumbnail);
            holder.image.setPadding(2, 2, 2, 2);
            holder.image.setBackgroundColor(context.getResources().getColor(R.color.submenu_bg_color));

            holder.label.setVisibility(View.VISIBLE);
            holder.label.setTextSize(11);
            holder.label.setPadding(0,0,0,0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 3);
            // Set the layout params.
            holder.label.setLayoutParams(layoutParams);

        }


        else {

            holder=(FilterRowHolder)convertView.getTag();

        }

        // Selection is read from the FilterPreviewer on each bind, so calling notifyDataSetChanged
        // after its index changes is what moves the highlight.
        if (pos == selector.getSelectedIndex()) {

            selected = true;

        } else {

            selected = false;

        }
        convertView.setSelected(selected);
        holder.image.setBackgroundColor(selected?context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.submenu_bg_color));

        holder.label.setText((CharSequence) this.labels.get(pos));
        holder.image.setImageBitmap((Bitmap) this.bitmaps.get(pos));

        return convertView;
    }
}
