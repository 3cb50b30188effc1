package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.mode.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an order list: number, status, customer, address, amount and order time.
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<Item> datas = new ArrayList<>();

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<Item> datas) {
        this.datas = datas == null ? new ArrayList<Item>() : datas;
    }

    public void appendDatas(List<Item> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder();
            holder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tvContact = (TextView) convertView.findViewById(R.id.tv_contact);
            holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = datas.get(position);
        holder.tvOrderNum.setText("订单号：" + item.order_id);
        holder.tvStatus.setText(item.order_status_label);
        holder.tvContact.setText(item.contact + "  " + item.mobile);
        holder.tvAddr.setText(item.addr);
        holder.tvAmount.setText(context.getString(R.string.￥) + item.amount);
        holder.tvTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    static class ViewHolder {
        TextView tvOrderNum;
        TextView tvStatus;
        TextView tvContact;
        TextView tvAddr;
        TextView tvAmount;
        TextView tvTime;
    }
}
