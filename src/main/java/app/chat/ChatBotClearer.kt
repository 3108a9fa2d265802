/*
 * Acts as a callback chosen by kind: kind 0 empties the chat_bot table on the given connection,
 * and any other kind maps a navigation destination to a graph's start node or to null.
 */
package app.chat

import androidx.sqlite.SQLiteConnection
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

// kind 0 clears the chat_bot table; any other kind resolves a graph's start destination.
class ChatBotClearer(val kind: Int) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                val db = t as SQLiteConnection
                // The statement is stepped once and closed in finally, so it is released even when
                // step throws.
                val ps = db.prepare("DELETE FROM chat_bot")
                try {
                    ps.step()
                    return Unit
                } finally {
                    ps.close()
                }
            }
            else -> {
                val destination = t as NavDestination
                return if (destination is NavGraph) {
                    destination.findNode(destination.startDestinationId)
                } else {
                    null
                }
            }
        }
    }
}
