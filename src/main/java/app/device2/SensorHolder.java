/*
 * Holds a SensorManager and a SensorReader built over it with the shared default CollectionConfig.
 * Sampling through this reader therefore uses those defaults rather than any config loaded later.
 */
package app.device2;

import android.hardware.SensorManager;

public final class SensorHolder {
    public final SensorManager sensorManager;
    public final SensorReader sensorReader;

    public SensorHolder(SensorManager sensorManager) {
        // The default config goes to the holder's sensor reader.
        CollectionConfig defaults = DeviceEnvironment.DEFAULT_CONFIG;
        this.sensorManager = sensorManager;
        this.sensorReader = new SensorReader(sensorManager, defaults);
    }
}
