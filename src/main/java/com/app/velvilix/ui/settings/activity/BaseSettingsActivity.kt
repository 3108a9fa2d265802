package com.app.velvilix.ui.settings.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.FragmentScreenBinding
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.ui.main.activity.ProgressVisibilityListener
import velvilix.Loader
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater
import app.chat.tasks.ProgressDialogController
import settings.DbBackendInitializer
import settings.HeaderContent
import app.settings2.SettingsView
import app.settings2.SettingsViewModel
import app.lifecycle.WalletController

class BaseSettingsActivity :
    HeaderContent<FragmentScreenBinding>(FragmentScreenBinding::inflate),
    ProgressVisibilityListener,
    SettingsView {

    lateinit var contactValuesUpdater: ContactValuesUpdater

    lateinit var backStackNavController: BackStackNavController

    lateinit var walletController: WalletController

    @JvmField
    val progressController = ProgressDialogController()

    @JvmField
    val settingsViewModel: ViewModelLazy<SettingsViewModel>

    @JvmField
    val dbInitializer: Lazy<*>

    /**
     * The view model is lazy: store, factory and extras are read on first access, so touching it
     * before the activity is attached fails.
     */
    init {
        val factoryProducer = { defaultViewModelProviderFactory }
        settingsViewModel = ViewModelLazy(
            SettingsViewModel::class,
            { viewModelStore },
            factoryProducer,
            { defaultViewModelCreationExtras },
        )
        // The backend initializer runs only when this lazy is first read.
        dbInitializer = lazy(DbBackendInitializer(this))
    }

    external override fun initUserInterface()

    external override fun reload()

    public external override fun onCreate(savedInstanceState: Bundle?)

    external override fun prepareAlert(resolutionCode: Int, resolutionType: Int, message: String)

    external override fun processFingerprintVerification(uri: XmppUri)

    external fun s1(sectionId: Int)

    external override fun setProgressVisibility(visibility: Int)

    external override fun setProgressVisibility(visibility: Int, fragmentManager: FragmentActivity, tag: String)

    external fun setToolbarTitle(title: String)

    class BankSearchAdapter {
        companion object {
            @JvmField
            var mappings: IntArray? = null

            /**
             * The native loader must run before the mappings are filled by the native initializer.
             */
            init {
                Loader.l(1911005706)
                `$velvilix$COI`()
            }

            @JvmStatic
            private external fun `$velvilix$COI`()
        }
    }

    companion object {
        @JvmField
        var state: Int = 0

        /**
         * The native library has to be loaded before any external method here is called, so it is
         * loaded when the class initializes.
         */
        init {
            System.loadLibrary("velvilix")
            Loader.l(710922527)
        }
    }
}
