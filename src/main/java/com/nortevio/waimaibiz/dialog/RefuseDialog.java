/*
 * A two-button dialog whose getContent returns the text typed into et_content with outer spaces
 * trimmed, so input of only spaces yields an empty string.
 */
package com.nortevio.waimaibiz.dialog;

import android.content.Context;
import android.widget.EditText;

import com.nortevio.waimaibiz.R;

/**
 * Asks for the reason a refund is refused.
 */
public class RefuseDialog extends TwoButtonDialog {

    public RefuseDialog(Context context) {
        super(context, R.layout.dialog_refuse);
    }

    public String getContent() {
        return ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
    }
}
