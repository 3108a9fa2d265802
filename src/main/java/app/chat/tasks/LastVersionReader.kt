/*
 * Reads the stored "last_version" integer through the view model's preference manager, passing 0
 * as the first argument, and returns it.
 */
package app.chat.tasks

import kotlinx.coroutines.CoroutineScope

internal class LastVersionReader(
    private val viewModel: NavigatorViewModel
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        return viewModel.preferenceManager.getInt2(0, "last_version")
    }
}
