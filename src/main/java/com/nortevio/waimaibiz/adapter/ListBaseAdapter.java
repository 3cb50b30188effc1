/*
 * Holds the rows of a list widget and turns each into a view: getView reuses the recycled
 * convertView when one is given, otherwise inflates layoutId, then passes the view, position and
 * item to the subclass's bind. setDatas swaps the whole list and appendDatas adds to it. Neither
 * one notifies the widget, so callers call notifyDataSetChanged afterwards. setText is the helper
 * subclasses use to fill a TextView by id.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list the app's adapters hold: setDatas replaces it (null counts as empty), appendDatas adds a
 * further page. Rows are inflated from layoutId.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    private int layoutId;
    private List<T> datas = new ArrayList<>();

    public ListBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // The caller's list object itself is stored, so later changes to it show in the adapter;
        // null becomes a new empty list so getCount never meets null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public void appendDatas(List<T> more) {
        if (more != null) {
            // A null page is ignored and an empty one changes nothing.
            datas.addAll(more);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its old item, so bind must set every view it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        bind(convertView, position, datas.get(position), parent);
        return convertView;
    }

    protected abstract void bind(View view, int position, T item, ViewGroup parent);

    protected static void setText(View view, int id, CharSequence text) {
        ((android.widget.TextView) view.findViewById(id)).setText(text);
    }
}
