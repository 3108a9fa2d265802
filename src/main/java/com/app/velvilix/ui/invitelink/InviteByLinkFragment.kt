/*
 * Shows a group or channel invite link as a shareable URL and lists the link actions (copy, share,
 * reset, QR code) in a settings list. onCreate registers the fragment with the presenter, requests
 * the share options and reads the conversation id, link token and channel flag from the arguments.
 * If no token was passed, it asks the server for a new link. The presenter returns the list
 * through showItems, and a new link reaches updateInviteLink, which rebuilds the URL and the shown
 * text. EventBus registration in initUserInterface is paired with unregistering in onDestroyView.
 */
package com.app.velvilix.ui.invitelink

import app.settings4.SettingsAdapter
import app.chat.admin.DefaultAdminStatusViewModel
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.ConversationHelper
import app.call.bridge.FeatureFlags
import app.callbacks2.ConsentListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.databinding.FragmentLinkLayoutBinding
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import invitelink.InviteLinkPresenter
import invitelink.InviteLinkView
import invitelink.OnlineCheckDialogListener
import invitelink.SettingsItemsUpdater
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.settings.item.SettingsItem
import org.greenrobot.eventbus.EventBus
import app.call.SecureSettings
import app.settings.model.SettingsKey
import app.util4.showStringResToast
import ui.bindClick

@AndroidEntryPoint
@Instrumented
class InviteByLinkFragment :
    Hilt_InviteByLinkFragment<FragmentLinkLayoutBinding>(FragmentLinkLayoutBinding::inflate),
    InviteLinkView, OnItemClickListener, ConsentListener {

    @Inject
    lateinit var preferenceManager: SecureSettings
    private val navigatorViewModel: InviteLinkPresenter by viewModels()
    internal val inviteViewModel: DefaultAdminStatusViewModel by activityViewModels()
    /**
     * inviteLink is the raw link token; shareableLink is the full URL built from it with the group
     * or channel base URL, and copy and share use it; both stay null until a token comes from the
     * arguments or from updateInviteLink.
     */
    private var inviteLink: String? = null
    private var shareableLink: String? = null
    /**
     * Set from the arguments in onCreate and again in showItems; it picks the channel or group
     * base URL and strings throughout this fragment.
     */
    var fromChannel: Boolean = false
    /**
     * The lazy value reads the flag from the arguments, so it is right even when read in onCreate
     * before the arguments are parsed, and keeps that value for the fragment's life.
     */
    private val isChannel: Boolean by lazy {
        arguments?.getBoolean("is_from_channel") ?: fromChannel
    }
    var conversationId: String? = null

    lateinit var settingsItemAdapter: SettingsAdapter

    /**
     * Returns false with a centred toast when the feature flag is off; otherwise looks up the
     * conversation by conversationId and asks ConversationHelper whether posting is allowed, and
     * only a positive answer lets the reset-link dialog open.
     */
    fun checkConversationAccess(): Boolean {
        if (!FeatureFlags.isEnabled()) {
            activity?.let {
                val toast = Toast.makeText(
                    it,
                    getString(R.string.verify_deleted_otp),
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            return false
        }
        // When the service reference is null, a null conversation is passed to isPostingAllowed.
        val conversation = XmppConnectionService.xmppConnectionServiceRef?.findConversationByUuid(
            conversationId
        )
        return if (ConversationHelper.isPostingAllowed(
                conversation,
                true
            )
        ) {
            true
        } else {
            activity?.let {
                val toast =
                    Toast.makeText(
                        it,
                        getString(R.string.block_not_allow_posting),
                        Toast.LENGTH_SHORT
                    )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            // A refused check also leaves this screen by popping the back stack, not just showing
            // the toast.
            val navController = findNavController()
            navController.popBackStack()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the share-options request below is launched.
        navigatorViewModel.setNavigator(this)
        // Created here, before initUserInterface attaches it to the RecyclerView; this fragment
        // serves as both its click listener and its consent listener.
        settingsItemAdapter = SettingsAdapter(this, this)
        val viewModel = navigatorViewModel
        // Share options are requested here, before the arguments block below sets fromChannel;
        // isChannel reads the flag from the arguments itself.
        val channel = isChannel
        // Runs in the view model's scope, so the request is not cancelled when the fragment's view
        // is recreated.
        viewModel.viewModelScope.launch {
            viewModel.getShareOptions(isChannel = channel)
        }
        arguments?.let {
            conversationId = it.getString("extra_conversation")
            inviteLink = it.getString("link")
            fromChannel = it.getBoolean("is_from_channel")
            // A token from the arguments is turned into the URL at once; without one, resetLink
            // asks the server for a new link, and the result arrives later through
            // onGroupLinkUpdate and updateInviteLink.
            if (!inviteLink.isNullOrEmpty()) {
                shareableLink = if (fromChannel) {
                    ChatUtils.buildQrCodeUrl(preferenceManager.getAddToChannelQrBaseUrl(), inviteLink)
                } else {
                    ChatUtils.buildQrCodeUrl(preferenceManager.getAddToGroupQrBaseUrl(), inviteLink)
                }
            } else resetLink(conversationId, fromChannel)
        }
    }

    override fun initUserInterface(view: View) {
        // The base class's onGroupLinkUpdate only receives link events while this registration is
        // active, which lasts until onDestroyView.
        EventBus.getDefault().register(this)
        viewDataBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
        viewDataBinding.toolbarLayout.nameText.text = getString(R.string.group_invite_link_title)
        // A tap on the avatar is forwarded as a click on the toolbar.
        viewDataBinding.toolbarLayout.avatarImage.bindClick {
            viewDataBinding.toolbarLayout.toolbar.performClick()
        }
        viewDataBinding.toolbarLayout.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Built from inviteLink as it stands after onCreate; when a reset is still pending,
        // updateInviteLink replaces this text once the new link arrives.
        viewDataBinding.linkText.apply {
            text = if (fromChannel) {
                ChatUtils.buildQrCodeUrl(preferenceManager.getAddToChannelQrBaseUrl(), inviteLink)
            } else {
                ChatUtils.buildQrCodeUrl(preferenceManager.getAddToGroupQrBaseUrl(), inviteLink)
            }
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        viewDataBinding.shareInfoText.apply {
            text = if (fromChannel) {
                resources.getString(R.string.channel_share_link)
            } else {
                resources.getString(R.string.text_share_link)
            }
        }
        inviteViewModel.adminLiveData.observe(viewLifecycleOwner) {
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // The clicked row's nestedSettings key picks the action; keys not listed fall to the empty
        // else branch and do nothing.
        when (settingsItemAdapter.getItems()[position].nestedSettings) {
            SettingsKey.COPY_LINK -> {
                ChatUtils.copyTextAndNotify(
                    requireContext(),
                    shareableLink ?: ""
                )
                context?.showStringResToast(R.string.member_link_copied)
            }
            SettingsKey.SHARE_LINK -> {
                context?.let {
                    ChatUtils.shareLink(it, shareableLink ?: "")
                }
            }
            SettingsKey.RESET_LINK -> {
                // The confirmation dialog opens only after the access check passes; its result
                // goes to OnlineCheckDialogListener built around this fragment.
                if (checkConversationAccess()) {
                    dialogManager.showAlertDialog(
                        requireContext(),
                        resourceHelper.getString(R.string.dialog_title_reset_link),
                        resourceHelper.getString(R.string.dialog_title_msg_reset_link),
                        resourceHelper.getString(R.string.dialog_title_reset_link),
                        listener = OnlineCheckDialogListener(this)
                    )
                }
            }
            SettingsKey.QR_CODE -> {
                // While offline the QR screen is only opened when a cached QR image exists
                if (AccountUtils.getAccountOrNull()?.status != Account.State.ONLINE) {
                    // Looks for the cached QR image as "<conversationId>.jpeg" in the activity's
                    // cache directory, for example cacheDir/abc.jpeg for id abc; the file counts
                    // as available only if it decodes to a bitmap, and a missing activity or a
                    // caught exception counts as unavailable.
                    val cachedQrAvailable = try {
                        val currentActivity = activity
                        currentActivity != null && BitmapFactory.decodeFile(
                            File(currentActivity.cacheDir, "$conversationId.jpeg").path
                        ) != null
                    } catch (exception: FileNotFoundException) {
                        exception.printStackTrace()
                        false
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                        false
                    }
                    if (!cachedQrAvailable) {
                        activity?.showStringResToast(R.string.connect_to_connect_qr)
                        // Leaves onItemClick without navigating to the QR screen.
                        return
                    }
                }
                // The QR screen gets its link from the current conversation's "group_link"
                // attribute, which onGroupLinkUpdate keeps current, and not from this fragment's
                // inviteLink.
                val args = Bundle().apply {
                    putString("extra_conversation", conversationId)
                    putString(
                        "link",
                        VelvilixApp.getInstance().currentConversation?.getAttribute("group_link")
                    )
                    putBoolean("is_from_channel", fromChannel)
                }
                viewDataBinding.root.findNavController()
                    .navigate(R.id.action_inviteByLinkFragment_to_QrDialogFragment, args)
            }
            else -> {
            }
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    override fun prepareAlert(type: Int, code: Int, message: String) {

    }

    /**
     * Rereads the channel flag from the arguments; channel items go through a conversation job
     * with SettingsItemsUpdater, while group items go straight to the adapter; with no arguments
     * the items are not shown.
     */
    override fun showItems(items: ArrayList<SettingsItem>) {
        arguments?.let {
            fromChannel = it.getBoolean("is_from_channel")
            if (fromChannel) {
                ChatUtils.startConversationJob(
                    lifecycle,
                    ioDispatcher,
                    VelvilixApp.getInstance().currentConversation!!,
                    SettingsItemsUpdater(items, this)
                )
            } else {
                settingsItemAdapter.setItems(items)
            }
        }
    }

    override fun onConsentChanged(isChecked: Boolean, settingsType: SettingsKey) {

    }

    override fun setProgressVisibility(v: Int) {
        throw NullPointerException()
    }

    /**
     * Uses the same base-URL choice as onCreate, so the stored token, the URL used by copy and
     * share, and the visible text change together.
     */
    override fun updateInviteLink(s: String?) {
        inviteLink = s
        shareableLink = if (fromChannel) {
            ChatUtils.buildQrCodeUrl(preferenceManager.getAddToChannelQrBaseUrl(), s)
        } else {
            ChatUtils.buildQrCodeUrl(preferenceManager.getAddToGroupQrBaseUrl(), s)
        }
        viewDataBinding.linkText.text = shareableLink
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

}
