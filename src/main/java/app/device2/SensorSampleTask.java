/*
 * Callable that samples one sensor using the reader's settings. When sampling is enabled, it
 * passes the configured count, timeout in milliseconds and sampling period in microseconds to
 * collectSamples. When disabled, it returns an empty list without touching the sensor.
 */
package app.device2;

import android.hardware.Sensor;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class SensorSampleTask implements Callable {
    public final SensorReader reader;
    public final Sensor sensor;

    public SensorSampleTask(SensorReader sensorReader, Sensor sensor2) {
        this.reader = sensorReader;
        this.sensor = sensor2;
    }

    @Override
    public final Object call() {
        SensorReader sensorReader = this.reader;
        CollectionConfig dVar = sensorReader.settings;
        List list;
        if (dVar.enabled) {
            long timeoutMs = dVar.timeoutMs;
            int periodUs = dVar.samplingPeriodUs;
            list = SensorReader.collectSamples(sensorReader, this.sensor, dVar.sampleCount, timeoutMs, periodUs);
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }
}
