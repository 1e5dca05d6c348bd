/*
 * Mutable record passed between the steps of one operation. Every field starts null except
 * flagSet, which is created fresh so each order collects its own failure flags.
 */
package com.welvetec.opendoor.core.order;

import android.bluetooth.BluetoothDevice;

import com.welvetec.opendoor.bean.FlagSet;
import com.welvetec.opendoor.bean.QDevice;

import java.util.List;

/**
 * 一次操作的工单：各步骤依次填写并读取的数据
 */
public class ServerOrder {
    // 可用的设备
    public List<QDevice> devices;
    // 找门过程的标志
    public FlagSet flagSet = new FlagSet();
    // 找到的设备、它的编码和蓝牙设备（WiFi时为热点名）
    public QDevice device;
    public String code;
    public BluetoothDevice bluetoothDevice;
}
