package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One money log entry; money is signed, dateline is in unix seconds.
 */
public class Logs implements Serializable {
    public String log_id;
    public String money;
    public String intro;
    public String dateline;
}
