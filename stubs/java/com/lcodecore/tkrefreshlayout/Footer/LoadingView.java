// Stand-in for the TwinklingRefreshLayout library: the load-more footer showing "加载中".
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingView extends LinearLayout {
    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText("加载中");
        addView(text);
    }
}
