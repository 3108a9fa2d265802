/*
 * Wraps a possibly null SensorManager for SensorListSupplier to read.
 */
package app.device

import android.hardware.SensorManager

class SensorManagerHolder(
    val sensorManager: SensorManager?,
)
