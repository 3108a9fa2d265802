/*
 * Routes one Function1 callback to one of three actions chosen by kind. Kind 0 passes a non-empty
 * call message list to CallLogDetailsFragment through a coroutine on its lifecycle scope. Kind 1
 * marks a sticker pack row as downloaded over an SQLite connection. Any other kind forwards a
 * Boolean to the chat bot fragment's record-state handler. Both target and p1 are cast to the
 * types that kind expects, so callers must pair them correctly or the casts throw.
 */
package app.calllog.details

import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai.FragmentVelvilixChatBot
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment
import kotlinx.coroutines.launch

/**
 * Shared function callback selected by [kind]: 0 = call message list update,
 * 1 = marks a sticker pack as downloaded, otherwise = chat bot boolean callback.
 */
internal class CallLogLambda(
    private val target: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as List<*>
                // An empty list starts no coroutine, but Unit is still returned.
                if (it.isNotEmpty()) {
                    val host = target as CallLogDetailsFragment
                    host.lifecycleScope.launch(
                        host.mainDispatcher,
                        block = CallLogDetailsFragment.MessagesUpdateCoroutine(host, it)
                    )
                }
                return Unit
            }
            1 -> {
                val stmt = (p1 as SQLiteConnection).prepare("UPDATE stickers_pack SET isDownloaded = 1 WHERE id =?")
                val id = target as String?
                try {
                    // The pack id fills the single placeholder; a null target binds SQL NULL, and
                    // NULL never compares equal in a WHERE clause.
                    if (id == null) stmt.bindNull(1) else stmt.bindText(1, id)
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val hasNext = (p1 as Boolean)
                // The handler's own return value becomes the callback's result.
                return FragmentVelvilixChatBot.handleRecordState(target as FragmentVelvilixChatBot, hasNext)
            }
        }
    }
}
