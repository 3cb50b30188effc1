package com.nortevio.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.nortevio.waimaibiz.R;

/**
 * A dialog from layoutId with a cancel (tv_negative) and a confirm (tv_positive) button whose
 * clicks the caller handles.
 */
public class TwoButtonDialog extends Dialog {

    public TwoButtonDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.tv_positive).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_negative).setOnClickListener(listener);
    }
}
