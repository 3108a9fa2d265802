/*
 * Shaped like a Flow onStart action: turns the loading flag on before collection begins.
 */
package bank.account

import kotlinx.coroutines.flow.FlowCollector

class LoadingOnStarter(private val viewModel: BankAccountViewModel) :
    suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>) {
        viewModel.setLoading(true)
    }
}
