package com.nortevio.waimaibiz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.nortevio.waimaibiz.R;

/**
 * Takes a pickup code typed by hand, or leads to the scan screen.
 */
public class SecondCodeDialog extends TwoButtonDialog {

    public SecondCodeDialog(Context context) {
        super(context, R.layout.dialog_second_code);
    }

    public String getCode() {
        return ((EditText) findViewById(R.id.et_code)).getText().toString().trim();
    }

    public void setScanListener(View.OnClickListener listener) {
        findViewById(R.id.iv_scan).setOnClickListener(listener);
    }
}
