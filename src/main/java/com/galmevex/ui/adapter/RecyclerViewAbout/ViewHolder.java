/*
 * Caches the child views of one list row so repeated binds skip findViewById. The holder stores
 * itself as the row's tag, which is how get finds it again for a recycled row. The setters look
 * views up through the same cache and return the holder so calls can be chained.
 */
package com.galmevex.ui.adapter.RecyclerViewAbout;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One row of a CommonListviewAdapter: its view (convertView, also named itemView) and the views
 * found in it.
 */
public class ViewHolder {

    public final View convertView;
    public final View itemView;
    /**
     * Child views by id, filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolder(View view) {
        convertView = view;
        itemView = view;
        view.setTag(this);
    }

    /** The recycled row's holder, or a new row inflated from layoutId. */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view whose tag is not a ViewHolder is not reused; a fresh row is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setVisible(int id) {
        getView(id).setVisibility(View.VISIBLE);
        return this;
    }

    public ViewHolder setGone(int id) {
        getView(id).setVisibility(View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
