/*
 * Reports an authentication failure and its message to the flow's result callback, then brings the
 * host activity back to the front.
 */
package app.linking2

import android.content.Intent
import app.bootstrap.AuthResultCode

internal class AuthFailureAction(
    private val owner: DeviceLinkFlow,
    private val errorMessage: String,
) : () -> Unit {
    override fun invoke() {
        owner.resultCallback?.invoke(AuthResultCode.AUTHENTICATION_FAILED, errorMessage)
        val context = owner.context

        // With no host activity, the failure is still reported but no activity is started.
        val activity = owner.statusMapper.hostActivity ?: return
        val intent = Intent(context, activity::class.java).apply {
            // NEW_TASK lets startActivity run from a non-Activity context, and REORDER_TO_FRONT
            // reuses an existing instance in the task rather than stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        context.startActivity(intent)
    }
}
