package com.welvarix.sys.ces.metrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps recent battery snapshots, each encoded as a single number string, for a short
 * comma-separated summary.
 */
public class BatteryRecorder {

    private static volatile BatteryRecorder instance = null;
    private Context appContext = null;
    private List<String> records = new ArrayList<>();


    private BatteryRecorder(Context ctx) {
        appContext = ctx;
    }

    /**
     * Only the first caller's context is stored; later calls return the existing instance and
     * ignore their argument.
     */
    public static BatteryRecorder getInstance(Context ctx) {
        if (instance == null) {
            synchronized (BatteryRecorder.class) {
                if (instance == null) {
                    instance = new BatteryRecorder(ctx);
                }
            }
        }
        return instance;
    }



    public int getPlugged() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver this only reads the sticky battery broadcast and registers nothing;
        // -1 means no broadcast was available.
        Intent batteryStatus = appContext.registerReceiver(null, ifilter);
        if (batteryStatus == null) {
            return -1;
        }
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    }

    public int getBatteryLevel() {

        Intent batteryStatus = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if( batteryStatus == null ) {
            return -1;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Scaled to tenths, then integer division drops them, so the result is a whole percent:
        // level 45, scale 100 gives 450 / 10 = 45.
        return Math.round(((float)level / scale) * 100.0f * 10.0f) / 10;
    }



    public synchronized void recordState() {
        String state = getBatteryState();
        if (state == null) { // null时才为无效数据
            return;
        }
        records.add(state);
        try {
            int len = records.size();
            // Once the list passes 20 entries it is cut to the newest 10, so it never holds more
            // than 20.
            if (len > 20) {
                List<String> recordsN = new ArrayList<>(records.subList(len - 10, len));
                records.clear();
                records = recordsN;
            }
        } catch (Throwable ignored) {
        }
    }

    @SuppressLint("DefaultLocale")
    public String getBatteryState() {
        try {
            int plugged;
            int level;
            // Example: plugged 2 and level 57 give "20057"; unplugged (0) at 57 gives "57".
            synchronized (this) {
                plugged = getPlugged();
                level = getBatteryLevel();
            }
            // 充电状态 * 10000 + 电量
            return "" + (plugged * 10000 + level);
        } catch (Exception e) {
            return "" + (-10001); // 返回异常标识 -10001
        }
    }

    public synchronized String getRecordsSummary() {
        String sum = "";
        int len = records.size();
        if (len <= 0) {
            return "";
        }
        if (len == 1) {
            return records.get(0);
        }

        try {
            // Only the newest 10 records are joined; a single record is returned above without a
            // separator.
            List<String> reList = records.subList(len <= 10 ? 0 : len - 10, len);
            for (int i = 0; i < reList.size(); ++i) {
                sum += reList.get(i) + ",";
            }
            // Drops the trailing comma; len is at least 2 here, so sum is never empty.
            sum = sum.substring(0, sum.length() - 1);
        } catch (Throwable ignored) {
        }
        return sum;
    }
}
