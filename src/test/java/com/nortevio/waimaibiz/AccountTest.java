/*
 * Robolectric tests of the account flows against the test server from AppTestBase. They cover
 * login, registration with an SMS code, password reset, the identity and protocol web pages, and
 * the HTTP module's token, cookie and failure handling. Each test starts activities directly or
 * from the intents the app starts, types into fields, clicks, and runs the main looper until a
 * toast, a started screen or server state appears. Results are read from ShadowToast, the session
 * in Hawk, the statics on Api and App, and the server's own records such as smsCode.
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.nortevio.waimaibiz.activity.ForgetPasswordActivity;
import com.nortevio.waimaibiz.activity.IdentifyWebViewActivity;
import com.nortevio.waimaibiz.activity.LoginActivity;
import com.nortevio.waimaibiz.activity.MainActivity;
import com.nortevio.waimaibiz.activity.RegisterActivity;
import com.nortevio.waimaibiz.activity.ShopingActivity;
import com.nortevio.waimaibiz.activity.SplashActivity;
import com.nortevio.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountTest extends AppTestBase {

    /**
     * Sets the text directly, with no key events; the id must name an EditText.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen started, checked to be of the given class. */
    private Intent expectStarted(Class<?> type) {
        // waitForStarted takes the intent off the started queue, so each call checks the next
        // screen in order.
        Intent next = waitForStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the looper a while, so that any answer a request would bring has arrived. */
    private void settle() {
        // Half a second of wall time with the looper kept running, so the assertions after it show
        // that nothing more arrived.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The launcher's way to the login screen: the splash (biz/app/info) and its 3 s timer. */
    private LoginActivity launchToLogin() {
        start(SplashActivity.class);
        // Login is built from the intent the splash started, so it sees whatever the splash
        // prepared.
        LoginActivity login = start(LoginActivity.class, expectStarted(LoginActivity.class));
        waitFor(() -> Api.IDENTIFY != null); // biz/app/info has answered with the identity page
        return login;
    }

    private LoginActivity logIn(LoginActivity login, String mobile, String passwd) {
        typeLogin(login, mobile, passwd);
        click(login, R.id.bt_login);
        return login;
    }

    private void typeLogin(LoginActivity login, String mobile, String passwd) {
        type(login, R.id.et_login_user_name, mobile);
        type(login, R.id.et_login_user_pwd, passwd);
    }

    @Test
    public void loginOfVerifiedShopKeepsTokenAndOpensMain() {
        // Starts login directly, without the splash, for a verified shop.
        LoginActivity login = logIn(start(LoginActivity.class), SHOP_A, PASSWD);
        expectStarted(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        String token = Hawk.get("token");
        assertNotNull(token);
        // The token has to reach Hawk, Api and App alike, or later requests and relaunches would
        // lack it.
        assertEquals(token, Api.TOKEN);
        assertEquals(token, App.getTOKEN());
        assertEquals("1", Hawk.get("is_verify"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // A whitespace-only password counts as empty and is refused before any request, so the
        // same toast is still the latest after settle.
        LoginActivity login = logIn(start(LoginActivity.class), SHOP_A, "  ");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "", PASSWD);
        // Exactly two toasts so far: both refusals were local, and no request answered in between.
        assertEquals(2, ShadowToast.shownToastCount());
        typeLogin(login, SHOP_A, "654321");
        // This wrong password does reach the server, and its refusal is the toast awaited here.
        clickForToast(login.findViewById(R.id.bt_login), "手机号或密码错误");
        settle();
        // A refused login starts no screen, stores no token and leaves login open.
        assertNull(nextStarted());
        assertNull(Hawk.get("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedSignInAndRegisterCallsCloseTheirDialogAndAreTold() {
        // ShopingActivity takes the mobile from the "mobile" extra.
        ShopingActivity shop = start(ShopingActivity.class, new Intent(app, ShopingActivity.class).putExtra("mobile", SHOP_A));
        type(shop, R.id.et_login_user_pwd, "654321");
        clickForToast(shop.findViewById(R.id.bt_login), "手机号或密码错误");
        assertNotLoading();
        LoginActivity login = start(LoginActivity.class);
        typeLogin(login, SHOP_A, PASSWD);
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_mobile, "13700137000");
        type(reg, R.id.et_verify_code, "123456");
        type(reg, R.id.et_password, PASSWD);
        // Ticks the agreement row so that commit sends a request later.
        click(reg, R.id.ll_register);
        // All three forms are filled with valid input before the server stops, so each submit
        // below fails at the network.
        server.stop();
        for (View button : new View[]{shop.findViewById(R.id.bt_login), login.findViewById(R.id.bt_login),
                reg.findViewById(R.id.bt_commit)}) {
            clickForToast(button, "网络出现错误");
            assertNotLoading();
        }
        // A failed code request must end the countdown, leaving the button ready to send again.
        Button code = reg.findViewById(R.id.bt_obtain_code);
        clickForToast(code, "网络出现错误");
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());
        assertNull(nextStarted());
    }

    @Test
    public void unverifiedShopLoginAndRelaunchOpenIdentityPage() {
        // Clearing the agent shows that the launch path sets it again.
        App.setUseAgent(null);
        LoginActivity login = launchToLogin();
        assertNotNull(App.getUseAgent());
        assertEquals(MyApplication.useAgent, App.getUseAgent());
        logIn(login, SHOP_B, PASSWD);
        String identify = server.baseUrl() + "identify";
        // An unverified shop goes to the identity page at the server's "identify" path instead of
        // main.
        assertEquals(identify, expectStarted(IdentifyWebViewActivity.class).getStringExtra("url"));
        // Unlike a verified login, this screen stays open under the page.
        assertFalse(login.isFinishing());
        assertEquals("0", Hawk.get("is_verify"));

        // A new process: statics from the stored session only, before biz/app/info answers.
        Api.TOKEN = null;
        // The identity address must now come from the stored session, not from biz/app/info.
        Api.IDENTIFY = null;
        app.onCreate();
        // The base URL is set again after onCreate, before the splash sends its request.
        App.setBaseUrl(server.baseUrl());
        start(SplashActivity.class);
        assertEquals(identify, expectStarted(IdentifyWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void registerSendsCodeNeedsAgreementAndOpensIdentityPage() {
        // The shop link on login opens registration.
        click(launchToLogin(), R.id.tv_shop);
        RegisterActivity reg = start(RegisterActivity.class, expectStarted(RegisterActivity.class));
        Button code = reg.findViewById(R.id.bt_obtain_code);
        click(code);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, gives the length message.
        type(reg, R.id.et_mobile, "1370013700");
        click(code);
        assertEquals("手机号长度为11位", ShadowToast.getTextOfLatestToast());
        String mobile = "13700137000";
        type(reg, R.id.et_mobile, mobile);
        click(code);
        // The first tick comes at once, so 60 shows right after the click.
        assertEquals("60秒后重发", code.getText().toString());
        assertFalse(code.isClickable());
        waitFor(() -> server.smsCode(mobile) != null);
        // Idling the looper clock one second advances the timer one tick, from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());

        // Commit does nothing until the agreement row is ticked.
        String sms = server.smsCode(mobile);
        // The server's code with one extra digit, so that it is wrong.
        type(reg, R.id.et_verify_code, sms + "1");
        type(reg, R.id.et_password, PASSWD);
        int toasts = ShadowToast.shownToastCount();
        click(reg, R.id.bt_commit);
        settle();
        // Without the agreement tick, commit shows nothing even after settle.
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(reg, R.id.ll_register);
        clickForToast(reg.findViewById(R.id.bt_commit), "验证码错误");
        type(reg, R.id.et_mobile, SHOP_A);
        // SHOP_A already has an account, so the server refuses it.
        clickForToast(reg.findViewById(R.id.bt_commit), "该手机号已注册");
        assertNull(nextStarted());

        type(reg, R.id.et_mobile, mobile);
        type(reg, R.id.et_verify_code, sms);
        click(reg, R.id.bt_commit);
        assertEquals(server.baseUrl() + "identify", expectStarted(IdentifyWebViewActivity.class).getStringExtra("url"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.isFinishing());
        // The call carries the session stored by registration, so the info is the new shop's: its
        // mobile, and "0" for not verified.
        BizResponse info = call("biz/waimai/info/index");
        assertEquals(mobile, info.data.mobile);
        assertEquals("0", info.data.is_verify);
    }

    @Test
    public void protocolLinkOpensServerPageInWebViewThatBackCloses() {
        RegisterActivity reg = start(RegisterActivity.class);
        click(reg, R.id.tv_protocol);
        Intent page = expectStarted(IdentifyWebViewActivity.class);
        assertEquals(server.baseUrl() + "protocol", page.getStringExtra("url"));
        assertFalse(reg.isFinishing());

        IdentifyWebViewActivity web = start(IdentifyWebViewActivity.class, page);
        WebView view = web.findViewById(R.id.web_view);
        // The page loads the server's protocol path in the web view itself.
        assertEquals(server.baseUrl() + "protocol", shadowOf(view).getLastLoadedUrl());
        // Under the title bar: its next row in the screen's vertical column.
        LinearLayout column = (LinearLayout) view.getParent();
        assertEquals(LinearLayout.VERTICAL, column.getOrientation());
        // The web view directly follows the row that holds the back button.
        assertEquals(column.indexOfChild((View) web.findViewById(R.id.title_back).getParent()) + 1, column.indexOfChild(view));
        assertEquals("身份认证", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
        click(web, R.id.title_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void forgotPasswordReplacesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forgot = start(ForgetPasswordActivity.class, expectStarted(ForgetPasswordActivity.class));
        type(forgot, R.id.et_mobile, SHOP_A);
        click(forgot, R.id.bt_obtain_code);
        waitFor(() -> server.smsCode(SHOP_A) != null);
        // The code the server sent by SMS, read from its records.
        type(forgot, R.id.et_verify_code, server.smsCode(SHOP_A));
        type(forgot, R.id.et_password, "654321");
        clickForToast(forgot.findViewById(R.id.bt_commit), "密码修改成功");
        assertTrue(forgot.isFinishing());

        typeLogin(login, SHOP_A, PASSWD);
        // After the reset, the old password is refused and the new one below logs in.
        clickForToast(login.findViewById(R.id.bt_login), "手机号或密码错误");
        logIn(login, SHOP_A, "654321");
        expectStarted(MainActivity.class);
    }

    @Test
    public void identityPageOpensShopThatLogsInWithItsMobile() throws Exception {
        logIn(launchToLogin(), SHOP_B, PASSWD);
        IdentifyWebViewActivity web = start(IdentifyWebViewActivity.class, expectStarted(IdentifyWebViewActivity.class));
        WebView view = web.findViewById(R.id.web_view);
        // The page's open-shop form, submitted as a browser does (GET): its action with the field.
        String page;
        // Fetches the loaded page over real HTTP from the test server.
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the first form's action and its first input's name.
        Matcher form = Pattern.compile("<form action=\"([^\"]+)\"><input name=\"([^\"]+)\"").matcher(page);
        assertTrue(form.find());
        String submit = form.group(1) + "?" + form.group(2) + "=" + SHOP_B;
        // Returning true means the app takes over the submit itself, which opens the shop login
        // with that mobile.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, submit));
        ShopingActivity shop = start(ShopingActivity.class, expectStarted(ShopingActivity.class));
        assertEquals(SHOP_B, ((TextView) shop.findViewById(R.id.tv_login_phone)).getText().toString());
        click(shop, R.id.bt_login);
        // An empty password is refused on the spot.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(shop, R.id.et_login_user_pwd, PASSWD);
        click(shop, R.id.bt_login);
        expectStarted(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.isFinishing());
        assertNotNull(App.getTOKEN());
        assertEquals(App.getTOKEN(), Hawk.get("token"));
        // The stored token is SHOP_B's: the server answers with its mobile.
        assertEquals(SHOP_B, call("biz/waimai/info/index").data.mobile);
    }

    /**
     * Null while a call is pending; it keeps the last call's answer for the asserts that follow.
     */
    private Object[] answer;

    /** A call through HttpRequestUtil: answer is {response} on success, {code, message} on failure. */
    private BizResponse call(String api) {
        // Reset so that waitFor waits for this call and not an earlier one.
        answer = null;
        HttpRequestUtil.httpRequest(api, "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                answer = new Object[]{response};
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                answer = new Object[]{errorCode, msg};
            }
        });
        waitFor(() -> answer != null);
        // Null on failure, with the code and message left in answer.
        return answer.length == 1 ? (BizResponse) answer[0] : null;
    }

    @Test
    public void httpRequestSendsTokenKeepsCookieAndReportsFailures() {
        // No stored cookie, so the first response has to set one.
        App.setCookieStore(null);
        assertNull(call("biz/waimai/info/index"));
        // Without a login the server answers -220, and the message is shown as a toast by the
        // module itself.
        assertEquals(-220, answer[0]);
        assertEquals("请先登录", answer[1]);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The session cookie from that answer is kept for the next requests.
        assertTrue(App.getCookieStore().startsWith("PHPSESSID="));

        login(SHOP_B);
        assertEquals(SHOP_B, call("biz/waimai/info/index").data.mobile);

        server.stop();
        int toasts = ShadowToast.shownToastCount();
        assertNull(call("biz/waimai/info/index"));
        // A network failure gives a code other than -220, and the module itself shows no toast for
        // it.
        assertNotEquals(-220, answer[0]);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
