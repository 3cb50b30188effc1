package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A sub-category; system categories nest one level further through childrens.
 */
public class Childrens implements Serializable {
    public String cate_id;
    public String title;
    public List<Childrens> childrens;
}
