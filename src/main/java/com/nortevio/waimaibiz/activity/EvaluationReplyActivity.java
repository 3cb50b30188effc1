/*
 * Sends the shop's text reply to one customer review. The comment id comes from the intent in
 * onCreate. A tap on send rejects an empty or all-space reply; otherwise requestReply posts the id
 * and text as JSON while a progress dialog is shown. Success shows a toast and closes the screen,
 * while failure shows the network error and keeps the typed text for another try.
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
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the review named by the "comment_id" extra. The order detail reloads itself on resume.
 */
public class EvaluationReplyActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.bt_keep)
    Button btKeep;

    /**
     * Read once in onCreate; a null id is left out of the JSON body, because JSONObject.put
     * removes the key when the value is null.
     */
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_reply);
        ButterKnife.bind(this);
        titleName.setText(R.string.回复评价);
        commentId = getIntent().getStringExtra("comment_id");
    }

    @OnClick({R.id.title_back, R.id.bt_keep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Trimmed first, so a reply made only of spaces counts as empty and is rejected.
                String reply = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(reply)) {
                    ToastUtil.show(this, R.string.回复内容不能为空);
                } else {
                    requestReply("biz/waimai/comment/reply", reply);
                }
                break;
        }
    }

    public void requestReply(String api, String reply) {
        // Example: comment id "42" and reply "谢谢" give the body {"comment_id":"42","reply":"谢谢"}.
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", commentId);
            object.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // No refresh event is posted on success; the toast is shown and the screen closes.
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EvaluationReplyActivity.this, "回复成功");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Dismissed before the error toast so the dialog does not stay over the screen
                // when the request fails.
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(EvaluationReplyActivity.this, errorCode);
            }
        });
    }
}
