package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One product line of an order.
 */
public class ProductInfo implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
