/*
 * Lists the product lines of an order: the name, the count after an x, and the price after
 * R.string.￥.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.biz.httputils.mode.ProductInfo;
import com.nortevio.waimaibiz.R;

import java.util.List;

/**
 * The product lines of an order: name, count and price.
 */
public class ProductAdapter extends ListBaseAdapter<ProductInfo> {

    public ProductAdapter(Context context, List<ProductInfo> products) {
        super(context, R.layout.item_product);
        // The list arrives with the constructor through setDatas, so null gives an empty list and
        // the caller's list is kept as the backing list.
        setDatas(products);
    }

    @Override
    protected void bind(View view, int position, ProductInfo item, ViewGroup parent) {
        setText(view, R.id.tv_name, item.product_name);
        setText(view, R.id.tv_number, "x" + item.product_number);
        setText(view, R.id.tv_price, context.getString(R.string.￥) + item.product_price);
    }
}
