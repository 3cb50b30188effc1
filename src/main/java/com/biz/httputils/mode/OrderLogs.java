package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One step in an order's history.
 */
public class OrderLogs implements Serializable {
    public String log;
    public String dateline;
}
