/*
 * Static gesture helpers for dispatching React Native events through UIManagerModule, computing
 * Euclidean distances for float and int points, rounding half away from zero, and summing ints.
 */
package gesture

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.Event

internal object GestureUtils {
    @JvmStatic
    fun sendEvent(context: ReactApplicationContext, event: Event<*>) {
        try {
            context
                    .getNativeModule(UIManagerModule::class.java)!!.eventDispatcher
                    .dispatchEvent(event)
        } catch (e: NullPointerException) {
            // A null UIManagerModule trips the !! and is rethrown as a plain Exception that keeps
            // the NullPointerException as its cause.
            throw Exception("Couldn't get an instance of UIManagerModule. Gesture Handler is unable to send an event.", e)
        }
    }

    @JvmStatic
    fun floatDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        // The distance is computed in double and then narrowed to Float; for the points (0,0) and
        // (3,4) it returns 5.0.
        return Math.sqrt((dx * dx) + (dy * dy)).toFloat()
    }

    @JvmStatic
    fun intDistance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return Math.sqrt((dx * dx) + (dy * dy)).toFloat()
    }

    @JvmStatic
    fun roundToInt(value: Float): Int {
        // Adds 0.5 with the sign of the value and then truncates toward zero, so 2.5 gives 3 and
        // -2.5 gives -3.
        val d = if (value < 0) -0.5f else 0.5f
        return (value + d).toInt()
    }

    @JvmStatic
    fun sum(values: IntArray):Int {
        var result = 0
        for (v in values) {
            result += v
        }
        return result
    }


}
