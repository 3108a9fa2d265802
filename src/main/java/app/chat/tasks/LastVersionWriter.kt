/*
 * Stores the fixed value 20015605 under "last_version" through the view model's preference manager
 * and returns nothing.
 */
package app.chat.tasks

import kotlinx.coroutines.CoroutineScope

internal class LastVersionWriter(
    private val viewModel: NavigatorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferenceManager.putInt2(20015605, "last_version")
    }
}
