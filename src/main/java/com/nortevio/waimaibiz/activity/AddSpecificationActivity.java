/*
 * Collects a new spec's name, price, packing price and stock for one product and posts them to the
 * backend. onCreate binds the views, then initData reads the product id. A tap on save checks that
 * name and price are filled and calls requestCreate, which builds the JSON body and sends it. On
 * success the screen posts the refresh event, shows a toast and closes; on failure it shows the
 * network error and stays open, so the entry can be retried.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加规格 for the product of the "product_id" extra ("type" is "add"). Saving posts
 * RefreshEvent "spe_ok" so the spec list reloads.
 */
public class AddSpecificationActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_spec_name)
    EditText etSpecName;
    @BindView(R.id.et_spec_price)
    EditText etSpecPrice;
    @BindView(R.id.et_spec_package_price)
    EditText etSpecPackagePrice;
    @BindView(R.id.et_spec_sku)
    EditText etSpecSku;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * Read once from the intent; if the extra is missing it stays null, and JSONObject.put with a
     * null value leaves the key out of the body.
     */
    private String product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        // Must come after setContentView, because binding looks up views in the layout that has
        // just been set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("添加规格");
        product_id = getIntent().getStringExtra("product_id");
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                String title = etSpecName.getText().toString().trim();
                String price = etSpecPrice.getText().toString().trim();
                // Only name and price are required; packing price and stock may be empty strings,
                // and they are sent as they are.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(price)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    // Example: name "大份", price "12", with packing price and stock left blank,
                    // gives the body {"product_id":…, "title":"大份", "price":"12",
                    // "package_price":"", "sale_sku":""}.
                    requestCreate("biz/waimai/product/spec/create", title, price,
                            etSpecPackagePrice.getText().toString().trim(),
                            etSpecSku.getText().toString().trim());
                }
                break;
        }
    }

    public void requestCreate(String api, String title, String price, String packagePrice, String saleSku) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", product_id);
            object.put("title", title);
            object.put("price", price);
            object.put("package_price", packagePrice);
            object.put("sale_sku", saleSku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request and dismissed first in both callbacks, so it does
        // not stay up whichever way the request ends.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posted before finish so whichever screen listens for "spe_ok" can reload while
                // this one closes.
                EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                ToastUtil.show(AddSpecificationActivity.this, getString(R.string.保存成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // Only errorCode reaches the toast; msg is not shown here.
                ToastUtil.showNetworkError(AddSpecificationActivity.this, errorCode);
            }
        });
    }
}
