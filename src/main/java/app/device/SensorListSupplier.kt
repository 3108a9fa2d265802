/*
 * Lists every sensor that SensorManager reports for all types, keeping only each sensor's name and
 * vendor.
 */
package app.device

import android.hardware.Sensor

class SensorListSupplier(
    private val sensorManagerHolder: SensorManagerHolder,
) : () -> List<SensorInfo> {

    override fun invoke(): List<SensorInfo> {
        // Throws if the holder has no SensorManager.
        return sensorManagerHolder.sensorManager!!
            .getSensorList(Sensor.TYPE_ALL)
            .map { sensor ->
                SensorInfo(
                    name = sensor.name,
                    vendor = sensor.vendor,
                )
            }
    }
}
