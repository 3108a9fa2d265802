package com.app.velvilix.ui.registration.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FrameHolderBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import velvilix.Loader
import app.country.CountryItem
import app.ui.countryselect.CountryListNavigator
import app.ui.countryselect.CountrySelectViewModel
import app.muc.LoginNavigator
import app.muc.ViewBindingActivity as MucBaseActivity
import app.muc.MucLoginPresenter
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater
import phoneverification.PhoneNumberViewModel
import javax.inject.Provider

/**
 * Lifecycle and navigator callbacks are declared external, so their bodies live in the native
 * library.
 */
class RegistrationActivity : MucBaseActivity<FrameHolderBinding>(FrameHolderBinding::inflate), LoginNavigator, CountryListNavigator {
    lateinit var accountStore: BackStackNavController

    lateinit var pushService: ContactValuesUpdater

    lateinit var aesGcmEncryption: Provider<AESGCMEncryption>

    lateinit var huaweiPushManager: Provider<HuaweiPushManager>

    private val configViewModel: MucLoginPresenter by viewModels<MucLoginPresenter>()

    val accountViewModel by viewModels<CountrySelectViewModel>()

    val loginViewModel by viewModels<PhoneNumberViewModel>()

    companion object {
        // Loads the native library that implements this class's external methods.
        init {
            // This runs when the companion object is initialized. The library has to be loaded
            // before the external methods below are called, or the calls fail with
            // UnsatisfiedLinkError.
            System.loadLibrary("velvilix")
            Loader.l(1267733929)
        }
    }

    /**
     * The base activity inflates the frame holder and then calls initUserInterface; the chat
     * account that the verified OTP makes (MucLoginPresenter.connectAccount) comes back to
     * showAccount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configViewModel.setNavigator(this)
    }

    /**
     * The registration steps navigate through a NavController: the frame holder's content frame
     * holds their NavHostFragment, which begins with the phone number step; a recreated screen
     * keeps the step it was on.
     */
    override fun initUserInterface() {
        if (supportFragmentManager.findFragmentById(viewDataBinding.content.id) == null) {
            val navHost = NavHostFragment.create(R.xml.registration_navigation)
            supportFragmentManager.beginTransaction()
                .add(viewDataBinding.content.id, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    external override fun setProgressVisibility(visibility: Int)
    external override fun prepareAlert(titleRes: Int, messageRes: Int, message: String)
    external override fun showCountries(countries: ArrayList<CountryItem>)
    /**
     * Stores the registered user's chat account (its JID, the session token as password, its
     * keys), where the chat service and AccountUtils read it.
     */
    override fun showAccount(account: Account) {
        AccountsDataBaseManager.createAccount(account)
    }
    external override fun processFingerprintVerification(uri: XmppUri)
}
