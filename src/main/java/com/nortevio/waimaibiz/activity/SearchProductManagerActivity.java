/*
 * Shows a searchable, paged list of products and lets the user put them on or off sale one at a
 * time or in batches. A search from the edit field stores the query in title and starts a refresh.
 * The refresh listener calls requestData with pageNum, and the reply replaces the adapter's rows
 * for page 1 or appends them for later pages. Manage mode (showManager) shows checkboxes, clears
 * selections and locks refresh, and the bottom bar then sends the checked product ids to
 * requestShelve, whose success reloads from page one. pageNum, title, shelve and isAllSelected are
 * fields shared by these callbacks.
 */
package com.nortevio.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.adapter.ProductManagerAdapter;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.widget.ClearEditText;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductManagerActivity extends BaseActivity {

    @BindView(R.id.et_order_num)
    ClearEditText etOrderNum;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.right_tv)
    TextView titleRight;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_bottom_one)
    LinearLayout llBottomOne;
    @BindView(R.id.ll_bottom_two)
    LinearLayout llBottomTwo;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    private ProductManagerAdapter adapter;
    private String title;
    /**
     * Request code for the product editor; onActivityResult refreshes the list only for this code
     * with RESULT_OK.
     */
    public static final int REQUEST_PRODUCT = 0xca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_manager);
        ButterKnife.bind(this);
        // Views must be bound before initData, since it sets text and listeners on them.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Mirrors the select-all icon: flipped by llAllSelect, recomputed on every row click and reset
     * by showManager.
     */
    boolean isAllSelected = false;

    private void initData() {
        titleRight.setText(R.string.取消);
        // The no-data panel shows until the first refresh, whose listener hides it.
        llNoData.setVisibility(View.VISIBLE);
        adapter = new ProductManagerAdapter(this);
        listView.setAdapter(adapter);
        // The adapter reports a row action as a type string plus a row position that indexes its
        // current data.
        adapter.setChangeListener(new ProductManagerAdapter.OnChangeListener() {
            @Override
            public void change(String type, int position) {
                Intent intent = new Intent();
                Item item = adapter.getDatas().get(position);
                if ("off_shelf".equals(type)) {
                    // A single product goes through the same batch endpoint with one id, status
                    // "0" for off sale and "1" for on sale.
                    requestShelve("biz/waimai/product/product/batch_status", "0", item.product_id);
                } else if ("on_shelf".equals(type)) {
                    requestShelve("biz/waimai/product/product/batch_status", "1", item.product_id);
                } else if ("repair".equals(type)) {
                    intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    // When the editor returns RESULT_OK, onActivityResult reloads the list.
                    startActivityForResult(intent, REQUEST_PRODUCT);
                } else if ("add_spec".equals(type)) {
                    intent.setClass(SearchProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });

        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks or unchecks rows 0 to size-1 of the adapter's data; with an empty list
                // only the icon changes.
                isAllSelected = !isAllSelected;
                if (isAllSelected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The array may keep false entries for rows that were unchecked, so only true
                // values are counted.
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                int checkedNums = 0;
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        checkedNums++;
                    }
                }
                // The all-selected icon is on only when the count of checked positions equals
                // the rows the adapter holds; unchecking any row turns it off.
                if (checkedNums == adapter.getDatas().size()) {
                    isAllSelected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllSelected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }

            }
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
       
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                llNoData.setVisibility(View.GONE);
                // A pull or search always restarts at page 1, and onSuccess reads this field to
                // choose between replacing and appending.
                pageNum = 1;
                requestData("biz/waimai/product/product/items", title, pageNum, false);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailure steps it back if the load
                // fails.
                pageNum++;
                requestData("biz/waimai/product/product/items", title, pageNum, false);
            }
        });
        refreshLayout.setAutoLoadMore(true);

        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Item> itemList = adapter.getDatas();
                SparseBooleanArray checkedArray = listView.getCheckedItemPositions();
                String productIds = "";
                for (int i = 0; i < checkedArray.size(); i++) {
                    if (checkedArray.valueAt(i)) {
                        // Each checked id is put in front with a trailing comma: checking rows
                        // holding ids 5 and then 9 gives "5," then "9,5,", so ids come out in
                        // reverse order of their positions.
                        productIds = itemList.get(checkedArray.keyAt(i)).product_id + "," + productIds;
                    }
                }
                Log.e("productIds",productIds);
                // An empty string means no row is checked, so only a toast is shown and no request
                // is sent.
                if (TextUtils.isEmpty(productIds)) {
                    ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    // drop the trailing comma
                    if ("0".equals(shelve)) {
                        // The batch direction comes from shelve: "0" sends status "1" and any
                        // other value sends "0", matching the label onClick chose from the same
                        // field.
                        requestShelve("biz/waimai/product/product/batch_status", "1", productIds.substring(0, productIds.length() - 1));
                    } else {
                        requestShelve("biz/waimai/product/product/batch_status", "0", productIds.substring(0, productIds.length() - 1));
                    }
                }
            }
        });
        etOrderNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Only the search action is handled and consumed (true); other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etOrderNum.getContext().getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The query is stored in the field so later load-more pages reuse it.
                    title = etOrderNum.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(SearchProductManagerActivity.this, R.string.请输入商品名称);
                    } else {
                        // An empty query sends no request and leaves the list as it was.
                        refreshLayout.startRefresh();
                    }
                    isSearch = true;
                }
                return isSearch;

            }
        });
    }

    /**
     * Posts {title, page} to apiName; every caller shown passes showProgress false and relies on
     * the refresh layout's indicator instead.
     */
    public void requestData(String apiName, String title, int pageNum, boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        if (showProgress)
            ProgressDialogUtil.showProgressDialog(this);
        Log.e("search", str);
        HttpRequestUtil.httpRequest(apiName, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both finish calls are made whichever gesture started the load, so any showing
                // indicator stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = bizResponse.data;
                // items holds only the page just received; the adapter holds every page loaded
                // since the last first-page load, and select-all counts the adapter's rows.
                items = data.items;
                // Reads the activity's pageNum field, which a refresh has just set to 1.
                if (SearchProductManagerActivity.this.pageNum == 1) {
                    // A first page leaves manage mode, so checkboxes and stale checked positions
                    // are cleared before the rows are replaced.
                    showNoManager();
                    listView.setAdapter(adapter);
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }

                // total_count is compared as the string "0"; any other value, null included, hides
                // the no-data panel.
                if ("0".equals(bizResponse.data.total_count)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed load-more gives its page back, so the next one asks for it again.
                if (pageNum > 1) {
                    // Example: a load-more asking for page 3 fails, so the field goes back to 2
                    // and the next load-more asks for 3 again.
                    SearchProductManagerActivity.this.pageNum = pageNum - 1;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the product editor reloads the list; a cancelled edit
        // leaves it unchanged.
        if (requestCode == REQUEST_PRODUCT && resultCode == Activity.RESULT_OK) {
            refreshLayout.startRefresh();

        }
    }

    int pageNum = 1;
    List<Item> items = new ArrayList<>();

    /**
     * Decides the batch direction and the manage-mode label; with the default "1" a batch sends
     * status "0".
     */
    public String shelve = "1";

    /**
     * Posts {status, ids}, where ids is one product id or a comma-joined list, and shows a
     * progress dialog that both callbacks dismiss.
     */
    public void requestShelve(String apiName, String shelve, String product_ids) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", shelve);
            object.put("ids", product_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(apiName, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // Reset so the refreshed reply replaces the rows instead of appending them.
                pageNum = 1;
                refreshLayout.startRefresh();
                ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.修改成功));

            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
                // On failure the list and selections stay unchanged.
                ToastUtil.showNetworkError(SearchProductManagerActivity.this, code);
            }
        });
    }

    int position = 0;

    /**
     * Handles the four views wired up by the view binder.
     */
    @OnClick({R.id.iv_back, R.id.right_tv, R.id.ll_add_product, R.id.ll_product_manager})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_product:
                intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                // Opens the editor in "add" mode; the same request code brings a refresh on
                // success.
                startActivityForResult(intent, REQUEST_PRODUCT);
                break;
            case R.id.ll_product_manager:
                // Turns on row checkboxes before switching the bottom bar into manage mode.
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();

                // The label shows the direction the batch will send, chosen from the same shelve
                // value as the request.
                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                showManager();
                break;
            case R.id.right_tv:
                // The right title text acts as the way out of manage mode.
                showNoManager();
                break;
        }
    }

    /**
     * Leaves manage mode: re-enables refresh and load-more, hides checkboxes, shows the first
     * bottom bar and hides the right title text.
     */
    public void showNoManager() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.INVISIBLE);
    }

    public void showManager() {
        // Resets select-all so manage mode always starts with nothing chosen.
        if (isAllSelected) {
            isAllSelected = !isAllSelected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Item> _items = adapter.getDatas();
        // Unchecks rows 0 to size-1 of the adapter's data, so a later batch sends only rows picked
        // in this session.
        for (int i = 0; i < _items.size(); i++) {
            listView.setItemChecked(i, false);
        }
        // Refresh and load-more are turned off so the rows, and the positions the checks refer to,
        // stay fixed while selecting.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
