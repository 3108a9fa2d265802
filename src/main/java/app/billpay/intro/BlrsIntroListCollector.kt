/*
 * Receives each list from the intro flow and, when it has items, builds a new BlrsIntroAdapter,
 * stores it in the fragment's preferences field and attaches it to the fragment's RecyclerView.
 */
package app.billpay.intro

import billpayment.BlrsIntroResponse
import com.galtero.sdk.ui.billPayments.fragments.blrsIntro.BlrsIntroScreenFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each non-empty list of intro items in the fragment's RecyclerView.
 */
class BlrsIntroListCollector(private val fragment: BlrsIntroScreenFragment)
    : FlowCollector<List<BlrsIntroResponse>> {

    override suspend fun emit(itemsList: List<BlrsIntroResponse>) {

        if (itemsList.isNotEmpty()){
            with(fragment){
                preferences =
                    BlrsIntroAdapter(itemsList)
                binding.recyclerView.adapter = preferences
            }
        }
    }
}
