// Stand-in for the zj btsdk printer SDK: a Bluetooth printer as a plain device that "connects" to a
// BluetoothDevice and keeps every byte written to it (read back with getWritten / getWrittenText).
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public class BluetoothService {
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Context context;
    private final Handler handler;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter == null ? null : adapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getPairedDev() {
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        return bonded != null ? bonded : Collections.<BluetoothDevice>emptySet();
    }

    /** Connects at once to a non-null device and tells the handler (what=1, arg1=STATE_CONNECTED). */
    public synchronized void connect(BluetoothDevice device) {
        if (device == null) return;
        this.device = device;
        // No socket is opened here: the state jumps straight to STATE_CONNECTED and write only
        // stores the bytes. The SDK instead connects on a background thread, reports
        // STATE_CONNECTING first and sends the bytes to the printer.
        setState(STATE_CONNECTED);
    }

    public synchronized BluetoothDevice getConnectedDevice() {
        return device;
    }

    public synchronized int getState() {
        return state;
    }

    /** Dropped unless connected. */
    public synchronized void write(byte[] out) {
        if (state == STATE_CONNECTED && out != null) written.write(out, 0, out.length);
    }

    public void sendMessage(String message, String charset) {
        if (message == null) return;
        Charset cs;
        try {
            cs = Charset.forName(charset);
        } catch (RuntimeException e) {
            cs = Charset.defaultCharset();
        }
        write(message.getBytes(cs));
    }

    public synchronized void stop() {
        device = null;
        if (state != STATE_NONE) setState(STATE_NONE);
    }

    /** Everything written while connected, in order (kept across stop). */
    public synchronized byte[] getWritten() {
        return written.toByteArray();
    }

    public synchronized String getWrittenText(String charset) {
        return new String(getWritten(), Charset.forName(charset));
    }

    private void setState(int newState) {
        state = newState;
        if (handler != null) handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
