/*
 * Feeds a grid with the pictures picked for a new topic, each loaded from its string, followed by
 * one add tile until the limit is reached. getCount, getItem and getView all use position <
 * mList.size() to tell a picture from the add tile.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmevex.R;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;

/**
 * The pictures chosen for a new topic, followed by an add tile while fewer than 3 are chosen
 * (CreateTopicActivity opens the picker for a tap on position == number of pictures).
 */
public class CreatTopicAdapter extends BaseAdapter {
    private static final int MAX_PICS = 3;
    private Context context;
    private ArrayList<String> mList;

    public CreatTopicAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        // A null list becomes an empty one, so the grid starts with only the add tile.
        this.mList = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        // With 2 pictures the count is 3 and position 2 is the add tile; with 3 pictures the count
        // is 3 and no tile shows.
        return mList.size() < MAX_PICS ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add tile has no picture, so its item is null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.create_topic_pic_item, parent, false);
        }
        ImageView pic = convertView.findViewById(R.id.pic);
        if (position < mList.size()) {
            BaseUtils.glideGoodsImg(mList.get(position), pic);
        } else {
            pic.setImageResource(R.drawable.icon_add_photo);
        }
        return convertView;
    }
}
