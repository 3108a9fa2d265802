/*
 * Kind 0 wraps the manufacturer from the context's device constants in ManufacturerName. Kind 1
 * casts the payload to PermissionActivity and puts its r value in front of a fixed message. Any
 * other kind returns a fixed text.
 */
package app.evaluation

import com.moengage.pushbase.internal.activity.PermissionActivity

class PermissionTask(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val manufacturer = (payload as EvaluationContext).deviceConstants.getManufacturer()
                return ManufacturerName(manufacturer)
            }
            1 -> {
                (payload as PermissionActivity).r + " requestNotificationPermission() : Requesting permission"
            }
            else -> {
                "PushBase_8.3.2_PushMessageListener getIntentFlags() : "
            }
        }
    }
}
