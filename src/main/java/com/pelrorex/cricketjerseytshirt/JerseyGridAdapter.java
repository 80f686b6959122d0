/*
 * Feeds a grid from an array of drawable resource ids: the cell at a position shows
 * images[position], and getItemId returns that same position, so either value from a click indexes
 * the array.
 */
package com.pelrorex.cricketjerseytshirt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image cell per jersey drawable, in the order given.
 */
public class JerseyGridAdapter extends BaseAdapter {
    Context context;
    Integer[] images;

    public JerseyGridAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused with only its image replaced; the cast relies on this adapter
        // creating nothing but ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Lets the cell take the image's aspect ratio instead of a fixed box.
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
