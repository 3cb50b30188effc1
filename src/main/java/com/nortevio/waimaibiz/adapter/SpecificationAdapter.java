/*
 * Shows each spec Item of a product with title, price, packaging fee and stock, with both money
 * values after R.string.￥, read once per bind. Only the delete button reports, calling the
 * listener with "delete" and the row position; removing the row and refreshing the list is left to
 * the listener.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.biz.httputils.mode.Item;
import com.nortevio.waimaibiz.R;

/**
 * Spec rows of a product; the delete button reports "delete" with the row's position.
 */
public class SpecificationAdapter extends ListBaseAdapter<Item> {
    public interface OnChangeListener {
        void change(String onType, int position);
    }

    private OnChangeListener changeListener;

    public SpecificationAdapter(Context context) {
        super(context, R.layout.item_specification);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void bind(View view, final int position, Item item, ViewGroup parent) {
        String yuan = context.getString(R.string.￥);
        setText(view, R.id.tv_title, item.title);
        setText(view, R.id.tv_price, "价格 " + yuan + item.price);
        setText(view, R.id.tv_package_price, "打包费 " + yuan + item.package_price);
        setText(view, R.id.tv_sku, "库存 " + item.sale_sku);
        // Set anew on each bind so a recycled row reports its current position; the listener must
        // be set before the first tap.
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete", position);
            }
        });
    }
}
