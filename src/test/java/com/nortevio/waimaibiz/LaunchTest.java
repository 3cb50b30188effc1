/*
 * Robolectric tests of where the splash screen leads. With no stored token it opens the login
 * screen and finishes itself. Destroyed before its delay runs out, it opens nothing. With a stored
 * token and an is_verify value of "1", it opens the main screen.
 */
package com.nortevio.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortevio.waimaibiz.activity.LoginActivity;
import com.nortevio.waimaibiz.activity.MainActivity;
import com.nortevio.waimaibiz.activity.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void withoutTokenSplashEndsOnLogin() {
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        waitFor(splash::isFinishing); // the timer's thread finishes it just after starting login
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinItsTimeOpensNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Waits 3.5 s of real time after the teardown, so that a launch the splash had queued
        // would have time to show up in nextStarted before the null check.
        long end = System.currentTimeMillis() + 3500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(nextStarted());
    }

    @Test
    public void storedVerifiedSessionOpensMainScreen() {
        Hawk.put("token", "stored-token");
        Hawk.put("is_verify", "1");
        // Runs the application's onCreate again after seeding Hawk, so start-up state is rebuilt
        // from the stored session before the splash starts.
        app.onCreate();
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
