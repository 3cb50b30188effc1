/*
 * Holds process-wide request settings in static fields: the Application, the base URL, client API
 * and OS, city, key, registration id, token, user agent, upload token, app URL and the last cookie
 * string. Every field starts null and is only filled by its setter, so callers must set what a
 * request needs before using HttpRequestUtil, which reads these values each time it builds a
 * request. httpRequest's response handler also writes cookieStore back here.
 */
package com.biz.httputils;

import android.app.Application;

public class App {
    /**
     * Used as the Toast context when a server error is shown; it stays null until setApplication
     * runs.
     */
    private  static  Application application;
    private static String baseUrl;
    private static String clientApi;
    private static String clientOs;
    private static String cityId;
    private static String key ;
    private static String registrationID;
    private static String token;
    /**
     * Sent as the User-Agent header, but only by httpRequest and not by requestFileData.
     */
    private static String useAgent;
    private static String uploadToken;
    /**
     * Replaced by each httpRequest response that carries a Set-Cookie header; requestFileData
     * never updates it.
     */
    private static String cookieStore ;

    public static String getApp_url() {
        return app_url;
    }

    /**
     * Joined with key into the query string of HttpRequestUtil.getUrl.
     */
    private  static  String app_url;
    public static void setApp_url(String app_url) {
        App.app_url = app_url;
    }
    public static String getCookieStore() {
        return cookieStore;
    }

    public static void setCookieStore(String cookieStore) {
        App.cookieStore = cookieStore;
    }


    public static String getKey() {

        return key;
    }

    public static void setKey(String key) {
        App.key = key;
    }

    public static String getUploadToken( ) {

        return uploadToken;
    }

    public static void setUploadToken(String uploadToken) {
        App.uploadToken = uploadToken;
    }

    public static String getUseAgent() {

        return useAgent;
    }

    public static void setUseAgent(String useAgent) {
        App.useAgent = useAgent;
    }

    public static String getRegistrationID() {

        return registrationID;
    }

    public static void setRegistrationID(String registrationID) {
        App.registrationID = registrationID;
    }

    public static String getTOKEN() {

        return token;
    }

    public static void setTOKEN(String token) {
        App.token = token;
    }

    public static String getCityId() {

        return cityId;
    }

    public static void setCityId(String cityId) {
        App.cityId = cityId;
    }



    public static String getClientOs() {

        return clientOs;
    }

    public static void setClientOs(String clientOs) {
        App.clientOs = clientOs;
    }

    public static String getClientApi() {

        return clientApi;
    }


    public static void setClientApi(String clientApi) {

        App.clientApi = clientApi;
    }


    public static String getBaseUrl() {

        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {

        App.baseUrl = baseUrl;
    }
    /**
     * 设置Application
     * @param application
     */
    public static void setApplication(Application application) {
        App.application = application;
    }
    /**
     * 获取Application 对象
     * @return
     */
    public static Application getApplication() {
        return application;
    }

}
