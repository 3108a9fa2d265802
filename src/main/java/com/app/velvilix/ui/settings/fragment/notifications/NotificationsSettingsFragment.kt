/*
 * Shows a list of notification settings entries and, on tap, opens the notification settings for
 * the chosen category: messages, calls or groups. In onCreate the fragment registers itself as the
 * presenter's navigator, creates the adapter and starts loading in a coroutine. The presenter then
 * hands the items back through showItems, which fills the adapter that initUserInterface attached
 * to the list. A clickAllowed flag guards navigation against repeated taps, and the options menu
 * offers a reset that must first be confirmed in a dialog.
 */
package com.app.velvilix.ui.settings.fragment.notifications

import app.settings.notifications.LoadNotificationSettingsSuspend
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.base.StringResources
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.databinding.FragmentHelpSettingsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.conversation.messageitems.MessageItemBuilder
import app.settings.notifications.DeferredActionRunnable
import app.settings.notifications.NotificationCategory
import app.settings.notifications.NotificationSettingsNavigator
import app.settings.notifications.NotificationSettingsPresenter
import app.settings.notifications.NotificationsDialogCallback
import app.settings.notifications.NotificationsToOperationAction
import app.call.SecureSettings
import app.settings3.SettingsAdapter
import app.settings.item.SettingsItem

/**
 * Display list of different conversation types and navigate to chosen conversation notification settings
 *
 */
class NotificationsSettingsFragment : Hilt_NotificationsSettingsFragment(FragmentHelpSettingsBinding::inflate),
   NotificationSettingsNavigator, OnItemClickListener {
   /**
    * Settings adapter
    */
   lateinit var settingsItemAdapter: SettingsAdapter

   /**
    * Click event flag
    */
   var clickAllowed = true

   /**
    * Preferences Helper
    */
   @Inject
   lateinit var preferenceManager: SecureSettings

   /**
    * Get viewModel instance
    */
   val viewModel: NotificationSettingsPresenter by viewModels()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      setHasOptionsMenu(true)
      // The navigator is set before loading starts, so the presenter already has a target for
      // showItems when results arrive.
      viewModel.setNavigator(this)
      // Created here rather than in initUserInterface because that method attaches it to the list,
      // and the lateinit property must already hold a value by then.
      settingsItemAdapter = SettingsAdapter(this, null)
      val presenter = viewModel
      // Loading is bound to the hosting activity's lifecycle
      activity?.lifecycle?.coroutineScope?.launch {
         // The launching coroutine's scope is passed to the loader. If the fragment has no
         // activity, the safe calls skip the launch and nothing is loaded.
         LoadNotificationSettingsSuspend(presenter).invoke(this)
      }
   }

   override fun initUserInterface(view: View) {
      val baseActivity = activity as BaseSettingsActivity
      val titleText = getString(R.string.notifications)
      baseActivity.setToolbarTitle(titleText)

      // The binding is cast to the help-settings layout binding, whose list view displays the
      // settings entries.
      with((viewDataBinding as FragmentHelpSettingsBinding).list) {
         setHasFixedSize(true)
         isNestedScrollingEnabled = false
         layoutManager = LinearLayoutManager(activity)
         adapter = settingsItemAdapter
      }
   }

   override fun onItemLongClick(position: Int, view: View?) {
      // Not implemented
   }

   /**
    * Click event performed by User
    *
    * @param position Position of clicked element
    */
   override fun onItemClick(position: Int, view: View) {
      // Allow click event only if it has not yet been done
      if (clickAllowed) {
         // Cleared before navigating, so a second tap that arrives before the screen changes does
         // not navigate again.
         clickAllowed = false
         // The item's badge carries the conversation type. A type other than the three below falls
         // into the empty else branch, so the tap only clears the flag.
         val conversationType: MessageItemBuilder.MessageMenuType? =
            (settingsItemAdapter.getItems()[position] as SettingsItem).badge
         // Navigate to chosen conversation notification settings
         when (conversationType) {
            // The destination receives the category's ordinal as an Int rather than the enum
            // itself, so reordering NotificationCategory changes which settings screen each entry
            // opens.
            MessageItemBuilder.MessageMenuType.MESSAGE -> findNavController().navigate(
               NotificationsToOperationAction(
                  NotificationCategory.MESSAGES.ordinal
               )
            )
            MessageItemBuilder.MessageMenuType.CALL -> findNavController().navigate(
               NotificationsToOperationAction(
                  NotificationCategory.CALLS.ordinal
               )
            )
            MessageItemBuilder.MessageMenuType.GROUPS -> findNavController().navigate(
               NotificationsToOperationAction(
                  NotificationCategory.GROUPS.ordinal
               )
            )
            else -> {}
         }
      }
      // Posted on the main looper 700 ms after every tap, including taps that were ignored because
      // clickAllowed was already false.
      Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(this, 0), 700)
   }

   /**
    * Show settings items
    *
    * @param settingsItems List of settings items
    */
   override fun showItems(settingsItems: ArrayList<SettingsItem>?) {
      // A null list leaves the adapter's current items unchanged.
      if (settingsItems != null) {
         this.settingsItemAdapter.setItems(settingsItems)
      }
   }

   override fun setProgressVisibility(visibility: Int) {
      throw NullPointerException()
   }

   override fun prepareAlert(messageType: Int, messageResInt: Int, messageResText: String) {
   }

   override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
      inflater.inflate(R.menu.notifications_settings_menu, menu)
      super.onCreateOptionsMenu(menu, inflater)
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         R.id.notification_settings_reset -> {
            // Only the reset item is handled here. What happens when the user confirms is left to
            // NotificationsDialogCallback.
            dialogManager.showConfirmationDialog(requireContext(),
               StringResources.getResourceString(R.string.notification_settings_message_reset_title),
               StringResources.getResourceString(R.string.notification_settings_message_reset_message),
               StringResources.getResourceString(R.string.notification_settings_button_reset),
               getString(R.string.cancel),
               NotificationsDialogCallback(this)
            )
         }
      }
      // Returns true for every menu item, so the selection is reported as handled even for ids
      // this fragment does not recognize.
      return true
   }
}
