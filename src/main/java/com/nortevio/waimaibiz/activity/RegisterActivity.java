/*
 * Runs the merchant sign-up screen: the user enters a mobile number, asks for an SMS code, types
 * the code and a password, ticks the protocol box and submits. All clicks come through onClick,
 * which branches on the view id. sendVerifyCode and the bt_commit branch check input locally
 * before sendSMS or request posts JSON through HttpRequestUtil. The time countdown is shared by
 * sendVerifyCode, the SMS failure callback and onDestroy, and isChecked gates submission. A
 * successful registration stores the returned token and moves on to IdentifyWebViewActivity.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.model.Api;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.TimeCount;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.bt_obtain_code)
    Button btObtainCode;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * Countdown tied to btObtainCode; it is created in initData, so it exists before any click can
     * reach sendVerifyCode.
     */
    private TimeCount time;
    /**
     * Protocol agreement state; it starts false, so bt_commit does nothing until ll_register has
     * been tapped once.
     */
    private boolean isChecked = false;
    /**
     * Holds the last protocol address returned by requestProtocolUrl; it is only read right after
     * being set.
     */
    private String protocolUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the ids resolve, and must precede initData, which
        // uses titleName and btObtainCode.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);
        // Built with 60000, 1000 and the code button; this one instance is reused for every code
        // request.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.ll_register, R.id.tv_protocol, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: // 返回
                finish();
                break;
            case R.id.bt_obtain_code: // 获取验证码
                sendVerifyCode();
                break;
            case R.id.ll_register: // 勾选协议
                // Each tap flips isChecked and swaps the checkbox image and the commit button's
                // background together, so a gray button always goes with the unchecked state.
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
            case R.id.tv_protocol: // 点击协议，跳到H5
                requestProtocolUrl();
                break;
            case R.id.bt_commit: // 提交
                // While unchecked, the tap is ignored with no message.
                if (isChecked) {
                    String mobile = etMobile.getText().toString().trim();
                    String code = etVerifyCode.getText().toString().trim();
                    String passwd = etPassword.getText().toString().trim();

                    // Checks run in order and only the first failure is shown. For example, a
                    // trimmed password "abc12" has length 5 and is rejected. The mobile number is
                    // only checked for being non-empty here, not for its format.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, getString(R.string.手机号为空));
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtil.show(this, getString(R.string.验证码为空));
                    } else if (TextUtils.isEmpty(passwd) || passwd.length() < 6) {
                        ToastUtil.show(this, getString(R.string.密码不小于6位));
                    } else {
                        request("biz/register/setmobile", mobile, passwd, code);
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(){
        String mobile = etMobile.getText().toString().trim();
        // Empty input gets its own message before the format check by Utils.isMobileNumber runs.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this,getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            // The countdown starts before the request is sent; a failed request stops it.
            time.start();
            sendSMS("magic/sendsms",mobile);
        }
    }

    public void sendSMS(String api,String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = obj.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            // On success nothing more happens here; the countdown started in sendVerifyCode keeps
            // running to its end.
            @Override
            public void onSuccess(BizResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // No code was sent, so the button is free again at once.
                time.cancel();
                time.onFinish();
                ToastUtil.showNetworkError(RegisterActivity.this, errorCode);
            }
        });
    }

    /**
     * 注册
     */
    public void request(String api, String mobile, String passwd, String sms) {

        // Builds a body with mobile, passwd and sms keys from the trimmed input checked in
        // onClick.
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", passwd);
            object.put("sms", sms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        // The dialog is shown before the call, and each callback branch dismisses it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Only the error string "0" counts as success; any other value shows the server's
                // message and leaves the form as it was.
                if (response.error.equals("0")) {
                    ToastUtil.show(RegisterActivity.this,getString(R.string.注册成功));
                    // The token is written to Api.TOKEN and passed to App.setTOKEN before the next
                    // screen is started.
                    Api.TOKEN = response.data.token;
                    App.setTOKEN(Api.TOKEN);
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url",Api.IDENTIFY);
                    startActivity(intent);
                    // finish removes this screen, so pressing back on the identity page does not
                    // return to sign-up.
                    finish();
                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(RegisterActivity.this, errorCode);
            }
        });

    }

    public void requestProtocolUrl() {
        // The request sends an empty JSON object, {}, as its body.
        JSONObject object = new JSONObject();
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/app/bizprotocol", body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // A non-"0" error only closes the dialog; nothing is shown and no page opens.
                if(response.error.equals("0")){
                    Data data = response.data;
                    protocolUrl = data.url;
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this,IdentifyWebViewActivity.class);
                    intent.putExtra("url",protocolUrl);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // Failure here shows a fixed network message instead of one based on the error
                // code.
                ToastUtil.show(RegisterActivity.this,getString(R.string.网络出现错误));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the screen is gone.
        time.cancel();
    }
}
