/*
 * Shows one order, fetched by the order_id extra, and offers the actions its derived status
 * allows. onCreate binds the views, loads abandon reasons and sets up the pull-to-refresh and
 * retry views; onResume starts a refresh, which runs request. request's success fills every view
 * from the response, re-creates the list adapters and re-wires the print, call, map and status
 * buttons. The status buttons call requestChange, requestCancelOrder or requestCodeGet. The first
 * two reload the detail on success. Printing goes to a Bluetooth printer through MainActivity's
 * service, or to each enabled cloud printer via getInfo and cloudPrint. State shared across these
 * steps: orderId, type, the refuse list and the current popup.
 */
package com.nortevio.waimaibiz.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.MyApplication;
import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.adapter.OrderLogsAdapter;
import com.nortevio.waimaibiz.adapter.ProductAdapter;
import com.nortevio.waimaibiz.adapter.gridleAdapter;
import com.nortevio.waimaibiz.dialog.BackDialog;
import com.nortevio.waimaibiz.dialog.RefuseDialog;
import com.nortevio.waimaibiz.dialog.SecondCodeDialog;
import com.nortevio.waimaibiz.model.Api;
import com.nortevio.waimaibiz.utils.BtPrintUtil;
import com.nortevio.waimaibiz.utils.JudgeOrderStatus;
import com.nortevio.waimaibiz.utils.MyPrintUtils;
import com.nortevio.waimaibiz.utils.ProgressDialogUtil;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.nortevio.waimaibiz.utils.Utils;
import com.nortevio.waimaibiz.widget.NoScrollListView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lv_product)
    NoScrollListView lvProduct;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.ll_send_amount)
    LinearLayout llSendAmount;
    @BindView(R.id.tv_first_discount)
    TextView tvFirstDiscount;
    @BindView(R.id.ll_first_discount)
    LinearLayout llFirstDiscount;
    @BindView(R.id.tv_red_packet_discount)
    TextView tvRedPacketDiscount;
    @BindView(R.id.ll_red_packet_discount)
    LinearLayout llRedPacketDiscount;
    @BindView(R.id.tv_abstract_discount)
    TextView tvAbstractDiscount;
    @BindView(R.id.ll_abstract_discount)
    LinearLayout llAbstractDiscount;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_youhui_discount)
    TextView tvYouhuiDiscount;
    @BindView(R.id.ll_youhui_discount)
    LinearLayout llYouhuiDiscount;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.layout)
    LinearLayout topLayout;


    @BindView(R.id.iv_label_newuser)
    ImageView ivLabelNewuser;


    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userStatus)
    TextView tvUserStatus;


    /**
     * Read from the "order_id" extra in initData and sent with every detail, status-change, cancel
     * and print request; null if the extra is missing.
     */
    private String orderId;
    /**
     * The "type" extra, -1 when absent. 6 makes request derive the status from raw order fields; 4
     * and 6 are the only values for which showReminder can show the reminder button.
     */
    private int type;
    /**
     * Status code from JudgeOrderStatus, recomputed on every successful detail response and used
     * only to pick the button set in request's switch.
     */
    private int orderStatus;
    /**
     * Taken from MainActivity.instance once in initData; stays null when that instance does not
     * exist, and BtPrintUtil receives it as it is.
     */
    private BluetoothService btService;
    /**
     * Replaced with a new adapter on each successful response rather than updated.
     */
    private OrderLogsAdapter orderLogsAdapter;
    private ProductAdapter productAdapter;
    /**
     * A field rather than a local so the popup's own click handlers can dismiss it. Each call to
     * showCancelPopupWindow replaces it.
     */
    private PopupWindow cancelPopupWindow;
    /**
     * Overwritten from Hawk on every print tap, so the initial value is never read.
     */
    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    /**
     * Abandon reasons from the config request, appended once per activity by requestRefuse. Each
     * popup's adapter is built over it and submit indexes it by the selected position.
     */
    private ArrayList<String> refuse = new ArrayList<>();
    /**
     * The latest abandon-order popup's reasons; told when the reasons arrive after it opened.
     */
    private gridleAdapter refuseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, which writes to bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fetches the app config. Only when error is "0" are its refuse reasons appended; failures are
     * ignored, leaving the list empty and the popup's grid blank.
     */
    private void requestRefuse(){
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // Appends rather than replaces, so the list holds one copy only because this
                    // runs once from initData.
                    refuse.addAll(response.data.refuse);
                    // Null until the first popup opens; when a popup is already open, this
                    // refreshes its grid with the reasons that just arrived.
                    if (refuseAdapter != null) {
                        refuseAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
    private void initData() {
        // Started first so the reasons are likely present by the time the user opens the abandon
        // popup.
        requestRefuse();
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        // Both labels are set before any data arrives; rightTv only becomes visible once a
        // response is shown.
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId=getIntent().getStringExtra("order_id");
        type=getIntent().getIntExtra("type",-1);
        // Custom header for pull-down; its arrow and text colour are set before it is attached.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                request("biz/v3/waimai/order/detail", orderId,false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Load-more is switched off, so the empty onLoadMore is never reached through pulling up.
        refreshLayout.setEnableLoadmore(false);
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int state, View view) {
                // STATE_FAIL is the state set in onFailure. Its view carries the retry button,
                // which re-requests the detail.
                if (state == MultiStateView.STATE_FAIL) {
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/v3/waimai/order/detail", orderId,true);
                        }
                    });
                }
            }
        });
        // Initial state, kept until the first response switches it to content or fail.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startRefresh triggers onRefresh, which calls request. The order therefore reloads every
        // time the activity returns to the front, for example after replying to a review or
        // reminder in another screen.
        refreshLayout.startRefresh();
    }


    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    /**
     * Posts {"order_id": order_id} to api. On success it clears the refresh and loading states,
     * then writes each field of the response into the views and wires the buttons. On failure it
     * shows the fail state, whose retry button calls this again.
     */
    public void request(String api, String order_id,boolean showProgress) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // final so the click listeners created below can read this response's values
                // later.
                final Data data = response.data;
                // Called on both outcomes so the pull-down header never stays spinning.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                // Only the exact string "1" shows the new-customer label; any other value hides
                // it.
                if (data.is_new.equals("1")) {
                    ivLabelNewuser.setVisibility(View.VISIBLE);
                } else {
                    ivLabelNewuser.setVisibility(View.GONE);
                }
                List<ProductInfo> productInfos = data.products;
                // A fresh adapter per response, so the list always matches the latest products.
                productAdapter = new ProductAdapter(OrderDetailActivity.this, productInfos);
                lvProduct.setAdapter(productAdapter);
                // Each fee and discount row follows the same rule: shown only when its string is
                // non-empty and parses above zero. For example, package_price "2.5" shows the
                // currency string followed by 2.5, while "" or "0" hide the row. Discount rows
                // below also prefix a minus sign.
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(getString(R.string.￥) + data.package_price);
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(getString(R.string.￥) + data.freight);
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.first_youhui) && Double.parseDouble(data.first_youhui) > 0) {
                    llFirstDiscount.setVisibility(View.VISIBLE);
                    tvFirstDiscount.setText("-" + getString(R.string.￥) + data.first_youhui);
                } else {
                    llFirstDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.hongbao) && Double.parseDouble(data.hongbao) > 0) {
                    llRedPacketDiscount.setVisibility(View.VISIBLE);
                    tvRedPacketDiscount.setText("-" + getString(R.string.￥) + data.hongbao);
                } else {
                    llRedPacketDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.order_youhui) && Double.parseDouble(data.order_youhui) > 0) {
                    llAbstractDiscount.setVisibility(View.VISIBLE);
                    tvAbstractDiscount.setText("-" + getString(R.string.￥) + data.order_youhui);
                } else {
                    llAbstractDiscount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.coupon) && Double.parseDouble(data.coupon) > 0) {
                    llYouhuiDiscount.setVisibility(View.VISIBLE);
                    tvYouhuiDiscount.setText("-" + getString(R.string.￥) + data.coupon);
                } else {
                    llYouhuiDiscount.setVisibility(View.GONE);
                }

                // amount is shown unparsed, so its formatting comes from the server.
                tvIncome.setText(getString(R.string.￥) + data.amount);

                // '0: 货到付款, 1:在线支付';
                if ("1".equals(data.online_pay)) {
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    tvUserStatus.setText("用户需支付");
                }
                // The call and map listeners below are replaced on each response, so they always
                // use the latest data's phone number and coordinates.
                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                // house is appended straight after addr with no separator.
                if (TextUtils.isEmpty(data.house)) {
                    tvAddr.setText(data.addr);
                } else {
                    tvAddr.setText(data.addr + data.house);
                }
                tvDistance.setText(data.juli);
                // dateline is formatted by Utils.convertDate with this pattern before display.
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(time);
                tvSendTime.setText(data.pei_time_label);
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dialPhone(OrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                    }
                });

                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // MyApplication.MAP selects which map screen receives the customer's lat
                        // and lng.
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivityGMS.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        }
                        startActivity(intent);
                    }
                });

                // An empty note shows the resource text for none, never a blank field.
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }

                // A new log adapter is attached before setDatas, and notifyDataSetChanged makes
                // the list draw the new logs.
                orderLogsAdapter = new OrderLogsAdapter(OrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();
                tvTodayAmount.setText(getString(R.string.￥) + data.amount);
                // pei_type "3" also relabels the address row, hides the distance row and overrides
                // the address text set above. Values outside 0 to 3 leave tvSendType untouched.
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                } else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }
                // The print action is offered by default; case 105 hides it again.
                rightTv.setVisibility(View.VISIBLE);
                // Built from btService as it was at initData, which may be null.
                final BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hawk settings are read at tap time, so changes made in
                        // PrintNewSetActivity apply without reloading. Defaults: "no" connection,
                        // 1 copy, neither printer type on.
                        String connectStatus = Hawk.get("connect", "no");
                        int printNum = Hawk.get("print_num", 1);
                        bluSelected = Hawk.get("blu", false);
                        cloudSelected = Hawk.get("cloud", false);
                        if (!bluSelected && !cloudSelected) {
                            ToastUtil.show(OrderDetailActivity.this, "请连接打印设备");
                            startActivity(new Intent(OrderDetailActivity.this, PrintNewSetActivity.class));
                        } else {
                            // With a Bluetooth printer selected and connected, the receipt prints
                            // printNum times through MyPrintUtils; the cloud path may also run on
                            // the same tap.
                            if (bluSelected && !"no".equals(connectStatus)) {
                                for (int i = 0; i < printNum; i++) {
                                    MyPrintUtils.print(OrderDetailActivity.this, printUtil, data);
                                }
                            }
                            if (cloudSelected) {
                                getInfo("biz/printer/items");
                            }
                        }
                    }
                });
                // cui_count feeds showReminder in cases 110, 111, 113 and 115.
                String cui = data.cui_count;
                // Resets tvTwo to the active background on every response, since several cases
                // switch it to gray; otherwise a gray from an earlier status would remain.
                tvTwo.setBackgroundResource(R.drawable.bg_common_blu);
                // For type 6 the status comes from the raw order, refund, comment and delivery
                // fields; other types hand the type and whole response to
                // JudgeOrderStatus.results.
                if (type == 6 ) {
                    orderStatus = JudgeOrderStatus.result(data.order_status, data.refund_status, data.comment_info,data.pei_type);
                }else{
                    orderStatus = JudgeOrderStatus.results(type, data);
                }
                Log.e("orderStatus", "orderStatus: " + orderStatus);
                // Each case sets the visibility, text and sometimes the listener of tvOne and
                // tvTwo. A code with no case leaves both buttons as the layout or the previous
                // response left them.
                switch (orderStatus) {
                    case 101:
                        //待退款  1.拒绝(弹出拒绝原因)2.退款
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.拒绝));
                        tvTwo.setText(getString(R.string.退款));
                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "refuse" makes requestChange send the dialog text under the
                                // reply key.
                                showRefuseDialog("refuse");
                            }
                        });
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order amount is shown in the refund dialog, and "back" makes
                                // requestChange send its content under the back key.
                                showBackDialog(data.amount, "back");
                            }
                        });
                        break;
                    case 102:
                        //已拒绝
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已拒绝));
                        break;
                    case 103:
                        //已退款
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已退款));
                        break;
                    case 104:
                        //已取消
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已取消));
                        break;
                    case 105:
                        //待接单 1.弃单 2.接单
                        rightTv.setVisibility(View.GONE);
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.弃单));
                        tvTwo.setText(getString(R.string.接单));
                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // orderId is the same id the popup submits with.
                                showCancelPopupWindow(orderId);
                            }
                        });
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting needs no content, so the third argument is empty.
                                requestChange("biz/v3/waimai/order/jiedan", orderId, "", "receive");
                            }
                        });
                        break;
                    case 106:
                        //已完成，已回复
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.已回复));
                        break;
                    case 107:
                        //待回复
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.回复评价));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailActivity.this, EvaluationReplyActivity.class);
                                // Hands the review's comment_id to the reply screen; onResume
                                // reloads the order afterwards.
                                intent.putExtra("comment_id", data.comment_info.comment_id);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 108:
                        //待评价
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.待评价));
                        break;
                    case 110:
                        //开始配送
                        tvTwo.setVisibility(View.VISIBLE);
                        // showReminder decides tvOne here from cui_count and type.
                        showReminder(cui);
                        tvTwo.setText(getString(R.string.开始配送));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each delivery step posts to its own endpoint; the last argument
                                // only picks the success toast.
                                requestChange("biz/v3/waimai/order/pei", orderId, "", "shop_send");
                            }
                        });
                        break;
                    case 111:
                        //完成配送
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.完成配送));
                        showReminder(cui);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestChange("biz/v3/waimai/order/delivered", orderId, "", "complete");
                            }
                        });
                        break;
                    case 112:
                        //已配送
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已配送));
                        break;
                    case 113:
                        //待配送
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.开始配送));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestChange("biz/v3/waimai/order/qiang", orderId, "", "shop_qiang");
                            }
                        });
                        showReminder(cui);
                        break;
                    case 114:
                        //验证核销
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.验证核销));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showScanDialog();
                            }
                        });
                        break;
                    // Status 115 only decides the reminder button; tvTwo keeps whatever state it
                    // had.
                    case 115:
                        showReminder(cui);
                        break;
                    // Status 116 hides both action buttons.
                    case 116:
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.GONE);
                        break;
                    case 117:
                        //回复催单
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.回复催单));
                        tvOne.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 118:
                        //已回复
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText("已回复");
                        break;
                }
                // type 为 6 时的催单状态处理
                if (type == 6 && tvOne.getVisibility() == View.GONE) {
                    // Reached only for type 6 when the switch left tvOne hidden. An empty cui_count
                    // counts as no reminders.
                    tvOne.setVisibility(View.VISIBLE);
                    // An empty cui_count counts as none. Otherwise it must parse as an integer,
                    // and only a value above zero shows the reminder state.
                    if (!TextUtils.isEmpty(data.cui_count) && Integer.parseInt(data.cui_count) > 0) {
                        Log.e("reply_time", "onSuccess: " + data.reply_time);
                        // A reply_time longer than one character counts as replied; a single
                        // character such as "0" counts as not replied and offers the reply button.
                        if(data.reply_time.length()>1) {
                            tvOne.setBackgroundResource(R.drawable.bg_gray);
                            tvOne.setTextColor(getResources().getColor(R.color.white));
                            tvOne.setText("已回复");
                        }else{
                            tvOne.setBackgroundResource(R.drawable.bg_common_blu);
                            tvOne.setTextColor(getResources().getColor(R.color.white));
                            tvOne.setText("回复催单");
                            tvOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                                    intent.putExtra("order_id", orderId);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else if ("-1".equals(data.refund_status)) {
                        tvOne.setBackgroundResource(R.drawable.bg_gray);
                        tvOne.setTextColor(getResources().getColor(R.color.white));
                        tvOne.setText("已拒绝");
                    } else {
                        tvOne.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Stops the refresh header and swaps in the fail view, whose inflate listener
                // wires the retry button.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    /**
     * Requests the shop's cloud printers with an empty JSON body. For each printer whose status is
     * "1", it reads that printer's copy count from Hawk under its plat_id (default 1) and calls
     * cloudPrint. With two enabled printers, two print requests go out.
     */
    public void getInfo(String api) {
        JSONObject object = new JSONObject();
        String json = object.toString();
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    final Data data = response.data;
                    List<Item> items = data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    // A non-zero error shows the server's message and prints nothing.
                    ToastUtil.show(OrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Asks the server to print this order num times on the printer plat_id. The toast shows the
     * server's message whatever the result; network failures are silent.
     */
    private void cloudPrint(String plat_id, int num) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", num);
            object.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(OrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Builds a fresh abandon-order popup on each call. The user picks a reason from refuse, types
     * text, or both, and the popup is centred over topLayout.
     */
    private void showCancelPopupWindow(final String order_id) {
        // Inflated with no parent; the popup's width and height below set its size.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        // The last argument makes the popup focusable so the reason field can take keyboard input.
        cancelPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cancelPopupWindow.setContentView(view);
        cancelPopupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches reach the popup, so setOutsideTouchable can
        // dismiss it.
        cancelPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        cancelPopupWindow.setFocusable(true);
        cancelPopupWindow.setClippingEnabled(false);

        // A tap on the outer layout or on the cancel button closes the popup without sending
        // anything.
        LinearLayout cancelLayout=view.findViewById(R.id.CancelLayout);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelPopupWindow!=null &&cancelPopupWindow.isShowing()){
                    cancelPopupWindow.dismiss();
                }
            }
        });
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelPopupWindow!=null &&cancelPopupWindow.isShowing()){
                    cancelPopupWindow.dismiss();
                }
            }
        });

        final GridView gridView = view.findViewById(R.id.grid);
        // The adapter is also saved in refuseAdapter so requestRefuse can refresh it when reasons
        // arrive late.
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        refuseAdapter = mAdapter;
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped reason; a position flag of -1 means none selected, as the
                // submit check relies on.
                mAdapter.setPositionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText reasonEditText = view.findViewById(R.id.edit_Text);
        // The popup was created in this call and is never showing yet, so this always opens it
        // centred over topLayout.
        if (cancelPopupWindow != null && !cancelPopupWindow.isShowing()) {
            cancelPopupWindow.showAtLocation(topLayout, Gravity.CENTER, 0, 0);
        }
        TextView submit = view.findViewById(R.id.btn_true);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a reason the popup stays open, so the user can still choose or type one.
                if (TextUtils.isEmpty(reasonEditText.getText()) && mAdapter.getPositionFlag()==-1) {
                    ToastUtil.show(OrderDetailActivity.this, "请选择理由或输入内容");
                    return;
                } else {
                    if(cancelPopupWindow!=null &&cancelPopupWindow.isShowing()){
                        cancelPopupWindow.dismiss();
                    }
                    // The typed text comes first and the picked reason is appended with no
                    // separator; typed "busy" plus reason index 2 sends "busy" followed by
                    // refuse.get(2).
                    String reason=reasonEditText.getText().toString();
                    // 只输入了内容、未选择理由时不拼接理由
                    if (mAdapter.getPositionFlag() != -1) {
                        reason += refuse.get(mAdapter.getPositionFlag());
                    }
                    // The progress dialog shown here is dismissed in requestCancelOrder's
                    // callbacks.
                    ProgressDialogUtil.showProgressDialog(OrderDetailActivity.this);
                    requestCancelOrder(reason, order_id);
                }
            }
        });
    }

    /**
     * Posts the order id and reason to the cancel endpoint. Only error "0" counts as success,
     * which toasts and reloads the detail; any other error shows the server message. Exceptions
     * while building or sending are caught and printed.
     */
    private void requestCancelOrder(String reason, String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", reason);
            HttpRequestUtil.httpRequest("biz/waimai/order/order/cancel", jsonObject.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    if (response.error.equals("0")) {
                        ToastUtil.show(OrderDetailActivity.this, "弃单成功！");
                        request("biz/v3/waimai/order/detail", orderId,false);
                    } else {
                        ToastUtil.show(OrderDetailActivity.this, response.message);
                    }
                }
                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                    ToastUtil.showNetworkError(OrderDetailActivity.this, errorCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a status change for order_id. type decides which key carries content ("refuse" uses
     * reply, "back" uses back, others send only order_id) and which success toast appears. Any
     * success callback reloads the detail, whatever error the response holds.
     */
    public void requestChange(String api, String order_id, String content, final String type) {


        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            if ("refuse".equals(type)) {
                object.put("reply", content);
            } else if ("back".equals(type)){
                object.put("back", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // Shown before the request and dismissed in both callbacks.
        ProgressDialogUtil.showProgressDialog(OrderDetailActivity.this);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The reload redraws the buttons for the new status before the toast appears.
                request("biz/v3/waimai/order/detail", orderId,true);
                if ("refuse".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.拒绝完成),R.mipmap.ic_success);
                } else if ("back".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.退款完成),R.mipmap.ic_success);
                } else if ("cancel".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.弃单完成),R.mipmap.ic_success);
                } else if ("receive".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.接单完成),R.mipmap.ic_success);
                } else if ("shop_send".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送),R.mipmap.ic_success);
                } else if ("shop_qiang".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送),R.mipmap.ic_success);
                } else if ("complete".equals(type)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成),R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(OrderDetailActivity.this, errorCode);
            }
        });
    }

    /**
     * Shows tvOne as the reply-reminder button only for type 4 or 6 with a positive count; every
     * other case hides it. For example, type 4 with cui "2" shows it, while cui "0", "" or type 1
     * hide it. A non-empty cui must parse as an integer.
     */
    public void showReminder(String cui) {
        if (type == 4 || type == 6) {
            if (!TextUtils.isEmpty(cui) && Integer.parseInt(cui) > 0) {
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setText(getString(R.string.回复催单));
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }
                });
            } else {
                tvOne.setVisibility(View.GONE);
            }
        } else {
            tvOne.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the verification-code dialog. Its positive button toasts when the code is empty,
     * otherwise looks the code up, and closes the dialog either way. The scan button opens
     * ScanOrderActivity instead.
     */
    public void showScanDialog() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getCode();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(OrderDetailActivity.this, getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet("biz/quan/get", code);
                }
                secondCodeDialog.dismiss();

            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * Asks for a refund refusal reason. An empty reason shows a toast and keeps the dialog open; a
     * non-empty one is sent to the refusal endpoint under type.
     */
    public void showRefuseDialog(final String type) {
        final RefuseDialog refuseDialog = new RefuseDialog(this);
        refuseDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseDialog.dismiss();
            }
        });
        refuseDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = refuseDialog.getContent();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(OrderDetailActivity.this, "请输入拒绝退款原因");
                } else {
                    requestChange("biz/v3/waimai/order/refund_refused", orderId, reason, type);
                    refuseDialog.dismiss();
                }
            }
        });
        refuseDialog.show();
    }

    /**
     * Shows amount in the refund dialog. content is read once, right after setContent and before
     * the dialog appears, and that value is what the positive button sends.
     */
    public void showBackDialog(String amount, final String type) {
        final BackDialog backDialog = new BackDialog(this);
        backDialog.setContent(amount);
        final String content = backDialog.getContent();
        backDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        backDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the request, so the progress dialog from requestChange is not
                // stacked on top of it.
                backDialog.dismiss();
                requestChange("biz/v3/waimai/order/refund", orderId, content, type);

            }
        });
        backDialog.show();
    }

    /**
     * Looks up a verification code. The success callback dismisses the progress dialog and opens
     * WaimaiResumeActivity with the whole response data as a serializable extra, without checking
     * response.error. Failure shows the network error toast.
     */
    public void requestCodeGet(String api, String code) {
        final JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        ProgressDialogUtil.showProgressDialog(OrderDetailActivity.this);
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                final Data data = response.data;
                Intent intent = new Intent(OrderDetailActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.showNetworkError(OrderDetailActivity.this, errorCode);
            }
        });
    }
}
