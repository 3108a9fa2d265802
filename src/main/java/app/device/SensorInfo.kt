/*
 * Holds the name and vendor reported by one hardware sensor.
 */
package app.device

class SensorInfo(
    val name: String,
    val vendor: String,
)
