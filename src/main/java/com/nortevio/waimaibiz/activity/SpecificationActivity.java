/*
 * Shows the specification list for one product, whose id comes from the launching intent's
 * "product_id" extra. On create it registers with EventBus, wires the adapter and the
 * pull-to-refresh header, and starts a refresh; each refresh posts the product id to the items
 * endpoint and replaces the list and title with the response. A delete from the adapter records
 * the row in changedPosition, and requestDelete removes that row locally once the server confirms.
 * Tapping the bottom bar opens AddSpecificationActivity in "add" mode, and a "spe_ok" RefreshEvent
 * triggers a new refresh.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.adapter.SpecificationAdapter;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationActivity extends BaseActivity  {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.list_view)
    ListView lvMessage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    private SpecificationAdapter adapter;
    private List<Item> items = new ArrayList<>();
    private String product_id;
    /**
     * -1 until the adapter reports a change; set by the change listener before requestDelete runs
     * and read back in its success callback.
     */
    private int changedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        // Binding must come before initData, which uses lvMessage and refreshLayout right away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // Needed for onEventMainThread to receive RefreshEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        product_id = getIntent().getStringExtra("product_id");

        adapter = new SpecificationAdapter(SpecificationActivity.this);
        lvMessage.setAdapter(adapter);
        adapter.setChangeListener(new SpecificationAdapter.OnChangeListener() {
            @Override
            public void change(String onType, int position) {
                // changedPosition is updated for every change type, but only "delete" sends a
                // request.
                changedPosition = position;
                // The item is read from the adapter's current data at the reported position to
                // obtain its spec_id for the delete request.
                Item item = adapter.getDatas().get(position);
                if ("delete".equals(onType)) {
                    requestDelete("biz/waimai/product/spec/delete", item.spec_id);
                }
            }
        });

        //下拉刷新view
        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        //上拉加载View
        final LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/product/spec/items", product_id);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Only pull-down refresh is used, so load-more is turned off and its callback stays empty.
        refreshLayout.setEnableLoadmore(false);

        // startRefresh fires onRefresh, which sends the first load; there is no separate initial
        // request.
        refreshLayout.startRefresh();
    }

    @OnClick({R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        // A new intent is built on every click but is used only for the ll_bottom case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_bottom:
                intent.setClass(SpecificationActivity.this,AddSpecificationActivity.class);
                intent.putExtra("type","add");
                intent.putExtra("product_id",product_id);
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Sends {"product_id": id}; both callbacks call finishRefreshing so the spinner stops either
     * way, and on success the whole list is replaced rather than appended to.
     */
    public void request(String url, String product_id) {
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("product_id", product_id);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the request still goes out with whatever
            // body was built.
            e.printStackTrace();
        }
        String js = reqJson.toString();
        HttpRequestUtil.httpRequest(url, js, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                refreshLayout.finishRefreshing();
                Data data = bizResponse.data;
                // The response list replaces the items field and becomes the adapter's data, so
                // later deletes act on this latest load.
                items = data.items;
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
                titleName.setText(data.product_name);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * On success, the row at changedPosition is removed locally and nothing is reloaded. On
     * failure, the list is left unchanged.
     */
    public void requestDelete(String url, String spec_id) {
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("spec_id",spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = reqJson.toString();
        // The dialog is shown before the request and dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url,js , new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SpecificationActivity.this,getString(R.string.删除成功));
                // The index recorded when delete was tapped is used, so the list is expected to
                // stay unchanged until this response arrives. For example, after deleting row 2 of
                // 5, rows 3 and 4 shift up to 2 and 3.
                adapter.getDatas().remove(changedPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(SpecificationActivity.this, code);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "spe_ok" message triggers a reload; any other message is ignored.
        if (event.getmMsg().equals("spe_ok")){
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, mirroring the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
