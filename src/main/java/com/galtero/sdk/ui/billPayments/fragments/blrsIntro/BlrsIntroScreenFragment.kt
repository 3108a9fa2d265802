/*
 * Shows an introductory screen in the bill payment flow. Setup titles the host toolbar, routes
 * next-button clicks to this fragment's onClick, and collects the view model's state through a
 * collector bound to this fragment. Pressing next stores a boolean preference, then navigates to
 * the home destination.
 */
package com.galtero.sdk.ui.billPayments.fragments.blrsIntro

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentBlrsIntroScreenBinding
import com.galtero.sdk.ui.billPayments.BillPaymentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.focus.setClickHandler
import app.billpay.intro.BlrsIntroAdapter
import app.billpay.intro.BlrsIntroListCollector
import app.billpay.intro.BlrsIntroViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BlrsIntroScreenFragment :
    Hilt_BlrsIntroScreenFragment<FragmentBlrsIntroScreenBinding>(FragmentBlrsIntroScreenBinding::inflate), View.OnClickListener {

    val viewModel: BlrsIntroViewModel by viewModels()

    @Inject
    lateinit var preferences: BlrsIntroAdapter

    override fun initUserInterface(view: View) {
        (activity as BillPaymentActivity).setToolbarTitle(getString(R.string.blrs))

        // The non-null assertion throws unless the binding is inflated before initUserInterface
        // runs.
        val binding = this.binding!!
        binding.nextBtn.setClickHandler(this)

        // Collection is tied to the fragment lifecycle scope, so it stops when the fragment is
        // destroyed; each non-empty emission gets a new adapter.
        lifecycleScope.launch {
            viewModel.blrsIntroState.collect(BlrsIntroListCollector(this@BlrsIntroScreenFragment))
        }
    }

    override fun onClick(view: View?) {
        // Clicks from any other view, or a null view, do nothing.
        when (view?.id) {
            R.id.next_btn -> {
                // Remember that the intro was seen, then leave it for the home screen
                preferenceManager.setBooleanPref("is_blrs_intro_clicked", true)
                // Inclusive popUpTo removes the intro list destination from the back stack, so
                // Back from home cannot reopen it.
                findNavController().navigate(
                    R.id.blrsHomeScreenFragment,
                    null,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.blrsIntroListScreenFragment, true)
                        .build(),
                    null
                )
            }
        }
    }
}
