/*
 * Turns the view model's loading indicator off by calling setLoading(false).
 */
package bank.account

internal class HideLoadingCollector(
  private val viewModel: BankAccountViewModel,
) {

  suspend fun collect() {
    viewModel.setLoading(false)
  }
}
