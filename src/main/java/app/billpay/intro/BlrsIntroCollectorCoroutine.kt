package app.billpay.intro

import com.galtero.sdk.ui.billPayments.fragments.blrsIntro.BlrsIntroScreenFragment

/**
 * Collects the intro items of the view model into the fragment's list.
 */
suspend fun BlrsIntroScreenFragment.collectBlrsIntros(){
    // A state flow never completes, so this suspends until the calling coroutine is cancelled.
    viewModel.blrsIntroState
        .collect( BlrsIntroListCollector(this) )
}
