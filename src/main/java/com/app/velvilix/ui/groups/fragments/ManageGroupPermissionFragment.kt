/*
 * Shows a group's permission settings as a list and turns switch changes into attribute updates on
 * the current conversation, which are then passed to the XMPP service. onCreate sets this fragment
 * as the presenter's navigator and builds the adapter, so initUserInterface can attach that
 * adapter and ask the presenter for items, which come back through showSettingsItems. An EventBus
 * subscription, registered in initUserInterface and dropped in onDestroyView, reloads the items
 * whenever a group settings change event is posted. The three handled toggles share one order:
 * stop if the value is unchanged, require the first account to be online, write the attribute
 * locally, then update the conversation, post it and send the group change.
 */
package com.app.velvilix.ui.groups.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ConsentListener
import app.chat.admin.DefaultAdminStatusViewModel
import app.group.settings.GroupSettingsNavigator
import app.group.settings.GroupSettingsPresenter
import groupadmin.BackNavigationListener
import groupadmin.SettingsItemsFunction
import viewext.bind
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.settings3.SettingsAdapter
import app.ui.binding.FragmentManagePermissionBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.calling.event.OnGroupSettingsChangeEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.widget.ClickHandler
import com.app.velvilix.conversation.main.utils.changeMucLightAddMemberPermission
import com.app.velvilix.conversation.main.utils.changeMucLightAdminOnlyConfiguration
import com.app.velvilix.conversation.main.utils.changeMucLightDescriptionInfoPermission
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

@AndroidEntryPoint
@Instrumented
class ManageGroupPermissionFragment :
    Hilt_ManageGroupPermissionFragment<FragmentManagePermissionBinding>(FragmentManagePermissionBinding::inflate),
    GroupSettingsNavigator,
    OnItemClickListener, ConsentListener {
    /**
     * Created in onCreate, which runs before initUserInterface and showSettingsItems use it; any
     * earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var settingsItemAdapter: SettingsAdapter
    /**
     * Scoped to the activity, so other fragments of the same activity that request this type get
     * the same instance.
     */
    private val permissionViewModel: DefaultAdminStatusViewModel by activityViewModels()
    /**
     * Scoped to this fragment; it receives this fragment as its navigator in onCreate.
     */
    val groupViewModel: GroupSettingsPresenter by viewModels()


    /**
     * Called back by the presenter and replaces the adapter's whole item list.
     */
    override fun showSettingsItems(settingsItems: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(settingsItems)
    }

    override fun initUserInterface(view: View) {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, even
        // if the fragment itself survives.
        permissionViewModel.adminLiveData.observe(viewLifecycleOwner, SettingsItemsFunction(this))
        // The result arrives asynchronously or synchronously through showSettingsItems, which
        // relies on the adapter built in onCreate.
        groupViewModel.showSettigsItems()
        viewDataBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
        viewDataBinding.profileHeader.nameText.text = getString(R.string.simple_members)
        viewDataBinding.profileHeader.avatarImage.bind(ClickHandler(this, 1))
        viewDataBinding.profileHeader.toolbar.setNavigationOnClickListener(
            BackNavigationListener(
                viewDataBinding.profileHeader.toolbar
            )
        )
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupViewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, this)
        // The conversation id is read from the arguments but not used here.
        arguments?.getString("extra_conversation")
    }

    override fun onDestroyView() {
        // Unregistering before super stops events from reaching the fragment once its view is
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    /**
     * With the default thread mode, EventBus runs this on whatever thread posted the event.
     */
    @Subscribe
    fun onGroupSettingsChangeEvent(event: OnGroupSettingsChangeEvent) {
        groupViewModel.showSettigsItems()
    }


    override fun prepareAlert(alertID: Int, buttonID: Int, message: String) {
    }

    override fun onItemClick(itemPosition: Int, view: View) {
        // The click position indexes straight into the adapter's items. Only MANAGE_ADMIN leads
        // anywhere, and every other key is ignored.
        when ((settingsItemAdapter.getItems()[itemPosition] as SettingsItem).nestedSettings) {
            SettingsKey.MANAGE_ADMIN -> {
                val bundle = Bundle()
                // If there is no current conversation, the extra is stored as null.
                bundle.putString(
                    "extra_conversation",
                    VelvilixApp.instance.currentConversation?.uuid
                )
                // Tells the destination which navigation host graph it belongs to.
                bundle.putInt("default_nav_host_key", R.id.nav_graphhome)
                Navigation.findNavController(viewDataBinding.root).navigate(
                    R.id.action_nav_graph_group_settings_to_groupManageAdminsFragment,
                    bundle,
                    null,
                    null
                )


            }
            else -> {}
        }
    }

    /**
     * Left empty on purpose, so a long press on any row has no effect.
     */
    override fun onItemLongClick(itemPosition: Int, view: View?) {
        // Long clicks are not handled on this screen.
    }

    override fun setProgressVisibility(visibility: Int) {
        TODO("Not yet implemented")
    }


    /**
     * The consent flag is the switch's new value, and settingsType picks which group attribute it
     * controls.
     */
    override fun onConsentChanged(consent: Boolean, settingsType: SettingsKey) {
        when (settingsType) {
            SettingsKey.MODIFY_GROUP_INFO -> {
                // For example, when consent is true the new state is "1". If all_can_configure
                // already holds "1", nothing below runs.
                val newState = if (consent) "1" else "0"
                if (VelvilixApp.instance.currentConversation?.getAttribute("all_can_configure") != newState
                ) {
                    // Only the first account's status is checked. A null service yields null,
                    // which is not ONLINE, so the toast branch runs.
                    val connectionStatus =
                        XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)?.getStatus()
                    if (connectionStatus != Account.State.ONLINE) {
                        Toast.makeText(
                            activity,
                            R.string.error_muc_light_not_connected,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Returning before setAttribute leaves the local attribute unchanged when
                        // the client is offline.
                        return
                    }

                    // The local attribute is written before the change is sent, so later reads of
                    // the conversation already see the new value.
                    VelvilixApp.instance.currentConversation?.setAttribute(
                        "all_can_configure",
                        newState
                    )

                    VelvilixApp.instance.currentConversation?.let {
                        // The update is persisted first, then the conversation entry is posted,
                        // then the permission change is sent, all with the same conversation
                        // object.
                        XmppConnectionService.xmppConnectionServiceRef?.updateConversation(it)
                        XmppConnectionService.xmppConnectionServiceRef?.let { s ->
                            ConversationStateBundleCreator.postConversationEntry(
                                it,
                                ConversationUpdateAction.CONVERSATION_UPDATE,
                                s
                            )
                        }
                        changeMucLightDescriptionInfoPermission(
                            it, newState
                        )
                    }
                }
            }
            // Follows the same steps as MODIFY_GROUP_INFO, but uses the all_can_invite attribute
            // and sends the add-member permission change.
            SettingsKey.ADD_MEMBERS -> {
                val newState = if (consent) "1" else "0"
                // If consent is false, the new state is "0". A stored "0" means the value is
                // unchanged and nothing happens.
                if (VelvilixApp.instance.currentConversation?.getAttribute("all_can_invite") != newState
                ) {
                    val connectionStatus =
                        XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)?.getStatus()
                    if (connectionStatus != Account.State.ONLINE) {
                        Toast.makeText(
                            activity,
                            R.string.error_muc_light_not_connected,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Same offline exit as above: no local write and no request.
                        return
                    }

                    VelvilixApp.instance.currentConversation?.setAttribute(
                        "all_can_invite",
                        newState
                    )

                    VelvilixApp.instance.currentConversation?.let {
                        XmppConnectionService.xmppConnectionServiceRef?.updateConversation(it)
                        XmppConnectionService.xmppConnectionServiceRef?.let { s ->
                            ConversationStateBundleCreator.postConversationEntry(
                                it,
                                ConversationUpdateAction.CONVERSATION_UPDATE,
                                s
                            )
                        }
                        changeMucLightAddMemberPermission(
                            it, newState
                        )
                    }
                }
            }
            SettingsKey.SEND_MESSAGES -> {
                // "admin_only" is the inverse of the "send messages" switch.
                val newState = if (consent) "0" else "1"
                // With the inverted mapping, turning the switch on gives "0". So a conversation
                // whose admin_only is already "0" is left untouched.
                if (VelvilixApp.instance.currentConversation?.getAttribute("admin_only") != newState
                ) {
                    val connectionStatus =
                        XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)
                            ?.getStatus()
                    // The online check is repeated per branch, so it only runs when the value
                    // would really change.
                    if (connectionStatus != Account.State.ONLINE) {
                        Toast.makeText(
                            activity,
                            R.string.error_muc_light_not_connected,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    VelvilixApp.instance.currentConversation?.setAttribute(
                        "admin_only",
                        newState
                    )

                    VelvilixApp.instance.currentConversation?.let {
                        XmppConnectionService.xmppConnectionServiceRef?.updateConversation(it)
                        // This branch posts GROUP_PERMISSION_UPDATE, while the other two branches
                        // post CONVERSATION_UPDATE.
                        XmppConnectionService.xmppConnectionServiceRef?.let { s ->
                            ConversationStateBundleCreator.postConversationEntry(
                                it,
                                ConversationUpdateAction.GROUP_PERMISSION_UPDATE,
                                s
                            )
                        }
                        // Receives the same "0"/"1" string that was just written to admin_only.
                        changeMucLightAdminOnlyConfiguration(it, newState)


                    }
                }
            }
            else -> {}
        }
    }


}
