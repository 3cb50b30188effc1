/*
 * Takes a typed verification code and asks the server about it. onClick trims the input, rejects
 * an empty one with a toast, and otherwise calls requestCodeGet with biz/quan/get. On success the
 * response's data goes to WaimaiResumeActivity as the serializable "data" extra and this screen
 * finishes. On failure the dialog closes and an error toast shows.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码验证: no camera here, the code a scan would give is typed, then looked up like the code
 * dialog of the order detail. A found voucher opens WaimaiResumeActivity.
 */
public class ScanOrderActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order);
        ButterKnife.bind(this);
        titleName.setText("扫码验证");
    }

    @OnClick({R.id.title_back, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Trimming first means input made only of spaces counts as empty.
                String code = etCode.getText().toString().trim();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(this, R.string.核销码不能为空);
                } else {
                    requestCodeGet("biz/quan/get", code);
                }
                break;
        }
    }

    /**
     * A wrong code fails with the server's message, which HttpRequestUtil shows.
     */
    public void requestCodeGet(String api, String code) {
        JSONObject object = new JSONObject();
        try {
            // The request body is a single field, e.g. {"code":"123456"} for that input.
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks below dismiss this dialog before doing anything else.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // The Data travels as a Serializable extra, so WaimaiResumeActivity reads it back
                // with getSerializableExtra under the same key.
                bundle.putSerializable("data", response.data);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here leaves the voucher screen on top, so going back from it skips
                // this input screen.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(ScanOrderActivity.this, errorCode);
            }
        });
    }
}
