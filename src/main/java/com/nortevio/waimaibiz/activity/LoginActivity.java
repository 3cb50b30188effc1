/*
 * Signs a merchant in and routes them by verification status. onCreate binds the views and stores
 * the push registration ID from JPushInterface. On a login tap, request sends the mobile number,
 * password and that ID as JSON. When the reply's error is "0", the user and token are saved in
 * Hawk and handed to Api and App, and requestStatus fetches the shop info. is_verify "1" opens
 * MainActivity and closes login; any other value opens IdentifyWebViewActivity with Api.IDENTIFY.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Read once in onCreate and sent with every login request as register_id.
     */
    String registrationID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        //获取注册ID
        registrationID = JPushInterface.getRegistrationID(this);
    }

    @OnClick({R.id.bt_login, R.id.tv_shop, R.id.tv_forget_password})
    public void onClick(View view) {
        // One intent is built up front and is given a target class only in the two navigation
        // cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:
                String userPhone = etLoginUserName.getText().toString().trim();
                String userPwd = etLoginUserPwd.getText().toString().trim();
                // Both fields are trimmed, so input made only of whitespace counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(userPhone) || TextUtils.isEmpty(userPwd)) {
                    Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    request("biz/account/login", userPhone, userPwd);
                }
                break;
            case R.id.tv_shop:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;

        }
    }

    public void request(String api, String mobile, String passwd) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", passwd);
            object.put("register_id", registrationID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Only error "0" counts as success. Any other value just dismisses the dialog,
                // with no message shown.
                if (response.error.equals("0")) {
                    Data user = response.data;
                    Hawk.put("user", user);
                    // The token is persisted in Hawk, kept in Api.TOKEN and set on App before the
                    // status call is made.
                    Hawk.put("token", user.token);
                    Api.TOKEN = user.token;
                    App.setTOKEN(Api.TOKEN);
                    requestStatus("biz/waimai/info/index");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(LoginActivity.this, errorCode);
            }
        });
    }

    public void requestStatus(String api) {
        JSONObject object = new JSONObject();
        // The body is an empty JSON object, so this request sends no fields of its own.
        String jsonBody = object.toString();
        HttpRequestUtil.httpRequest(api, jsonBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data info = response.data;
                    // is_verify is saved before the branch, so it is stored whatever its value.
                    Hawk.put("is_verify", info.is_verify);
                    // Only is_verify "1" finishes this activity. Otherwise login stays beneath the
                    // web view, so backing out returns here.
                    if ("1".equals(info.is_verify)) {
                        //已经通过验证
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(LoginActivity.this, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                }else{
                    // A non-zero error clears only App's token. The Hawk and Api.TOKEN copies keep
                    // the values set in request.
                    App.setTOKEN("");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                App.setTOKEN("");
                ToastUtil.showNetworkError(LoginActivity.this, errorCode);
            }
        });
    }
}
