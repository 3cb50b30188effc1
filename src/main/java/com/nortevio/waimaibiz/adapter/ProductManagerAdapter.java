/*
 * Binds a product Item to a management row and reports each button tap to one listener as a type
 * word plus the row position. A flag set through setCheckboxStatus decides whether the check boxes
 * show. Their checked state is read from the parent AbsListView's own checked positions, so the
 * list, not the adapter, owns the selection. A listener must be set before any button is tapped.
 */
package com.nortevio.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;

import com.biz.httputils.mode.Item;
import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;

/**
 * Product rows of the search screen. Each row offers on/off shelf, edit and specs through
 * OnChangeListener ("off_shelf", "on_shelf", "repair", "add_spec"); in manage mode the row's
 * check box shows whether the list has the row checked.
 */
public class ProductManagerAdapter extends ListBaseAdapter<Item> {
    public interface OnChangeListener {
        void change(String type, int position);
    }

    private OnChangeListener changeListener;
    /**
     * When true the check boxes show; rows already on screen change only after
     * notifyDataSetChanged.
     */
    private boolean checkboxStatus;

    public ProductManagerAdapter(Context context) {
        super(context, R.layout.item_product_manager);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setCheckboxStatus(boolean checkboxStatus) {
        this.checkboxStatus = checkboxStatus;
    }

    @Override
    protected void bind(View view, final int position, Item item, ViewGroup parent) {
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        checkBox.setVisibility(checkboxStatus ? View.VISIBLE : View.GONE);
        // The parent must be an AbsListView such as a ListView or GridView for this cast to hold.
        checkBox.setChecked(((AbsListView) parent).isItemChecked(position));
        Utils.setImg(context, view.findViewById(R.id.iv_photo), item.photo);
        setText(view, R.id.tv_title, item.title);
        setText(view, R.id.tv_price, context.getString(R.string.￥) + item.price);
        setText(view, R.id.tv_sku, "库存 " + item.sale_sku);
        // Only the exact string "1" counts as on sale; null or any other value shows 已下架 and
        // offers R.string.上架.
        final boolean onSale = "1".equals(item.is_onsale);
        setText(view, R.id.tv_status, onSale ? "已上架" : "已下架");
        setText(view, R.id.tv_shelf, context.getString(onSale ? R.string.下架 : R.string.上架));
        // Listeners are set again on every bind because a recycled row can show another position;
        // the captured position and onSale belong to the current item.
        view.findViewById(R.id.tv_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an on-sale item at position 3 reports ("off_shelf", 3) and an off-sale
                // one reports ("on_shelf", 3).
                changeListener.change(onSale ? "off_shelf" : "on_shelf", position);
            }
        });
        view.findViewById(R.id.tv_repair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("repair", position);
            }
        });
        view.findViewById(R.id.tv_add_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("add_spec", position);
            }
        });
    }
}
