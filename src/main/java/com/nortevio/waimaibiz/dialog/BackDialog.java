/*
 * A two-button dialog asking to confirm refunding an amount; setContent stores the amount and
 * writes it into tv_content.
 */
package com.nortevio.waimaibiz.dialog;

import android.content.Context;
import android.widget.TextView;

import com.nortevio.waimaibiz.R;

/**
 * Asks to confirm a refund of the order's amount.
 */
public class BackDialog extends TwoButtonDialog {
    private String content;

    public BackDialog(Context context) {
        super(context, R.layout.dialog_back);
    }

    public String getContent() {
        return content;
    }

    /**
     * The amount is joined as given, so "12.50" shows between R.string.￥ and 给顾客吗？.
     */
    public void setContent(String amount) {
        content = amount;
        ((TextView) findViewById(R.id.tv_content)).setText("确定退款" + getContext().getString(R.string.￥) + amount + "给顾客吗？");
    }
}
