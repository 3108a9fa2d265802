/*
 * Wraps a single CoroutineDispatcher in a read-only property.
 */
package selectconversation

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherHolder(
    val defaultDispatcher: CoroutineDispatcher
)
