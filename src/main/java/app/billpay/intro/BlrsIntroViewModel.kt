/*
 * Builds the three intro items from string and drawable resources once, at construction, and
 * exposes them as a read-only StateFlow.
 */
package app.billpay.intro

import app.lean.bank.BaseViewModel
import billpayment.BlrsIntroResponse
import billpayment.ContextHolder
import com.app.velvilix.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the three intro items shown by BlrsIntroScreenFragment.
 */
class BlrsIntroViewModel(blrsIntroDataFactory: ContextHolder) : BaseViewModel() {

    /**
     * Starts empty; init replaces it before any collector can subscribe, so collectors receive the
     * three-item list as the current value.
     */
    private val _blrsIntroState = MutableStateFlow(listOf<BlrsIntroResponse>())
    val blrsIntroState = _blrsIntroState.asStateFlow()

    init {
        // The context from the ContextHolder resolves every string; items are numbered 1 to 3 and
        // each pairs an image with the matching title and description resources.
        with (blrsIntroDataFactory.context){
            val title1 = getString(R.string.blrs_intro_title_1)
            val title2 = getString(R.string.blrs_intro_title_2)
            val title3 = getString(R.string.blrs_intro_title_3)
            _blrsIntroState.value = listOf(
                BlrsIntroResponse(
                    1,
                    R.drawable.img_blrs_intro_1,
                    title1,
                    getString(R.string.blrs_intro_description_1)
                ),
                BlrsIntroResponse(
                    2,
                    R.drawable.img_blrs_intro_2,
                    title2,
                    getString(R.string.blrs_intro_description_2)
                ),
                BlrsIntroResponse(
                    3,
                    R.drawable.img_blrs_intro_3,
                    title3,
                    getString(R.string.blrs_intro_description_3)
                )
            )
        }
    }
}
