/*
 * Shows the details screen for the broadcast list held as the app's current conversation: its
 * subject, creation date, member list and shared attachments. initUserInterface binds the views
 * and click handlers and registers for results from other screens. EventBus events, registered for
 * in onCreate and unregistered in onDestroy, reload the members through refreshMembers, which
 * hands the work to the shared GroupMembersViewModel. A new list name arrives as a fragment result
 * and is sent to the server as a broadcast SUBJECT IQ. Items picked from a member's action menu
 * are mapped by enum ordinal to calls, chat, contact info or removal through the companion
 * helpers.
 */
package com.app.velvilix.ui.chat.fragments.broadcast.detail

import android.os.Bundle
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import broadcastinfo.ApplyTransitionHandler
import broadcastinfo.AttachmentsUpdater
import broadcastinfo.BackClickHandler
import broadcastinfo.SubjectChangeListener
import broadcastinfo.BroadcastInfoViewModel
import broadcastinfo.getBroadcastMemberInfo
import broadcastinfo.BroadcastResultObserver
import broadcastinfo.ClearChatRunnable
import broadcastinfo.ConfirmClickHandler
import broadcastinfo.CountUpdateRunnable
import broadcastinfo.MemberOptionsHandler
import broadcastinfo.OpenChatPinListener
import broadcastinfo.RemoveParticipantAction
import broadcastinfo.RemoveMemberDialogListener
import broadcastinfo.ShowDialogClickHandler
import callbacks.MembersLoadedCallback
import app.profile.image.ProfileSettingsClickHandler
import app.profile.image.ViewClickHandler
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.calling.event.CallDeclineEvent
import com.app.velvilix.conversation.main.calling.event.GroupMemberUpdateEvent
import com.app.velvilix.conversation.main.calling.event.ListUpdateEvent
import com.app.velvilix.conversation.main.calling.event.MemberAccountDeleted
import com.app.velvilix.conversation.main.calling.event.MemberDpUpdateEvent
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.BlockContactDialog
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.SharedFileAdapter
import com.app.velvilix.conversation.main.ui.contactdetails.listener.ClearChatListener
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationNavigator
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.OnAffiliationChanged
import com.app.velvilix.conversation.main.utils.OnConferenceConfigurationFetched
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.fetchMucLightConferenceConfiguration
import com.app.velvilix.conversation.main.utils.getService
import com.app.velvilix.conversation.main.utils.makeMucLightAdmin
import com.app.velvilix.conversation.main.utils.makeMucLightMember
import com.app.velvilix.conversation.main.xml.Element
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.databinding.FragmentBroadcastInfoExpandBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment
import com.app.velvilix.ui.chat.fragments.groupinfo.members.FragmentMemberUser
import com.app.velvilix.util.dialog.HideChatDialogManager
import com.google.android.material.snackbar.Snackbar
import app.call.bridge.DialogManager
import app.call.bridge.LoadingDialogHelper
import app.call.bridge.FeatureFlags
import app.call.bridge.ChatUtils2.adjustTimeWithDelta
import app.call.bridge.ChatUtils2.showNotAvailableDialog
import app.call.bridge.ContactUtil.openContactDialog
import app.call.bridge.makeCall
import app.call.bridge.ChatUtils2.showConfirmDialog
import common.AppFeatures
import config.ServerConfig
import dagger.hilt.android.AndroidEntryPoint
import app.util4.empty
import app.util4.simpleTagName as logTag
import app.util4.showToast
import app.util4.showView as visible
import app.chat.admin.GroupInfoView
import app.chat.admin.GroupMembersViewModel
import app.group.GroupManager
import app.group.GroupManager.GroupType
import app.group.GroupOperation
import app.payment.manage.ManagePaymentClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calling.screen.PayloadTaskRunnable
import ui.bindClick
import com.app.velvilix.conversation.main.xmpp.Jid
import java.util.ArrayList

/**
 * The fragment implements several callback interfaces so that view models, the connection service
 * and dialogs can report back to it directly; many of these hooks are left as no-ops.
 */
@AndroidEntryPoint
class BroadcastInfoFragment :
    Hilt_BroadcastInfoFragment<FragmentBroadcastInfoExpandBinding>(FragmentBroadcastInfoExpandBinding::inflate),
    GroupInfoView, OnItemClickListener, OnAffiliationChanged, OnMediaLoaded,
    ClearChatListener, ConversationOperationNavigator, FragmentResultListener {

  /**
   * The default EventBus instance is shared across the whole process, so events posted anywhere
   * reach this fragment between onCreate and onDestroy, including while its view has been
   * destroyed.
   */
  private val eventBus: EventBus = EventBus.getDefault()
  /**
   * Read from the app-wide current conversation in initUserInterface; while it is null, most setup
   * steps and event handlers do nothing.
   */
  var conversation: Conversation? = null
  /**
   * Replaced by refreshHeader when the conversation has messages; manageStoragePermission
   * dismisses its dialog.
   */
  var loadingHelper: LoadingDialogHelper? = null
  /**
   * Assigned only after the conversation null check in initUserInterface, so reading it when no
   * conversation was present throws UninitializedPropertyAccessException.
   */
  lateinit var sharedAdapter: SharedFileAdapter<MucOptions.User>
  /**
   * Activity-scoped, so other fragments of the same activity see the same conversation and
   * attachments.
   */
  private val contactDetailsViewModel: ContactDetailsViewModel by activityViewModels()
  /**
   * Also activity-scoped: the member list and count state are shared with sibling fragments, while
   * broadcastViewModel below lives only as long as this fragment.
   */
  val viewModel: GroupMembersViewModel by activityViewModels()
  val broadcastViewModel: BroadcastInfoViewModel by viewModels()
  /**
   * onItemClick sets this to false before posting PayloadTaskRunnable after clickDelay; while it
   * is false, taps on the remove icon are ignored.
   */
  var isClickEnabled = true
  private val clickDelay = 700L

  /**
   * The header and click handlers are bound before the conversation check, so the back and options
   * buttons still work when there is no current conversation.
   */
  override fun initUserInterface(view: View) {
    this.conversation = VelvilixApp.getInstance().currentConversation
    // Result handed back through the navigation back stack entry
    findNavController().currentBackStackEntry?.savedStateHandle
        ?.getLiveData<Bundle>("bundle_data")
        ?.observe(viewLifecycleOwner, BroadcastResultObserver(this))
    viewLifecycleOwner.lifecycleScope.launch {
    }
    // The safe-call chain passes null when there is no conversation or mucOptions, and a TextView
    // shows an empty string for null text.
    viewDataBinding.subjectText.text = this.conversation?.mucOptions?.subject
    viewDataBinding.backButton.bindClick(BackClickHandler(this))
    viewDataBinding.profileImage.bindClick(ProfileSettingsClickHandler(1, this))
    viewDataBinding.confirmButton.bindClick(ConfirmClickHandler(this))
    viewDataBinding.dialogButton.bindClick(ShowDialogClickHandler(this))
    viewDataBinding.optionsButton.bindClick(ViewClickHandler(1, this))
    viewDataBinding.transitionSection.transitionView.bindClick(ApplyTransitionHandler(this))
    val conv = this.conversation ?: return

    // The shared contact view model gets the conversation before attachments are requested.
    this.contactDetailsViewModel.setConversation(conv)
    if (AppFeatures.isMediaEnabled()) {
      // Attachments are requested only when the media feature is on and the static connection
      // service exists; the results come back through onMediaLoaded because this fragment is
      // passed as the OnMediaLoaded callback.
      XmppActivity.xmppConnectionService?.getAttachments(conv.uuid, 0, true, false, this)
    }
    viewDataBinding.manageSection.manageButton.setOnClickListener(ManagePaymentClickListener(this, 1))

    FragmentMemberUser()
    this.conversation = VelvilixApp.getInstance().currentConversation
    // The adapter reads the member count state from the shared view model, so count changes made
    // by sibling screens appear here.
    this.sharedAdapter =
        SharedFileAdapter(this, MediaType.GROUP_MEMBERS, this.viewModel.getCountState(), isExpanded = true)

    // The list is built to show every row at once and scroll with its enclosing container instead
    // of scrolling on its own.
    viewDataBinding.membersList.apply {
      val layoutParams =
          viewDataBinding.membersList.layoutParams as ConstraintLayout.LayoutParams
      layoutParams.topMargin = 0
      viewDataBinding.membersList.isNestedScrollingEnabled = false
      val customLayoutManager =
          object : LinearLayoutManager(
              context
          ) {
            // Returning false means the RecyclerView never consumes vertical drags, leaving
            // scrolling to the parent.
            override fun canScrollVertically(): kotlin.Boolean {
              return false
            }
          }
      layoutManager = customLayoutManager
      // Declares that adapter content changes do not change the RecyclerView's own size, which
      // lets it skip re-measuring on item updates.
      setHasFixedSize(true)
      visible()
      // The qualified this is needed because inside apply, this is the RecyclerView.
      this.adapter = this@BroadcastInfoFragment.sharedAdapter
      visible()
    }

    lifecycleScope.launch(Dispatchers.IO) {
    }
    viewLifecycleOwner.lifecycleScope.launch {
    }

    val currentConversation = this.conversation
    if (currentConversation != null) {
      // A member info request keyed by the conversation uuid, made through an extension on the
      // fragment-scoped view model.
      broadcastViewModel.getBroadcastMemberInfo(currentConversation.uuid)
      lifecycleScope.launchWhenCreated {
      }
      // The creation time is first shifted by adjustTimeWithDelta and then formatted with the
      // pattern for abbreviated weekday, day, abbreviated month, four-digit year and 12-hour time
      // with an AM/PM marker.
      viewDataBinding.createdText.text = getString(
          R.string.text_created_x,
          getString(R.string.broadcast_type),
          UIHelper.timeToFormattedDate(
              adjustTimeWithDelta(
                  currentConversation.created, true
              ), "EEE, dd MMM yyyy, h:mm a"
          )
      )
    }

    // Because it is bound to viewLifecycleOwner, results are delivered only while the view is at
    // least STARTED, and the listener is removed when the view is destroyed. A result set while
    // the view is stopped is held until it starts again.
    parentFragmentManager.setFragmentResultListener(
        "broad_cast_list_name",
        viewLifecycleOwner,
        this
    )

  }

  /**
   * The same string serves as both the request key and the bundle key. The rename is sent only
   * when a name is present, the conversation and activity exist and the account is ONLINE;
   * otherwise it is dropped without a retry.
   */
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    if (requestKey == "broad_cast_list_name") {
      val listName = result.getString("broad_cast_list_name")
      listName?.let { name ->
        conversation?.let { conv ->
          activity?.let { activity ->
            if (conv.account.status == Account.State.ONLINE) {
              val iqGenerator = getService().mIqGenerator
              // An empty member list is passed because a SUBJECT operation changes only the list
              // name.
              val iqPacket: IqPacket = iqGenerator.doBroadcastOperation(
                  conv.jid,
                  ArrayList<String>(),
                  GroupOperation.SUBJECT,
                  name
              )
              // SubjectChangeListener receives the server's reply together with the requested
              // name.
              getService().sendIqPacket(conv.account, iqPacket,
                  SubjectChangeListener(this, name)
              )
            }
          }
        }
      }
    }
  }

  override fun notifyList() {

  }

  /**
   * Failures are only logged; nothing on screen changes.
   */
  override fun onAffiliationChangeFailed(jid: Jid?, i: Int) {
    Logger2.debug(
        logTag(),
        "AffiliationChangeFailed $jid   $i"
    )
  }

  override fun onAffiliationChangedSuccessful(jid: Jid?) {
    if (this.conversation == null ||
        this.conversation!!.jid == null ||
        this.conversation!!.jid.asBareJid() == null
    ) return
    this.viewModel
  }

  /**
   * Uses the default posting thread mode, so the handler may run on the poster's thread; the work
   * is moved onto the main dispatcher and held until the fragment is at least STARTED. Only events
   * whose decline message and uuid are both empty are handled.
   */
  @Subscribe
  fun onCallDeclineEvent(event: CallDeclineEvent) {
    if (event.declineMessage.isEmpty() && event.uuid.isEmpty()) {
      this.lifecycleScope.launchWhenStarted {
        withContext(this@BroadcastInfoFragment.mainDispatcher) {
          // Leave the screen when the conversation has been closed elsewhere
          if (conversation != null && activity != null) {
            val conv = conversation
            // The activity is finished only when the status equals 0 and the connection service no
            // longer knows the conversation's uuid. The subject and member refresh below still run
            // after finish is called.
            if (conv != null && conv.status == 0) {
              val service = XmppConnectionService.xmppConnectionServiceRef
              if (service != null && service.findConversationByUuid(conv.uuid) == null) {
                activity?.finish()
              }
            }
          }
          viewDataBinding.subjectText.text = conversation?.mucOptions?.subject
          lifecycleScope.launch(mainDispatcher) {
          }
          refreshMembers()
        }
      }
    }

  }

  /**
   * ClearChatRunnable runs 300 ms later on the main thread, whatever thread delivered the
   * callback.
   */
  override fun onClearChComplete() {
    val mainLooper = Looper.getMainLooper()
    if (mainLooper != null) {
      Handler(mainLooper).postDelayed(ClearChatRunnable(this), 300)
    }

  }

  /**
   * Navigators are set before EventBus registration, so any event handled right after registration
   * finds both view models wired to this fragment.
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    viewModel.setNavigator(this)
    broadcastViewModel.setNavigator(this)
    eventBus.register(this)
  }

  /**
   * Unregistering here, paired with registering in onCreate, stops events once the fragment is
   * destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    eventBus.unregister(this)
  }

  /**
   * The toast is posted to the main dispatcher because the report result may arrive on another
   * thread; requireContext throws if the fragment is detached by then.
   */
  override fun onFailedToReport(errorMessage: String) {
    this.lifecycleScope.launch(this.mainDispatcher) {
      this@BroadcastInfoFragment.requireContext().showToast(errorMessage)
    }

  }

  /**
   * The flag is ignored; only the header is redrawn.
   */
  override fun onGroupLeave(z: Boolean) {
    this.lifecycleScope.launch(this.mainDispatcher) {
      refreshHeader(this@BroadcastInfoFragment)
    }
  }

  /**
   * lifecycleScope defaults to the main dispatcher, so refreshMembers can be called from whatever
   * thread posts this event.
   */
  @Subscribe
  fun onGroupMemberUpdateEvent(event: GroupMemberUpdateEvent) {
    this.refreshMembers()
  }

  /**
   * Only taps on a row's remove icon are handled. The user is looked up by adapter position in the
   * shared list, and an index outside allUsers throws.
   */
  override fun onItemClick(i: Int, view: View) {
    if (view.id != R.id.remove_icon) return
    if (this.isClickEnabled) {
      val user = this.viewModel.allUsers[i]
      // Taps on the signed-in account's own row are ignored; with no account the comparison is
      // against null.
      if (user.realJid != AccountUtils.accountOrNull?.jid?.asBareJid()) {
        isClickEnabled = false
        // The affiliation check runs for the broadcast's bare JID, and the result goes to a
        // MemberOptionsHandler bound to the tapped user.
        this.viewModel.checkAffiliation(this.conversation?.jid?.asBareJid(),
            MemberOptionsHandler(this, user)
        )
        Handler(Looper.getMainLooper()).postDelayed(PayloadTaskRunnable(this, 1), clickDelay)
      }
    }

  }

  override fun onItemLongClick(i: Int, view: View?) {

  }

  @Subscribe
  fun onListUpdateEvent(event: ListUpdateEvent) {
    this.refreshMembers()
  }


  /**
   * The attachments are stored on the caller's context, but LiveData.observe must run on the main
   * thread, hence the switch. viewLifecycleOwner throws if the view no longer exists when this
   * resumes.
   */
  override suspend fun onMediaLoaded(attachments: List<Attachment>) {
    contactDetailsViewModel.setAttachments(attachments)
    withContext(mainDispatcher) {
      contactDetailsViewModel.getListOfAttachments()
          .observe(
              viewLifecycleOwner,
              AttachmentsUpdater(
                  this@BroadcastInfoFragment
              )
          )
    }
  }

  /**
   * The removal runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
   * destroyed first; without a conversation the event is ignored.
   */
  @Subscribe
  fun onMemberAccountDelete(event: MemberAccountDeleted) {
    val conv = this.conversation
    if (conv != null) {
      GroupManager.removeUserFromGroup(this.lifecycleScope, conv, event.jid)
    }
  }

  /**
   * Delivered on the main thread; the list is reloaded only when the changed avatar belongs to a
   * current member, which skips reloads for unrelated contacts.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMemberDpUpdateEvent(event: MemberDpUpdateEvent) {
    if (this.viewModel.containsMember(event.jid)) {
      this.refreshMembers()
    }
  }

  override fun onResume() {
    super.onResume()
    // Re-enabled on every resume, so anything that disabled the refresh layout while the fragment
    // was paused is undone here.
    viewDataBinding.refreshLayout.isEnabled = true
  }

  override fun onSuccessfullyReported() {
    Snackbar.make(
        viewDataBinding.root, getString(
        R.string.msg_thanks_we_ll_take_appropriate_action_shortly_), Snackbar.LENGTH_LONG
    ).show()

  }

  /**
   * The position argument is ignored; only the dismiss flag and message reach displayAlert.
   */
  override fun prepareAlert(isDismissed: Int, position: Int, message: String) {
    displayAlert(isDismissed, message = message)
  }

  /**
   * Checks in order: multi mode with a JID domain equal to the broadcast domain gives BROADCAST,
   * mode 2 gives CHANNEL, and everything else gives GROUP, as does a missing conversation. The
   * comparison is case-sensitive, so a domain differing only in letter case falls through to the
   * later checks.
   */
  fun getGroupType(): GroupType {
    var groupType: GroupType
    if (this.conversation != null) {
      groupType = if (this.conversation!!.mode == Conversation.MODE_MULTI &&
          conversation!!.jid.domain.toString().equals(ServerConfig.Domains.broadcastDomain, false)
      ) {
        GroupType.BROADCAST
      } else if (this.conversation!!.mode == 2) {
        GroupType.CHANNEL
      } else {
        GroupType.GROUP
      }
    } else {
      groupType = GroupType.GROUP
    }
    return groupType
  }

  /**
   * Acts only when the conversation status is 1 and no users are cached locally, so once
   * mucOptions holds users, later calls change nothing. A non-empty list is cached and the header
   * redrawn; an empty list triggers a configuration fetch instead.
   */
  override fun setGroupMembersList(listOfUsers: List<MucOptions.User>) {
    val conv = this.conversation
    if (conv != null && conv.status == 1 &&
        conv.mucOptions.users.size == 0
    ) {
      if (listOfUsers.isNotEmpty()) {
        conv.mucOptions.addUsers(listOfUsers)
        this.lifecycleScope.launch(this.mainDispatcher) {
          refreshHeader(this@BroadcastInfoFragment)
        }
      } else {
        fetchMucLightConferenceConfiguration(conv,
            object : OnConferenceConfigurationFetched {

              override fun onConferenceConfigurationFetched(conversation: Conversation) {
                lifecycleScope.launch(mainDispatcher) {
                  refreshHeader(this@BroadcastInfoFragment)
                }
              }

              // A failed fetch is ignored, leaving the header as it is.
              override fun onFetchFailed(conversation: Conversation, error: Element?) {}
            }
        )
      }
    }

  }

  override fun setParticipantAndOnlineUserCount(participantCount: Int, onlineUserCount: Int) {
    // The activity null check must come first, because requireActivity throws when the fragment is
    // detached.
    if (this.activity == null || requireActivity().isFinishing || !this.isAdded) {
      return
    }
    // runOnUiThread runs the update at once when already on the UI thread and posts it otherwise.
    requireActivity().runOnUiThread(CountUpdateRunnable(this, participantCount))
  }

  override fun setProgressVisibility(i: Int) {

  }

  fun openChat(c: Conversation) {
    val intent = ChatActivity.createIntent(requireContext(), c, true)
    // The app-wide current conversation, which initUserInterface reads, is switched before the
    // chat activity starts.
    VelvilixApp.getInstance().currentConversation = c
    // Dropping either flag changes whether an existing chat
    // activity is reused and whether the activities above it are cleared.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    this.requireContext().startActivity(intent)
  }

  /** Runs when an export of the broadcast's chat was written: closes the export's loading dialog. */
  fun manageStoragePermission() {
    loadingHelper?.dialog?.dismiss()
  }

  override fun updateUserInRoom(z: Boolean) {

  }

  /**
   * Holds the latest refresh collector so the next refreshMembers call can cancel it.
   */
  private var membersRefreshJob: Job? = null

  /**
   * The conversation is read again on each pass, so a pass runs no load if it has become null.
   * MembersLoadedCallback receives the loaded members. The job lives in the fragment's
   * lifecycleScope and ends at onDestroy.
   */
  fun refreshMembers() {
    membersRefreshJob?.cancel()
    membersRefreshJob = this.lifecycleScope.launch {
      // repeatOnLifecycle reruns loadMembers every time the fragment returns to STARTED. Each call
      // to refreshMembers replaces the previous such collector.
      lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val conv = conversation
        if (conv != null) {
          viewModel.refreshMembers(
              conv, GroupType.BROADCAST,
              MembersLoadedCallback(this@BroadcastInfoFragment, 2)
          )
        }
      }
    }
  }

  /**
   * Maps the picked item index to this fragment's ContactAction ordinals: 0 info, 1 voice call, 2
   * video call, 3 send message, 4 remove from list; any other index does nothing. Reordering the
   * enum changes which item does what.
   */
  inner class BroadcastMemberActions(
    private val activity: FragmentActivity?,
    private val user: MucOptions.User
  ) : DialogManager.AlertItemClickListener {
    override fun onItemClicked(i1: Int) {
      if (i1 == BroadcastInfoFragment.ContactAction.INFO.ordinal) {
        activity?.let {
          // pinLock reflects whether the broadcast conversation, not the member's own chat, is
          // hidden, and is null when there is no conversation.
          openContactDialog(
              it, user.contact,
              pinLock = conversation?.let { conv -> com.bumptech.glide.HiddenChat.isHidden(conv) }
          )
        }
      } else if (i1 == BroadcastInfoFragment.ContactAction.VOICE_CALL.ordinal) {
        startCall(this@BroadcastInfoFragment,
            user, user.contact?.displayName ?: "", "audio"
        )
      } else if (i1 == BroadcastInfoFragment.ContactAction.VIDEO_CALL.ordinal) {
        startCall(this@BroadcastInfoFragment,
            user, user.contact?.displayName ?: "", "video"
        )
      } else if (i1 == BroadcastInfoFragment.ContactAction.SEND_MESSAGE.ordinal) {
        openConversation(this@BroadcastInfoFragment, user)
      } else if (i1 == BroadcastInfoFragment.ContactAction.REMOVE_FROM_LIST.ordinal) {
        // Removal is offered only while connected; otherwise a not-available dialog is shown.
        if (FeatureFlags.isConnected()) {
          showRemoveMemberDialog(this@BroadcastInfoFragment, user)
        } else {
          showNotAvailableDialog(requireContext())
        }
      }
    }
  }

  /**
   * Its own conversation parameter shadows the fragment's field, so every branch acts on the
   * conversation passed in.
   */
  inner class GroupMemberActions(
    private val activity: FragmentActivity?,
    private val conversation: Conversation?,
    private val user: MucOptions.User,
    private val isAdmin: Boolean
  ) : DialogManager.AlertItemClickListener {
    override fun onItemClicked(i1: Int) {
      // This class matches against GroupInfoFragment.ContactAction ordinals, not against this
      // fragment's ContactAction.
      if (i1 == GroupInfoFragment.ContactAction.INFO.ordinal) {
        this.activity?.let {
          openContactDialog(
              it, this.user.contact,
              pinLock = this.conversation?.let { conv -> com.bumptech.glide.HiddenChat.isHidden(conv) }
          )
        }
        return
      }
      if (i1 == GroupInfoFragment.ContactAction.VOICE_CALL.ordinal) {
        startCall(
            this@BroadcastInfoFragment,
            this.user,
            this.user.contact?.displayName ?: "",
            "audio"
        )
        return
      }
      if (i1 == GroupInfoFragment.ContactAction.VIDEO_CALL.ordinal) {
        startCall(
            this@BroadcastInfoFragment,
            this.user,
            this.user.contact?.displayName ?: "",
            "video"
        )
        return
      }
      if (i1 == GroupInfoFragment.ContactAction.SEND_MESSAGE.ordinal) {
        openConversation(this@BroadcastInfoFragment, this.user)
        return
      }
      // isAdmin selects the direction: false promotes the member, true demotes them. The
      // conversation must be non-null here, because the non-null assertion throws otherwise.
      if (i1 == GroupInfoFragment.ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN.ordinal) {
        if (FeatureFlags.isConnected()) {
          if (!this.isAdmin) {
            makeMucLightAdmin(
                this.conversation!!, this.user.realJid.asBareJid()
            )
          } else {
            makeMucLightMember(
                this.conversation!!,
                this.user.realJid.asBareJid()
            )
          }
        } else {
          showNotAvailableDialog(requireContext())
        }
      } else if (i1 == GroupInfoFragment.ContactAction.REMOVE_FROM_GROUP.ordinal) {
        if (FeatureFlags.isConnected()) {
          showRemoveMemberDialog(this@BroadcastInfoFragment, this.user)
        } else {
          showNotAvailableDialog(requireContext())
        }
      }

    }
  }

  /**
   * The declaration order fixes the ordinals that BroadcastMemberActions compares against.
   */
  enum class ContactAction {
    INFO,
    VOICE_CALL,
    VIDEO_CALL,
    SEND_MESSAGE,
    REMOVE_FROM_LIST
  }

  companion object {
    /**
     * The message text depends on the group type: the broadcast-list wording for BROADCAST and the
     * group wording for every other type. The member's display name is then formatted into it.
     */
    private fun showRemoveMemberDialog(
      fragment: BroadcastInfoFragment,
      user: MucOptions.User
    ) {
      val requireContext = fragment.requireContext()
      val format: String = when (fragment.getGroupType() == GroupType.BROADCAST) {
        true -> {
          requireContext.getString(R.string.e_will_be_removed_from_the_broadcast_list)
        }

        false -> {
          requireContext.getString(R.string.remove_yy_from_group_)
        }
      }
      val message = String.format(format, user.contact?.displayName)
      val type = fragment.getGroupType()
      val dialogManager: DialogManager = fragment.dialogManager
      dialogManager.show(
          requireContext, String.empty(), message,
          listener = RemoveMemberDialogListener(requireContext, user, type, fragment)
      )
    }

    /**
     * Checks run in order: offline shows the not-available dialog; a blocked contact gets an
     * unblock prompt whose positive action is RemoveParticipantAction; otherwise the call is
     * placed. A contact without a display name yields an empty displayName argument.
     */
    private fun startCall(
      fragment: BroadcastInfoFragment,
      user: MucOptions.User,
      displayName: String,
      callType: String
    ) {
      if (FeatureFlags.isConnected()) {
        if (AccountUtils.checkIfContactIsBlocked(user.realJid.asBareJid().toString())) {
          val contact = user.contact
          // The prompt uses the display name when it is non-empty and falls back to the phone
          // number otherwise.
          val name = if (contact != null && (contact.displayName?.isNotEmpty() == true)) user.contact?.displayName else user.contact.phoneNumber
          showConfirmDialog(
              fragment.requireContext(),
              message = fragment.getString(
                  R.string.do_you_want_to_unblock_,
                  name
              ),
              onPositiveClick = RemoveParticipantAction(fragment, user)
          )
        } else {
          // The call goes to the bare JID as a string, with "audio" or "video" as the call type
          // and a fixed source label.
          fragment.makeCall(
              user.realJid.asBareJid().toString(),
              displayName,
              callType,
              "FragmentMemberUser"
          )
        }
      } else {
        showNotAvailableDialog(fragment.requireContext())
      }
    }

    /**
     * A blocked contact shows the block dialog, which requires the host activity to be an
     * XmppActivity; the cast throws otherwise. Without the connection service, or when no
     * conversation can be found or created, nothing happens.
     */
    private fun openConversation(
      fragment: BroadcastInfoFragment,
      user: MucOptions.User
    ) {
      if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(user.contact))) {
        BlockContactDialog.show(
            fragment.activity as XmppActivity,
            user.contact
        )
        return
      }
      val service = XmppConnectionService.xmppConnectionServiceRef ?: return
      val findOrCreateConversation =
          service.findOrCreateConversation(user.account, user.realJid, true) ?: return
      // A hidden chat opens only after the passcode dialog; OpenChatPinListener receives the
      // conversation and this fragment to continue from there.
      if (com.bumptech.glide.HiddenChat.isHidden(findOrCreateConversation)) {
        val title = fragment.getString(R.string.verify_passcode)
        val content = fragment.getString(R.string.passcode)
        HideChatDialogManager(
            title, content, OpenChatPinListener(
            findOrCreateConversation, fragment
        ), true
        )
            .show(fragment.childFragmentManager, String.empty())
        return
      }
      fragment.openChat(findOrCreateConversation)
    }

    /**
     * Redraws the subject, and when the conversation has messages replaces loadingHelper with a
     * fresh helper, whose dialog manageStoragePermission later dismisses.
     */
    private fun refreshHeader(fragment: BroadcastInfoFragment) {
      val binding = fragment.viewDataBinding
      binding.subjectText.text = fragment.conversation?.mucOptions?.subject
      val conv = fragment.conversation
      if (conv != null) {
        val accountJid = conv.account?.jid?.asBareJid().toString()
        if (conv.messages.isNotEmpty()) {
          fragment.loadingHelper = LoadingDialogHelper(null)
        }
      }
    }
  }
}
