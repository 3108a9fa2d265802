/*
 * Kind 0 returns RecordCircleView.createLazyValue for the target. Any other kind posts an
 * Events.Message on the default EventBus, carrying a string read through the ExportBackupService
 * target's base context.
 */
package app.ui.helpers

import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.util.recorderview.RecordCircleView
import org.greenrobot.eventbus.EventBus
import Y5.Events

/**
 * Tarefas adiadas da RecordCircleView e do ExportBackupService.
 */
internal class DeferredTask(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> RecordCircleView.createLazyValue((this.target as RecordCircleView))
            else -> {
                val eventBus = EventBus.getDefault()
                // The string resource is resolved before the event is built, so subscribers
                // receive the finished text.
                val message = (this.target as ExportBackupService).getBaseContext().getString(2132082871)
                val event = Events.Message()
                event.message = message
                eventBus.post(event)
                kotlin.Unit
            }
        }
    }
}
