package com.nortevio.waimaibiz.utils;

import com.zj.btsdk.BluetoothService;

/**
 * ESC/POS output to the Bluetooth printer held by a BluetoothService; nothing is sent while no
 * printer is connected.
 */
public class BtPrintUtil {
    public static final byte[] RESET = {0x1b, 0x40};
    public static final byte[] ALIGN_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ALIGN_CENTER = {0x1b, 0x61, 0x01};
    public static final byte[] DOUBLE_SIZE = {0x1d, 0x21, 0x11};
    public static final byte[] NORMAL_SIZE = {0x1d, 0x21, 0x00};

    private BluetoothService service;

    public BtPrintUtil(BluetoothService service) {
        this.service = service;
    }

    public boolean isConnected() {
        return service != null && service.getState() == BluetoothService.STATE_CONNECTED;
    }

    public void selectCommand(byte[] command) {
        if (isConnected()) {
            service.write(command);
        }
    }

    /**
     * Printers of this kind take GBK text.
     */
    public void printText(String text) {
        if (isConnected()) {
            service.sendMessage(text, "GBK");
        }
    }
}
