/*
 * Fills each order row from an Item: the order number after 订单号：, the server's status label,
 * contact and mobile, the address, the amount after R.string.￥, and the dateline formatted by
 * Utils.convertDate.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.mode.Item;

/**
 * Rows of an order list: number, status, customer, address, amount and order time.
 */
public class OrderListAdapter extends ListBaseAdapter<Item> {

    public OrderListAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    @Override
    protected void bind(View view, int position, Item item, ViewGroup parent) {
        setText(view, R.id.tv_order_num, "订单号：" + item.order_id);
        setText(view, R.id.tv_status, item.order_status_label);
        // Two spaces separate name and phone; string concatenation prints a null field as the text
        // null.
        setText(view, R.id.tv_contact, item.contact + "  " + item.mobile);
        setText(view, R.id.tv_addr, item.addr);
        setText(view, R.id.tv_amount, context.getString(R.string.￥) + item.amount);
        setText(view, R.id.tv_time, Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
    }
}
