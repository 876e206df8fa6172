/*
 * Lists phone-book contacts in a ListView, each with a checkbox. Check state lives in the public
 * mChecked list, indexed by position, rather than in the views, so it survives row recycling and
 * callers can read the choices from it.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录联系人，点击一行勾选或取消；mChecked 与列表位置一一对应
 */
public class BookAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BookBean> mList;
    /**
     * Holds one entry per contact, all false at first. It is filled only in the constructor, so
     * mList must keep the same length for the indexes to line up.
     */
    public List<Boolean> mChecked;

    public BookAdapter(Context context, List<BookBean> list) {
        mContext = context;
        mList = list;
        mChecked = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mChecked.add(false);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BookBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_book, parent, false);
        }
        final CheckBox check = convertView.findViewById(R.id.book_check);
        BookBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.book_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.book_phone)).setText(bean.getPhone());
        // A recycled row may still show another contact's state, so the box is always reset from
        // mChecked.
        check.setChecked(mChecked.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row flips the stored state first and then copies it to the
                // box; only this row changes, so no notifyDataSetChanged is needed.
                mChecked.set(position, !mChecked.get(position));
                check.setChecked(mChecked.get(position));
            }
        });
        return convertView;
    }
}
