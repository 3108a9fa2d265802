/*
 * Passes a SuccessListener and a FailureCallback, both wrapping the same holder, to the task
 * obtained from the client.
 */
package app.device2

import com.google.android.gms.internal.location.zzbi

internal class TaskListenerAttacher(
    private val client: zzbi,
) : (PendingResult) -> Unit {
    override fun invoke(holder: PendingResult) {
        val task = client.l()
        task.h(SuccessListener(holder)::invoke)
        task.e(FailureCallback(holder))
    }
}
