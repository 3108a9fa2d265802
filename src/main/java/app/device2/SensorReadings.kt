/*
 * Submits one sampling task per sensor to the shared worker executor and then waits for both
 * results. Each submission and each wait is guarded on its own, so a failure on one sensor yields
 * an empty list for that sensor only. A failure outside those guards makes the whole call fall
 * back to a pair of empty lists.
 */
package app.device2

import android.hardware.Sensor
import java.util.concurrent.Future

/**
 * Samples the accelerometer and the gyroscope in parallel.
 */
class SensorReadings(private val owner: SensorHolder) :
    Function0<ListPair2<List<Any>, List<Any>>> {
    override fun invoke(): ListPair2<List<Any>, List<Any>> {
        val sensorReader = owner.sensorReader
        val sman = sensorReader.sensorManager
        return runCatching {
            // getDefaultSensor returns null when the device lacks that sensor, and the null is
            // handed to the task unchanged.
            val sAccel = sman.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val sGyr = sman.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

            val accelFuture: Outcome<Future<*>, Throwable> = try {
                Success(SensorWorkers.executor.submit(SensorSampleTask(sensorReader, sAccel)))
            } catch (e: Throwable) {
                Failure(e)
            }
            val gyroFuture: Outcome<Future<*>, Throwable> = try {
                Success(SensorWorkers.executor.submit(SampleTask(sensorReader, sGyr)))
            } catch (e: Throwable) {
                Failure(e)
            }

            // Both tasks are submitted before either get blocks, so the two samplings can overlap.
            // get has no timeout here and waits until its task ends.
            val accel: Outcome<Any?, Throwable> = when (accelFuture) {
                is Success -> try {
                    Success(accelFuture.value.get())
                } catch (e: Throwable) {
                    Failure(e)
                }
                is Failure -> accelFuture
            }
            val gyro: Outcome<Any?, Throwable> = when (gyroFuture) {
                is Success -> try {
                    Success(gyroFuture.value.get())
                } catch (e: Throwable) {
                    Failure(e)
                }
                is Failure -> gyroFuture
            }

            ListPair2<List<Any>, List<Any>>(
                accel.getOrDefault(emptyList<Any>()) as List<Any>,
                gyro.getOrDefault(emptyList<Any>()) as List<Any>
            )
        }
            .toOutcome()
            .getOrDefault(ListPair2<List<Any>, List<Any>>(emptyList(), emptyList()))
    }
}
