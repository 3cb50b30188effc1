package com.nortevio.waimaibiz;

import android.app.Application;

import com.biz.httputils.App;
import com.nortevio.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

/**
 * Joins the HTTP module to the app: the Application, the backend's base URL (a setting in
 * res/values/config.xml), the client fields, Hawk and the stored session.
 */
public class MyApplication extends Application {
    /**
     * WebView's user agent; SplashActivity sets it and hands it to App.
     */
    public static String useAgent;
    /**
     * Which map screen shows the customer's position.
     */
    public static String MAP = Api.GAODE;

    @Override
    public void onCreate() {
        super.onCreate();
        App.setApplication(this);
        App.setBaseUrl(getString(R.string.base_url));
        App.setClientApi("biz");
        App.setClientOs("android");
        App.setCityId("0");
        Hawk.init(this).build();
        Api.TOKEN = Hawk.get("token");
        App.setTOKEN(Api.TOKEN);
        Api.IDENTIFY = Hawk.get("wmbizurl");
    }
}
