// Stand-in for the Android-PickerView library: a dialog of one to three linked NumberPicker columns
// (tags "options1".."options3") with "取消" and "确定" (tag "submit") buttons.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends Dialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker[] columns = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private ArrayList<String> items1;
    private ArrayList<ArrayList<String>> items2;
    private ArrayList<ArrayList<ArrayList<String>>> items3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setTag("submit");
        submit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onOptionsSelect(value(0), value(1), value(2));
        });
        View gap = new View(context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setTag("options" + (i + 1));
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setVisibility(View.GONE);
            columns[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        columns[0].setOnValueChangedListener((p, o, n) -> { fill(1, level2(n)); fill(2, level3(n, 0)); });
        columns[1].setOnValueChangedListener((p, o, n) -> fill(2, level3(value(0), n)));
        root.addView(row);
        setContentView(root);
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(ArrayList<String> options1) {
        setPicker(options1, null, null, false);
    }

    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    /** Columns 2 and 3 always follow the choice in the columns before them. */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2,
                          ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
        // The linkage argument is ignored here and the later columns are always linked to the
        // choice before them. In the library, passing false leaves the columns independent.
        items1 = options1;
        items2 = options2;
        items3 = options3;
        columns[0].setVisibility(View.VISIBLE);
        columns[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        columns[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) columns[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(0, items1);
        columns[0].setValue(clamp(option1, 0));
        fill(1, level2(value(0)));
        columns[1].setValue(clamp(option2, 1));
        fill(2, level3(value(0), value(1)));
        columns[2].setValue(clamp(option3, 2));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    private List<String> level2(int i1) {
        return items2 != null && i1 < items2.size() ? items2.get(i1) : null;
    }

    private List<String> level3(int i1, int i2) {
        if (items3 == null || i1 >= items3.size() || items3.get(i1) == null) return null;
        List<ArrayList<String>> l = items3.get(i1);
        return i2 < l.size() ? l.get(i2) : null;
    }

    private void fill(int column, List<String> items) {
        NumberPicker p = columns[column];
        String[] shown = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(shown.length - 1);
        p.setDisplayedValues(shown);
        p.setValue(0);
        p.setWrapSelectorWheel(cyclic[column]);
    }

    private int clamp(int v, int column) {
        return Math.max(0, Math.min(v, columns[column].getMaxValue()));
    }

    private int value(int column) {
        return columns[column].getVisibility() == View.VISIBLE ? columns[column].getValue() : 0;
    }
}
