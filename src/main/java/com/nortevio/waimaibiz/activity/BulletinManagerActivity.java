/*
 * Edits the shop's bulletin text and submits it. initData fills the edit box from the "info"
 * intent extra. The commit button trims the text, rejects empty input with a toast, and otherwise
 * posts {"info": text} through HttpRequestUtil while a progress dialog shows. After a successful
 * save, the screen finishes with RESULT_OK and an "info" extra holding the new text. Leaving by
 * the back view or the back key also finishes with RESULT_OK but returns the original text.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BulletinManagerActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_declare)
    EditText etDeclare;
    /**
     * Trimmed text from the last commit attempt.
     */
    private String trim;
    /**
     * Text received from the caller; goBack returns it unchanged, so leaving without saving hands
     * back exactly what came in.
     */
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        info = getIntent().getStringExtra("info");
        titleName.setText("公告管理");
        etDeclare.setText(info);
        // Moves the cursor to the end of pre-filled text; skipped on null or empty text, since
        // info.length() needs a non-null string.
        if (!TextUtils.isEmpty(info))
            etDeclare.setSelection(info.length());
    }

    @OnClick({R.id.title_back, R.id.et_declare, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                goBack();
                break;
            // Clicks on the edit box are bound but change nothing here.
            case R.id.et_declare:
                break;
            case R.id.bt_commit:

                // Trimming means whitespace-only input, e.g. "   ", counts as empty and is
                // rejected with the toast.
                trim = etDeclare.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show(this, "请输入公告信息");
                } else {
                    requestData("biz/v3/shop/shop/set_info", trim);
                }
                break;
        }
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The parameter info shadows the field, so the success callback returns the newly submitted
     * text rather than the text the screen opened with.
     */
    public void requestData(String api, final String info) {
        final JSONObject jsonMap = new JSONObject();
        try {
            jsonMap.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonMap.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The dialog is dismissed on both the success and failure paths so it never
                // outlives the request.
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
                ToastUtil.show(BulletinManagerActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen stays open with the typed text kept, so the user can
                // submit again.
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(BulletinManagerActivity.this, errorCode);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // goBack sets the result from the original text before the default back handling runs.
        goBack();
        super.onBackPressed();
    }
}
