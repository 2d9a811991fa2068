package com.welvarix.sys.ces.metrics;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples the accelerometer briefly on demand and keeps recent readings as "x,y,z" strings.
 */
public final class SensorRecorder implements SensorEventListener {
    private static volatile SensorRecorder instance = null;
    private SensorManager sensorManager = null;
    private int listenerCount;
    private int dataReady = 0;
    private float[] values = new float[3];
    private List<String> records = new ArrayList<>();


    private SensorRecorder(Context ctx) {
        Context context = ctx.getApplicationContext();
        if (context != null) {
            try {
                this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            }
            catch (Throwable t) {}    // catch all
        }
    }

    public static SensorRecorder getInstance(Context ctx) {
        if (instance == null) {
            synchronized (SensorRecorder.class) {
                if (instance == null) {
                    instance = new SensorRecorder(ctx);
                }
            }
        }
        return instance;
    }


    private synchronized void startSensor() {
        try {
            if (this.sensorManager != null) {
                // Reference count: the listener is registered only for the first user, and the
                // count rises only if registration succeeded.
                if (this.listenerCount == 0) {
                    final Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    if (!this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)) {
                        return;
                    }
                }
                ++this.listenerCount;
            }
        }
        catch (Exception ignore) {}
    }

    private synchronized void stopSensor() {
        try {
            // The listener is removed only when the last user stops.
            if (this.sensorManager != null && this.listenerCount > 0 && --this.listenerCount == 0) {
                this.sensorManager.unregisterListener(this);
            }
        }
        catch (Exception ignore) {}
    }


    public synchronized void addRecord() {
        String state = sample();
        if (state == null) { // null时才为无效数据
            return;
        }
        records.add(state);
        try {
            int len = records.size();
            // Over 20 entries, only the newest 10 are kept.
            if (len > 20) {
                List<String> recordsN = new ArrayList<>(records.subList(len - 10, len));
                records.clear();
                records = recordsN;
            }
        } catch (Throwable ignored) {
        }
    }

    public String sample() {
        // 等待失败时仍使用当前数值
        try {
            startSensor();
            synchronized(this) {
                int count = 0;
                // Waits at most about 1 s (10 × 100 ms). onSensorChanged never notifies, so each
                // wait ends by timeout before the flag is rechecked.
                while (dataReady == 0 && count < 10) {
                    count++;
                    wait(100);
                }
            }
        }
        catch (Throwable ignored) {
        }
        try {
            DecimalFormat df = new DecimalFormat("0.0");
            float[] values = this.values;
            StringBuilder  sb=new StringBuilder();
            // With no event yet this yields "0.0,0.0,0.0"; otherwise it holds the last values, one
            // decimal each, e.g. 9.81 becomes "9.8".
            sb.append(df.format(values[0])).append(",");
            sb.append(df.format(values[1])).append(",");
            sb.append(df.format(values[2]));
            return sb.toString();
        }
        catch (Throwable t) {
            return null;
        }
        finally {
            stopSensor();
            // Cleared so the next sample waits for a fresh event rather than reusing this one.
            dataReady = 0;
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
            List<String> reList = records.subList(len <= 10 ? 0 : len - 10, len);
            for (int i = 0; i < reList.size(); ++i) {
                // Records are joined with "|" because each one already contains commas.
                sum += reList.get(i) + "|";
            }
            sum = sum.substring(0, sum.length() - 1);
        } catch (Throwable ignored) {
        }
        return sum;
    }


    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Keeps a copy: the event's own array is reused for later events.
        this.values = event.values.clone();
        this.dataReady = 1;
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
