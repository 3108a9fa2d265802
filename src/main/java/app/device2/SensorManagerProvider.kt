/*
 * With kind 0 the target is treated as a context and its sensor manager service is returned. Any
 * other kind ignores the target and returns fixed text.
 */
package app.device2

import android.content.Context
import android.hardware.SensorManager

class SensorManagerProvider(
    private val target: Any,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (target as Context).getSystemService(Context.SENSOR_SERVICE) as SensorManager
            else -> "PushBase_8.3.2_ActionHandler callAction() : Not a call action."
        }
    }

}
