/*
 * Shows one balance log entry chosen on the list screen. It reads log_id from the launching
 * intent, requests that entry, then fills in the amount, type, time and notes. requestData puts
 * the multi-state view into loading, then into content on success or into the fail state on error.
 * The fail layout's button repeats the same request.
 */
package com.nortevio.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.Utils;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Logs;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyListDetailsActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        // getStringExtra returns null when the launcher passed no "log_id" extra.
        String log_id = getIntent().getStringExtra("log_id");
        requestData("biz/shop/money/log_detail", log_id);
        // Hooks the retry button each time the fail layout is inflated.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int viewState, View inflatedView) {
                // The error state offers a retry button
                if (viewState == MultiStateView.STATE_FAIL) {
                    inflatedView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reuses the captured log_id, and requestData switches back to
                            // loading first.
                            requestData("biz/shop/money/log_detail", log_id);
                        }
                    });
                }
            }
        });
    }

    public void requestData(String api, final String logId) {
        JSONObject object = new JSONObject();
        try {
            // The request body is {"log_id": id}.
            object.put("log_id", logId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        // Loading is set inside requestData so the first load and each retry both show progress.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
        //调用请求方法
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                Logs log = response.data.log;
                tvAmount.setText(log.money);
                // The sign picks the label: "25.00" is income, while "0" or "-12.50" count as
                // expense. The text view keeps the raw string.
                Double money = Double.parseDouble(log.money);
                if (money > 0) {
                    tvType.setText(R.string.收入);
                } else {
                    tvType.setText(R.string.支出);
                }
                // dateline is passed to Utils.convertDate with the pattern yyyy-MM-dd HH:mm.
                String time = Utils.convertDate(log.dateline, "yyyy-MM-dd HH:mm");
                tvTime.setText(time);
                tvNotes.setText(log.intro);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The fail layout shows the retry button that initData hooks up.
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The back button closes this screen.
                finish();
                break;
        }
    }
}
