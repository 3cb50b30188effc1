/*
 * Fills each money-log row from an Item: the intro text, the dateline formatted by
 * Utils.convertDate as year-month-day hour:minute, and the money text as the server sent it.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.biz.httputils.mode.Item;
import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;

/**
 * Money log rows: what the entry was, when, and the signed amount.
 */
public class MoneyDetailsAdapter extends ListBaseAdapter<Item> {

    public MoneyDetailsAdapter(Context context) {
        super(context, R.layout.item_money_detail);
    }

    @Override
    protected void bind(View view, int position, Item item, ViewGroup parent) {
        setText(view, R.id.tv_intro, item.intro);
        setText(view, R.id.tv_time, Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        // Shown exactly as received, with no R.string.￥ prefix.
        setText(view, R.id.tv_money, item.money);
    }
}
