package com.nortevio.waimaibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.nortevio.waimaibiz.R;

/**
 * A list row the ListView checks in multiple-choice mode: the state goes to its CheckBox
 * (cb_select), so a tapped row shows its box ticked at once.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CheckBox box() {
        return findViewById(R.id.cb_select);
    }

    @Override
    public void setChecked(boolean checked) {
        box().setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return box().isChecked();
    }

    @Override
    public void toggle() {
        box().toggle();
    }
}
