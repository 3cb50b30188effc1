/*
 * Robolectric tests of the shop's money log and of printing. They cover paging and refresh in the
 * log list, the log detail's loading, content and fail states, the print settings and their
 * persistence in Hawk, and the one-to-ninety-nine copies bound. They also cover the checks that
 * gate printing, Bluetooth tickets written print_num times, and cloud print jobs recorded by the
 * test server. Each test signs in as SHOP_A first. Tests that need the Bluetooth service create
 * MainActivity and keep its controller in main, because the service is reached through
 * main.get().getService().
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nortevio.waimaibiz.activity.BluPrintSetActivity;
import com.nortevio.waimaibiz.activity.MainActivity;
import com.nortevio.waimaibiz.activity.MoneyDetailActivity;
import com.nortevio.waimaibiz.activity.MoneyListDetailsActivity;
import com.nortevio.waimaibiz.activity.OrderDetailActivity;
import com.nortevio.waimaibiz.activity.PrintNewSetActivity;
import com.nortevio.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

public class MoneyPrintTest extends AppTestBase {
    /**
     * Address of the single bonded device that bondedPrinter reports; it is also the value
     * expected in Hawk under "connect" and in the connection status text.
     */
    private static final String MAC = "00:11:22:33:AA:BB";
    /**
     * Set only by the tests that need the main screen; it stays null in the others, which is why
     * closeMain checks it before tearing the screen down.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() {
        login(SHOP_A);
    }

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void moneyLogShowsBalancePagesAndOpensAnEntry() {
        MoneyDetailActivity a = start(MoneyDetailActivity.class);
        ListView list = a.findViewById(R.id.lv_message);
        // The seeded log loads ten rows per page (10, then 20, then 25), and its ids descend from
        // 25, so row i holds log id 25 - i: row 10 is "15", row 24 is "1".
        waitFor(() -> a.adapter.getCount() == 10);
        assertEquals("1125.00", text(a, R.id.tv_amount));
        assertEquals("-100.00", text(list.getChildAt(0), R.id.tv_money));
        assertEquals("订单收入，订单号924", text(list.getChildAt(1), R.id.tv_intro));
        // Scrolling to the last loaded row triggers loading the next page.
        list.setSelection(9);
        waitFor(() -> a.adapter.getCount() == 20);
        assertEquals("15", logId(a, 10));
        list.setSelection(19);
        waitFor(() -> a.adapter.getCount() == 25);
        assertEquals("1", logId(a, 24));
        // Row 12 carries log id 25 - 12 = 13, and that id is passed on as the "log_id" extra.
        shadowOf(list).performItemClick(12);
        assertEquals("13", started(MoneyListDetailsActivity.class).getStringExtra("log_id"));
        list.setSelection(0); // a pull-down starts at the top; at the end, page 1 would load page 2 at once
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh_layout)).startRefresh();
        // A refresh resets the list to page one, so the count falls back to 10 and row 0 is again
        // the newest id, 25.
        waitFor(() -> a.adapter.getCount() == 10);
        assertEquals("25", logId(a, 0));
    }

    @Test
    public void failedLoadMoreAsksForItsPageAgain() {
        MoneyDetailActivity a = start(MoneyDetailActivity.class);
        waitFor(() -> a.adapter.getCount() == 10);
        // With this token the page-two request fails and shows the login toast; restoring
        // Api.TOKEN afterwards lets the retry succeed.
        App.setTOKEN("expired");
        ((ListView) a.findViewById(R.id.lv_message)).setSelection(9);
        waitForToast("请先登录");
        App.setTOKEN(Api.TOKEN);
        pullUp(a.findViewById(R.id.refresh_layout));
        waitFor(() -> a.adapter.getCount() == 20);
        // Row 10 reading "15" shows the retry fetched page two again, rather than skipping to page
        // three or repeating page one.
        assertEquals("15", logId(a, 10));
    }

    @Test
    public void logDetailShowsIncomeAndExpense() {
        // Only create() runs at first, so the loading state can be checked before the rest of the
        // lifecycle starts.
        ActivityController<MoneyListDetailsActivity> c = Robolectric.buildActivity(MoneyListDetailsActivity.class,
                new Intent(app, MoneyListDetailsActivity.class).putExtra("log_id", "24")).create();
        MoneyListDetailsActivity d = c.get();
        SimpleMultiStateView state = d.findViewById(R.id.multi_state_view);
        assertEquals(MultiStateView.STATE_LOADING, state.getViewState());
        c.start().resume().visible();
        waitFor(() -> state.getViewState() == MultiStateView.STATE_CONTENT);
        assertEquals("110.00", text(d, R.id.tv_amount));
        assertEquals("收入", text(d, R.id.tv_type));
        assertEquals("订单收入，订单号924", text(d, R.id.tv_notes));
        // The expected time is built from the server's own dateline in seconds, multiplied by 1000
        // for Date and formatted in the run's default time zone, so it does not depend on a fixed
        // clock or zone.
        String dateline = call("biz/shop/money/log_detail", "{\"log_id\":\"24\"}").data.log.dateline;
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new java.util.Date(Long.parseLong(dateline) * 1000)), text(d, R.id.tv_time));

        MoneyListDetailsActivity e = detail("25");
        waitFor(() -> ((SimpleMultiStateView) e.findViewById(R.id.multi_state_view)).getViewState() == MultiStateView.STATE_CONTENT);
        assertEquals("-100.00", text(e, R.id.tv_amount));
        assertEquals("支出", text(e, R.id.tv_type));
        assertEquals("提现到银行卡（中国银行 尾号5678）", text(e, R.id.tv_notes));
    }

    @Test
    public void failedLogDetailShowsFailStateAndRetries() {
        // No seeded log entry uses this id, so every load fails.
        MoneyListDetailsActivity d = detail("999");
        SimpleMultiStateView state = d.findViewById(R.id.multi_state_view);
        waitFor(() -> state.getViewState() == MultiStateView.STATE_FAIL);
        // The retry button switches back to loading at once; the request then fails again, because
        // the id is still unknown.
        state.findViewById(R.id.button).performClick();
        assertEquals(MultiStateView.STATE_LOADING, state.getViewState());
        waitFor(() -> state.getViewState() == MultiStateView.STATE_FAIL);
        assertTrue(state.findViewById(R.id.button).isShown());
    }

    @Test
    public void printSettingsKeepSwitchesAndConnectAPairedPrinter() {
        // The bonded device must exist before the print settings screen opens, so that its device
        // list has one entry.
        bondedPrinter();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_print);
        PrintNewSetActivity p = start(PrintNewSetActivity.class, started(PrintNewSetActivity.class));
        CheckBox blu = p.findViewById(R.id.cb_blu), cloud = p.findViewById(R.id.cb_cloud);
        assertFalse(blu.isChecked() || cloud.isChecked());
        assertEquals("未连接", text(p, R.id.tv_connect_status));
        // The cloud box is clicked twice and ends unchecked; the Hawk defaults in the asserts are
        // the opposite of the expected values, so a missing key cannot make them pass.
        blu.performClick();
        cloud.performClick();
        cloud.performClick();
        assertTrue(Hawk.get("blu", false));
        assertFalse(Hawk.get("cloud", true));

        ListView devices = p.findViewById(R.id.lv_devices);
        assertEquals(1, devices.getCount());
        assertTrue(devices.getAdapter().getItem(0).toString().contains(MAC));
        // Choosing the device connects through the service owned by MainActivity; the connected
        // address is then stored under "connect" and shown as the status text.
        shadowOf(devices).performItemClick(0);
        BluetoothService service = main.get().getService();
        assertEquals(BluetoothService.STATE_CONNECTED, service.getState());
        assertEquals(MAC, service.getConnectedDevice().getAddress());
        assertEquals(MAC, Hawk.get("connect"));
        assertEquals(MAC, text(p, R.id.tv_connect_status));

        // Leaving through the print-count entry and opening a fresh settings screen checks that
        // both switches and the connected address are read back from storage.
        click(p, R.id.ll_print_num);
        started(BluPrintSetActivity.class);
        PrintNewSetActivity again = start(PrintNewSetActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_blu)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_cloud)).isChecked());
        assertEquals(MAC, text(again, R.id.tv_connect_status));
    }

    @Test
    public void copiesStayBetweenOneAndNinetyNine() {
        BluPrintSetActivity c = start(BluPrintSetActivity.class);
        assertEquals("1", text(c, R.id.printer_num));
        click(c, R.id.printer_sub);
        assertEquals("不能再减啦", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(c, R.id.printer_num));
        assertNull(Hawk.get("print_num"));
        click(c, R.id.printer_add);
        assertEquals("2", text(c, R.id.printer_num));
        assertEquals(2, (int) Hawk.get("print_num", 0));

        Hawk.put("print_num", 99);
        c = start(BluPrintSetActivity.class);
        assertEquals("99", text(c, R.id.printer_num));
        click(c, R.id.printer_add);
        assertEquals("不能再加啦", ShadowToast.getTextOfLatestToast());
        assertEquals("99", text(c, R.id.printer_num));
        click(c, R.id.printer_sub);
        assertEquals("98", text(c, R.id.printer_num));
        assertEquals(98, (int) Hawk.get("print_num", 0));
    }

    @Test
    public void printNeedsAChosenKindAndAConnectedPrinter() {
        // The device is bonded but no "connect" address is stored, so nothing is connected.
        bondedPrinter();
        OrderDetailActivity o = openOrder();
        click(o, R.id.right_tv);
        // With neither print kind chosen, printing shows this toast and opens the print settings
        // screen.
        assertEquals("请连接打印设备", ShadowToast.getTextOfLatestToast());
        started(PrintNewSetActivity.class);
        Hawk.put("blu", true);
        // Clears the earlier toast so the null check below refers only to the second click.
        ShadowToast.reset();
        click(o, R.id.right_tv);
        // With Bluetooth chosen but no printer connected, the click produces no toast, no screen,
        // no written bytes and no cloud job.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(0, main.get().getService().getWritten().length);
        assertTrue(server.printJobs().isEmpty());
    }

    @Test
    public void bluetoothPrintWritesTheTicketPrintNumTimes() {
        bondedPrinter();
        Hawk.put("connect", MAC);
        Hawk.put("blu", true);
        Hawk.put("print_num", 2);
        OrderDetailActivity o = openOrder();
        click(o, R.id.right_tv);
        // Decodes every byte written to the service as GBK.
        String ticket = main.get().getService().getWrittenText("GBK");
        for (String part : new String[]{"老王小吃", "订单号: 1003", "红烧牛肉面  x1  ￥20.00", "柠檬茶  x2  ￥9.00",
                "打包费: ￥2.00", "配送费: ￥3.00", "实付: ￥43.00", "顾客: 李女士",
                "地址: 上海市静安区南京西路688号A座1201", "电话: 13700002222", "备注: 无"}) {
            // Splitting with limit -1 keeps trailing empty pieces, so the count of occurrences is
            // the number of pieces minus one. For example, a part printed twice gives 3 pieces, so
            // 3 - 1 = 2. Pattern.quote keeps characters such as "." from acting as regex syntax.
            assertEquals(part, 2, ticket.split(java.util.regex.Pattern.quote(part), -1).length - 1);
        }
        assertTrue(server.printJobs().isEmpty());
    }

    @Test
    public void cloudPrintSendsAJobToEachOnlinePrinter() {
        Hawk.put("cloud", true);
        OrderDetailActivity o = openOrder();
        clickForToast(o.findViewById(R.id.right_tv), "打印成功");
        // With no count stored for printer P1, the job asks for one copy; after Hawk "P1" is set
        // to 3, the next job carries num=3.
        assertEquals(Collections.singletonList("plat_id=P1 order_id=1003 num=1"), server.printJobs());
        Hawk.put("P1", 3);
        clickForToast(o.findViewById(R.id.right_tv), "打印成功");
        assertEquals(Arrays.asList("plat_id=P1 order_id=1003 num=1", "plat_id=P1 order_id=1003 num=3"),
                server.printJobs());
    }

    private void bondedPrinter() {
        // Enables the shadowed default adapter and makes it report exactly one bonded device, at
        // MAC.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(MAC)));
    }

    /** The main screen (owner of the Bluetooth service), then seeded accepted order 1003 as the deliver tab opens it. */
    private OrderDetailActivity openOrder() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(app, OrderDetailActivity.class).putExtra("order_id", "1003").putExtra("type", 2);
        OrderDetailActivity o = start(OrderDetailActivity.class, intent);
        // The detail loads asynchronously; the order number appearing marks the end of the load.
        waitFor(() -> "1003".equals(text(o, R.id.tv_oder_num)));
        return o;
    }

    private MoneyListDetailsActivity detail(String logId) {
        return start(MoneyListDetailsActivity.class,
                new Intent(app, MoneyListDetailsActivity.class).putExtra("log_id", logId));
    }

    /**
     * Takes the next started intent, asserts which screen it targets, and returns it so its extras
     * can be read or the screen started with it.
     */
    private Intent started(Class<? extends Activity> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String logId(MoneyDetailActivity a, int position) {
        return ((com.biz.httputils.mode.Item) a.adapter.getItem(position)).log_id;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sends a request directly and waits for its response. The one-element array lets the
     * anonymous callback hand the result back. onFailure records nothing, so only a successful
     * response ends the wait.
     */
    private BizResponse call(String api, String json) {
        final BizResponse[] answer = new BizResponse[1];
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
