package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * What HttpRequestUtil hands a caller: the answer when its error is "0", else the code and message.
 */
public interface HttpRequestCallback {
    void onSuccess(BizResponse response);

    void onFailure(int errorCode, String msg);
}
