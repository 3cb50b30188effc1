/*
 * Table-driven check of the order-state codes. Each row fills a fresh Data with the status fields,
 * asks JudgeOrderStatus for a code, and compares that code with the expected last column. Rows of
 * type 6 go through result, which takes the fields one by one and no type. All other rows go
 * through results, which takes the type and the whole Data.
 */
package com.nortevio.waimaibiz.utils;

import static org.junit.Assert.assertEquals;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JudgeOrderStatusTest {

    /** The state model of DESIGN.md: type, order_status, refund_status, pei_type, review reply (null: no review), reply_time, code. */
    @Test
    public void mapsEveryStateOfTheModel() {
        String[][] cases = {
                {"5", "1", "1", "0", null, "0", "101"}, {"5", "4", "-1", "0", null, "0", "102"},
                {"5", "1", "2", "0", null, "0", "103"}, {"6", "8", "1", "0", "", "0", "101"},
                {"1", "-1", "0", "0", null, "0", "104"}, {"1", "0", "0", "3", null, "0", "105"},
                {"2", "1", "0", "0", null, "0", "110"}, {"2", "1", "0", "1", null, "0", "113"},
                {"2", "1", "0", "2", null, "0", "113"}, {"3", "1", "0", "3", null, "0", "114"},
                {"2", "2", "0", "1", null, "0", "116"}, {"2", "3", "0", "0", null, "0", "111"},
                {"2", "3", "0", "1", null, "0", "115"}, {"6", "4", "0", "0", null, "0", "112"},
                {"6", "8", "0", "0", null, "0", "108"}, {"6", "8", "0", "0", "", "0", "107"},
                {"6", "8", "0", "1", "谢谢", "0", "106"}, {"4", "3", "0", "0", null, "0", "117"},
                {"4", "3", "0", "0", null, "1700000000", "118"}, {"4", "1", "1", "0", null, "0", "117"},
        };
        for (String[] c : cases) {
            Data d = new Data();
            d.order_status = c[1];
            d.refund_status = c[2];
            d.pei_type = c[3];
            // A null reply column leaves comment_info null (no review), while an empty string
            // makes a review with no reply. So {6,8,0,0,null} expects 108 and {6,8,0,0,""} expects
            // 107, differing only in this column.
            if (c[4] != null) {
                d.comment_info = new Comment();
                d.comment_info.reply = c[4];
            }
            // For type 4, reply_time alone separates the cases: "0" expects 117 and 1700000000
            // expects 118.
            d.reply_time = c[5];
            // The type column only picks the route and the argument of results; it is never stored
            // in the Data.
            int code = Integer.parseInt(c[0]) == 6
                    ? JudgeOrderStatus.result(d.order_status, d.refund_status, d.comment_info, d.pei_type)
                    : JudgeOrderStatus.results(Integer.parseInt(c[0]), d);
            // The whole row as text is the failure message, so a failed assertion names the exact
            // case.
            assertEquals(Arrays.toString(c), Integer.parseInt(c[6]), code);
        }
    }
}
