package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;

/**
 * The album's photos (addresses as the server gives them), one image per grid cell.
 */
public class AlbumAdapter extends ListBaseAdapter<String> {

    public AlbumAdapter(Context context) {
        super(context, R.layout.item_album);
    }

    @Override
    protected void bind(View view, int position, String item, ViewGroup parent) {
        Utils.setImg(context, view.findViewById(R.id.iv_album), item);
    }
}
