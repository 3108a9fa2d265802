package app.device2;

import android.hardware.SensorManager;

public final class SensorHolder {
    public final SensorManager sensorManager;

    public SensorHolder(SensorManager sensorManager) {
        // The default config is read here but not stored by this holder.
        CollectionConfig defaults = DeviceEnvironment.DEFAULT_CONFIG;
        this.sensorManager = sensorManager;
    }
}
