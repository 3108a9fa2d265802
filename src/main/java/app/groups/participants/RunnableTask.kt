/*
 * Runs one of two jobs chosen by type. With 0 it refreshes the participants adapter with its own
 * current items. Any other value routes a push handler's payload and then queues a task for it.
 */
package app.groups.participants

import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.moengage.pushbase.internal.a_2
import com.oney.WebRTCModule.K0_2
import jobs.TaskJob
import richpush.PushActionHandler
import app.sdk2.PushPayloadRouter

class RunnableTask(

  private val target: Any,

  private val type: Int
) : Runnable {

  override fun run() {

    when (type) {

      0 -> {

        (target as NewAddParticipantsFragment).contactListAdapter.setContacts(
          target.contactListAdapter.items
        )
      }

      else -> {

        val handler = target as PushActionHandler

        PushPayloadRouter.dispatchPushPayload(handler.payload)

        // The value is checked again inside the class lock, so two threads racing here create at
        // most one instance.
        if (a_2.a == null) {
          synchronized(a_2::class.java) {
            val instance = a_2.a
            a_2.a = instance ?: a_2()
          }
        }

        val sdkInstance = a_2.b(handler.payload)
        // If nothing is found for this payload, no task is queued.
        if (sdkInstance != null) {
          sdkInstance.taskHandler.submit(
            TaskJob(
              "MOE_RICH_PUSH_INTENT_ACTION_TASK",
              false,
              K0_2(1, sdkInstance, handler)
            )
          )
        }
      }
    }
  }

}
