/*
 * Lists reason strings and marks one as chosen by position: that row gets the orange background
 * and white text, every other row the white background and text_color. The caller sets
 * positionFlag and then calls notifyDataSetChanged to move the highlight.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.waimaibiz.R;

import java.util.ArrayList;

/**
 * The refuse reasons of the abandon-order popup; the chosen one is highlighted, -1 means none.
 */
public class gridleAdapter extends ListBaseAdapter<String> {
    /**
     * -1 matches no position, so no row is highlighted until one is set.
     */
    private int positionFlag = -1;

    public gridleAdapter(ArrayList<String> reasons, Context context) {
        super(context, R.layout.item_gridle);
        setDatas(reasons);
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    @Override
    protected void bind(View view, int position, String item, ViewGroup parent) {
        TextView reason = view.findViewById(R.id.tv_reason);
        reason.setText(item);
        // Both branches set the background and the color, so a recycled row that was highlighted
        // is reset.
        boolean chosen = position == positionFlag;
        reason.setBackgroundResource(chosen ? R.drawable.bg_orange_simiangle : R.drawable.bg_white_simiangle);
        reason.setTextColor(context.getResources().getColor(chosen ? R.color.white : R.color.text_color));
    }
}
