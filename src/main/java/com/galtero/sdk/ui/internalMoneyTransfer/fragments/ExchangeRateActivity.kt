package com.galtero.sdk.ui.internalMoneyTransfer.fragments

import androidx.navigation.fragment.NavHostFragment
import com.galtero.sdk.R
import com.galtero.sdk.databinding.ActivityExchangeRateBinding
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import app.lean.bank.ActivityBase as BaseBindingActivity
import ad.ExchangeRateBaseActivity

/**
 * Hosts the exchange rate flow and shows the toolbar only while a fragment is on the back stack.
 */
class ExchangeRateActivity : ExchangeRateBaseActivity(ActivityExchangeRateBinding::inflate) {
    companion object {
        private var sessionCount = 0
    }


    override fun initUserInterface() {
        setToolbarTitle(getString(R.string.exchange_rate))
        // The first fragment is put on the back stack, so the back stack count is at least one and
        // the toolbar is shown. It is the nav host of the remittance screens, which starts on the
        // exchange rate (ExchangeRateFragment) and takes the system back while a later screen shows.
        // A recreated activity (e.g. after rotation) gets its nav host and back stack back from the
        // fragment manager, so none is added then.
        if (supportFragmentManager.findFragmentById(id.galtero.intermediate_lib.R.id.fragmentContainerView) == null) {
            val navHost = NavHostFragment.create(R.xml.remittance_navigation)
            supportFragmentManager.beginTransaction().add(
                id.galtero.intermediate_lib.R.id.fragmentContainerView,
                navHost
            ).setPrimaryNavigationFragment(navHost).addToBackStack(null)
                .commit()
        }

        // The stack empties when back on the first remittance screen pops the nav host: setting the
        // title again hides the action bar, because the count is zero, and the screen ends.
        supportFragmentManager.addOnBackStackChangedListener {
            if(supportFragmentManager.backStackEntryCount == 0) {
                setToolbarTitle(getString(R.string.exchange_rate))
                finish()
            }
        }
    }

    fun setToolbarTitle(
        title: String?
    ) {
        // The title and up arrow are applied only while the back stack holds an entry; otherwise
        // the action bar is hidden and the title is ignored.
        if(supportFragmentManager.backStackEntryCount > 0) {
            supportActionBar?.apply {
                show()
                this.title = title
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_arrow_back_icon)
            }
        }else {
            supportActionBar?.hide()
        }
    }
}
