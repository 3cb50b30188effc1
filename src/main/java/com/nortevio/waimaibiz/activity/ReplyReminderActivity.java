/*
 * Lets a merchant answer a customer's reminder for one order. The screen reads order_id from its
 * intent and offers two preset replies through a radio group, each of which fills the editable
 * text. On bt_keep it posts order_id and the trimmed text to the reminder-reply endpoint. request
 * shows a progress dialog and closes the screen once the call succeeds.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ReplyReminderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.bt_keep)
    Button btKeep;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;

    /**
     * Read once in initData from the "order_id" extra and sent unchanged with each reply.
     */
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);

        // Choosing an option highlights it in orange with white text and resets the other to white
        // with the normal text color. It also replaces the reply with that option's preset text,
        // which the user can still edit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.text_color));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this,R.color.text_color));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }
            }
        });
    }

    /**
     * Posts {order_id, reply} to api; both callbacks close the progress dialog opened just before
     * the call.
     */
    public void request(String api, String order_id, String reply) {

        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Any response delivered to onSuccess counts as done: the toast shows and the
                // screen closes without the response being read.
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ReplyReminderActivity.this,getString(R.string.催单回复成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the dialog closes; the screen stays open with the text intact.
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(ReplyReminderActivity.this, errorCode);
            }
        });

    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: // 返回
                finish();
                break;
            case R.id.bt_keep:
                String content = etReplyContent.getText().toString().trim();
                // Text made only of whitespace trims to empty and is rejected before any request,
                // so the dialog never opens for it.
                if (TextUtils.isEmpty(content)){
                    ToastUtil.show(this,getString(R.string.回复内容不能为空));
                }else {
                    request("biz/v3/waimai/order/cui_reply", order_id, content);
                }
                break;
        }
    }
}
