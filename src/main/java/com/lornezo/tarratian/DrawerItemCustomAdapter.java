/*
 * Binds an array of drawer items to list rows. ArrayAdapter keeps the array and reports its size,
 * and getView fills each row's icon and title from the item at that position, reusing a recycled
 * row when the list passes one in.
 */
package com.lornezo.tarratian;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows each drawer row in layoutResourceId with the item's icon and title.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<ObjectDrawerItem> {

    /**
     * The row layout must hold imageViewIcon and textViewName, or findViewById returns null and
     * getView throws.
     */
    int layoutResourceId;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, ObjectDrawerItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if (listItem == null) {
            listItem = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) listItem.findViewById(R.id.textViewName);
        ObjectDrawerItem item = getItem(position);
        imageViewIcon.setImageResource(item.icon);
        textViewName.setText(item.name);
        return listItem;
    }
}
