/*
 * Shows and saves the printing preferences, with both check boxes writing back to Hawk on every
 * change. The BluetoothService is borrowed from MainActivity.instance when one is available;
 * otherwise it is created here and flagged for stopping. The devices list and the adapter rows are
 * built together, so a tapped position picks the matching BluetoothDevice. Both the start-up
 * status and every successful tap read the same Hawk key, so the status line always reflects the
 * last saved address.
 */
package com.nortevio.waimaibiz.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.waimaibiz.R;
import com.nortevio.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印设置: Bluetooth and cloud printing switches (Hawk "blu", "cloud"), the paired Bluetooth
 * devices (tapping one connects it and keeps its address in Hawk "connect") and the copies screen.
 */
public class PrintNewSetActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.cb_blu)
    CheckBox cbBlu;
    @BindView(R.id.cb_cloud)
    CheckBox cbCloud;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.lv_devices)
    ListView lvDevices;
    @BindView(R.id.ll_print_num)
    LinearLayout llPrintNum;

    private BluetoothService service;
    /**
     * True when this screen made its own service because MainActivity is not alive; it is stopped
     * in onDestroy.
     */
    private boolean localService = false;
    private List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("打印设置");
        // Boxes are set from storage before the listeners are attached, so loading the saved
        // values does not write them straight back.
        cbBlu.setChecked(Hawk.get("blu", false));
        cbCloud.setChecked(Hawk.get("cloud", false));
        cbBlu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("blu", isChecked);
            }
        });
        cbCloud.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("cloud", isChecked);
            }
        });
        // Reads the address saved in an earlier session, so the status shows a device before any
        // row is tapped here.
        showStatus();

        if (MainActivity.instance != null) {
            service = MainActivity.instance.getService();
        }
        // Covers both a missing MainActivity and one whose getService returns null.
        if (service == null) {
            service = new BluetoothService(this, new Handler(Looper.getMainLooper()));
            localService = true;
        }
        List<String> rows = new ArrayList<>();
        // When Bluetooth is off or absent, the list still gets an adapter, just an empty one.
        if (!service.isAvailable() || !service.isBTopen()) {
            ToastUtil.show(this, "蓝牙不可用");
        } else if (service.getPairedDev() != null) {
            // devices and rows are filled in the same loop, so a list position indexes the same
            // device in both; e.g. the third row is devices.get(2).
            for (BluetoothDevice device : service.getPairedDev()) {
                devices.add(device);
                String name = device.getName();
                // A named device takes two lines, name then address; a device whose getName is
                // null shows the address alone.
                rows.add((name == null ? "" : name + "\n") + device.getAddress());
            }
        }
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = devices.get(position);
                // The address is saved and the status refreshed right after connect is called,
                // without waiting on a result from the service.
                service.connect(device);
                Hawk.put("connect", device.getAddress());
                showStatus();
                ToastUtil.show(PrintNewSetActivity.this, "连接成功");
            }
        });
    }

    /**
     * The connected printer's address, or 未连接 while Hawk "connect" is "no".
     */
    private void showStatus() {
        // The default "no" doubles as the not-connected marker, so a missing key and a stored "no"
        // both read 未连接.
        String connect = Hawk.get("connect", "no");
        tvConnectStatus.setText("no".equals(connect) ? "未连接" : connect);
    }

    @OnClick({R.id.title_back, R.id.ll_print_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_print_num:
                startActivity(new Intent(this, BluPrintSetActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a service made in initData is stopped; a borrowed one belongs to MainActivity and
        // is left alone.
        if (localService) {
            service.stop();
        }
    }
}
