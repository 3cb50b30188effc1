// Stand-in for the DialogUI library: showSheet builds an action sheet (a Dialog, views made in code).
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public final class DialogUIUtils {
    private DialogUIUtils() {
    }

    /** Returns the sheet unshown; call show() on it. Each row and the bottom button dismiss it. */
    public static Dialog showSheet(Context context, List<TieBean> items, String bottomTxt, int gravity,
                                   boolean cancelable, boolean outsideTouchable,
                                   final DialogUIItemListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                final TextView row = row(context, items.get(i).getTitle());
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) listener.onItemClick(row.getText(), position);
                });
                root.addView(row);
            }
        }
        TextView bottom = row(context, bottomTxt);
        bottom.setTextColor(Color.GRAY);
        bottom.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onBottomBtnClick();
        });
        root.addView(bottom);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(gravity);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setClickable(true);
        return tv;
    }
}
