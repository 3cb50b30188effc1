/*
 * Displays a voucher passed in as a serializable Data under "data" and lets the shop confirm it.
 * initData fills the text views from the voucher's fields and turns product_list into one text row
 * per product; without the extra, the screen closes at once. Confirm sends the stored data.code to
 * biz/quan/use. On success it shows a toast, posts RefreshEvent "2" and finishes; a failure only
 * closes the dialog and shows an error toast.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.widget.NoScrollListView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pickup voucher found by its code (the "data" extra, from biz/quan/get) and its confirmation.
 */
public class WaimaiResumeActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lv_product)
    NoScrollListView lvProduct;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Kept as a field because the confirm click needs data.code long after initData has read the
     * Intent.
     */
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_resume);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.验证核销);
        data = (Data) getIntent().getSerializableExtra("data");
        // The return after finish stops the lines below from dereferencing a null voucher.
        if (data == null) {
            finish();
            return;
        }
        tvCode.setText(data.code);
        tvOrderId.setText(data.order_id);
        tvContact.setText(data.contact);
        tvMobile.setText(data.mobile);
        // The amount follows the R.string.￥ text with no separator.
        tvAmount.setText(getString(R.string.￥) + data.amount);
        tvStatus.setText(data.order_status_label);
        List<String> rows = new ArrayList<>();
        if (data.product_list != null) {
            for (ProductList product : data.product_list) {
                // Each row is the name, " x", the count, a space, then the R.string.￥ text and the
                // price; e.g. name Rice, number 2, price 12 gives Rice x2 followed by that text
                // and 12.
                rows.add(product.product_name + " x" + product.product_number + " " + getString(R.string.￥) + product.product_price);
            }
        }
        // With no product_list, the adapter gets an empty list, so the list shows no rows rather
        // than failing.
        lvProduct.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Sends the code of the voucher loaded in initData, not anything read back from
                // the screen.
                requestUse("biz/quan/use", data.code);
                break;
        }
    }

    /**
     * Confirms the voucher; the pickup list (tab index 2) reloads and the screen closes.
     */
    public void requestUse(String api, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(WaimaiResumeActivity.this, "核销成功");
                EventBus.getDefault().post(new RefreshEvent("2"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(WaimaiResumeActivity.this, errorCode);
            }
        });
    }
}
