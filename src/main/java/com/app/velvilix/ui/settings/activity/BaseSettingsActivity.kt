package com.app.velvilix.ui.settings.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentScreenBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.XmppUri
import com.app.velvilix.ui.main.activity.ProgressVisibilityListener
import velvilix.Loader
import androidx.navigation.NavController as BackStackNavController
import app.call.SecureSettings as ContactValuesUpdater
import app.chat.tasks.ProgressDialogController
import settings.DbBackendInitializer
import settings.Hilt_BaseSettingsActivity
import app.settings2.SettingsView
import app.settings2.SettingsViewModel
import app.lifecycle.WalletController

class BaseSettingsActivity :
    Hilt_BaseSettingsActivity<FragmentScreenBinding>(FragmentScreenBinding::inflate),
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

    /**
     * The header's toolbar is the screen's action bar (the sections add their menus to it); its title is the
     * header's title text, which [setToolbarTitle] sets. The activity's settings view model reports to this screen.
     */
    override fun initUserInterface() {
        setSupportActionBar(viewDataBinding.includedBinding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        settingsViewModel.value.setNavigator(this)
    }

    external override fun reload()

    /**
     * The base sets the layout (the header over the nav host); the nav host then opens the section the caller
     * names under "key" (the settings list for MAIN_SETTINGS or none), and help's feedback page on top of help
     * when "nested_key" is HELP_FEEDBACK.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backStackNavController = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
        s1(
            when (intent.getStringExtra("key")) {
                "PROFILE_SETTINGS" -> R.id.profile_settings_fragment
                "HELP_SETTINGS" -> R.id.helpSettingsFragment
                "CHAT_SETTINGS" -> R.id.chatSettingsFragment
                else -> R.id.userSettingsFragment2
            }
        )
        if (savedInstanceState == null && intent.getStringExtra("nested_key") == "HELP_FEEDBACK") {
            backStackNavController.navigate(R.id.main_to_feedbackPage)
        }
    }

    external override fun prepareAlert(resolutionCode: Int, resolutionType: Int, message: String)

    external override fun processFingerprintVerification(uri: XmppUri)

    /** Starts the settings graph on the section [sectionId], with the intent's extras as the section's arguments. */
    fun s1(sectionId: Int) {
        val graph = backStackNavController.navInflater.inflate(R.xml.settings_navigation)
        graph.setStartDestination(sectionId)
        backStackNavController.setGraph(graph, intent.extras)
    }

    external override fun setProgressVisibility(visibility: Int)

    external override fun setProgressVisibility(visibility: Int, fragmentManager: FragmentActivity, tag: String)

    /** Shows [title], the open section's name, as the header's title. */
    fun setToolbarTitle(title: String) {
        viewDataBinding.includedBinding.nameText.text = title
    }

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
