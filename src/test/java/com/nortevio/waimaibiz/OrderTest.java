/*
 * Robolectric tests of the order screens. They cover the main screen's entries and its five order
 * tabs with their reload events and paging, and how the detail screen shows amounts, addresses and
 * load failures. They also cover each action driven by the detail's two buttons: accepting,
 * delivering, abandoning, refunding, replying to reminders and reviews, and checking pickup codes,
 * as well as calling the customer and opening a map. The open helper keeps the detail's controller
 * in the detail field. After a child screen finishes, a test pauses and resumes that controller
 * and waits, through two, for the reloaded second button's text. The text of tv_two serves as the
 * marker of each new order state.
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.OrderLogs;
import com.nortevio.waimaibiz.activity.*;
import com.nortevio.waimaibiz.adapter.OrderListAdapter;
import com.nortevio.waimaibiz.fragment.OrderMangerFragment;
import com.nortevio.waimaibiz.model.Api;
import com.nortevio.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import me.xdj.view.MultiStateView;

public class OrderTest extends AppTestBase {
    /**
     * Replaced on each open call; tests pause and resume it after a child screen finishes.
     */
    private ActivityController<OrderDetailActivity> detail;

    @Before
    public void signIn() {
        login(SHOP_A);
    }

    private OrderDetailActivity open(String id, int type) {
        Intent i = new Intent(app, OrderDetailActivity.class).putExtra("order_id", id).putExtra("type", type);
        detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup();
        OrderDetailActivity a = detail.get();
        // The detail loads asynchronously; the order number matching the requested id marks the
        // end of the load.
        waitFor(() -> id.equals(text(a, R.id.tv_oder_num)));
        return a;
    }

    /** Waits for the (re)loaded detail's second button to read two. */
    private void two(Activity a, String two) {
        waitFor(() -> two.equals(text(a, R.id.tv_two)));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(root(a), id);
    }

    private static void visibility(Activity a, int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, a.findViewById(id).getVisibility());
    }

    private static int count(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getCount();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The button may sit in the activity, a dialog or a popup, so its root is passed apart from
     * the activity whose reload is awaited.
     */
    private void act(View root, int button, Activity a, String two) {
        click(root.findViewById(button));
        two(a, two);
    }

    /** The newest line of the order's log. */
    private static String lastLog(Activity a) {
        ListView logs = a.findViewById(R.id.lv_log);
        return ((OrderLogs) logs.getAdapter().getItem(logs.getCount() - 1)).log;
    }

    /**
     * Asserts which screen the intent targets and returns the intent for further checks.
     */
    private static Intent started(Intent next, Class<?> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the adapter's order ids in List.toString form, for example "[1005]".
     */
    private static String ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (Item i : ((OrderListAdapter) list.getAdapter()).getDatas()) ids.add(i.order_id);
        return ids.toString();
    }

    @Test
    public void mainScreenKeepsPrinterServiceAndOpensEntries() {
        MainActivity main = start(MainActivity.class);
        assertSame(main, MainActivity.instance);
        assertTrue(main.getService() != null);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof OrderMangerFragment);
        // The entry rows and the screens they must open are paired by index.
        int[] ids = {R.id.ll_product, R.id.ll_money, R.id.ll_shop_setting, R.id.ll_print};
        Class<?>[] screens = {SearchProductManagerActivity.class, MoneyDetailActivity.class,
                ShopSettingActivity.class, PrintNewSetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            started(nextStarted(), screens[i]);
        }
    }

    @Test
    public void orderTabsListTheirTypeSwitchOpenAndReload() {
        MainActivity main = start(MainActivity.class);
        OrderMangerFragment manager = (OrderMangerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ListView[] lists = new ListView[5];
        // Indexes follow the manager's fragment list, matching the tab rows in tabs below.
        for (int i = 0; i < 5; i++) lists[i] = manager.getmFragmentList().get(i).getView().findViewById(R.id.list_view);
        // Expected row counts per tab index, from the seeded orders; tab 0 shows one full page of
        // ten.
        int[] sizes = {10, 6, 1, 2, 3};
        waitFor(() -> IntStream.range(0, 5).allMatch(i -> lists[i].getCount() == sizes[i]));
        assertTrue(ids(lists[0]).startsWith("[1001, 1002, 1018"));
        assertEquals("[1003, 1004, 1006, 1007, 1008, 1017]", ids(lists[1]));
        assertEquals("[1005]", ids(lists[2]));
        assertEquals("[1007, 1017]", ids(lists[3]));
        assertEquals("[1014, 1015, 1016]", ids(lists[4]));
        int[] tabs = {R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order};
        click(main, tabs[3]);
        assertEquals(3, manager.getViewPage().getCurrentItem());
        for (int i = 0; i < 5; i++) assertEquals(i == 3, main.findViewById(tabs[i]).isSelected());
        // Position 1 of the reminder list is 1017. The type extra is 4 for the tab at index 3,
        // matching the types 1 to 5 used with open below.
        lists[3].performItemClick(null, 1, 1);
        Intent next = started(nextStarted(), OrderDetailActivity.class);
        assertEquals("1017", next.getStringExtra("order_id"));
        assertEquals(4, next.getIntExtra("type", 0));
        // an order accepted elsewhere: only the list whose index is posted reloads
        HttpRequestUtil.httpRequest("biz/v3/waimai/order/jiedan", "{\"order_id\":\"1001\"}", new HttpRequestCallback() {
            public void onSuccess(BizResponse response) {
                EventBus.getDefault().post(new RefreshEvent("1"));
            }

            public void onFailure(int errorCode, String msg) {
            }
        });
        waitFor(() -> lists[1].getCount() == 7);
        assertTrue(ids(lists[1]).startsWith("[1001") && ids(lists[0]).startsWith("[1001"));
        EventBus.getDefault().post(new RefreshEvent("0"));
        waitFor(() -> !ids(lists[0]).contains("1001"));
        lists[0].setSelection(9); // the last row: load more brings page 2
        // Eleven rows means page two added one row to the ten of the reloaded page one.
        waitFor(() -> lists[0].getCount() == 11);
        click(main, R.id.title_back);
        started(nextStarted(), ScanOrderActivity.class);
        click(main, R.id.right_second_tv);
        started(nextStarted(), AdvanceOrderActivity.class);
        // All-orders rows open the detail with type 6.
        ListView all = start(AdvanceOrderActivity.class).findViewById(R.id.list_view);
        waitFor(() -> all.getCount() == 10);
        all.performItemClick(null, 0, 0);
        assertEquals(6, nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void detailShowsTheOrderAndOnlyAmountsAboveZero() {
        OrderDetailActivity a = open("1001", 1);
        assertEquals(2, count(a, R.id.lv_product));
        assertEquals(1, count(a, R.id.lv_log));
        visibility(a, View.VISIBLE, R.id.iv_label_newuser);
        // The order time is shown as year-month-day hours:minutes.
        assertTrue(text(a, R.id.tv_order_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        int[] views = {R.id.tv_status, R.id.tv_pay_type, R.id.tv_addr, R.id.tv_distance, R.id.tv_send_time, R.id.tv_note,
                R.id.tv_first_discount, R.id.tv_red_packet_discount, R.id.tv_send_amount};
        StringBuilder all = new StringBuilder();
        for (int v : views) all.append(text(a, v)).append(' ');
        // Discounts are shown with a leading minus, and the delivery fee without one.
        assertEquals("待接单 在线支付 上海市徐汇区漕溪北路18号学生公寓5号楼 3.8km 尽快送达 少放辣，不要香菜 -￥3.00 -￥2.00 ￥3.00 ", all.toString());
        visibility(a, View.VISIBLE, R.id.ll_package_price, R.id.ll_send_amount, R.id.ll_first_discount, R.id.ll_red_packet_discount);
        // The test expects the abstract and youhui discount rows to be hidden for this order,
        // which shows only the other two discounts.
        visibility(a, View.GONE, R.id.ll_abstract_discount, R.id.ll_youhui_discount);
        a = open("1010", 6);
        // Order 1010 shows a youhui discount, and "无" where the order has no note.
        assertEquals("-￥5.00 无", text(a, R.id.tv_youhui_discount) + " " + text(a, R.id.tv_note));
        visibility(a, View.GONE, R.id.ll_first_discount, R.id.iv_label_newuser);
        a = open("1005", 3);
        // The pickup order shows a fixed text instead of an address and hides its distance and
        // delivery-fee rows.
        assertEquals("店内自提", text(a, R.id.tv_addr));
        visibility(a, View.GONE, R.id.ll_distance, R.id.ll_send_amount);
        assertEquals("货到付款", text(open("1003", 2), R.id.tv_pay_type));
    }

    @Test
    public void detailFailsThenRetries() {
        // With this token the first load fails and shows the login toast; the retry button
        // succeeds once the real token is back.
        App.setTOKEN("expired");
        // No type extra is passed, so the detail is opened with the intent's default.
        OrderDetailActivity a = start(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("order_id", "1001"));
        MultiStateView state = a.findViewById(R.id.multi_state_view);
        waitFor(() -> state.getViewState() == MultiStateView.STATE_FAIL);
        assertEquals("请先登录", toast());
        App.setTOKEN(Api.TOKEN);
        click(a.findViewById(R.id.button));
        waitFor(() -> state.getViewState() == MultiStateView.STATE_CONTENT);
        assertEquals("1001", text(a, R.id.tv_oder_num));
    }

    @Test
    public void acceptDeliverFinishAndTakeOverDelivery() {
        // Each press of the second button moves 1001 one step: 待配送, then 配送中, then 已送达. The log
        // grows from 1 line to 4, one line for each action.
        OrderDetailActivity a = open("1001", 1);
        assertEquals("弃单", text(a, R.id.tv_one));
        act(root(a), R.id.tv_two, a, "开始配送");
        assertEquals("待配送", text(a, R.id.tv_status));
        visibility(a, View.GONE, R.id.tv_one);
        act(root(a), R.id.tv_two, a, "完成配送");
        assertEquals("配送中", text(a, R.id.tv_status));
        act(root(a), R.id.tv_two, a, "已配送");
        assertEquals("已送达", text(a, R.id.tv_status));
        assertEquals(4, count(a, R.id.lv_log));
        // Order 1004 starts as third-party delivery; finishing it from the detail switches it to
        // own delivery.
        OrderDetailActivity b = open("1004", 2);
        assertEquals("第三方送", text(b, R.id.tv_send_type));
        act(root(b), R.id.tv_two, b, "完成配送");
        assertEquals("自己送 配送中", text(b, R.id.tv_send_type) + " " + text(b, R.id.tv_status));
    }

    @Test
    public void abandonNeedsAReasonChosenOrTyped() {
        // Abandoning opens a popup whose reason grid loads three choices.
        OrderDetailActivity a = open("1002", 1);
        click(a, R.id.tv_one);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        GridView grid = pop.getContentView().findViewById(R.id.grid);
        waitFor(() -> grid.getCount() == 3);
        click(pop.getContentView().findViewById(R.id.btn_true));
        assertEquals("请选择理由或输入内容", toast());
        // Confirming with no reason chosen and nothing typed only toasts; the popup stays open.
        assertTrue(pop.isShowing());
        View v = pop.getContentView();
        ((GridView) v.findViewById(R.id.grid)).performItemClick(null, 1, 1);
        type(v, R.id.edit_Text, "今天");
        act(v, R.id.btn_true, a, "已取消");
        // The expected log line begins with the typed text.
        assertEquals("商家取消了订单：今天店铺太忙", lastLog(a));
    }

    @Test
    public void refundAskedOrderIsRefunded() {
        OrderDetailActivity a = open("1014", 5);
        assertEquals("拒绝", text(a, R.id.tv_one));
        click(a, R.id.tv_two);
        // The confirm dialog quotes the income shown on the detail.
        assertEquals("确定退款" + text(a, R.id.tv_income) + "给顾客吗？", text(dialog(), R.id.tv_content));
        act(dialog(), R.id.tv_positive, a, "已退款");
        assertEquals("已退款", text(a, R.id.tv_status));
        visibility(a, View.GONE, R.id.tv_one);
        // The log line uses the shown income without its first character.
        assertEquals("商家同意退款：" + text(a, R.id.tv_income).substring(1), lastLog(a));
    }

    @Test
    public void refusingARefundNeedsAReason() {
        // Confirming a refusal with an empty reason toasts and keeps the dialog open; a reason
        // then refuses the refund.
        OrderDetailActivity a = open("1014", 5);
        click(a, R.id.tv_one);
        click(dialog().findViewById(R.id.tv_positive));
        assertEquals("请输入拒绝退款原因", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        type(dialog(), R.id.et_content, "餐品已送达");
        act(dialog(), R.id.tv_positive, a, "已拒绝");
        assertEquals("拒绝退款", text(a, R.id.tv_status));
    }

    @Test
    public void replyToReminderWithPresetOrOwnText() {
        // The two radio buttons fill in preset replies. Text of only spaces is rejected like empty
        // text. A valid reply finishes the screen with a toast.
        OrderDetailActivity a = open("1007", 4);
        click(a, R.id.tv_two);
        Intent next = started(nextStarted(), ReplyReminderActivity.class);
        assertEquals("1007", next.getStringExtra("order_id"));
        ReplyReminderActivity r = start(ReplyReminderActivity.class, next);
        ((RadioButton) r.findViewById(R.id.rb_two)).setChecked(true);
        assertEquals("不好意思马上送到", text(r, R.id.et_reply_content));
        ((RadioButton) r.findViewById(R.id.rb_one)).setChecked(true);
        assertEquals("你的外卖已送出，请留意电话", text(r, R.id.et_reply_content));
        type(root(r), R.id.et_reply_content, "  ");
        click(r, R.id.bt_keep);
        assertEquals("回复内容不能为空", toast());
        type(root(r), R.id.et_reply_content, "马上到");
        click(r, R.id.bt_keep);
        waitFor(r::isFinishing);
        assertEquals("催单回复成功", toast());
        // Pausing and resuming the detail is what the test relies on to show the reloaded state.
        detail.pause().resume();
        two(a, "已回复");
    }

    @Test
    public void replyToReview() {
        OrderDetailActivity a = open("1011", 6);
        click(a, R.id.tv_two);
        // A reply is required here too; once sent, the reloaded detail shows it as replied and
        // marks the order finished.
        EvaluationReplyActivity e = start(EvaluationReplyActivity.class, started(nextStarted(), EvaluationReplyActivity.class));
        click(e, R.id.bt_keep);
        assertEquals("回复内容不能为空", toast());
        type(root(e), R.id.et_reply_content, "谢谢好评");
        click(e, R.id.bt_keep);
        waitFor(e::isFinishing);
        detail.pause().resume();
        two(a, "已回复");
        assertEquals("已完成", text(a, R.id.tv_one));
    }

    @Test
    public void pickupCodeDialogOpensVoucherWhichConfirmsIt() {
        OrderDetailActivity a = open("1005", 3);
        // Each press opens a new code dialog. An empty code toasts, an unknown code toasts, and
        // the scan icon opens the scan screen; the valid code opens the voucher screen for order
        // 1005.
        click(a, R.id.tv_two);
        click(dialog().findViewById(R.id.tv_positive));
        assertEquals("核销码不能为空", toast());
        click(a, R.id.tv_two);
        type(dialog(), R.id.et_code, "12345678");
        clickForToast(dialog().findViewById(R.id.tv_positive), "核销码无效");
        click(a, R.id.tv_two);
        click(dialog().findViewById(R.id.iv_scan));
        started(nextStarted(), ScanOrderActivity.class);
        click(a, R.id.tv_two);
        type(dialog(), R.id.et_code, "88886666");
        click(dialog().findViewById(R.id.tv_positive));
        // The code is looked up asynchronously, so the test waits for the voucher screen to be
        // started.
        WaimaiResumeActivity w = start(WaimaiResumeActivity.class, started(waitForStarted(), WaimaiResumeActivity.class));
        assertEquals("1005 88886666", text(w, R.id.tv_order_id) + " " + text(w, R.id.tv_code));
        assertEquals(2, count(w, R.id.lv_product));
        // Confirming on the voucher finishes it with a toast; the reloaded detail then shows the
        // order as completed and awaiting review.
        click(w, R.id.bt_confirm);
        waitFor(w::isFinishing);
        assertEquals("核销成功", toast());
        detail.pause().resume();
        two(a, "待评价");
        assertEquals("已完成", text(a, R.id.tv_status));
    }

    @Test
    public void scanScreenLooksUpTheTypedCode() {
        // The scan screen applies the same checks as the dialog. An unknown code keeps it open,
        // while a valid code passes the order's Data to the voucher screen and finishes the scan
        // screen.
        ScanOrderActivity s = start(ScanOrderActivity.class);
        click(s, R.id.bt_confirm);
        assertEquals("核销码不能为空", toast());
        type(root(s), R.id.et_code, "12345678");
        clickForToast(s.findViewById(R.id.bt_confirm), "核销码无效");
        assertFalse(s.isFinishing());
        type(root(s), R.id.et_code, "88886666");
        click(s, R.id.bt_confirm);
        Intent next = started(waitForStarted(), WaimaiResumeActivity.class);
        assertEquals("1005", ((Data) next.getSerializableExtra("data")).order_id);
        assertTrue(s.isFinishing());
    }

    @Test
    public void callCustomerAfterConfirmingAndShowTheMap() {
        OrderDetailActivity a = open("1001", 1);
        click(a, R.id.iv_customer_call);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().endsWith("13700003333"));
        // Nothing is started until the call is confirmed in the dialog.
        assertNull(nextStarted());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:13700003333", dial.getAction() + " " + dial.getDataString());
        click(a, R.id.iv_receive_address);
        ShopMapActivity m = start(ShopMapActivity.class, started(nextStarted(), ShopMapActivity.class));
        assertEquals("纬度: 31.1935 经度: 121.4365", text(m, R.id.tv_lat) + " " + text(m, R.id.tv_lng));
        // MyApplication.MAP is static and shared by every test, so the finally block restores
        // GAODE even if the assertion fails.
        MyApplication.MAP = Api.GOOGLE;
        try {
            click(a, R.id.iv_receive_address);
            started(nextStarted(), ShopMapActivityGMS.class);
        } finally {
            MyApplication.MAP = Api.GAODE;
        }
    }
}
