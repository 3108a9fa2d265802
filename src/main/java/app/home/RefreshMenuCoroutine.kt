/*
 * Re-emits the current menu list through emitMenuItems without rebuilding it.
 */
package app.home

class RefreshMenuCoroutine(
    val viewModel: HomeViewModel
) {
    suspend fun invoke() {
        viewModel.emitMenuItems()
    }
}
