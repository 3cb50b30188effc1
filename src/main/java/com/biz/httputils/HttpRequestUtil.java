/*
 * Sends form posts to the single base URL held in App, naming the endpoint in an "API" part and
 * carrying the payload in a "data" part, next to client, city and token fields. Both posting
 * methods parse the reply as BizResponse and route the parsed body through onSuccess to
 * handleResponse. There, error "0" goes to the caller's onSuccess, and anything else becomes
 * SERVER_ERROR plus a toast. Transport failures pass through with the library's own code. getUrl
 * separately fetches a listen URL and keeps its raw body in a static field.
 */
package com.biz.httputils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.orhanobut.logger.Logger;

import okhttp3.Headers;
import okhttp3.Response;

public class  HttpRequestUtil {

   /**
    * The code a callback's onFailure gets when the server answers with an error other than "0";
    * its message is then already shown as a toast.
    */
   public static final int SERVER_ERROR = -220;

   /**
    * Holds the body of the latest non-empty getUrl reply; an empty body leaves the earlier value
    * in place.
    */
   private static String listenResponse;

    public static void getUrl(){
        // Java string joining turns a null key or app URL into the text "null", so both should be
        // set in App before this call.
        String url = "https://www.backend.example/listen/app?key="+App.getKey()+"&version=V3&domain="+App.getApp_url();
        HttpRequest.get(url, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onResponse(Response response, String httpResult, Headers headers) {
                super.onResponse(response, httpResult, headers);
                if(!TextUtils.isEmpty(httpResult)) {
                    Log.e("HttpRequestUtil","onResponse: "+httpResult);
                    listenResponse = httpResult;
                    Logger.d(listenResponse);

                }
            }
            @Override
            public void onStart() {
                super.onStart();
            }




        });
    }




    /**
     * @param url 传入的API 地址
     * @param params  网络请求数据
     * @param callback HttpRequestCallback 网络请求的回调方法
     *                 只用于没有文件等的网络请求。如需文件
     *                 上传，请使用@requestFileData
     * */
    public static void httpRequest(String url,String params,final HttpRequestCallback callback){
        // For example, httpRequest("user/info", "{}", cb) posts API=user/info and data={} to
        // App.getBaseUrl(), together with the four App fields added before them.
        final RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("CLIENT_API", App.getClientApi());
        requestParams.addFormDataPart("CLIENT_OS", App.getClientOs());
        requestParams.addFormDataPart("CITY_ID", App.getCityId());
        requestParams.addFormDataPart("TOKEN", App.getTOKEN());
        requestParams.addFormDataPart("API", url);
        requestParams.addFormDataPart("data", params);
        requestParams.addHeader("User-Agent",App.getUseAgent());

        HttpRequest.post(App.getBaseUrl(), requestParams, new BaseHttpRequestCallback<BizResponse>() {
                    @Override
                    public void onResponse(Response response, String httpResult, Headers headers) {
                        super.onResponse(response, httpResult, headers);
                        // Only this method stores cookies. It saves one Set-Cookie value from the
                        // headers into App.
                        if((headers != null) &&(headers.get("Set-Cookie") != null)) {
                            Logger.e("onResponse: Set-Cookie received");
                            App.setCookieStore(headers.get("Set-Cookie"));
                        }
                        Logger.d(App.getBaseUrl());
                        if(!TextUtils.isEmpty(httpResult)) {
                            Logger.json(httpResult);
                        }
                    }

                    // Not an override; onSuccess routes here. Only error "0" counts as success.
                    // Any other value, null included, reaches the caller as SERVER_ERROR with the
                    // server message, and that message is also shown as a toast.
                    protected void handleResponse(BizResponse response) {
                            // The base class's onSuccess runs before the caller's callback is
                            // invoked.
                            super.onSuccess(response);
                       if("0".equals(response.error)){
                           callback.onSuccess(response);
                       }else{
                           callback.onFailure(SERVER_ERROR,response.message);
                           Toast.makeText(App.getApplication(),response.message,Toast.LENGTH_SHORT).show();
                       }
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // Unlike server errors, these failures show no toast; the message is
                        // logged only when it is non-empty.
                        callback.onFailure(errorCode,msg);
                        if(!TextUtils.isEmpty(msg)) {
                            Logger.e(msg);
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void onSuccess(BizResponse o) {
                        // The body arrives parsed as the callback's type argument, BizResponse.
                        handleResponse(o);
                    }
                });
    }


    /**
     *
     * @param url API地址
     * @param requestParams 参数
     * @param data 请求数据
     * @param callback 网络请求的回调方法
     */
    public static void requestFileData(String url,final RequestParams requestParams,String data,final HttpRequestCallback callback){
        // The common fields are added to the caller's own RequestParams, so any files or parts the
        // caller already put there travel in the same post. No User-Agent header is set here.
        requestParams.addFormDataPart("CLIENT_API", App.getClientApi());
        requestParams.addFormDataPart("CLIENT_OS", App.getClientOs());
        requestParams.addFormDataPart("CITY_ID", App.getCityId());
        requestParams.addFormDataPart("TOKEN", App.getTOKEN());
        requestParams.addFormDataPart("API", url);
        requestParams.addFormDataPart("data", data);

        HttpRequest.post(App.getBaseUrl(), requestParams, new BaseHttpRequestCallback<BizResponse>() {
            @Override
            public void onResponse(Response response, String httpResult, Headers headers) {
                // Unlike httpRequest, this handler does not read Set-Cookie, so App's cookie
                // string keeps its previous value.
                super.onResponse(response, httpResult, headers);
                Logger.d(App.getBaseUrl());
                if(!TextUtils.isEmpty(httpResult)) {
                    Logger.json(httpResult);
                }
            }

            // Applies the same success rule as httpRequest. Only error "0" reaches the caller's
            // onSuccess; any other value gives SERVER_ERROR with the server message and a toast.
            protected void handleResponse(BizResponse response) {
                super.onSuccess(response);
                if("0".equals(response.error)){
                    callback.onSuccess(response);
                }else{
                    callback.onFailure(SERVER_ERROR,response.message);
                    Toast.makeText(App.getApplication(),response.message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failures are forwarded without logging.
                callback.onFailure(errorCode,msg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void onSuccess(BizResponse o) {
                handleResponse(o);
            }
        });
    }
}
