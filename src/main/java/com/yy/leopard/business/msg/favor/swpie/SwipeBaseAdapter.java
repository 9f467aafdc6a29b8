package com.yy.leopard.business.msg.favor.swpie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a SwipeStack: inflates the card layout and lets convertView bind a card, which the
 * stack also calls to rebind its cards in place when the data changes.
 */
public abstract class SwipeBaseAdapter extends BaseAdapter {

    public abstract int getLayoutId();

    public abstract void convertView(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        }
        convertView(position, convertView);
        return convertView;
    }
}
