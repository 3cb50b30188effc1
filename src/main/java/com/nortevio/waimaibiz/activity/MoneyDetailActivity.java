/*
 * Shows a paged list of balance log entries with the current amount, and opens the detail screen
 * for a tapped entry. onCreate binds the views, then initData wires the adapter, row clicks and
 * pull-to-refresh, and startRefresh triggers the first load. Refresh sets pageNum to 1 and
 * load-more increments it, and both call requestData. Its callback replaces the adapter's list
 * when pageNum is 1 and appends to it otherwise. pageNum is shared by the refresh listener and the
 * request callback, so it must name the page being loaded when the response arrives.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.adapter.MoneyDetailsAdapter;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金明细的类
 */

public class MoneyDetailActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    public MoneyDetailsAdapter adapter;
    /**
     * The next page to request, counting from 1. At 1 the list is rebuilt rather than extended.
     */
    int pageNum = 1;
    private List<Item> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        // Binding must come before initData, because initData uses the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, so the tapped row's log_id goes out
                // under the "log_id" extra, which MoneyListDetailsActivity reads.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyDetailActivity.this, MoneyListDetailsActivity.class);
                intent.putExtra("log_id", item.log_id);
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData("biz/shop/money/log", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after pages 1 and 2 have loaded, this asks for page 3.
                pageNum++;
                requestData("biz/shop/money/log", pageNum);
            }
        });
        // Reaching the bottom of the list starts load-more without a pull.
        refreshLayout.setAutoLoadMore(true);
        // Fires onRefresh, which loads page 1 when the screen opens.
        refreshLayout.startRefresh();
    }

    public void requestData(String api, int page) {
        JSONObject object = new JSONObject();
        //需要传入的data 具体信息查看API续写具体内容
        try {
            // The request body carries only the page number, as {"page": n}.
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        //调用请求方法
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both spinners are stopped because the same callback serves refresh and
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                //拿到data
                datas = response.data.items;
                // The amount is taken from every response, so each page updates it.
                tvAmount.setText(response.data.money);
                // The branch tests pageNum, not the page argument: page 1 replaces the list and
                // later pages append to it.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    // Example: if page 3 fails, pageNum goes back to 2, so the next load-more asks
                    // for page 3 again.
                    pageNum = page - 1;
                }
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
