package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The shop's bank account for withdrawals.
 */
public class Bank implements Serializable {
    public String bank_name;
    public String account_name;
    public String account_number;
}
