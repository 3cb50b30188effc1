/*
 * Main screen of the shop app. onCreate publishes the activity in the static instance, and
 * initData creates the Bluetooth printer service, reconnects the printer saved under the Hawk
 * "connect" key if Bluetooth is available and on, and adds the order fragment on a fresh start.
 * onClick opens one of four screens, and getService hands the printer service to callers.
 * onDestroy stops the service and clears instance only if it still points at this activity.
 */
package com.nortevio.waimaibiz.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.fragment.OrderMangerFragment;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

/**
 * Main screen: order management on top, entries to products, money, shop settings and print
 * settings below. Owns the Bluetooth printer service that other screens reach through instance.
 */
public class MainActivity extends BaseActivity {

    /**
     * The live main screen, null once it is destroyed.
     */
    public static MainActivity instance;

    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_shop_setting)
    LinearLayout llShopSetting;
    @BindView(R.id.ll_print)
    LinearLayout llPrint;

    /**
     * Created in initData and stopped in onDestroy; it stays null until onCreate runs.
     */
    private BluetoothService mService;

    /**
     * Bound to the main looper, so service messages are handled on the UI thread; here they are
     * only logged.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // State reports of the printer service; the chosen printer's address stays in Hawk
            // "connect".
            Log.d("BluetoothService", "what=" + msg.what + " arg1=" + msg.arg1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = this;
        initData(savedInstanceState);
    }

    private void initData(Bundle savedInstanceState) {
        mService = new BluetoothService(this, mHandler);
        // Reconnects the printer chosen in print settings, when Bluetooth is there and on.
        String mac = Hawk.get("connect", "no");
        // "no" is the default for an unset key, so without a saved printer, or with Bluetooth
        // missing or off, no connection is attempted.
        if (mac != null && !"no".equals(mac) && mService.isAvailable() && mService.isBTopen()) {
            BluetoothDevice device = mService.getDevByMac(mac);
            // An unknown address yields no device, and then no connection is attempted.
            if (device != null) {
                mService.connect(device);
            }
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new OrderMangerFragment()).commit();
        }
    }

    /**
     * Returns the service built in initData; callers get null before onCreate has run.
     */
    public BluetoothService getService() {
        return mService;
    }

    @OnClick({R.id.ll_product, R.id.ll_money, R.id.ll_shop_setting, R.id.ll_print})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_product:
                intent.setClass(this, SearchProductManagerActivity.class);
                break;
            case R.id.ll_money:
                intent.setClass(this, MoneyDetailActivity.class);
                break;
            case R.id.ll_shop_setting:
                intent.setClass(this, ShopSettingActivity.class);
                break;
            case R.id.ll_print:
                intent.setClass(this, PrintNewSetActivity.class);
                break;
            // Any other id returns early, so an intent without a target class is never started.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData has run.
        if (mService != null) {
            mService.stop();
        }
        // A newer MainActivity may already have replaced instance; clearing it only when it still
        // points here keeps that newer value.
        if (instance == this) {
            instance = null;
        }
    }
}
