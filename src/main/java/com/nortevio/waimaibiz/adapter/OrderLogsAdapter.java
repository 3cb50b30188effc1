/*
 * Shows one order-log entry per row: the log text and its dateline formatted by Utils.convertDate
 * as month-day hour:minute, without the year.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.biz.httputils.mode.OrderLogs;
import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;

/**
 * The steps of an order, with their times.
 */
public class OrderLogsAdapter extends ListBaseAdapter<OrderLogs> {

    public OrderLogsAdapter(Context context) {
        super(context, R.layout.item_order_log);
    }

    @Override
    protected void bind(View view, int position, OrderLogs item, ViewGroup parent) {
        setText(view, R.id.tv_log, item.log);
        setText(view, R.id.tv_time, Utils.convertDate(item.dateline, "MM-dd HH:mm"));
    }
}
