/*
 * UiCallback for messages that ignores every outcome, for callers that must pass a callback but
 * need no result.
 */
package app.forward

import android.app.PendingIntent
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiCallback

class NoOpUiCallback : UiCallback<Message> {

    override fun error(messageCode: Int, message: Message?) { /* no-op */ }

    override fun userInputRequired(pi: PendingIntent?, message: Message?) { /* no-op */ }

    override fun success(message: Message?) { /* no-op */ }
}
