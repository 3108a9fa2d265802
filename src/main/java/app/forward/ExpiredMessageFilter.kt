/*
 * Predicate that selects messages whose expiry date is set and lies before the given timestamp.
 */
package app.forward

import com.app.velvilix.conversation.main.entities.Message

class ExpiredMessageFilter(
    private val timestamp: Long
) : Function1<Message, Boolean> {

    override fun invoke(message: Message): Boolean {
        val expiresIn = message.expiresIn
        val hasExpiration = expiresIn != 0L && message.expiresDate != 0L

        // Example: expiresDate 1000 and timestamp 1500 give true.
        return hasExpiration && timestamp > message.expiresDate
    }
}
