/*
 * Prints one order ticket by sending printer commands and text lines through BtPrintUtil in a
 * fixed order, once the printer is connected. Each alignment or size command applies to the text
 * after it until another command changes it, so moving a printText call changes its style. The
 * shop title comes from the session stored in Hawk under "user". Everything else comes from the
 * order Data, with fees and discounts passed through printAmount so zero ones are left off.
 */
package com.nortevio.waimaibiz.utils;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.nortevio.waimaibiz.R;
import com.orhanobut.hawk.Hawk;

/**
 * Lays out one order ticket for a 58 mm Bluetooth printer.
 */
public class MyPrintUtils {
    /**
     * Divider of 32 dashes with its own newline, printed between the items, the money lines and
     * the customer lines.
     */
    private static final String LINE = "--------------------------------\n";

    public static void print(Context context, BtPrintUtil printUtil, Data data) {
        // Without a connection only a toast is shown and nothing is sent.
        if (!printUtil.isConnected()) {
            ToastUtil.show(context, "打印机未连接");
            return;
        }
        String yuan = context.getString(R.string.￥);
        Data user = Hawk.get("user");
        printUtil.selectCommand(BtPrintUtil.RESET);
        printUtil.selectCommand(BtPrintUtil.ALIGN_CENTER);
        printUtil.selectCommand(BtPrintUtil.DOUBLE_SIZE);
        // No stored session, or a session without a shop title, prints an empty title line.
        printUtil.printText((user == null || user.shop_title == null ? "" : user.shop_title) + "\n");
        printUtil.selectCommand(BtPrintUtil.NORMAL_SIZE);
        printUtil.printText("订单号: " + data.order_id + "\n");
        printUtil.printText(Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm") + "\n");
        printUtil.selectCommand(BtPrintUtil.ALIGN_LEFT);
        printUtil.printText(LINE);
        if (data.products != null) {
            for (ProductInfo product : data.products) {
                printUtil.printText(product.product_name + "  x" + product.product_number + "  " + yuan + product.product_price + "\n");
            }
        }
        printUtil.printText(LINE);
        printAmount(printUtil, "打包费", yuan, data.package_price, "");
        printAmount(printUtil, "配送费", yuan, data.freight, "");
        printAmount(printUtil, "首单优惠", yuan, data.first_youhui, "-");
        printAmount(printUtil, "红包", yuan, data.hongbao, "-");
        printAmount(printUtil, "满减优惠", yuan, data.order_youhui, "-");
        printAmount(printUtil, "优惠券", yuan, data.coupon, "-");
        printUtil.printText("实付: " + yuan + data.amount + "\n");
        printUtil.printText(LINE);
        printUtil.printText("顾客: " + data.contact + "\n");
        printUtil.printText("地址: " + data.addr + (data.house == null ? "" : data.house) + "\n");
        printUtil.printText("电话: " + data.mobile + "\n");
        printUtil.printText("备注: " + (TextUtils.isEmpty(data.intro) ? context.getString(R.string.无) : data.intro) + "\n\n\n");
    }

    /**
     * A line only for an amount above zero, as the order detail shows them.
     */
    private static void printAmount(BtPrintUtil printUtil, String label, String yuan, String amount, String sign) {
        // Null, empty, zero and negative amounts print nothing: "0.00" is skipped, while "3"
        // prints with the sign in front of the currency symbol.
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) > 0) {
            printUtil.printText(label + ": " + sign + yuan + amount + "\n");
        }
    }
}
