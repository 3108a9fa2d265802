/*
 * Classifies a flow failure by testing whether it is an ApiException.
 */
package app.ui

import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiException

internal suspend fun FlowCollector<*>.inviteError(error: Throwable) {
    val conversationError =
        error is ApiException
}
