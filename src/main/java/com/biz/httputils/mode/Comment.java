package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The customer's review of an order; reply stays empty until the shop answers.
 */
public class Comment implements Serializable {
    public String comment_id;
    public String content;
    public String score;
    public String reply;
}
