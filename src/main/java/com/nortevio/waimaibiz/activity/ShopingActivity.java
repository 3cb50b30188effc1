/*
 * Lets a user whose phone number arrives in the "mobile" extra enter a password and log in. The
 * login click rejects an empty trimmed password; otherwise requestLogin posts mobile and passwd as
 * JSON to the login endpoint. On success the response data and its token are saved in Hawk, the
 * token is set on Api.TOKEN and App, MainActivity is started and this screen finishes. On failure
 * a network error toast is shown and the screen stays open.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.Api;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.widget.ClearEditText;
import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopingActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    /**
     * Null or empty when the extra is missing; the login click does not check it.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        // The phone label keeps its layout text unless a non-empty mobile was passed.
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }


    private void requestLogin(final String api, String userPhone, String userPwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", userPhone);
            jsonObject.put("passwd", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                Data data = bizResponse.data;//成功
                // The token is stored both inside the saved data and under its own "token" key,
                // and is then copied into Api.TOKEN and, from there, App.setTOKEN.
                Hawk.put("user", data);
                Hawk.put("token", data.token);
                Api.TOKEN = data.token;//设置token
                App.setTOKEN(Api.TOKEN);
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                // Finishing after startActivity removes this screen from the back stack, so back
                // from MainActivity does not return here.
                finish();
            }

            @Override
            public void onFailure(int status, String errorMessage) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(ShopingActivity.this, status);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // Trimming means a password of only spaces counts as empty and is rejected; for
                // example, "  abc " is sent as "abc".
                String password = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, R.string.请输入密码);
                    return;
                }
                requestLogin("biz/account/login", usePhone, password);
                break;
        }
    }
}
