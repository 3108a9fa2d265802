/*
 * Shows an ErrorResource's message inline; success and any other Resource kinds pass through
 * unchanged.
 */
package bank.account

import app.ui2.Resource

class MessageCollector(private val viewModel: BankAccountViewModel) :
    suspend (Resource<*>) -> Unit {
    override suspend fun invoke(p1: Resource<*>) {
        p1.takeIf { it is Resource.ErrorResource }?.apply {
            viewModel.showError((this as Resource.ErrorResource).message)
        }
    }
}
