/*
 * Gathers sensor samples synchronously. It registers a SensorSampleCollector that is given a latch
 * sized to the sample count and a shared list, then blocks until the latch reaches zero or the
 * timeout passes. It then unregisters the listener and returns whatever the list holds.
 */
package app.device2;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

public final class SensorReader {
    public final SensorManager sensorManager;
    public final CollectionConfig settings;

    public SensorReader(SensorManager sensorManager, CollectionConfig settings) {
        this.sensorManager = sensorManager;
        this.settings = settings;
    }

    /**
     * Returns an empty list when the sensor or the reader's manager is null. Otherwise the list
     * may hold fewer than count samples after a timeout. The calling thread blocks for up to
     * timeoutMs.
     */
    public static final List collectSamples(SensorReader reader, Sensor sensor, int count, long timeoutMs, int periodUs) {
        if (sensor != null) {
            SensorManager sm = reader.sensorManager;
            if (sm != null) {
                // count must be non-negative, since CountDownLatch rejects a negative count; with
                // 0 the wait returns at once.
                CountDownLatch latch = new CountDownLatch(count);
                LinkedList results = new LinkedList();
                SensorSampleCollector listener = new SensorSampleCollector(latch, results);
                sm.registerListener(listener, sensor, periodUs);
                try {
                    latch.await(timeoutMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ignored) {
                    // the samples gathered so far are returned
                }
                // Unregistering runs after a normal return, a timeout or an interrupt alike, so
                // the listener is not left registered.
                sm.unregisterListener(listener);
                return results;
            }
        }
        return EmptyList.INSTANCE;
    }
}
