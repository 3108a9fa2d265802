/*
 * Abstract base for chat screens: it turns conversation UI events and audio playback events into
 * actions. Events from message rows arrive through the replaceable messageEvent lambda and lead to
 * map directions, opening files and media, viewing contacts, forwarding and saving playback speed.
 * Playback events go through audioPlayerEvent, which onResume registers with the app's playback
 * controller; they drive the bound audioMessageViewWrapper and the updateMessagePlayingStatus
 * hook. chatActivity is set in onAttach and cleared in onDetach, and most actions quietly do
 * nothing while it is null. The lateinit helpers must be assigned before events arrive, or reading
 * them throws. Other members run permission requests through Dexter and build the member lists for
 * conference calls.
 */
package com.app.velvilix.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.app.velvilix.conversation.main.utils.MimeUtils
import app.call.SecureSettings
import app.call.bridge.CallUtils
import app.call.bridge.ContactUtil
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.PermissionSettings
import app.conference.AddressType
import app.conference.ConferenceMemberRequestBody
import app.conference.ConferenceMemberRole
import app.playback.PlaybackEvent
import app.util4.empty
import app.util4.showStringResToast
import app.util4.showToast
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.XmppFragment
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioMessageViewWrapper
import com.app.velvilix.conversation.main.ui.interfaces.OnMediaLoaded
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.GeoHelper
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.app.velvilix.conversation.main.xmpp.Jid

abstract class ChatBaseFragment : XmppFragment() {
    /**
     * Scoped to the host activity, so every fragment of the same activity gets the same view model
     * instance.
     */
    val fragmentMediaDetailsViewModel: FragmentMediaDetailsViewModel by activityViewModels()
    /**
     * Written by checkPermissionDeniedPermanently before each checkPermissionAndMakeAction
     * request; it keeps its old value when the permission list has more than two entries.
     */
    var permissionsDeniedPermanently = false
    /**
     * Non-null only between onAttach and onDetach; onAttach guarantees it is the host activity
     * itself.
     */
    var chatActivity: ChatActivity? = null
    /**
     * Read for the saved voice playback speed and the read-receipt setting when view-once media is
     * opened.
     */
    lateinit var preferenceManager: SecureSettings
    /**
     * The audio row currently tied to playback; it is set outside this class, and playback
     * completion clears it so later progress events are dropped.
     */
    var audioMessageViewWrapper: AudioMessageViewWrapper? = null
    lateinit var shareUtil: ShareUtil
    lateinit var dialogManager: DialogManager

    /**
     * These fields are static, so every instance of every subclass shares them. They live for the
     * whole process, not for one fragment.
     */
    companion object
    {
        const val CONTACT_MESSAGE = "contact_message"
        const val CONTACT_AUDIO_CALL = "contact_audio_call"
        const val CONTACT_VIDEO_CALL = "contact_video_call"
        const val FORWARD_LIST_JID = "forwarded_list_jid"
        const val FORWARD_MESSAGE_WORKER_NAME = "forwarded_message_worker_name"
        // @JvmField makes these plain static fields for Java callers, with no getters or setters.
        @JvmField
        var multiSelectRequest:Boolean=false
        @JvmField
        var selectedMessageList= ArrayList<Message>()
    }


    /**
     * Declared as an open var so a subclass or owner can replace the whole handler; events not
     * listed fall into else and are ignored.
     */
    open var messageEvent:(Events) -> Unit = { event ->
        when (event)
        {
            is Events.ShowMapDirection -> {
                showLocation(event.message)
            }
            is Events.OpenFile -> {
                // The pause event is posted even when openDownloadable returns early, for example
                // while waiting for storage permission or when no file is found.
                openDownloadable(event.message)
                // Post event to notify that conversation audio player is paused
                EventBus.getDefault()
                    .post(PauseAudioPlayerEvent())
            }
            is Events.ViewContact -> {
                viewContact(event.message, event.sendInvite)
            }
            is Events.Forward -> {
                openForwardListFragment(event.messages)
            }
            is Events.SaveAudioPlaybackSpeed -> {
                // core-ktx edit applies the change asynchronously, because it does not commit by
                // default.
                preferenceManager.getDefaultPrefs().edit { putFloat("voice_message_playback_speed", event.speed) }
            }
            is Events.QuickForward -> {
                sendQuickForwardMessage(event)
            }
            is Events.TaggedParticipantClicked -> {
                // Nothing happens while detached.
                chatActivity?.let {
                    // When there is no account, or the roster has no such contact, contact is null
                    // and the dialog is opened with null.
                    val contact = AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.of(event.jid))
                    ContactUtil.openContactDialog(
                        it, contact = contact
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Maps each playback state onto the bound row and the per-message status hook; PLAYING, PAUSED
     * and IDLE are the states passed on.
     */
    open var audioPlayerEvent:(PlaybackEvent) -> Unit = { event ->
        when (event) {
            is PlaybackEvent.PlaybackStarted -> {
                updateMessagePlayingStatus(event.message?.uuid, PlaybackState.PLAYING)
                audioMessageViewWrapper?.onStart()
                audioMessageViewWrapper?.controlPlaybackSpeedForAudioAndVoice(event.playbackSpeed)
            }

            is PlaybackEvent.PlaybackPaused -> {
                audioMessageViewWrapper?.onPause()
                updateMessagePlayingStatus(event.message?.uuid, PlaybackState.PAUSED)
            }

            is PlaybackEvent.PlaybackStopped -> {
                updateMessagePlayingStatus(event.message?.uuid, PlaybackState.IDLE)
            }

            is PlaybackEvent.PlaybackCompleted -> {
                audioMessageViewWrapper?.resetPlayerUi()
                // The wrapper is dropped so a finished row no longer receives progress or pause
                // calls until a new wrapper is bound.
                audioMessageViewWrapper = null
                updateMessagePlayingStatus(
                    event.message?.uuid,
                    PlaybackState.IDLE
                )
                // Post event to notify that conversation audio player is paused
                EventBus.getDefault()
                    .post(
                        PauseAudioPlayerEvent(
                            audioCompleted = true
                        )
                    )
            }

            is PlaybackEvent.PlaybackError -> {
                audioMessageViewWrapper?.resetPlayerUi()
                updateMessagePlayingStatus(event.message?.uuid, PlaybackState.IDLE)
            }

            is PlaybackEvent.ProgressUpdate -> {
                audioMessageViewWrapper?.let {
                    // Progress is forwarded only when the event's message uuid matches the row's
                    // message (a case-sensitive compare), so a bar never moves for another
                    // message.
                    if (event.message?.uuid.equals(it.currentMessage?.uuid, false)) {
                        updatePlaybackProgress(event.progress, event.duration)
                    }
                }
            }
        }
    }

    /**
     * Three cases. If audio is playing, the listener is re-registered only when the playing
     * message belongs to the current conversation (uuids compared ignoring case). If audio is
     * paused, the bound row is shown as paused only when it shows that same message. Otherwise,
     * including when there is no controller, the row is paused.
     */
    override fun onResume() {
        super.onResume()
        val playbackController = VelvilixApp.instance.playbackController
        when {
            playbackController?.isPlaying() == true -> {
                playbackController.getMessage()?.let {
                    if (it.conversationUuid.equals(
                            VelvilixApp.instance.currentConversation?.uuid,
                            true
                        )) {
                        playbackController.setListener(audioPlayerEvent)
                    }
                }
            }

            // With a null controller both checks above compare null with true and fail, so control
            // reaches else.
            playbackController?.isPaused() == true -> {
                audioMessageViewWrapper?.let {
                    playbackController.getMessage()?.let { playableMessage ->
                        val related =
                            playableMessage.conversationUuid.equals(
                                VelvilixApp.instance.currentConversation?.uuid, true
                            )
                        val currentMessage = it.currentMessage

                        if (related && currentMessage != null && playableMessage.uuid.equals(
                                currentMessage.uuid, true
                            )) {
                            it.onPause()
                        }
                    }
                }
            }
            else -> {
                audioMessageViewWrapper?.onPause()
            }
        }
    }
    /**
     * Uses the coordinates parsed from the message; if none are found, only a toast is shown.
     */
    private fun showLocation(message: Message) {
        val geoPoint = GeoHelper.getGeoPointFromMessage(message)
        if (geoPoint != null) {
            showDirections(geoPoint.lat, geoPoint.lon, GeoHelper.getGeoAddressFromMessage(message))
        } else {
            activity?.let { it.showStringResToast(R.string.no_location_found) }

        }
    }
    private fun showDirections(lat: Double, lng: Double, address: String) {
        try {
            // The address is URL-encoded and appended in brackets as a label after the coordinates in the query.
            val uri = Uri.parse("geo:0,0?q=$lat,$lng(${Uri.encode(address)})")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // The intent is restricted to the maps package named in resources; if that app is
                // missing, startActivity throws ActivityNotFoundException and the web fallback
                // below runs.
                `package` = getString(R.string.google_maps_Package)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            chatActivity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The fallback adds coordinates to the search query prefix when the address contains
            // the localized "my location" text, and the address text otherwise.
            val myLocation = chatActivity?.resources?.getString(R.string.my_location)
            val uri =
                if (myLocation != null && address.contains(myLocation)) {
                    chatActivity?.resources?.getString(R.string.search_google_query) + "$lat,$lng"
                } else {
                    chatActivity?.resources?.getString(R.string.search_google_query) + address
                }
            chatActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }

    }


    /**
     * The order matters: storage permission first, then file lookup, then choice of viewer. Images
     * go to the media preview, PDFs to the in-app viewer, and anything else to ViewUtil.view.
     */
    private fun openDownloadable(message: Message?) {
        val activity = chatActivity ?: return
        val m = message ?:return

        if (!PermissionSettings.hasStoragePermission) {
            // The message is registered as pending before permission is asked, so that it can be
            // opened once access is granted.
            NewConversationFragment.registerPendingMessage(activity, m)
            // Request code under which the pending message is opened once storage access is granted
            ActivityCompat.requestPermissions(
                activity, arrayOf(PermissionSettings.readOrWriteStoragePermission),
                39030
            )
            return
        }

        // Returns when the connection service or its file backend is not available.
        val file = XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(m) ?: return

        if (file?.mimeType?.startsWith("image/") == true) {
            // Open Media preview
            openMediaPreview(m)
            return
        }

        // The mime type is compared, case-sensitively, with the type guessed for the pdf
        // extension; the PDF viewer is shown in a child fragment of this one.
        if (file?.mimeType.equals(MimeUtils.guessMimeTypeFromExtension("pdf"),false)) {
            ViewUtil.viewPDF(
                childFragmentManager,
                Uri.fromFile(file)
            )
        }
        else {
            ViewUtil.view(activity, file)
        }
    }

    /**
     * Empty hook; subclasses that show media override it, and openMediaPreview calls it in all
     * three of its branches.
     */
    open fun openMediaDetails( message: Message? = null, positionSelected: Int, attachments: List<Attachment>, deleteRequestCallBack: (Boolean) -> Unit = {} )
    {

    }

    /**
     * Empty hook; a view-once preview calls it through its delete callback.
     */
    open fun clearSelectedMessages(
        message: Message,
        deleteForEveryOne: Boolean,
        collageMessage: Message? = null,
        isPublishRequired: Boolean = true,
        messages: List<Message>? = null
    ) {

    }

    /**
     * Three branches: view-once media, expiring media and ordinary media. Each one ends in
     * openMediaDetails. currentChatId is updated at the end unless a view-once message was already
     * opened.
     */
    fun openMediaPreview(message: Message) {
        if (MessageUtils.isViewOnceMessage(message)) {
            // An already opened view-once message is not shown again, and currentChatId is left
            // unchanged.
            if (MessageUtils.isViewOnceTreatAsOpened(message)) {
                return
            }
            // open view once media preview
            lifecycleScope.launch(mainDispatcher) {
                val attachments = withContext(lifecycleScope.coroutineContext + defaultDispatcher) {
                    val attachmentList: MutableList<Attachment> = ArrayList()
                    // In group chats the sender's real JID is used; in one-to-one chats the bare
                    // counterpart JID is used. The name is looked up only for received messages,
                    // and other messages are labelled with the "you" string.
                    val jid = if (message.conversation.mode == Conversation.MODE_MULTI) {
                        message.trueCounterpart
                    } else {
                        message.counterpart.asBareJid()
                    }
                    val attachment = Attachment.of(
                        message.uuid,
                        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(message),
                        message.mimeType,
                        message.timeSent,
                        if (message.isMessageConsiderAsReceivedMessage()) ContactsDataBaseManager.getNameThroughJid(jid.toString()) else getString(
                            R.string.you
                        ),
                        message.mediaThumbnail,
                        message.body,
                        message.type
                    )
                    attachment.expiredIn = message.expiresIn
                    attachment.caption = message.mediaCaption
                    attachmentList.add(attachment)
                    attachmentList
                }
                openMediaDetails(
                    message,
                    0,
                    attachments,
                    deleteRequestCallBack = { isSelfConversation->clearSelectedMessages(
                      message =   message,
                      deleteForEveryOne =  isSelfConversation,
                        collageMessage = null,
                      isPublishRequired =   true,
                      messages =   null) }
                )
            }


            // save flag button as opened
            val allowedToSendPendingMarkers =
                MessageUtils.isAllowedToSendPendingMarkers(
                    message.conversation.mode,
                    preferenceManager.isReadReceiptsEnabled,
                    message
                )
            // The marker status code depends only on whether pending markers may be sent.
            val markerStatus = if (allowedToSendPendingMarkers) 14 else 12

            XmppConnectionService.xmppConnectionServiceRef?.sendOpenedPlayedMarker(
                message,
                "opened",
                markerStatus,
                allowedToSendPendingMarkers
            )
        } else if (message.expiresIn != 0L) {
            val attachmentList: MutableList<Attachment> = java.util.ArrayList()

            val uuid = message.uuid
            val file = XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(message)
            val mimeType = message.mimeType
            val attachment = Attachment.of( uuid,  file,
                mimeType)
            attachment.expiredIn = message.expiresIn
            attachment.caption = message.mediaCaption
            attachmentList.add(attachment)
            openMediaDetails(
                message,
                0,
                attachmentList
            )
        } else {
            val conversation = message.conversation as Conversation
            // Ordinary media loads all attachments of the conversation through the service; the
            // result arrives in the suspend callback.
            XmppConnectionService.xmppConnectionServiceRef?.getAttachments(
                conversation.uuid,
                0,
                false,
                true,
                object : OnMediaLoaded {
                    override suspend fun onMediaLoaded(attachments: List<Attachment>) {
                        val file =
                            XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(message)
                        // The message's own file URI, used to find the starting position in the
                        // list.
                        val uri = Uri.fromFile(file)
                        var position = 0
                        val mediaAttachments: MutableList<Attachment> = java.util.ArrayList()
                        // Walks from the last attachment to the first, so the list is reversed.
                        // Example: [a, b, c] with the message file at b adds c and then b, giving
                        // position 1. If nothing matches, position stays 0.
                        for (i in attachments.indices.reversed()) {
                            // Attachments with no mime type are skipped.
                            val mime = attachments[i].mime ?: continue
                            // Because && binds tighter than ||, images are added as they are, and
                            // only videos are first checked for an existing file.
                            if (mime.startsWith("image/") || mime.startsWith("video/") && FileUtils.fileExist(
                                    context, attachments[i].uri
                                )
                            ) {
                                mediaAttachments.add(attachments[i])
                                if (attachments[i].uri.toString() == uri.toString()) {
                                    position = mediaAttachments.size - 1 //for reverse order
                                }
                            } else if (mime.startsWith("audio/")) {
                                mediaAttachments.add(attachments[i])
                                if (attachments[i].uri.toString() == uri.toString()) {
                                    position = mediaAttachments.size - 1 //for reverse order
                                }
                            }
                        }
                        openMediaDetails(
                            message,
                            position,
                            mediaAttachments
                        )
                    }
                }
            )
        }
        // Records which message is being viewed; viewContact does the same.
        VelvilixApp.instance.currentChatId = message.uuid
    }
    /**
     * Each concrete chat screen must supply the forward target list.
     */
    abstract fun openForwardListFragment(messages: ArrayList<Message>)

    /**
     * With sendInvite set, an invite share is opened and nothing else happens. Otherwise the
     * contact screen is opened with the message body as contact data.
     */
    private fun viewContact(message: Message, sendInvite: Boolean = false) {
        if (sendInvite)
        {
           shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(requireContext())
            return
        }
        val bundle = Bundle()
        bundle.putString("viewContacts", message.body)
        // For expiring messages, expire_date is the stored expiry date. When that is 0 it is now
        // plus expiresIn; for example, expiresIn 60000 gives the current time plus one minute.
        if (message.expiresIn != 0L) {
            bundle.putLong(
                "expire_date",
                if (message.expiresDate == 0L) System.currentTimeMillis() + message.expiresIn else message.expiresDate
            )
        }
        VelvilixApp.instance.currentChatId = message.uuid
        // Navigation is skipped when the fragment has no view.
        view?.findNavController()?.navigate(R.id.administrative_to_internal_conversation_contact, bundle,null,null)
    }

    /**
     * The callback receives allGranted and anyPermanentlyDenied from Dexter's report;
     * permissionsDeniedPermanently is refreshed before the request starts.
     */
    open fun checkPermissionAndMakeAction(
        permissions: List<String>,
        onPermissionsChecked: (Boolean, Boolean) -> Unit
    ) {
        checkPermissionDeniedPermanently(permissions)
        Dexter.withContext(requireContext())
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    onPermissionsChecked.invoke(
                        report.areAllPermissionsGranted(),
                        report.isAnyPermissionPermanentlyDenied
                    )
                }

                // The request continues without showing any explanation.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>, permissionToken: PermissionToken
                ) {
                    // No rationale is shown
                    permissionToken.continuePermissionRequest()
                }
            }).check()
    }


     /**
      * Reads the rationale state before requesting. Android returns false both for a permission
      * never asked and for one denied permanently, so the flag is true in either case. With two
      * permissions, one false is enough.
      */
     private  fun checkPermissionDeniedPermanently(permissions: List<String>) {
        activity?:return
        // Does nothing when detached or when the list is empty.
        if (permissions.isEmpty()) return
        when (permissions.size) {
            1 -> {
                permissionsDeniedPermanently =
                    activity?.shouldShowRequestPermissionRationale(permissions[0]) == false
            }
            2 -> {
                permissionsDeniedPermanently =
                    activity?.shouldShowRequestPermissionRationale(permissions[0]) == false ||
                        activity?.shouldShowRequestPermissionRationale(permissions[1]) == false
            }
        }
    }

    /**
     * Acts only when the host is a ChatActivity, by calling its observeStateChanges.
     */
    fun clearPendingViewIntent() {
        if (activity is ChatActivity) (activity as ChatActivity?)?.observeStateChanges()
    }

    /**
     * A title of 0 gives an empty title, and a messageResourceId of 0 uses the raw message string.
     * The dialog is shown on the main dispatcher within lifecycleScope, so it is skipped if the
     * lifecycle is destroyed first.
     */
    open fun displayAlert(title: Int = 0, messageResourceId: Int = 0, message: String = String.empty()) {
        lifecycleScope.launch(mainDispatcher) {
            dialogManager.showAlertDialog(
                requireContext(),
                if (title == 0) String.empty() else resourceHelper.getString(title),
                if (messageResourceId == 0) message else resourceHelper.getString(messageResourceId),
                cancelable = true
            )
        }
    }

    /**
     * Returns true only when nothing is missing. Otherwise it starts a request and returns false
     * at once, and the result is never passed back, so the caller must check again later. While
     * detached no permission counts as missing, so the result is true.
     */
    open fun hasPermissions(vararg permissions: String): Boolean {
        val missingPermissions = permissions.filter { permission ->
            chatActivity != null && chatActivity?.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
        }
        if (missingPermissions.isEmpty()) {
            return true
        }
        Dexter.withContext(requireContext())
            .withPermissions(missingPermissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    // Permanent denial opens the dialog that points the user to settings.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        PermissionSettings.showPermanentDenialDialog(requireActivity(), null)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    list: List<PermissionRequest>, permissionToken: PermissionToken
                ) {
                    // No rationale is shown
                    permissionToken.continuePermissionRequest()
                }
            }).check()
        return false
    }

    // Appends the contact name to every entry but the first; for known contacts the first entry is dropped
    fun manipulationOfInteraction(
        isUnknownContact: Boolean,
        contact: Contact,
        interaction: Array<String>
    ): Array<String> {
        // Example: interaction ["Call", "Message", "Add"] with displayName "Ann" gives ["Call",
        // "Message Ann", "Add Ann"] for unknown contacts and ["Message Ann", "Add Ann"] for known
        // ones.
        return if (isUnknownContact) {
            interaction.mapIndexed { index, item ->
                if (index != 0) "$item ${contact.displayName}" else item
            }.toTypedArray()
        } else {
            interaction.filterIndexed { index, _ -> index != 0 }
                .map { "$it ${contact.displayName}" }
                .toTypedArray()
        }
    }

    /**
     * Builds one request body for each user who is not blocked, keeping the input order. The
     * address is the user's bare real JID, the role is always MEMBER and memberId is left null.
     */
    fun prepareJitsiConferenceMembers(users: java.util.ArrayList<MucOptions.User>): java.util.ArrayList<ConferenceMemberRequestBody> {
        val members: java.util.ArrayList<ConferenceMemberRequestBody> = java.util.ArrayList()

        for (user in users) {
            val userId = user.realJid.asBareJid().toString()
            val blocked = AccountUtils.checkIfContactIsBlocked(userId)
            if (!blocked) {
                // TextUtils.isEmpty treats null as empty, so the non-null assertion runs only on a
                // non-empty server name. Otherwise the local name is used, then an empty string.
                val name: String = if (!TextUtils.isEmpty(user.contact?.serverName)) {
                    user.contact?.serverName!!
                } else {
                    user.contact?.localName ?: String.empty()
                }
                members.add(
                    ConferenceMemberRequestBody(
                        memberId = null,
                        addressType = AddressType.USER_ID,
                        addressValue = userId,
                        name = name,
                        avatarLink = user.contact?.profilePhoto,
                        role = ConferenceMemberRole.MEMBER
                    )
                )
            }

        }
        return members
    }

    /**
     * Same blocked filter as prepareJitsiConferenceMembers, but it returns only the bare JID
     * strings.
     */
    fun prepareJitsiConferenceUsers(users: java.util.ArrayList<MucOptions.User>): java.util.ArrayList<String> {
        val velvilixUsers: java.util.ArrayList<String> = java.util.ArrayList()
        for (i in users.indices) {
            val user = users[i]
            val jid = user.realJid.asBareJid()
            val blocked = AccountUtils.checkIfContactIsBlocked(jid.toString())
            if (!blocked) {
                velvilixUsers.add(jid.toString())
            }
        }
        return velvilixUsers
    }

    /**
     * Three outcomes. With the feature off, an alert is shown. During another call, a toast is
     * shown. Otherwise the pending view state is handled and the conference call is started.
     */
    fun startBaseJitsiConferenceCall(
        context: Context,
        conferenceId: String?,
        conferenceName: String?, callType: Int, groupCallJids: java.util.ArrayList<String>,
        members: java.util.ArrayList<ConferenceMemberRequestBody>
    ) {
        if (FeatureFlags.isJitsiEnabled) {
            if (!VelvilixApp.isCallInProgress()) {
                clearPendingViewIntent()
                CallUtils.startConferenceCall(
                    context, conferenceId, conferenceName, callType, groupCallJids, members
                )
            } else {
                activity?.let {
                    it.showToast(
                        it.getString(
                            R.string.alert_existing_call_in_progress
                        )
                    )
                }
            }
        } else {
            displayAlert(
                messageResourceId = R.string.usage_not_available_in_lite
            )
        }
    }

    /**
     * Empty hook called for QuickForward events.
     */
    open fun sendQuickForwardMessage(event: Events.QuickForward) {

    }
    /**
     * Empty hook called with the message uuid, which may be null, on each playback state change.
     */
    open fun updateMessagePlayingStatus(uuid: String?, status: PlaybackState){

    }
    /**
     * Progress reaches the row only while it is visible.
     */
    open fun updatePlaybackProgress(current: Int, duration: Int) {
       if (audioMessageViewWrapper?.isVisible==true){
           audioMessageViewWrapper?.updatePlaybackProgress(current, duration)
       }
    }


    /**
     * The fragment can only be hosted by ChatActivity; any other host makes attach throw
     * IllegalStateException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ChatActivity) {
            chatActivity = context
        } else {
            throw java.lang.IllegalStateException("Trying to attach fragment to activity that is not the ChatActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that later event handlers find no activity and do nothing.
        chatActivity = null
    }


}
