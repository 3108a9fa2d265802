/*
 * Shows a channel's details screen and keeps it current: the subject, avatar, description, mute
 * state, owner-only rows, member count and tabs for media, links and documents. On view setup it
 * reads the app's current conversation, registers for EventBus events, starts state collectors and
 * asks ChannelInfoViewModel to load the channel by the local part of its JID. The view models
 * report back through navigator callbacks on this fragment, such as displayChannelInfo,
 * setParticipantAndOnlineUserCount and onGroupLeave, which push UI work onto the main dispatcher.
 * EventBus handlers react to member, name, description, picture and list updates by refreshing or
 * routing to helper tasks. The conversation field is read by almost every method, so it must be
 * set in initUserInterface before any of them runs.
 */
package com.app.velvilix.ui.channels.channelinfo

import app.lean.bank.FragmentActionFunction
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.channelinfo.tasks.ActionClickListener
import app.channelinfo.tasks.ChannelInfoClickListener
import app.channelinfo.tasks.ChannelInfoLifecycleLaunch
import app.channelinfo.tasks.ChannelInfoNavigator
import app.channelinfo.tasks.ChannelInfoViewModel
import app.channelinfo.tasks.ChannelLinkClickListener
import app.channelinfo.tasks.MuteDurationSelected
import app.channelinfo.tasks.MuteUntilAction
import app.channelinfo.tasks.UnmuteAction
import app.chat.admin.GroupMembersViewModel
import app.channelinfo.tasks.AdministratorRequestClickListener
import app.channelinfo.tasks.BackClickListener
import app.channelinfo.tasks.ChannelDeleteTask
import app.channelinfo.tasks.ChannelInfoClickRouter
import app.channelinfo.tasks.ChannelInfoResultHandler
import app.channelinfo.tasks.ChannelInfoStartedCollector
import app.channelinfo.tasks.ChannelInfoStateCollector
import app.channelinfo.tasks.FinishActivityRunnable
import app.channelinfo.tasks.GroupLinkDialogLauncher
import app.channelinfo.tasks.MemberCountUpdater
import app.channelinfo.tasks.OpenIndependentActivityClickListener
import app.channelinfo.tasks.ProfilePictureClickListener
import app.channelinfo.tasks.ReportContactClickListener
import clicks.FragmentClickAction
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.CallDeclineEvent
import com.app.velvilix.conversation.main.calling.event.ChangeNumberEvent
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import com.app.velvilix.conversation.main.calling.event.GroupMemberIgnoredEvent
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import com.app.velvilix.conversation.main.calling.event.ListUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.ContactMediaViewPagerAdapter
import com.app.velvilix.conversation.main.ui.contactdetails.documents.FragmentDocuments
import com.app.velvilix.conversation.main.ui.contactdetails.links.FragmentLinks
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationNavigator
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.OnAffiliationChanged
import com.app.velvilix.conversation.main.utils.TimeframeUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.google.android.material.snackbar.Snackbar
import app.log.Logger2 as Logger
import app.call.SecureSettings
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChannelInfoBinding
import app.util4.hideView as hide
import app.util4.simpleTagName as logTag
import app.util4.showView as show
import app.util4.showToast
import app.call.bridge.AvatarImages
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.FeatureFlags
import app.call.bridge.DialogManager
import app.call.bridge.PermissionSettings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import channel.Count
import channel.ChannelDetails
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import requests.SubscriberActionsClickListener
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xmpp.Jid

@AndroidEntryPoint
class ChannelInfoFragment :
    Hilt_ChannelInfoFragment<ChannelInfoBinding>(ChannelInfoBinding::inflate),
    ChannelInfoNavigator, OnItemClickListener, OnAffiliationChanged, OnMediaLoaded, ClearChatListener,
    ConversationOperationNavigator {

    @Inject
    lateinit var huaweiPushManager: HuaweiPushManager

    @Inject
    lateinit var preferenceManager: SecureSettings

    @Inject
    lateinit var linksUtils: LinksUtils

    /**
     * Index of the chosen mute-duration entry; -1 means nothing is chosen yet, and showMuteDialog
     * resets it to the dialog's starting position.
     */
    @JvmField var mutePosition: Int = -1
    /**
     * Passed as "extra_members_count" to the subscriber-request and subscriber-list screens, so
     * those screens get whatever value it holds at click time.
     */
    var membersCount: Int = 0
    @JvmField var lastUpdateTime: Long = 0L


     /**
      * Sent as "created_by" to the subscriber-requests screen; it stays empty until something
      * assigns it.
      */
     var createdBy: String =""

    lateinit var preferences: SharedPreferences

    /**
     * Copied from the application's current conversation in initUserInterface; null means no
     * channel, and most methods then do nothing.
     */
    @JvmField var conversation: Conversation? = null

    private val contactDetailsViewModel: ContactDetailsViewModel by activityViewModels()

    val memberViewModel: GroupMembersViewModel by activityViewModels()

    val channelInfoViewModel: ChannelInfoViewModel by viewModels()

    @Suppress("unused")
    private val conversationOperationsViewModel: ConversationOperationViewModel by activityViewModels()

    /**
     * Returns true when FeatureFlags reports a connection; otherwise it shows an error alert with
     * the services-unavailable message and returns false, so callers can stop early.
     */
    fun isNetworkAvailable(): Boolean {
        return if (FeatureFlags.isConnected()) {
            true
        } else {
            val message = getString(R.string.google_services_unavailable)
            showAlertWithDefaults(R.string.velvilix_error, message = message)
            false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun displayChannelInfo(
        count: Count?,
        currentUserRole: Int,
        channelDetails: ChannelDetails?,
    ) {
       // The navigator callback may arrive off the main thread, so the view update is run on
       // mainDispatcher and tied to the fragment's lifecycle.
       lifecycleScope.launch(mainDispatcher) {
           UpdateViewCoroutine(this@ChannelInfoFragment, count, channelDetails, currentUserRole).invoke()
        }
    }


    override fun onClearChComplete() {
        // The runnable that finishes the activity is posted 300 ms later on the main looper
        // instead of running now.
        val mainLooper = Looper.getMainLooper() ?: return
        Handler(mainLooper).postDelayed(FinishActivityRunnable(this), 300L)
    }

    override fun notifyList() {/* no-op */}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Opens the file named "<packageName>_preferences", the same file Android uses for default
        // shared preferences, so values saved through the default preferences API can be read
        // here.
        preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // Both view models call back into this fragment through the navigator interfaces, so this
        // must happen before either one starts loading.
        memberViewModel.setNavigator(this)
        channelInfoViewModel.setNavigator(this)
    }

    override fun initUserInterface(view: View) {
        // Takes the conversation the app is showing now; the fields, listeners and loads below all
        // depend on it.
        conversation = VelvilixApp.getInstance().currentConversation
        // Unregistered in onDestroyView, so each created view has exactly one registration.
        EventBus.getDefault().register(this)
        // Results that later screens put in the back-stack entry under "bundle_data" reach
        // ChannelInfoResultHandler, and only while this view's lifecycle is active.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("bundle_data")
            ?.observe(viewLifecycleOwner, Observer { ChannelInfoResultHandler(this).invoke(it) })

        // The switch starts unchecked with the duration hidden for a conversation that exists and
        // is not muted; in every other case it starts checked and shows the formatted mute end.
        if (conversation != null &&  conversation?.isMuted != true) {
            viewDataBinding.muteLayout.switchMute.isChecked = false
            viewDataBinding.muteLayout.tvMuteDuration.visibility = View.GONE
        } else {
            viewDataBinding.muteLayout.switchMute.isChecked = true
            viewDataBinding.muteLayout.tvMuteDuration.visibility = View.VISIBLE
            var muteDuration = ""
            conversation?.let {
                // Uses the stored mute position and the "muted_till" timestamp (0 when missing) to
                // build the label; see formatMuteDuration.
                muteDuration = formatMuteDuration(
                    it.mutePosition,
                    it.getLongAttribute("muted_till", 0L)
                )
            }
            viewDataBinding.muteLayout.tvMuteDuration.text = muteDuration

        }

        // This collector is cancelled when the view is destroyed, while the one below uses the
        // fragment's scope and keeps running until the fragment itself is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ChannelInfoStateCollector(this@ChannelInfoFragment).collect() }

        lifecycleScope.launch { ChannelInfoStartedCollector(this@ChannelInfoFragment).collect() }

        // The channel is looked up by the local part of its JID, the part before '@'.
        conversation?.jid?.let { jid -> channelInfoViewModel.loadChannelInfo(jid.local.toString()) }


        viewDataBinding.tvChannelSubject.text = conversation?.mucOptions?.subject

        bindChannelAvatar(true)

        viewDataBinding.ivChannelAvatar.setOnClickListener( ProfilePictureClickListener(this))

        conversation?.let { conv ->
            contactDetailsViewModel.setConversation(conv)
            // Attachments are only requested with storage permission; the service delivers them to
            // onMediaLoaded because this fragment is passed as the callback.
            if (PermissionSettings.isStorageGranted()) {
                XmppActivity.xmppConnectionService?.getAttachments(conv.uuid, 0, true, false, this)
            }
        }

        viewDataBinding.muteLayout.constraintMuteContainer.setOnClickListener(ActionClickListener(this))
        viewDataBinding.muteLayout.switchMute.setOnClickListener(FragmentClickAction(this, 1))

        // A null description counts as empty, so the description block is hidden in both cases.
        if ((conversation?.description ?: "").isEmpty()) {
            viewDataBinding.descriptionLayout.descriptionContainer.visibility = View.GONE
        } else {
            viewDataBinding.descriptionLayout.descriptionContainer.visibility = View.VISIBLE
            viewDataBinding.descriptionLayout.tvDescription.text = conversation?.description
        }

        viewDataBinding.toolbarLayout.btnBack.setOnClickListener( BackClickListener(this))

        viewDataBinding.openActivityLayout.openActivityContainer.setOnClickListener(OpenIndependentActivityClickListener(this))

        viewDataBinding.muteOptionLayout.setOnClickListener(ActionClickListener(this))

        viewDataBinding.reportLayout.setOnClickListener(ReportContactClickListener(this))
        viewDataBinding.subscriberRequestsLayout.setOnClickListener(ChannelInfoClickRouter(this, 0))

        viewDataBinding.pendingRequestsLayout.setOnClickListener(SubscriberActionsClickListener(this, 1))
        viewDataBinding.channelOptionLayout.setOnClickListener(ChannelInfoClickListener(this))

        viewDataBinding.administratorsLayout.administratorsContainer.setOnClickListener( AdministratorRequestClickListener(this))
        viewDataBinding.groupLinkLayout.groupLinkContainer.setOnClickListener(ChannelLinkClickListener(this))


        // Tabs for media/links/docs
        val adapter = ContactMediaViewPagerAdapter(childFragmentManager)
        // Tab order here fixes the pager positions: media at 0, links at 1, documents at 2.
        adapter.addFragment(FragmentMedia(), resourceHelper.getString(R.string.media))
        adapter.addFragment(FragmentLinks(), resourceHelper.getString(R.string.links))
        adapter.addFragment(FragmentDocuments(), resourceHelper.getString(R.string.documents))
        viewDataBinding.pager.adapter = adapter
    }


    override fun setGroupMembersList(listOfUsers: List<MucOptions.User>) {

    }

    /**
     * The caller passes the affiliation; only one matching the lowercased owner string counts as
     * owner. Owners see the pending and subscriber-request rows, and everyone else sees the report
     * and mute rows, so the two groups never show together. The channel creator is then fetched
     * with the bare JIDs of the channel and the account.
     */
    fun updateSubjectText(affiliation: String?) {
        viewDataBinding.tvChannelSubject.text = conversation?.mucOptions?.subject
        conversation?.let { conv ->
            val accountJid = conv.account?.jid?.asBareJid().toString()
            val isOwner = affiliation == getString(R.string.owner).lowercase()
            viewDataBinding.pendingRequestsLayout.visibility = if (isOwner) View.VISIBLE else View.GONE
            viewDataBinding.subscriberRequestsLayout.visibility = if (isOwner) View.VISIBLE else View.GONE
            viewDataBinding.reportLayout.visibility = if (isOwner) View.GONE else View.VISIBLE
            viewDataBinding.muteOptionLayout.visibility = if (!isOwner) View.VISIBLE else View.GONE
            channelInfoViewModel.fetchChannelCreator(
                lifecycle,
                conv.jid.asBareJid().toString(),
                accountJid
            )
        }
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the avatar is clickable again after returning from another
        // screen.
        viewDataBinding.ivChannelAvatar.isEnabled = true
        // Reads the stored affiliation for this channel and account from the group-members
        // database and lowercases it so it matches values such as "member" and "owner". Missing
        // JIDs are passed as empty strings.
        channelInfoViewModel.setSubscriptionPrivilege( GroupMembersDataBaseManager.getUserAffiliation(
            conversation?.jid?.asBareJid()?.toString() ?: "",
            AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: ""
        ).lowercase())
    }


    /**
     * With force set the avatar is shown and loaded even when there is no conversation; without
     * it, a null conversation leaves the view as it is.
     */
    fun bindChannelAvatar(force: Boolean) {
        val conv = conversation
        if (conv == null && !force) return
        viewDataBinding.ivChannelAvatar.visibility = View.VISIBLE
        AvatarImages.loadAvatarFor(viewDataBinding.ivChannelAvatar, conv)
    }

    override fun onAffiliationChangeFailed(jid: Jid?, i: Int) {
        Logger.log(
            logTag(),
            "AffiliationChangeFailed $jid   $i"
        )
    }

    override fun onAffiliationChangedSuccessful(jid: Jid?) {
        if (conversation?.jid?.asBareJid() != null) {
            // Only touches the shared view model
            memberViewModel
        }
    }


    override fun updateUserInRoom(isInRoom: Boolean) {
        val muteLayout = viewDataBinding.muteLayout
        if (isInRoom) muteLayout.constraintMuteContainer.show() else muteLayout.constraintMuteContainer.hide()

    }

    /**
     * An empty duration hides the label, so unmuting passes "" together with false.
     */
    fun updateMuteState(duration: String, muted: Boolean){
        viewDataBinding.muteLayout.switchMute.isChecked = muted
        if (duration.isEmpty()) {
            viewDataBinding.muteLayout.tvMuteDuration.visibility = View.GONE
        } else {
            viewDataBinding.muteLayout.tvMuteDuration.visibility = View.VISIBLE
            viewDataBinding.muteLayout.tvMuteDuration.text = duration
        }

    }


    /**
     * Only the first number and the message reach displayAlert; the second number is not used.
     */
    override fun prepareAlert(i: Int, int: Int, message: String) {
        displayAlert(i, message = message)
    }


    /**
     * The caller supplies the conversation and the request type; the conversation's uuid, the
     * current members count and createdBy go with them in the arguments.
     */
    fun openSubscriberRequests(conversation: Conversation?, params : String) {

        val navArgs = bundleOf(
            "extra_conversation" to conversation?.uuid,
            "extra_members_count" to membersCount,
            "channel_subscriber_request_type" to params,
            "created_by" to createdBy
        )

        Navigation.findNavController(viewDataBinding.root)
            .navigate(R.id.channelSubscriberRequestsFragment, navArgs, null, null)

    }

    fun openInviteLink() {
        // Only the first account's status is checked. If the service reference is null the status
        // is null, and that also counts as offline.
        val status = XmppConnectionService.xmppConnectionServiceRef?.accounts?.get(0)?.status
        if (status != Account.State.ONLINE) {
            Toast.makeText(
                activity,
                R.string.you_are_offline_check_connection,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val bundle = bundleOf(
            "extra_conversation" to conversation?.uuid,
            "link" to (conversation?.getAttribute("group_link")),
            "is_from_channel" to true
        )

        // The invite dialog gets the link stored in the conversation's "group_link" attribute,
        // plus a flag saying it was opened from a channel.
        Navigation.findNavController(viewDataBinding.root).navigate(R.id.inviteUserDialog, bundle, null, null)
    }



    /**
     * Builds one label for each entry of mute_time_durations: -1 becomes the "always" label, and
     * any other value is read as seconds and turned into milliseconds for TimeframeUtils. For
     * example, 3600 becomes 3,600,000 ms. The starting choice is the stored mutePosition only if
     * "muted_till" is above 0, otherwise entry 0. The OK, cancel, neutral and selection handlers
     * each get what they need to apply the choice.
     */
    fun showMuteDialog() {
        conversation?.let { conv ->
            val mutedTillDurationList = resources.getIntArray(R.array.mute_time_durations)
            val muteDurationList = arrayOfNulls<String>(mutedTillDurationList.size)
            val timestamp = conv.getLongAttribute("muted_till", 0L)
            val mutedTillInitialPosition =
                if (timestamp > 0) conv.mutePosition else 0 // will init selected item
            for (i in mutedTillDurationList.indices) {
                if (mutedTillDurationList[i] == -1) {
                    muteDurationList[i] = getString(R.string.mute_always)
                } else {
                    muteDurationList[i] = TimeframeUtils.resolve(requireContext(), mutedTillDurationList[i] * 1000L)
                }
            }
            this.mutePosition = mutedTillInitialPosition
            val muteGroup = DialogManager()
            muteGroup.showSingleChoiceDialog(
                requireContext(), getString(R.string.muted_till_dialog), getString(R.string.ok),
                getString(R.string.cancel), muteDurationList, mutedTillInitialPosition,
                MuteUntilAction(this, mutedTillDurationList, conv),
                UnmuteAction(conv, this),
                FragmentActionFunction(this, 1),
                MuteDurationSelected(this, mutedTillDurationList)
            )

        }

    }

    override fun setParticipantAndOnlineUserCount(participantSize: Int, adminCount: Int) {
        // The count is posted to the UI thread only while the activity is present, not finishing
        // and this fragment is added, so late callbacks after leaving the screen are dropped.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            requireActivity().runOnUiThread(MemberCountUpdater(this, participantSize))

        }
    }


    override fun setProgressVisibility(visibility: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            this@ChannelInfoFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {}
        }
    }

    /**
     * Leaving or deleting a channel runs in a fixed order: unsubscribe from the channel's push
     * topic, delete its archive record, delete the conversation on ioDispatcher, then finish the
     * activity. Because withContext suspends, the activity finishes only after the deletion
     * returns. isGroupDelete is passed on to deleteConversation.
     */
    override fun onGroupLeave(isGroupDelete : Boolean) {
        lifecycleScope.launch(mainDispatcher) {
            val conversation = conversation ?: return@launch

            // The push-service availability check is passed to the unsubscribe helper together
            // with the local part of the channel's bare JID.
            val huaweiMobileServicesAvailable = huaweiPushManager.huaweiMobileServicesAvailable()
            ChatUtils.unsubscribeFromTopic2(
                VelvilixApp.getInstance().applicationContext,
                conversation.jid.asBareJid().local,
                logTag(),
                huaweiMobileServicesAvailable
            )

            val service = XmppConnectionService.xmppConnectionServiceRef
            service?.deleteChannelArchiveRecordFromDB(conversation.jid.asBareJid().toString())


            withContext(ioDispatcher) {
                XmppConnectionService.xmppConnectionServiceRef?.deleteConversation(conversation, isGroupDelete)
            }

            activity?.finish()
        }
    }

    /**
     * Maps the stored mute position to a label. Positions 0 and 1 give the "muted till" text
     * filled with the timestamp as a date, 2 gives the "always" text, and any other value, such as
     * -1, gives "", which updateMuteState treats as hiding the label.
     */
    fun formatMuteDuration(i: Int, timestamp: Long): String {
        return when (i) {
            0, 1 -> String.format(
                resourceHelper.getString(R.string.muted_till_date_time),
                UIHelper.timestampToDate(timestamp)
            )
            2 -> resourceHelper.getString(R.string.mute_always)
            else -> ""
        }
    }

    /**
     * Position 0 is the mute row. A muted conversation is unmuted straight away only when the
     * clicked view's tag is true; otherwise the duration dialog opens. The tag is then reset to
     * false, so the next click must set it again. Any other position is handled only if the click
     * came from the show_more view.
     */
    override fun onItemClick(position: Int, clickedView: View) {
        if (position == 0) {
            conversation?.let {
                if (it.isMuted && clickedView.getTag() == true) {
                    memberViewModel.unMuteConversation(it)
                    updateMuteState("",false)
                } else {
                   showMuteDialog()
                }
            }
            clickedView.setTag(false)
        } else if (clickedView.id == R.id.show_more) {
            // The subscribers screen gets one entry per member, in list order, with "" for members
            // whose real JID is unknown, so the array length always equals the member count.
            val members = memberViewModel.allUsers
            val grpMembers = arrayOfNulls<String>(members.size)
            for (i in members.indices) {
                grpMembers[i] = members[i].realJid?.toString() ?: ""
            }


            val navArgs = bundleOf(
                "extra_conversation" to conversation?.uuid,
                "extra_filtered_contacts" to grpMembers,
                "extra_members_count" to membersCount,
                "channel_navigation" to true,
                "default_nav_host_key" to R.id.conversationsFragment
            )

            Navigation.findNavController(viewDataBinding.root)
                .navigate(R.id.channelSubscribersListFragment, navArgs, null, null)
        }
    }

    override fun onItemLongClick(position: Int, clickedView: View?) {

    }

    override fun onFailedToReport(errorMessage: String) {
        lifecycleScope.launch(mainDispatcher) {
            // Reporting may fail off the main thread, so the toast is moved to mainDispatcher.
            requireContext().showToast(errorMessage)
        }

    }

    override fun onSuccessfullyReported() {
        val s: String = getString(R.string.reported_successfully)
        Snackbar.make(viewDataBinding.root, s, Snackbar.LENGTH_LONG).show()
    }

    override suspend fun onMediaLoaded(attachments: List<Attachment>) {
        // Attachments go to the activity-scoped ContactDetailsViewModel, so the media, links and
        // documents tabs can read them from there.
        contactDetailsViewModel.setAttachments(attachments)
        withContext(mainDispatcher) {}
    }

    override fun onDestroyView() {
        // Matches the register call in initUserInterface; after this point the destroyed view
        // receives no more events.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    fun refreshChannelInfo() {
        // Shared by the number-change, member-picture and list-update handlers; the helper waits
        // for the STARTED state before sending.
        lifecycleScope.launch { ChannelInfoLifecycleLaunch(this@ChannelInfoFragment).sendWhenStarted() }
    }

    // ---------- EventBus handlers  ----------

    @Subscribe
    fun onChannelMemberUpdateEvent(channelMemberUpdateEvent: ChannelMemberUpdateEvent?) {
        // Only events whose JID equals this channel's bare JID are handled, and an empty
        // affiliation is ignored.
        if (channelMemberUpdateEvent != null &&
            conversation?.jid?.asBareJid().toString() == channelMemberUpdateEvent.jid
        ) {
            if (!TextUtils.isEmpty(channelMemberUpdateEvent.affiliation)) {
                when (channelMemberUpdateEvent.affiliation) {
                    "member" -> {
                        channelInfoViewModel.setSubscriptionPrivilege(channelMemberUpdateEvent.affiliation)
                    }

                    "none" -> {
                       // An affiliation of "none" means this account is no longer part of the
                       // channel, so the delete task runs on the main dispatcher.
                       lifecycleScope.launch(mainDispatcher) { ChannelDeleteTask(this@ChannelInfoFragment).run() }
                    }

                    "owner" -> {
                        // A new owner reloads the channel info before setting the privilege, so
                        // owner-only data is fetched again; affiliations other than the three
                        // listed are ignored.
                        conversation?.jid?.let { jid -> channelInfoViewModel.loadChannelInfo(jid.local.toString()) }
                        channelInfoViewModel.setSubscriptionPrivilege(channelMemberUpdateEvent.affiliation)
                    }
                }
            }
        }

    }

    @Subscribe
    fun onCallDeclineEvent(callDeclineEvent: CallDeclineEvent) {
        // The subject is refreshed only for a decline event whose message and uuid are both empty,
        // and only after the lifecycle reaches STARTED.
        if (callDeclineEvent.declineMessage.isEmpty() && callDeclineEvent.uuid.isEmpty())

            lifecycleScope.launchWhenStarted {
                withContext(mainDispatcher) {
                    SubjectRefreshCoroutine(this@ChannelInfoFragment).invoke()
                }
            }
    }

    /**
     * This handler and the picture handler below are delivered on the main thread; the others run
     * on the posting thread and move their work into lifecycleScope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeNumberEvent(changeNumberEvent: ChangeNumberEvent) {
        refreshChannelInfo()
    }


    @Subscribe
    fun onGroupNameUpdateEvent(groupNameUpdateEvent: GroupNameUpdateEvent?) {
        // Events may be null; the observer receives them as they arrive.
        lifecycleScope.launch {
            GroupNameUpdateObserver(groupNameUpdateEvent, this@ChannelInfoFragment).observe()
        }

    }


    @Subscribe
    fun onGroupDescUpdateEvent(groupDescUpdateEvent: GroupDescUpdateEvent?) {
        lifecycleScope.launch {
            GroupDescUpdateObserver(groupDescUpdateEvent, this@ChannelInfoFragment).observe()
        }
    }


    @Subscribe
    fun onGroupMemberAddedOrUpdated(eventGroupsIgnored: GroupMemberIgnoredEvent?) {
        // Runs on IO because each ignored member is looked up, or created, through the connection
        // service. It only continues when StringUtils.changed reports no change between this
        // conversation's JID and the event's room JID, and only when the event lists at least one
        // member.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!StringUtils.changed(
                    conversation?.jid.toString(),
                    eventGroupsIgnored?.roomJid
                )
            ) {
                val ignoredMembers = eventGroupsIgnored?.ignoreMembersJidList
                if (ignoredMembers != null && ignoredMembers.size > 0) {
                    val members = ArrayList<Conversation>()
                    val stringBuilder = java.lang.StringBuilder()

                    for (jid in ignoredMembers) {
                        val service = XmppConnectionService.xmppConnectionServiceRef
                        if (service != null) {
                            val c = service.findOrCreateConversation(Jid.fromString(jid))
                            if (c != null) {
                                members.add(c)
                                // Names are joined with the comma separator string; it is added
                                // before every name except the first, so two found members give
                                // "A, B". Members the service can't resolve are left out.
                                if (stringBuilder.isNotEmpty()) {
                                    stringBuilder.append(getString(R.string.comma_separator))
                                }

                                stringBuilder.append(c.name)
                            }
                        }
                    }
                    // Sets the "contacts" entry to null in the bundle saved under "bundle_data",
                    // so those contacts are not reused later.
                    findNavController().currentBackStackEntry  ?.savedStateHandle
                        ?.get<Bundle>("bundle_data")
                        ?.putStringArray("contacts", null)
                    // The dialog needs the main thread, so it is opened there with the joined
                    // names and the conversation list.
                    withContext(Dispatchers.Main) {
                        GroupLinkDialogLauncher(this@ChannelInfoFragment, stringBuilder, members).show()
                    }
                }
            }
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberDpUpdateEvent(memberDpUpdateEvent: MemberDpUpdateEvent) {
        // Refreshes only when the member whose picture changed belongs to this channel's member
        // list.
        if (memberViewModel.containsMember(memberDpUpdateEvent.jid)) {

            refreshChannelInfo()
        }
    }

    @Subscribe
    fun onListUpdateEvent(listUpdateEvent: ListUpdateEvent?) {
        refreshChannelInfo()
    }

}
