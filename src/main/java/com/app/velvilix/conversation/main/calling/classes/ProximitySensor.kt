/*
 * Reports whether something is close to the device's proximity sensor. start() registers this
 * listener for the default proximity sensor when one exists. Each reading updates a near flag and
 * then runs the listener, which can read the flag through sensorReportsNearState; stop()
 * unregisters. The thread checker requires every checked method and the sensor callback to run on
 * one thread, the first one that calls a checked method.
 */
package com.app.velvilix.conversation.main.calling.classes

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.log.Logger2
import app.util4.simpleTagName
import org.webrtc.ThreadUtils

/**
 * The listener may be null here, but create only accepts a non-null one.
 */
internal class ProximitySensor private constructor(
    context: Context, private val onSensorStateListener: Runnable?
) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var proximitySensor: Sensor? = null
    private var lastStateReportIsNear = false

    private val threadChecker = ThreadUtils.ThreadChecker()

    /**
     * Caches the sensor after the first lookup; when the device has none it returns false, so
     * start does nothing and stop returns early.
     */
    private fun initDefaultSensor() : Boolean {
        if (proximitySensor != null) {
            return true
        }
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (proximitySensor == null) {
            return false
        }
        return true
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        threadChecker.checkIsOnValidThread()
       val distanceInCM = event.values[0]
        // Near means the reading is below the sensor's maximum range; with a range of 5, a reading
        // of 0 is near and 5 is far.
        lastStateReportIsNear = distanceInCM < proximitySensor!!.maximumRange
        if (lastStateReportIsNear)
        {
            Logger2.info(simpleTagName(),"Proximity sensor => NEAR state")
        }
        else
        {
            Logger2.info(simpleTagName(),"Proximity sensor => FAR state")
        }
        // Runs on every reading, even when the near or far state did not change.
        onSensorStateListener?.run()
    }

    /**
     * False until the first reading arrives.
     */
    fun sensorReportsNearState(): Boolean {
        threadChecker.checkIsOnValidThread()
        return lastStateReportIsNear
    }

    fun start() {
        threadChecker.checkIsOnValidThread()
        if (!initDefaultSensor()) {
            return
        }
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun stop() {
        threadChecker.checkIsOnValidThread()
        if (proximitySensor == null) {
            return
        }
        sensorManager.unregisterListener(this, proximitySensor)
    }

    companion object{
        fun create(
            context: Context,
            sensorStateListener: Runnable
        ): ProximitySensor {
            return ProximitySensor(context, sensorStateListener)
        }
    }
}
