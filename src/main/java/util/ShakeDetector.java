/*
 * Detects shakes from accelerometer events by counting strong swings that reverse direction on one
 * axis. Events less than 20 ms after the last accepted event are skipped. Each accepted event
 * counts at most one swing, on the first axis checked in the order x, y, z. A swing counts when
 * the axis magnitude exceeds 13.042845 and the sign is opposite to, or the last value is zero on,
 * that axis's last counted value. Reaching eight times the threshold notifies the listener and
 * resets the state. More than 3 seconds without a counted swing also resets the count.
 */
package util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.TimeUnit;

public final class ShakeDetector implements SensorEventListener {
    public static final long DEBOUNCE_NANOS;
    public static final float TIMEOUT_NANOS;
    public final OnShakeListener listener;
    public long lastEventTime;
    public long lastShakeTime;
    public float lastX;
    public float lastY;
    public float lastZ;
    public SensorManager sensorManager;
    public int shakeCount;
    public final int threshold;

    public interface OnShakeListener {
        void onShake();
    }

    static {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        DEBOUNCE_NANOS = timeUnit.convert(20L, TimeUnit.MILLISECONDS);
        TIMEOUT_NANOS = timeUnit.convert(3L, TimeUnit.SECONDS);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    public ShakeDetector(OnShakeListener onShakeListener, int i) {
        this.listener = onShakeListener;
        this.threshold = i;
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        long eventTime = sensorEvent.timestamp;
        // lastEventTime moves only when an event passes this check, so the 20 ms spacing is
        // measured from the last accepted event.
        if (eventTime - this.lastEventTime < DEBOUNCE_NANOS) {
            return;
        }
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        // Standard gravity is subtracted from z, so a device lying flat reads near zero on that
        // axis rather than near 9.8.
        float z = sensorEvent.values[2] - 9.80665f;
        this.lastEventTime = eventTime;
        // Example: with lastX 14 and x -15, the product is negative and a swing counts. At start,
        // lastX is 0, so the first strong reading on any axis counts.
        if (Math.abs(x) > 13.042845f && this.lastX * x <= 0.0f) {
            this.lastShakeTime = sensorEvent.timestamp;
            this.shakeCount++;
            this.lastX = x;
        } else if (Math.abs(y) > 13.042845f && this.lastY * y <= 0.0f) {
            this.lastShakeTime = sensorEvent.timestamp;
            this.shakeCount++;
            this.lastY = y;
        } else if (Math.abs(z) > 13.042845f && this.lastZ * z <= 0.0f) {
            this.lastShakeTime = sensorEvent.timestamp;
            this.shakeCount++;
            this.lastZ = z;
        }
        long now = sensorEvent.timestamp;
        // Example: a threshold of 2 needs 16 counted swings before onShake fires.
        if (this.shakeCount >= this.threshold * 8) {
            this.shakeCount = 0;
            this.lastX = 0.0f;
            this.lastY = 0.0f;
            this.lastZ = 0.0f;
            this.listener.onShake();
        }
        // This also runs after a shake fires; it compares the event time with the last counted
        // swing, measured in nanoseconds.
        if (now - this.lastShakeTime > TIMEOUT_NANOS) {
            this.shakeCount = 0;
            this.lastX = 0.0f;
            this.lastY = 0.0f;
            this.lastZ = 0.0f;
        }
    }
}
