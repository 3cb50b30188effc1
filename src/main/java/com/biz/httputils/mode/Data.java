/*
 * A serializable, flat container for the many kinds of data the server sends back. Most values are
 * plain strings, even counts, amounts, coordinates and flags, so any numeric use needs parsing by
 * the caller. Sub-objects such as items, products, logs, bank and member use their own model
 * types.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance fails at runtime if any referenced nested object, for example
 * a Waimai or Custom, is not itself serializable.
 */
public class Data implements Serializable{
    public List<String> bank_list;
    public  String  shop_title;
    /**
     * These counts arrive as text, so "3" must go through Integer.parseInt before any arithmetic.
     */
    public  String  tsumsg_count;
    public  String  sysmsg_count;
    public  String  pijmsg_count;
    public  String  odrmsg_count;


    public  String mobile;
    public  String  contact;
    /**
     * The coordinates are strings and need Double.parseDouble before use as numbers.
     */
    public  String lat;
    public  String lng;
    public  String logo;
    public  String  addr;
    public  String  score;
    public  String  info;
    public  String  intro;

    public  String  content;

    public List<OrderLogs> logs;
    public String first_youhui;
    public String juli;
    public String freight;
    public String  coupon;
    public String comment_id;
    public List<Item> items;
    public  String  siteurl;

    public  String wmbizurl;
    public  String  yuyue_day;
    public  List<String> photo_list;
    public List<PeiTime> yy_peitime;

    public String msg;

    public Waimai waimai;

    public String phone;
    public String order_id;
    public String order_status;
    public String token;
    public  String url;
    public  String product_name;
    public  String refund_status;
    public  String reply_time;
    public String amount;
    public String today_amount;
    public String complete_count;
    public String cancel_count;

    public Custom custom;
    public String order_status_label;
    public String pei_time_label;
    public List<ProductInfo> products;

    public String pay_status;
    public String pay_code;
    public String hongbao;
    public String package_price;
    public String online_pay;
    public String order_youhui;
    public String  money;

    public Logs log;

    /**
     * Declared as ArrayList rather than List, so only that concrete type can be assigned.
     */
    public ArrayList<String> refuse;

    public String title;
    public String attachurl;
    public String dateline;

    public String is_verify;
    public String yy_status;
    public String pei_type;
    public String code;
    public  String face;
    public String delcare;
    public String father;
    public String house;
    public Bank my_bank;

    public Verify verify;

    public String is_ziti;
    public String is_daofu;
    public String cate_id;
    public String cate_str;
    public String  is_new;
    public String cui_count;
    public List<ProductList> product_list;

    public String today_order;

    public String total_count;

    public Comment comment_info;
    public Member member;
}
