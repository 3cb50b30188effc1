package com.nortevio.waimaibiz.model;

/**
 * EventBus message asking the screens that listen for mMsg to reload.
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
