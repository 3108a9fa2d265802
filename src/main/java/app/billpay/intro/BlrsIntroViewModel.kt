package app.billpay.intro

import app.lean.bank.BaseViewModel
import billpayment.BlrsIntroResponse
import billpayment.ContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the three intro items shown by BlrsIntroScreenFragment.
 */
class BlrsIntroViewModel(blrsIntroDataFactory: ContextHolder) : BaseViewModel() {

    /**
     * Starts empty, so the first value collectors see is an empty list.
     */
    private val _blrsIntroState = MutableStateFlow(listOf<BlrsIntroResponse>())
    val blrsIntroState = _blrsIntroState.asStateFlow()

    init {
        // Strings are read from the context once, when the view model is created.
        with (blrsIntroDataFactory.context){
            val title1 = getString(2132083338)
            val title2 = getString(2132083342)
            val title3 = getString(2132083340)
            // Items are numbered 1 to 3 and appear in this order.
            _blrsIntroState.value = listOf(
                BlrsIntroResponse(
                    1,
                    2131233733,
                    title1,
                    getString(2132083337)
                ),
                BlrsIntroResponse(
                    2,
                    2131233735,
                    title2,
                    getString(2132083341)
                ),
                BlrsIntroResponse(
                    3,
                    2131233734,
                    title3,
                    getString(2132083339)
                )
            )
        }
    }
}
