/*
 * Informable callback for ForwardMessageWorker that ignores information, input requests and
 * success, and reports only errors.
 */
package app.forward

import android.app.PendingIntent
import android.os.Handler
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiInformableCallback
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker

class WorkerInformableCallback(
    private val worker: ForwardMessageWorker
) : UiInformableCallback<Message> {

    override fun inform(text: String) { /* no-op */ }

    override fun userInputRequired(pi: PendingIntent, message: Message?) { /* no-op */ }

    override fun success(message: Message?) { /* no-op */ }

    override fun error(code: Int, message: Message?) {
        val handler: Handler = worker.handler
        // The error code goes to a ToastOrUndoTask with 0 as its second argument, which runs 100
        // ms later on the worker's handler.
        val task = ToastOrUndoTask(code, 0, worker)
        handler.postDelayed(task, 100L)
    }
}
