/*
 * Turns the view model's loading indicator on by calling setLoading(true).
 */
package bank.account

internal class ShowLoadingCollector(
  private val viewModel: BankAccountViewModel,
) {

  suspend fun collect() {
    viewModel.setLoading(true)
  }
}
