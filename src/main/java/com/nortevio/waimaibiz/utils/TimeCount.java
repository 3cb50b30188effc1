/*
 * Counts down on a button: each tick disables it and shows the whole seconds left, and the finish
 * re-enables it with the retry text.
 */
package com.nortevio.waimaibiz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on the SMS-code button: disabled with the seconds left, then ready to send again.
 */
public class TimeCount extends CountDownTimer {
    private Button button;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division floors the remainder: 60000 ms shows 60, and 59400 ms shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }
}
