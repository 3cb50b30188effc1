/*
 * Keeps at most one loading dialog in a static field: showing one first dismisses the last, and
 * dismiss always clears the field, so repeated calls do nothing.
 */
package com.nortevio.waimaibiz.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One "loading" dialog at a time, shown while a request runs.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
