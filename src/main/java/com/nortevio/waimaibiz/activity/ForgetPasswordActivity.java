/*
 * Resets a forgotten password. onClick routes back, code and commit taps by view id.
 * sendVerifyCode checks the mobile number, starts the TimeCount and requests an SMS, and it
 * cancels and finishes the TimeCount again if that request fails. Commit checks the three inputs
 * in order and calls request, whose success closes the screen. The TimeCount made in initData is
 * shared by sendVerifyCode and onDestroy.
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
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.TimeCount;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码: mobile, SMS code and a new password. On success the screen closes, back to login.
 */
public class ForgetPasswordActivity extends BaseActivity {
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
    @BindView(R.id.bt_commit)
    Button btCommit;

    /**
     * Created in initData with the code button; it is started on each send and cancelled on a
     * failed send and in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("忘记密码");
        // Built with 60000 and 1000 and the code button that it is handed.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    @OnClick({R.id.title_back, R.id.bt_obtain_code, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code: // 获取验证码
                sendVerifyCode();
                break;
            case R.id.bt_commit: // 提交
                // All three inputs are trimmed, so spaces alone count as empty and do not count
                // toward the password length.
                String mobile = etMobile.getText().toString().trim();
                String code = etVerifyCode.getText().toString().trim();
                String passwd = etPassword.getText().toString().trim();
                // Checks run in order and only the first failure is shown; with an empty mobile
                // and an empty code, only the mobile toast appears.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, getString(R.string.手机号为空));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, getString(R.string.验证码为空));
                } else if (TextUtils.isEmpty(passwd) || passwd.length() < 6) {
                    ToastUtil.show(this, getString(R.string.密码不小于6位));
                } else {
                    request("biz/account/forgot", mobile, code, passwd);
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        String mobile = etMobile.getText().toString().trim();
        // An empty number gets its own toast before the format check runs.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号为空));
        } else if (!Utils.isMobileNumber(mobile)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
        } else {
            // The TimeCount starts before the request, so it is already running while the SMS call
            // is in flight.
            time.start();
            JSONObject obj = new JSONObject();
            try {
                obj.put("mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Success needs no handling here; the running TimeCount stays in effect.
            HttpRequestUtil.httpRequest("magic/sendsms", obj.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // No code was sent, so the button is free again at once.
                    time.cancel();
                    time.onFinish();
                    ToastUtil.showNetworkError(ForgetPasswordActivity.this, errorCode);
                }
            });
        }
    }

    /**
     * 重置密码
     */
    public void request(String api, String mobile, String sms, String passwd) {
        // The body carries the mobile, the SMS code under "sms" and the new password under
        // "passwd".
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("sms", sms);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ForgetPasswordActivity.this, "密码修改成功");
                // Closing returns to whichever screen opened this one; the new password is not
                // stored here.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(ForgetPasswordActivity.this, errorCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the TimeCount so that nothing is left running for a closed screen.
        time.cancel();
    }
}
