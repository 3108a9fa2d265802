/*
 * Shows and edits the notification settings of one category (messages, groups or calls) as a list,
 * reading and writing state through SecureSettings. onCreate reads the category from the
 * arguments, builds the adapter, starts NotificationSettingsLoader and registers the two
 * sound-picker launchers. showItems styles each row with applyItemState before handing the rows to
 * the adapter. Taps open a ringtone picker or a vibration dialog, whose results go to listener
 * objects that receive this fragment. Consent changes write per-category flags, push sound and
 * vibration to the notification channels, and refresh the affected row summaries.
 */
package com.app.velvilix.ui.settings.fragment.notifications.operations

import app.settings3.SettingsAdapter
import android.app.NotificationManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ConsentListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentHelpSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.call.bridge.DialogManager
import app.settings.item.SettingsItem
import java.util.Arrays
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.conversation.messageitems.MessageItemBuilder.MessageMenuType
import app.settings.model.SettingsKey
import app.notification.settings.CallSoundResultListener
import app.notification.settings.MessageSoundResultListener
import app.notification.settings.NotificationChannelManager
import app.notification.settings.NotificationItemsView
import app.notification.settings.NotificationSettingsOperationsFragmentArgs
import app.notification.settings.NotificationSettingsLoader
import app.notification.settings.NotificationSettingsViewModel
import app.notification.settings.NotificationSounds
import app.notification.settings.VibrationPattern
import app.notification.settings.VibrationPatternResultListener
import app.notification.settings.VideoEditorSetupTask
import app.settings.notifications.NotificationCategory
import app.call.SecureSettings
import app.util4.ignoreStringCompanion

/**
 * Acts as the list's click listener, as the NotificationItemsView the rows are delivered to, and
 * as the ConsentListener for the on/off switches.
 */
class NotificationSettingsOperationsFragment : Hilt_NotificationSettingsOperationsFragment<FragmentHelpSettingsBinding>(FragmentHelpSettingsBinding::inflate), NotificationItemsView, OnItemClickListener, ConsentListener {

    /**
     * Created in onCreate; onItemClick and updateSettingSummary look rows up by position or badge
     * through its item list.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Set only from the fragment arguments in onCreate; if there are no arguments it stays
     * uninitialized, and the loader launch right after throws on first access.
     */
    lateinit var notificationOperationFor: NotificationCategory

    /**
     * Its navigator is set to this fragment in onCreate.
     */
    val viewModel by viewModels<NotificationSettingsViewModel>()

    // blocks repeated taps until the delayed reset runs
    var clickEnabled = true

    /**
     * Used for both messages and groups; callSoundLauncher is used only for calls.
     */
    lateinit var messageSoundLauncher: ActivityResultLauncher<Intent>

    lateinit var callSoundLauncher: ActivityResultLauncher<Intent>

    /**
     * Every row is styled for the current category and tone state before the adapter gets it. The
     * vibration summary is then re-read from the system channel, which can overwrite the summary
     * applyItemState derived from the stored pattern.
     */
    override fun showItems(items: ArrayList<SettingsItem>) {
        if (items != null) {
            items.forEach { settingsItem ->
                settingsItem.applyItemState(notificationOperationFor, preferenceManager)
            }

            settingsItemAdapter.setItems(items)
        }

        refreshVibrationSetting()
    }

    /**
     * The cast requires the host activity to be a BaseSettingsActivity.
     */
    override fun initUserInterface(view: View) {
        viewDataBinding.list.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
        (activity as BaseSettingsActivity).setToolbarTitle(getOperationTitle(notificationOperationFor))
    }

    /**
     * From Android O on, whether a channel vibrates is kept by the system channel, not only by
     * stored settings. The channel id is built from a stored version number (default 0) plus a
     * category string; calls use String.ignoreStringCompanion() as the id. If no channel exists
     * for that id, getNotificationChannel returns null and no summary changes. Otherwise a
     * non-vibrating channel shows "off", and a vibrating one gets its summary recomputed.
     */
    fun refreshVibrationSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager: NotificationManager? = context?.getSystemService(NotificationManager::class.java)
            manager?.let {
                val channel = when (notificationOperationFor) {
                    NotificationCategory.MESSAGES -> {
                        NotificationChannelManager.buildChannelId(
                            preferenceManager.getInt2(0, "notification_channel_version"),
                            false,
                            VelvilixApp.instance.getString(R.string.notification_channel_toggle_value)
                        )
                    }
                    NotificationCategory.GROUPS -> {
                        NotificationChannelManager.buildChannelId(
                            preferenceManager.getInt2(0, "group_notification_channel_version"),
                            false,
                            VelvilixApp.instance.getString(R.string.notification_channel_toggle_group_value)
                        )
                    }
                    NotificationCategory.CALLS -> {
                        String.ignoreStringCompanion()
                    }
                }
                // The channel returned here becomes the receiver of the apply block below.
                it.getNotificationChannel(channel)
            }?.apply {
                if (!shouldVibrate()) updateSettingSummary(MessageMenuType.NOTIFICATION_VIBRATION, getString(R.string.off)) else updateSettingSummary(MessageMenuType.NOTIFICATION_VIBRATION)
            }
        }
    }

    fun getOperationTitle(notificationTone: NotificationCategory) = when (notificationTone) {
        NotificationCategory.MESSAGES -> getString(R.string.messages)
        NotificationCategory.GROUPS -> getString(R.string.groups)
        NotificationCategory.CALLS -> getString(R.string.calls)
    }

    /**
     * Order matters: the adapter and the category must exist before the loader runs and before the
     * rows are styled. The launchers must be registered while the fragment is being created, as
     * the Activity Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)

        settingsItemAdapter = SettingsAdapter(this, this)

        arguments?.let {
            val args = NotificationSettingsOperationsFragmentArgs.fromBundle(it)
            // The argument is used as an enum ordinal, so 0 selects the first declared
            // NotificationCategory; a value outside the enum's range throws.
            notificationOperationFor = NotificationCategory.values()[args.notificationSettingsFor]
        }

        // Launched in the activity's lifecycle scope, so the load is cancelled with the activity
        // rather than with this fragment.
        activity?.lifecycle?.coroutineScope?.launch {
            with(NotificationSettingsLoader(viewModel, preferenceManager, notificationOperationFor)) { load() }
        }

        messageSoundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MessageSoundResultListener(this))
        callSoundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallSoundResultListener(this))
    }

    /**
     * Taps do nothing while tones are off for this category. The clickEnabled gate lets only one
     * picker or dialog open per window.
     */
    override fun onItemClick(position: Int, view: View) {
        if (!NotificationSounds.isToneEnabled(notificationOperationFor, preferenceManager)) return
        if (clickEnabled) {
            clickEnabled = false
            val item = settingsItemAdapter.getItems().get(position)
            val content: Uri?
            val intent: Intent
            val isCall: Boolean
            when (item.badge) {
                MessageMenuType.NOTIFICATION_SOUND -> {
                    content = NotificationSounds.getNotificationUri(notificationOperationFor, preferenceManager)
                    // The call category picks from ringtones; messages and groups pick from
                    // notification sounds.
                    isCall = notificationOperationFor === NotificationCategory.CALLS

                    intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                        putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, if (isCall) RingtoneManager.TYPE_RINGTONE else RingtoneManager.TYPE_NOTIFICATION)
                        putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.notification_sounds))
                        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, content)
                        putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                        putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    }
                    (if (isCall) callSoundLauncher else messageSoundLauncher).launch(intent)
                }
                MessageMenuType.NOTIFICATION_VIBRATION -> {
                    // The preselected option is the stored pattern for the category, or Default
                    // when none is stored. Patterns are compared by content with Arrays.equals,
                    // because == on arrays compares references. If no pattern matches, index 0 is
                    // used. Dialog entries and enum ordinals are assumed to be in the same order.
                    val vibrationPatternIndex: Int = VibrationPattern.values().find {
                        Arrays.equals(it.arrayOfVibrationPattern, when (notificationOperationFor) {
                            NotificationCategory.CALLS -> preferenceManager.getLongArray("call_notification_vibration")
                            NotificationCategory.GROUPS -> preferenceManager.getLongArray("group_message_notification_vibration")
                            else -> preferenceManager.getLongArray("message_notification_vibration")
                        } ?: VibrationPattern.Default.arrayOfVibrationPattern)
                    }?.ordinal ?: 0
                    // The choice is handled by VibrationPatternResultListener, which receives the
                    // category, this fragment and the settings store.
                    DialogManager().showSingleChoiceDialog(requireContext(), getString(R.string.setting_vibrate), getString(R.string.settings_vibrate_title), resources.getStringArray(R.array.settings_vibrate_entries), vibrationPatternIndex, VibrationPatternResultListener(notificationOperationFor, this, preferenceManager))
                }
                MessageMenuType.NOTIFICATION_LIGHT -> TODO()
                else -> {
                }
            }
        }

        // Posted for every tap that passes the tone check, including taps already blocked by
        // clickEnabled, with a 700 ms delay.
        Handler(Looper.getMainLooper()).postDelayed(VideoEditorSetupTask(this, 0), 700)
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    /**
     * Re-read on each start so that channel changes made outside this screen show up in the
     * vibration summary.
     */
    override fun onStart() {
        super.onStart()

        refreshVibrationSetting()
    }

    override fun prepareAlert(title: Int, type: Int, message: String) {

    }

    /**
     * An empty summary means "recompute from state" through applyItemState; any other text is
     * shown as given. Only the first row with the badge is changed, and only that row is redrawn.
     * If no row has the badge, nothing happens.
     */
    fun updateSettingSummary(setting: MessageMenuType, summary: String = String.ignoreStringCompanion()) {
        settingsItemAdapter.getItems().find { it.badge == setting }?.apply {
            if (summary.isEmpty()) applyItemState(notificationOperationFor, preferenceManager) else this.summary = summary
            settingsItemAdapter.notifyItemChanged(settingsItemAdapter.getItems().indexOf(this))
        }
    }

    /**
     * When tones are off, every row is dimmed to half alpha, collapsed and shows "off". When tones
     * are on, each badge gets its own summary.
     */
    fun SettingsItem.applyItemState(notificationOperation: NotificationCategory, preferenceManager: SecureSettings) {
        val enabled = NotificationSounds.isToneEnabled(notificationOperation, preferenceManager)
        alpha = if (enabled) 1.0f else 0.5f

        if (!enabled) {
            // the on/off switch stays fully visible so it can be turned back on
            if (badge == MessageMenuType.NOTIFICATION_ON_OFF) alpha = 1.0f
            expanded = enabled
            summary = getString(R.string.off)
        } else when (badge) {
            MessageMenuType.NOTIFICATION_SOUND -> {
                val soundUri = NotificationSounds.getNotificationUri(notificationOperation, preferenceManager)
                summary = context?.run {
                    // An empty URI string shows "off". A ringtone that resolves shows its title,
                    // or "unknown" if it has none, and an unresolvable one shows "sound
                    // unavailable". With no context, as when the fragment is detached, "off" is
                    // shown.
                    if (soundUri.toString().isEmpty()) getString(R.string.off) else RingtoneManager.getRingtone(this, soundUri)?.let { it.getTitle(this) ?: getString(R.string.unknown) } ?: getString(R.string.sound_unavailable)
                } ?: getString(R.string.off)
            }
            MessageMenuType.NOTIFICATION_LIGHT -> {
                summary = String.ignoreStringCompanion()
            }
            MessageMenuType.NOTIFICATION_VIBRATION -> {
                val vibrationArray = resources.getStringArray(R.array.settings_vibrate_entries)
                // Uses the same content match as onItemClick; with no stored pattern it compares
                // against Default, and with no match it falls back to entry 0.
                val index = VibrationPattern.values().find {
                    Arrays.equals(it.arrayOfVibrationPattern, when (notificationOperation) {
                        NotificationCategory.CALLS -> preferenceManager.getLongArray("call_notification_vibration")
                        NotificationCategory.GROUPS -> preferenceManager.getLongArray("group_message_notification_vibration")
                        else -> preferenceManager.getLongArray("message_notification_vibration")
                    } ?: VibrationPattern.Default.arrayOfVibrationPattern)
                }?.ordinal ?: 0
                summary = vibrationArray.get(index)
            }
            MessageMenuType.NOTIFICATION_ON_OFF_REACTION -> {
                // ignored here
            }
            MessageMenuType.NOTIFICATION_ON_OFF -> {
                // Here expanded is always true, because this branch runs only when tones are
                // enabled.
                expanded = enabled
                // Builds a label from the prefix string and the category title, e.g. the prefix
                // followed by the messages title.
                summary = "${getString(R.string.notification_on_off_prefix)} ${getOperationTitle(notificationOperation)}"
            }
            else -> summary = String.ignoreStringCompanion()
        }
    }

    /**
     * Writes a per-category boolean for the given key; the calls category changes nothing.
     */
    override fun onConsentChanged(consented: Boolean, settingsType: SettingsKey) {

        when (settingsType) {
            SettingsKey.NOTIFICATION_TONES -> {
                // After the tone flag is stored, sound and then vibration are reapplied to this
                // category's channel.
                NotificationChannelManager.let {
                    when (notificationOperationFor) {
                        NotificationCategory.MESSAGES -> {
                            preferenceManager.putBoolean2("is_message_tone_on_off", consented)
                            context?.let { ctx ->
                                String.ignoreStringCompanion()
                                // The context is cast to Hilt's FragmentContextWrapper; any other
                                // context type would throw here.
                                it.applySoundSettings(ctx as FragmentContextWrapper, preferenceManager, listOf(this@NotificationSettingsOperationsFragment.notificationOperationFor))
                                it.applyVibrationSettings(ctx, preferenceManager, listOf(notificationOperationFor))
                            }
                        }
                        NotificationCategory.GROUPS -> {
                            preferenceManager.putBoolean2("is_group_message_tone_on_off", consented)
                            context?.let { ctx ->
                                String.ignoreStringCompanion()
                                it.applySoundSettings(ctx as FragmentContextWrapper, preferenceManager, listOf(this@NotificationSettingsOperationsFragment.notificationOperationFor))
                                it.applyVibrationSettings(ctx, preferenceManager, listOf(notificationOperationFor))
                            }
                        }
                        NotificationCategory.CALLS -> {
                            // NA
                        }
                    }
                }
            }
            SettingsKey.NOTIFICATION_REACTION -> {
                when (notificationOperationFor) {
                    NotificationCategory.MESSAGES -> {
                        preferenceManager.putBoolean2("is_message_reaction_notification_on_off", consented)
                    }
                    NotificationCategory.GROUPS -> {
                        preferenceManager.putBoolean2("is_group_reaction_notification_on_off", consented)
                    }
                    NotificationCategory.CALLS -> {
                        // ignored here
                    }
                }
            }
            else -> {
            }
        }

        // These three summaries are refreshed for every key, including ones that changed nothing.
        updateSettingSummary(MessageMenuType.NOTIFICATION_SOUND)
        updateSettingSummary(MessageMenuType.NOTIFICATION_VIBRATION)
        updateSettingSummary(MessageMenuType.NOTIFICATION_ON_OFF)
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }
}
