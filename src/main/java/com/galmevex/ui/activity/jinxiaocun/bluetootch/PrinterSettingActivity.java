/*
 * Lists the Bluetooth devices already paired with the phone and, when one is tapped, sends a
 * receipt text built from the JSON in the launching intent to that device over an RFCOMM socket.
 * initUI fills two parallel lists in the same order, the device objects and their display strings,
 * so a row position maps back to its device. Connecting and writing run on a new thread for each
 * tap, and the outcome is shown as a toast back on the UI thread.
 */
package com.galmevex.ui.activity.jinxiaocun.bluetootch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.util.ToastUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 打印机设置：列出已配对的蓝牙打印机，点一台即把出库单小票发过去打印
 */
public class PrinterSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /** 蓝牙串口（SPP）服务 */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Paired devices in the same order as the names shown in the list; onItemClick indexes it by
     * the tapped row position.
     */
    private final List<BluetoothDevice> mDevices = new ArrayList<>();
    /**
     * Receipt JSON read once in initUI and turned into printable text again on each tap.
     */
    private String mJson;

    public static void start(Context context, String json) {
        Intent starter = new Intent(context, PrinterSettingActivity.class);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.printer_setting_activity;
    }

    @Override
    protected void initUI() {
        mJson = getIntent().getStringExtra("json");
        ((CommonTitleBar) findViewById(R.id.vip_common_title_bar)).setLeftTextClickListener(this);
        TextView tip = findViewById(R.id.printer_setting_tip);
        ListView listView = findViewById(R.id.printer_device_list);
        List<String> names = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null && adapter.isEnabled()) {
                for (BluetoothDevice device : adapter.getBondedDevices()) {
                    mDevices.add(device);
                    names.add(device.getName() + "\n" + device.getAddress());
                }
            }
        } catch (SecurityException e) {
            // Both lists are cleared together so they never differ in length or order; otherwise a
            // partial fill before the exception could leave rows that don't match a device.
            mDevices.clear();
            names.clear();
        }
        // The tip reflects one of three states: Bluetooth missing or off; on but with no paired
        // devices, which includes the case where a SecurityException emptied the lists; or devices
        // to choose from.
        if (adapter == null || !adapter.isEnabled()) {
            tip.setText("请先打开蓝牙并与打印机配对");
        } else if (mDevices.isEmpty()) {
            tip.setText("没有已配对的蓝牙打印机，请先在系统设置中配对");
        } else {
            tip.setText("点击打印机打印单据");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the same order the names list was filled in, so it picks the
        // device shown on that row.
        final BluetoothDevice device = mDevices.get(position);
        final String text = PrintPreviewActivity.receiptText(mJson);
        // Connecting blocks until the device answers or fails, so it is kept off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    OutputStream out = socket.getOutputStream();
                    // The text and the trailing line feeds are encoded as GBK bytes; any failure
                    // from connect to flush lands in the catch and reports the failure message.
                    out.write(text.getBytes("GBK"));
                    out.write("\n\n\n".getBytes("GBK"));
                    out.flush();
                    result = "已发送到打印机";
                } catch (Exception e) {
                    result = "打印失败，请检查打印机";
                } finally {
                    // socket stays null only if createRfcommSocketToServiceRecord threw; otherwise
                    // it is closed whether or not the write succeeded.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                            // closing a failed socket
                        }
                    }
                }
                // Copied into a final local because the anonymous Runnable below can capture only
                // effectively final variables, and result is assigned in two branches.
                final String msg = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        }).start();
    }
}
