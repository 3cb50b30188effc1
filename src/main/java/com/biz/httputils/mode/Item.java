package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a list answer: a product, a category, a spec, a money log, an order or a printer.
 * Only the fields of its kind are filled.
 */
public class Item implements Serializable {
    public String product_id;
    public String title;
    public String photo;
    public String cate_id;
    public String cat_id;
    public String cate_name;
    public String cat_name;
    public String is_onsale;
    public String orderby;
    public String price;
    public String package_price;
    public String sale_sku;
    public String intro;
    public List<Childrens> childrens;

    public String spec_id;

    public String log_id;
    public String money;
    public String dateline;

    public String plat_id;
    public String status;

    public String order_id;
    public String order_status;
    public String order_status_label;
    public String contact;
    public String mobile;
    public String addr;
    public String amount;
    public String pei_time_label;
}
