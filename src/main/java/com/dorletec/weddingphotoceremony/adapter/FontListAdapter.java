/*
 * Feeds a grid with one cell per entry of fontFiles. The item is the asset path and the id is the
 * position. Each cell is a TextView that shows a white, centred "Abc" sample at 24 in the typeface
 * loaded from that asset, so the user can compare fonts by their look. The array is held as given
 * and is not copied.
 */
package com.dorletec.weddingphotoceremony.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One grid cell per font file in assets, in the order given, each showing a sample drawn in that
 * font.
 */
public class FontListAdapter extends BaseAdapter {
    Context context;
    String[] fontFiles;

    public FontListAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        // The count comes straight from the array, so a null fontFiles throws here rather than
        // showing an empty grid.
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view gets every property set again below, so text, size or typeface from the
        // position it showed before never carries over.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText("Abc");
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // Loads the typeface from assets on every bind. A path missing from assets makes
        // createFromAsset throw instead of falling back to a default font.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return view;
    }
}
