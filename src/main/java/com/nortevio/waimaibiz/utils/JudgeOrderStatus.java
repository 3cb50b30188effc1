package com.nortevio.waimaibiz.utils;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;

import android.text.TextUtils;

/**
 * Maps an order to the code OrderDetailActivity's switch handles. order_status: 0 new, 1 accepted,
 * 2 taken by a rider, 3 delivering, 4 delivered, 8 completed, -1 cancelled. refund_status: 0 none,
 * 1 asked, 2 refunded, -1 refused. pei_type: 0 shop delivers, 1 third party, 2 third party buys
 * and delivers, 3 pickup. 0 means no case applies.
 */
public class JudgeOrderStatus {

    public static int result(String order_status, String refund_status, Comment comment_info, String pei_type) {
        if ("1".equals(refund_status)) {
            return 101;
        } else if ("2".equals(refund_status)) {
            return 103;
        } else if ("-1".equals(refund_status)) {
            return 102;
        }
        if (order_status == null) {
            return 0;
        }
        switch (order_status) {
            case "-1":
                return 104;
            case "0":
                return 105;
            case "1":
                if ("0".equals(pei_type)) {
                    return 110;
                } else if ("1".equals(pei_type) || "2".equals(pei_type)) {
                    return 113;
                } else if ("3".equals(pei_type)) {
                    return 114;
                }
                return 0;
            case "2":
                return 116;
            case "3":
                return "0".equals(pei_type) ? 111 : 115;
            case "4":
                return 112;
            case "8":
                if (comment_info == null) {
                    return 108;
                }
                return TextUtils.isEmpty(comment_info.reply) ? 107 : 106;
            default:
                return 0;
        }
    }

    /**
     * The reminded-orders tab (type 4) asks for a reply until reply_time is set; every other type
     * follows the order's own state.
     */
    public static int results(int type, Data data) {
        if (type == 4) {
            return "0".equals(data.reply_time) || TextUtils.isEmpty(data.reply_time) ? 117 : 118;
        }
        return result(data.order_status, data.refund_status, data.comment_info, data.pei_type);
    }
}
