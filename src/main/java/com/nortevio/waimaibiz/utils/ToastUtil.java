/*
 * Shows short toasts from text or a string resource, a network-error toast filtered by error code,
 * and a centred toast built in code from an icon above white text on a dark panel.
 */
package com.nortevio.waimaibiz.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.nortevio.waimaibiz.R;

/**
 * Short toasts; showToastWithImg shows an icon above the text, centred.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * A failed request's word to the user: HttpRequestUtil already shows a server refusal (SERVER_ERROR),
     * so only a network failure is told here.
     */
    public static void showNetworkError(Context context, int errorCode) {
        if (errorCode != HttpRequestUtil.SERVER_ERROR) {
            show(context, context.getString(R.string.网络出现错误));
        }
    }

    public static void showToastWithImg(String text, int imgRes) {
        // Takes the application context from App, so the caller passes no context.
        Context context = App.getApplication();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 30, 40, 30);
        // ARGB colour: alpha 0xcc makes the black panel partly see-through behind the opaque white
        // text.
        layout.setBackgroundColor(0xcc000000);
        ImageView image = new ImageView(context);
        image.setImageResource(imgRes);
        layout.addView(image);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xffffffff);
        layout.addView(textView);
        // A Toast made with new and given setView shows this layout in place of the standard text
        // toast.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
