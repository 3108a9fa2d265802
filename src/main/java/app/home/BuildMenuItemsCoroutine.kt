/*
 * Replaces the view model's menu items with ones built for the wallet currency, then emits them,
 * capped by emitMenuItems.
 */
package app.home

class BuildMenuItemsCoroutine(
    val viewModel: HomeViewModel,
    val walletCurrency: String
) {
    suspend fun invoke() {
        viewModel.menuItems.clear()
        viewModel.menuItems.addAll(viewModel.homeServicesDataFactory.createMenuItems(walletCurrency))
        viewModel.emitMenuItems()
    }
}
