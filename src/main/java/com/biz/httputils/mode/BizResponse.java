package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * Every answer of the backend: error "0" means success, any other value is a failure whose message
 * the app shows. The system categories come in datas, everything else in data.
 */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
    public List<Item> datas;
}
