/*
 * Shows one paged order list and reloads it on pull, at the list's end, on return to the screen
 * and on a RefreshEvent carrying its index. Each load posts the type (index + 1) and the page;
 * page 1 replaces the rows and decides the empty view, while later pages append. The refresh
 * listener and the request callbacks share pageNum, which is advanced before a load and stepped
 * back when a later page fails or comes back empty. onDestroyView unregisters from EventBus and
 * clears refreshLayout, which the callbacks check before touching any view.
 */
package com.nortevio.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.activity.OrderDetailActivity;
import com.nortevio.waimaibiz.adapter.OrderListAdapter;
import com.nortevio.waimaibiz.model.RefreshEvent;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order list: page index i asks biz/v3/waimai/order/items with type i+1 (0 new, 1 to deliver,
 * 2 pickup, 3 reminded, 4 refunds, 5 all orders). The five tab fragments are subclasses that only
 * give their index; other screens use newInstance(index).
 */
public class OrderListFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Created in initData, so it exists only after onActivityCreated.
     */
    private OrderListAdapter adapter;
    /**
     * 1-based page counter; page 1 replaces the rows, later pages append.
     */
    int pageNum = 1;
    /**
     * Set after the first onResume, so later resumes (back from the detail) reload the list.
     */
    private boolean shown = false;

    /**
     * Serves lists that have no subclass; the index is kept in the arguments, so it survives the
     * fragment being recreated.
     */
    public static OrderListFragment newInstance(int index) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page index of this list; the server's type is this plus one.
     */
    protected int getIndex() {
        // With no arguments or no "index" key it falls back to 0, the new-orders list; the
        // subclasses override this method instead of using arguments.
        return getArguments() == null ? 0 : getArguments().getInt("index", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Fills refreshLayout, listView and llNoData, which initData relies on when it runs later.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same object
        // registers twice.
        EventBus.getDefault().register(this);
        adapter = new OrderListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter's current list, which matches what is on screen
                // because every load ends with notifyDataSetChanged.
                Item item = adapter.getDatas().get(position);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", item.order_id);
                // The detail screen gets the same server type as the request, e.g. 5 for the
                // refunds tab.
                intent.putExtra("type", getIndex() + 1);
                startActivity(intent);
            }
        });
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull always restarts at page 1, so the rows are replaced.
                pageNum = 1;
                requestData("biz/v3/waimai/order/items", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request; the callbacks step it back if this page fails or is
                // empty.
                pageNum++;
                requestData("biz/v3/waimai/order/items", pageNum);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // Triggers onRefresh, so page 1 is fetched as soon as the list is set up.
        refreshLayout.startRefresh();
    }

    /**
     * Posts {"type": index+1, "page": n}.
     */
    public void requestData(String api, final int page) {
        JSONObject object = new JSONObject();
        try {
            // Example: the pickup tab, index 2, sends {"type":3,"page":1} on its first load.
            object.put("type", getIndex() + 1);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback compares against the captured page, not pageNum, which another load may
        // have moved by the time the answer arrives.
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // refreshLayout is null after onDestroyView, so answers that arrive once the view
                // is gone are dropped before any view is touched.
                if (refreshLayout == null) {
                    return;
                }
                // Both spinners are stopped whichever gesture started this load.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page == 1) {
                    adapter.setDatas(response.data.items);
                    // The empty view depends only on total_count being the text "0", not on how
                    // many items came back.
                    llNoData.setVisibility("0".equals(response.data.total_count) ? View.VISIBLE : View.GONE);
                } else {
                    // An empty page keeps the counter on the last page that had rows.
                    if (response.data.items == null || response.data.items.isEmpty()) {
                        // Example: page 3 comes back empty, pageNum drops to 2, and the next
                        // load-more asks for page 3 again.
                        pageNum = page - 1;
                    }
                    // appendDatas ignores null, so a missing page leaves the rows as they are.
                    adapter.appendDatas(response.data.items);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed first page leaves pageNum at 1 and keeps the old rows; a failed later
                // page steps back, so the same page is asked for again.
                if (page > 1) {
                    pageNum = page - 1;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initData has already started a refresh; every later
        // resume, e.g. back from the order detail, reloads from page 1.
        if (shown) {
            refreshLayout.startRefresh();
        }
        shown = true;
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // OrderMangerFragment posts the shown page's index as text, e.g. "2" for the pickup list.
        if (String.valueOf(getIndex()).equals(event.getmMsg())) {
            // The index is compared as text, so a message that is not a number matches no list.
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in initData, which runs again if the view is recreated.
        EventBus.getDefault().unregister(this);
        // The request callbacks check for this null before they touch any view.
        refreshLayout = null;
    }
}
