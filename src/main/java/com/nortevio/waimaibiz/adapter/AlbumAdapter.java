package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's photos (addresses as the server gives them), one image per grid cell.
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas = new ArrayList<>();

    public AlbumAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
        }
        ImageView ivAlbum = (ImageView) convertView.findViewById(R.id.iv_album);
        Utils.setImg(context, ivAlbum, datas.get(position));
        return convertView;
    }
}
