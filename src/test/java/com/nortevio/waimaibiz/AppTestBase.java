package com.nortevio.waimaibiz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.nortevio.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Each test gets a freshly seeded backend stand-in on a free port of this machine, and the app's
 * base URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String SHOP_A = "13800138000";
    protected static final String SHOP_B = "13900139000";
    protected static final String PASSWD = "123456";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        App.setBaseUrl(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots for the process, while each test has a new data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, where the answers arrive, until the condition holds.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the app's HTTP module and keeps the session as LoginActivity does.
     */
    protected void login(String mobile) {
        final BizResponse[] answer = new BizResponse[1];
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"" + mobile + "\",\"passwd\":\"" + PASSWD + "\"}",
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        answer[0] = response;
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
        waitFor(() -> answer[0] != null);
        Hawk.put("user", answer[0].data);
        Hawk.put("token", answer[0].data.token);
        Api.TOKEN = answer[0].data.token;
        App.setTOKEN(Api.TOKEN);
    }

    /**
     * Does a camera app's part: writes the image to the address the capture intent names.
     */
    protected void shoot(Intent capture, File image) throws IOException {
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(image.toPath(), out);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /**
     * A click as a finger gives it; ButterKnife takes the next click only after the looper idles.
     */
    protected void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Waits for the next screen the app starts.
     */
    protected Intent waitForStarted() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * A click whose answer shows a toast. The looper first runs inside waitForToast, so an answer
     * that comes at once still counts as new.
     */
    protected void clickForToast(View view, String text) {
        assertTrue(view.performClick());
        waitForToast(text);
    }

    /**
     * No loading dialog is left open.
     */
    protected static void assertNotLoading() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    /**
     * A finger pulls a refresh layout's list up at its end: load more.
     */
    protected static void pullUp(View layout) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /**
     * Waits for a toast with the text, shown after this call began.
     */
    protected void waitForToast(String text) {
        int shown = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > shown && text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
