/*
 * Shows the chat settings list and applies each choice made in it. onCreate sets the fragment as
 * the view model's navigator, builds the adapter and starts loading the items, which arrive
 * through onItemsLoaded; initUserInterface attaches the same adapter to the list. Taps are
 * dispatched by each item's nested settings key: some open a single-choice dialog, some navigate,
 * and the chat-history entry first checks for running transfer or backup work. Dialog results
 * return through onDialogOptionSelected or LanguageSelectionListener, which tell dialogs apart by
 * comparing the id with string resources, and toggles arrive through onConsentChanged.
 */
package com.app.velvilix.ui.settings.fragment.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ConsentListener
import app.chatsettings.ChatFontSizeViewModel
import app.chatsettings.FontSizeSaveCoroutine
import app.chatsettings.LoadSettingsItemsCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chatsettings.SettingsNavigator
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.databinding.FragmentChatSettingsBinding
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.backup.services.ImportBackupService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService
import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.util4.showToast
import javax.inject.Inject
import app.call.LocaleManager
import app.call.LocaleManager.LocaleLanguage
import app.call.SecureSettings
import app.settings3.SettingsAdapter
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager
import app.call.bridge.ServiceUtil

@AndroidEntryPoint
class ChatSettingsFragment : Hilt_ChatSettingsFragment<FragmentChatSettingsBinding>(FragmentChatSettingsBinding::inflate), SettingsNavigator,
    OnItemClickListener, DialogManager.DialogOptionListener, DialogManager.DialogCheckListener, ConsentListener {
    /**
     * Created in onCreate; as a lateinit it must be assigned before initUserInterface or
     * onItemsLoaded reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var settingsItemAdapter: SettingsAdapter

    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Replaces the adapter's contents with the loaded list; onItemClick later indexes this same
     * list by the tapped position.
     */
    override fun onItemsLoaded(list: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(list)
    }

    override fun setProgressVisibility(progressVisible: Int) {
        throw NullPointerException()
    }

    /**
     * Casts the host to set its toolbar title, so the host must be a BaseSettingsActivity or the
     * cast throws ClassCastException.
     */
    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.settings_chats))
        viewDataBinding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
    }


    override fun prepareAlert(id: Int, ong: Int, message: String) {

    }




    /**
     * Fragment-scoped and created lazily on first access, which is the setNavigator call in
     * onCreate.
     */
    private val viewModel: ChatFontSizeViewModel by viewModels()

    override fun onDialogOptionSelected(selectedPosition: Int, id: String) {
        // The id is the string given to the dialog as its id, so the language and font-size
        // dialogs are told apart by their resource text.
        if(id==getString(R.string.app_language)) {
            // Positions follow the options built in onItemClick: 0 is English and 1 is Arabic; any
            // other position changes nothing.
            when (selectedPosition) {
                0 -> setAppLanguage(LocaleLanguage.ENGLISH)
                1 -> setAppLanguage(LocaleLanguage.ARABIC)
            }
        } else if(id==getString(R.string.chat_font_size)) {
            // The font_sizes position is compared with the enum ordinal, so the two are treated as
            // the same order; choosing the current size again saves nothing and leaves the row as
            // it is.
            if (viewModel.chatFontSizeManager.fontSize.ordinal == selectedPosition) {
                return
            }

            // The save runs on the view model's IO dispatcher in the view model's scope, so the
            // row below is updated at once without waiting for it.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) { FontSizeSaveCoroutine(viewModel, selectedPosition)() }

            try {
                // Example: choosing position 2 sets the font-size row's summary to font_sizes[2]
                // and redraws only that row. If no row has this type, indexOfFirst gives -1, the
                // lookup throws, and the catch leaves the list unchanged.
                val index = settingsItemAdapter.getItems().indexOfFirst {
                    it.settingsItemType == SettingsKey.CHAT_FONT_SIZE.toString()
                }
                (settingsItemAdapter.getItems()[index]).summary=
                    requireContext().resources.getStringArray(R.array.font_sizes)[selectedPosition]
                settingsItemAdapter.notifyItemChanged(index)
            } catch (e: Throwable) {
            }
        }
    }
    private fun setAppLanguage(language: LocaleLanguage) {
        // The code is stored encrypted under "language" before the broadcast and the recreate
        // below.
        preferenceManager.putEncryptedString("language", language.code, true)
        LocaleManager.setLocale(VelvilixApp.getInstance(), language.code, null, true)

        // Notify other components of the language change
        val languageChangedIntent = Intent().apply {
            action = "language_update"
        }
        // Sent through LocalBroadcastManager with the action "language_update", so only in-process
        // receivers registered for that action see the change.
        LocalBroadcastManager.getInstance( VelvilixApp.getInstance()).sendBroadcast(languageChangedIntent)

        // Disconnect AI Socket if running
        if (ServiceUtil.isServiceRunning(VelvilixAISocketService::class.java)) {
            // Sends the running AI socket service a "disconnectSocket" action; skipped when the
            // service is not running.
            ChatUtils.sendAiChatAction(requireContext(), "disconnectSocket")
        }

        // Restart activity to apply language change
        activity?.intent?.putExtra("nested_key", "CHAT_LANGUAGE")
        activity?.recreate()
    }

/**
 * Builds two parallel lists from contactList, with codes taken from id and display names in Arabic
 * or English according to the app language, so one dialog position indexes both lists. The lang
 * string is passed as the dialog id, and LanguageSelectionListener matches against it later.
 */
private fun showTranslationLanguagePicker(currentLanguage: String, lang: String) {
    val languageList = preferenceManager.contactList
    val languages = ArrayList<String>()
    val languageNames = ArrayList<String>()
    val isArabic = preferenceManager.getLanguage2() == LocaleLanguage.ARABIC
    
    languageList.forEach { contact ->
        languages.add(contact.id)
        languageNames.add(if (isArabic) contact.nameAr else contact.nameEn)
    }
    
    // If the stored code is not in the list, indexOf gives -1 and that value is passed as the
    // preselected index.
    val selectedIndex = languages.indexOf(currentLanguage)
    
    dialogManager.showSingleChoiceDialog(
        requireContext(),
        lang,
        getString(R.string.chat_select_language),
        languageNames.toTypedArray(),
        selectedIndex,
        LanguageSelectionListener(languages, this)
    )
}

/**
 * Nested rather than inner, so it reaches the fragment only through the reference passed in. It
 * maps a position back to a language code and stores the code under the key chosen by the dialog
 * id.
 */
class LanguageSelectionListener(
    private val languages: ArrayList<String>,
    private val fragment: ChatSettingsFragment
) : DialogManager.DialogOptionListener {
    override fun onDialogOptionSelected(selectedPosition: Int, id: String) {
        val selectedLanguage = languages[selectedPosition]
        // An id that matches neither string stores nothing.
        when (id) {
            fragment.getString(R.string.chat_translate_language) -> {
                fragment.preferenceManager.putEncryptedString("chat_translate_language", selectedLanguage, true)
            }
            fragment.getString(R.string.chat_transcribe_language) -> {
                fragment.preferenceManager.putEncryptedString("chat_transcribe_language", selectedLanguage, true)
            }
        }
    }
}

    /**
     * Order matters here: the navigator and the adapter are set before the load coroutine starts,
     * so the loaded items have an adapter to go into.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this,this)
        // Launched in the view model's scope without a dispatcher argument, unlike the font-size
        // save.
        viewModel.viewModelScope.launch { LoadSettingsItemsCoroutine(viewModel)(this) }

    }

    override fun onItemClick(position: Int, view: View) {


        // The tapped row is looked up in the adapter's current list and dispatched on its
        // nestedSettings key; keys not listed below do nothing.
        when ((settingsItemAdapter.getItems()[position]).nestedSettings) {
            SettingsKey.CHAT_LANGUAGE -> {
                val currentLanguage = preferenceManager.getLanguage2()
                // Arabic preselects 1 and anything else preselects 0, matching the English/Arabic
                // order of the options below.
                val selectedIndex = if (currentLanguage == LocaleLanguage.ARABIC) 1 else 0
                
                dialogManager.showSingleChoiceDialog(
                    requireContext(),
                    getString(R.string.app_language),
                    getString(R.string.app_language),
                    arrayOf(
                        getString(R.string.english),
                        getString(R.string.arabic)
                    ),
                    selectedIndex,
                    this
                )
            }

            SettingsKey.CHAT_TRANSLATE_LANGUAGE -> {
                // The stored code is used to preselect its entry in the picker.
                val currentLanguage = preferenceManager.readEncrypted("chat_translate_language", true)
                showTranslationLanguagePicker(
                    currentLanguage,
                    getString(R.string.chat_translate_language)
                )
            }
            
            SettingsKey.CHAT_TRANSCRIBE_LANGUAGE -> {
                val currentLanguage = preferenceManager.readEncrypted("chat_transcribe_language", true)
                showTranslationLanguagePicker(
                    currentLanguage,
                    getString(R.string.chat_transcribe_language)
                )
            }

            SettingsKey.CHAT_BACKGROUND -> {
                findNavController().navigate(R.id.action_chatSettingsFragment_to_chatWallpaperFragment)
            }


            SettingsKey.CHAT_BACKUP -> {
                findNavController().navigate(R.id.action_chatSettingsFragment_to_chatHistoryFragment)
            }

            SettingsKey.CHAT_FONT_SIZE -> {
                // Preselects the current size by enum ordinal, the same index that
                // onDialogOptionSelected compares against.
                dialogManager.showSingleChoiceDialog(
                    requireContext(),
                    getString(R.string.chat_font_size),
                    getString(R.string.chat_font_size),
                    resources.getStringArray(R.array.font_sizes),
                    viewModel.chatFontSizeManager.fontSize.ordinal,
                    this
                )
            }
            SettingsKey.CHAT_MIGRATION_HISTORY ->{

                // The in-app import counters are checked before the services, so a running import
                // always shows the import message rather than the export one.
                if (ImportAppTransferService.activeImports > 0 || ImportAppTransferCrossPlatformService.activeImports > 0) {
                    context?.showToast(getString(R.string.import_backup_is_runninng))
                } else if (ServiceUtil.isServiceRunning(ImportBackupService::class.java)
                    || ServiceUtil.isServiceRunning(ExportBackupService::class.java)) {
                    // A running import backup service and a running export backup service both
                    // show the export-running message.
                    context?.showToast(getString(R.string.export_backup_is_runninng))
                } else{
                    // Navigate to ChatHistorySelectionFragment when no service is running
                    findNavController().navigate(R.id.action_chatSettingsFragment_to_chatHistorySelectionFragment)
                }
            }
            else ->{}
        }
    }

    /**
     * These long-press and confirm callbacks take no action on this screen.
     */
    override fun onItemLongClick(position: Int, view: View?) {
    }

    override fun onPositiveButtonClicked(selected: BooleanArray) {
    }

    override fun onPositiveButtonClicked(checked: Boolean) {
    }

    /**
     * Only the enter-is-send toggle is handled, stored as a plain boolean under "enter_is_send";
     * other keys are ignored.
     */
    override fun onConsentChanged(isChecked: Boolean, settingsType: SettingsKey) {
        if(settingsType== SettingsKey.CHAT_ENTER_IS_SEND){
            preferenceManager.putBoolean("enter_is_send",isChecked)
        }
    }
}
