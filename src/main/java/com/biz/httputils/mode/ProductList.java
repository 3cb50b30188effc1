package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One product line of a pickup voucher.
 */
public class ProductList implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
