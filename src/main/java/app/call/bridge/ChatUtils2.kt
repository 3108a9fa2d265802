/*
 * Helpers for the chat screens, kept in one stateless object, for opening links and pages, showing
 * dialogs, loading images with Glide, copying and sharing text and files, and push topic
 * subscription. applyServerConfig takes one settings response and spreads it into
 * PreferenceManager keys and in-memory flag holders, shows update or maintenance dialogs, starts
 * integrity checks and queues WorkManager fetches. groupMessages rewrites a message list in place:
 * isCollageCandidate picks the messages that may be grouped, canCollapseWith extends the current
 * run, and groupCollageMessages decides whether a finished run becomes a collage.
 * exportChatsToFile turns a conversation into text lines through appendExportLine, then writes a
 * file and offers it for sharing. Many helpers reach shared process-wide state through
 * XmppConnectionService.xmppConnectionServiceRef, which may be null, so those calls do nothing
 * when the service is absent.
 */
package app.call.bridge

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.chat.tasks.ChatListMode as ChatWindowRequest
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.LinksMetadata
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.GetLinksMetadataTask
import com.app.velvilix.conversation.main.services.ImageDownloadService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.conversation.AudioViewOnceUtils
import com.app.velvilix.conversation.main.ui.conversation.MessageViewHolderType
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.OfficialAccountsFetchWorker
import com.app.velvilix.conversation.main.ui.conversation.admin.worker.SpamMessageKeywordsFetchWorker
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.GeoHelper
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.playstore.huawei.HuaweiPushManager
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.util.contactsync.ContactReSyncService
import com.app.velvilix.util.dialog.AppUpdateDialogManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.velvilix.data.local.entity.stickers.StickersPack
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.huawei.hms.push.HmsMessaging
import com.karumi.dexter.Dexter
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import common.ApiUrls
import app.log.Logger2 as Logger
import app.call.SecureSettings as PreferenceManager
import config.ServerConfig
import errors.ErrorDetails
import errors.ErrorResponse
import app.util4.empty
import app.util4.removeWhitespace
import sb0.VibrationUtils as Haptics
import com.app.velvilix.conversation.main.utils.ReverseGeoPointInfo
import transaction.NativeSupplier as ContextAction
import app.network.IntegrityOnNetworkChange
import app.network.IntegrityStatus as IntegrityState
import app.network.NetworkConnectivityFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.network.DeviceIntegrityChecker as PlayIntegrityChecker
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import app.remote.config.InfoBaseResponse
import app.sticker2.Sticker
import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.socket.client.IO
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import storage.AppDirectories

object ChatUtils2 {
fun joinPathSegments(uri: Uri): String {
    // Joins the path segments with underscores, so a path /a/b/c gives "a_b_c"; a URI with no path
    // segments gives an empty string.
    return uri.pathSegments.takeUnless { it.isNullOrEmpty() }?.joinToString("_") ?: ""
}

/**
 * Socket.io client options: up to 1000 reconnection attempts, a 30000 ms connect timeout,
 * websocket transport only, and forceNew so each caller gets its own connection manager instead of
 * a shared one.
 */
fun createSocketOptions(): IO.Options {
    return IO.Options().apply {
        reconnectionAttempts = 1000
        reconnection = true
        timeout = 30000L
        forceNew = true
        transports = arrayOf("websocket")
    }
}

fun getViewOnceIconRes(item: Message): Int {
    // The filled icon stays until MessageUtils treats the view-once item as opened; after that the
    // opened icon is used.
    return if (!MessageUtils.isViewOnceTreatAsOpened(item)) R.drawable.ic_view_once_filled_media_for_chats else R.drawable.ic_view_once_opened
}

fun getMessageTypeLabel(item: Message, context: Context, isAudioRecord: Boolean): String {
    // Checks run in order, and the first match wins: an opened view-once (skipped for audio
    // recordings, so opened view-once audio falls through to the type checks), then types 62, 66
    // and 61. Every other message gets an empty string.
    return if (MessageUtils.isViewOnceTreatAsOpened(item) && !isAudioRecord)
        context.getString(R.string.view_once_opened_key)
    else if (item.type == 62)
        context.getString(R.string.note_to_self_message_body)
    else if (item.type == 66)
        context.getString(R.string.pinned_message)
    else if (item.type == 61)
        context.getString(R.string.poll_title)
    else
        String.empty()
}

/** What a view-once message is, under the view-once photo or video icon ([iconRes]), with an OK button. */
fun showViewOnceInfoDialog(context: Context, dialogManager: DialogManager, iconRes: Int) {
    dialogManager.showImageDialog(
        context,
        iconRes = iconRes,
        title = context.getString(R.string.view_once_info),
        description = context.getString(R.string.view_once_info_description),
        onButtonClick = null
    )
}

/**
 * With openIntrnally true, IndependentActivity is started with the extras below. Otherwise the raw
 * url goes to openUrl, which only prints failures.
 */
fun openWebPage(
    context: Context,
    titleId: Int? = null,
    token: String?,
    url: String? = null,
    isAddAuthToken: Boolean = false,
    openIntrnally: Boolean = true
) {
    // The empty-string fallback is used only by the internal branch; the external branch passes
    // the original, possibly null, url.
    val urlToOpen = url ?: ""
    if (openIntrnally) {
        val intent = Intent(context, IndependentActivity::class.java).apply {
            // When titleId is set, the "url" extra carries that string resource's text in place of
            // url.
            putExtra("url", titleId?.let { context.getString(it) } ?: urlToOpen)
            putExtra("text", token)
            putExtra("add_auth_token", isAddAuthToken)
            putExtra("default_nav_host_key", com.app.velvilix.R.id.main_navigation)
        }
        context.startActivity(intent)
    } else {
        openUrl(context, url)
    }
}

fun isCollageCandidate(message: Message): Boolean {
    // A message may join a collage only when its type is a collage-capable image or video and it
    // is not deleted for everyone or for me, has no caption, does not expire (expiresIn 0) and is
    // not a reply (isRepliedMessage 0).
    return MessageUtils.isCollageSupportedImageOrVideo(message.type)
            && !message.isDeleted
            && !message.isDeletedForMe
            && message.mediaCaption.isNullOrEmpty()
            && message.expiresIn == 0L
            && message.isRepliedMessage == 0
}

fun isOverSizeLimit(text: String): Boolean {
    // Size is counted in bytes of the text's UTF-8 encoding, so multibyte characters count more
    // than once. For example, 87,040 bytes is exactly 85.0 KB and passes, while 87,041 bytes is
    // just over and is reported as oversize.
    val sizeInKB = text.toByteArray().size.toDouble() / 1024
    return sizeInKB > 85.0
}

fun loadImageInto(context: Context, data: Any, imageView: AppCompatImageView?) {
    // The placeholder drawable id is ignored, so the view keeps what it shows. applyChatBackground
    // sends the placeholder here too, so nothing is loaded in that case.
    if (data == R.drawable.wallpaper_placeholder) return
    // A null view makes the call a no-op. Any other data is handed to Glide as a model (a File, a
    // URL or a resource id) with full disk caching.
    imageView?.let {
        Glide.with(context).load(data).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
    }
}

fun loadCountryFlagInto(imageView: AppCompatImageView, countryCode: String, context: Context) {
    // The country code is filled into the remote format string from ApiUrls; value must hold a
    // String for this cast to pass.
    val url = String.format(ApiUrls.countryFlagUrlFormat.value as String, countryCode)
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.ic_circle_image_placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(imageView)
}

fun openUrl(context: Context, url: String?) {
    try {
        // Any app that handles ACTION_VIEW may open the link. NEW_TASK lets a non-activity context
        // start it. Any exception from parsing or starting is printed and dropped.
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(viewIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun openPlayStore(activity: Activity) {
    val appPackageName = activity.packageName
    try {
        // The market: scheme goes to an installed store app first.
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        // If no activity takes the market: link, the store web page is opened instead. This second
        // start is not wrapped, so a device with no handler for it either throws
        // ActivityNotFoundException out of this method.
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }
}

fun openStarredChat(context: Context, conversationUuid: String?) {
    // Opens ChatActivity in starred-messages mode for one conversation. A null uuid is put into
    // the bundle as it is.
    val bundle = bundleOf(
        "isChatWindowRequest" to ChatWindowRequest.SHOW_STARRED_CHAT,
        "conversationUUID" to conversationUuid
    )

    val intent = Intent(context, ChatActivity::class.java)
    intent.putExtras(bundle)

    context.startActivity(intent)
}

/**
 * Builds and shows the delete dialog. "Delete for me" and "Don't delete" are always present;
 * "Delete for everyone" is added only when the checks below all pass. Returns the dialog after it
 * has been shown.
 */
fun showDeleteMessagesDialog(
    context: Context,
    messages: ArrayList<Message?>,
    listener: DialogManager.DeleteMessageDialogListener,
    isExpiredMessages: Boolean
): AlertDialog {
    val dialogManager = DialogManager()

    val title = context.resources.getString(R.string.delete_messages)
    // The count both chooses the plural form and is formatted into the text, so 3 selected
    // messages picks the "other" form with 3 in it.
    val message =
        context.resources.getQuantityString(R.plurals.delete_messages_dialog, messages.size, messages.size)
    var dontDeleteForEveryoneVisible = true
    val textDeleteForEveryone = context.resources.getString(R.string.button_delete_for_everyone)
    val textWaTitle = context.resources.getString(R.string.delete_for_me)
    val textDontDelete = context.resources.getString(R.string.dont_delete)

    // Expired messages never get the delete-for-everyone button.
    if (!isExpiredMessages) {
        // Starts true and turns false at the first received or pending message, so one incoming
        // message in the selection hides the option.
        var allMessagesAreSent = true

        for (message in messages)
            if (MessageUtils.isMessageConsiderAsReceivedMessageOrPendingMessage(message))
                allMessagesAreSent = false

        if (allMessagesAreSent) {
            // skip null messages
            var hasDeletedMessage = false
            for (message in messages)
                if (message?.isDeleted == true)
                    hasDeletedMessage = true

            // Any selected message that is already deleted hides the option.
            if (hasDeletedMessage) {
                dontDeleteForEveryoneVisible = false
            } else {
                var messageToCheck: Message? = null
                // Looks for the first own message whose status is 18 or less and whose uuid
                // contains "multicast"; finding one hides the option. Entries are dereferenced
                // with !! here, so this loop assumes no null entries.
                for (message in messages) {
                    if (!isMessageConsiderAsReceivedMessage(message!!) && message.status <= 18 && message.uuid.contains("multicast")) {
                        messageToCheck = message
                        break
                    }
                }
                if (messageToCheck == null) {
                    var containsServiceMessage = false
                    // Last check: a message whose counterpart domain contains the pay server
                    // domain hides the option; otherwise it stays visible.
                    for (message in messages)
                        if (message?.counterpart != null && message.counterpart.domain != null)
                            if (message.counterpart.domain.contains(ServerConfig.Constants.PAY_SERVER_DOMAIN))
                                containsServiceMessage = true
                    dontDeleteForEveryoneVisible = !containsServiceMessage
                } else {
                    dontDeleteForEveryoneVisible = false
                }
            }
        } else {
            dontDeleteForEveryoneVisible = false
        }
    } else {
        dontDeleteForEveryoneVisible = false
    }

    // Button roles are fixed: the neutral "delete for me" button calls
    // listener.onNegativeButtonClick, the negative "don't delete" button calls onCancel, and the
    // optional positive button calls onPositiveButtonClick.
    val builder = AlertDialog.Builder(context, R.style.MessageDeleteDialog)
        .setTitle(title)
        .setNeutralButton(textWaTitle, listener::onNegativeButtonClick)
        .setNegativeButton(textDontDelete, listener::onCancel)
    if (dontDeleteForEveryoneVisible) {
        builder.setPositiveButton(textDeleteForEveryone, listener::onPositiveButtonClick)
    }
    builder.setMessage(message)

    val dialog = builder.create()
    // onDismiss runs on every way the dialog closes, including after any button tap.
    dialog.setOnDismissListener(listener::onDismiss)
    dialog.show()
    // Runs after show(), which is when an AlertDialog has created its buttons and views.
    dialogManager.applyDialogTheme(dialog)
    return dialog
}

fun preloadCountryFlag(countryCode: String, context: ContextWrapper) {
    // Uses the same URL as loadCountryFlagInto, so a later load for the same code can be served
    // from Glide's cache instead of the network.
    val url = String.format(ApiUrls.countryFlagUrlFormat.value as String, countryCode)
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
}

/**
 * Returns early when status is false or result is null. encryptionEngine and durableIntentType are
 * called only inside the branches that need them; huaweiPushManager is passed on, unevaluated, to
 * HuaweiPushHolder.
 */
fun applyServerConfig(
    activity: Activity,
    settingsResponse: InfoBaseResponse,
    preferenceManager: PreferenceManager,
    dialogManager: DialogManager,
    supportFragmentManager: FragmentManager,
    huaweiPushManager: () -> HuaweiPushManager,
    encryptionEngine: () -> AESGCMEncryption,
    durableIntentType: () -> PlayIntegrityChecker
) {
    if (!settingsResponse.status) return
    val response = settingsResponse.result ?: return
    val settings = response.appRelease
    // The update dialog is skipped once the activity is finishing. A null isForceUpdate counts as
    // false, and the dialog is shown with an empty tag.
    if (settings != null && !activity.isFinishing) {
        if (settings.isEnabled == true) {
            AppUpdateDialogManager(settings.message ?: "", HuaweiPushHolder(activity, huaweiPushManager), settings.isForceUpdate ?: false).show(supportFragmentManager, String.empty())
        }
    }
    val mobileMaintenance = response.maintenanceWindow
    if (mobileMaintenance != null) {
        // This return leaves applyServerConfig altogether. While a forced, enabled update is
        // active and a maintenance window is present, none of the settings below are stored.
        if (response.appRelease?.isForceUpdate == true && response.appRelease?.isEnabled == true) {
            return
        } else if (mobileMaintenance.showWindow == true) {
            // Start and end times arrive in this millisecond pattern and are treated as GMT. They
            // are shown in the device locale, with the hour format chosen by UIHelper for this
            // activity.
            val incomingDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            val outGoingDateTimeFormat = SimpleDateFormat("MM-dd-yyyy " + UIHelper.returnHourFormatText(activity), Locale.getDefault())

            // Replaces the [start] and [end] markers, ignoring case, in place on the response
            // object. A description "Down from [start] to [end]" ends up holding both converted
            // times.
            mobileMaintenance.description = mobileMaintenance.description?.replace("[start]", UIHelper.convertDateAsPerTimeZone(mobileMaintenance.startTime, "GMT", incomingDateTimeFormat, outGoingDateTimeFormat), ignoreCase = true)
            mobileMaintenance.description = mobileMaintenance.description?.replace("[end]", UIHelper.convertDateAsPerTimeZone(mobileMaintenance.endTime, "GMT", incomingDateTimeFormat, outGoingDateTimeFormat), ignoreCase = true)

            dialogManager.showImageDialog(
                context = activity,
                iconRes = R.drawable.ic_dialog_maintenance,
                title = mobileMaintenance.title ?: String.empty(),
                description = mobileMaintenance.description ?: String.empty(),
                onButtonClick = null
            )
        }
    }
    // The whole bitrate block is stored as JSON, and its bandwidth fields are also stored one by
    // one below.
    response.callBitrateSettings?.let {
        val bitrateSettings = GsonInstrumentation.toJson(VelvilixApp.getApplication().gson, it)
        preferenceManager.putString("call_bitrate_settings", bitrateSettings, true)
    }
    val callServerSettings = response.callBitrateSettings
    if (callServerSettings != null) {
        val bandwidth = callServerSettings.bandwidth
        if (bandwidth != null) {
            // PreferenceManager's putLong and putInt take the value before the key, unlike
            // putBoolean and putString. Missing bandwidth values are stored as 0.
            preferenceManager.putLong(bandwidth.maxBitrate ?: 0L, "call_max_bitrate_bytes")
            preferenceManager.putLong(bandwidth.minBitrate ?: 0L, "call_min_bitrate_bytes")
            preferenceManager.putLong(bandwidth.currentBitrate ?: 0L, "call_current_bitrate_bytes")
        }

        val transportPolicy = callServerSettings.audioBitrate
        if (transportPolicy != null) {
            val audioTransportPolicy = GsonInstrumentation.toJson(VelvilixApp.getApplication().gson, transportPolicy)
            preferenceManager.putString("audio_bitrate", audioTransportPolicy, true)
        }
    }
    response.featuresActiveStatus?.let { appDetailsFromServer ->
        if (appDetailsFromServer.reportIntegrityViolationFlag) {
            val durableIntentType = durableIntentType()
            val preventedToUseApp = appDetailsFromServer.showIntegrityViolationDialogFlag
            durableIntentType.preferenceManager.putBoolean("is_prevent_user_to_use_app", preventedToUseApp)

            val integrityFailedState = durableIntentType.preferenceManager.getBoolean("is_play_integrity_failed", false)
            // A stored failure needs no new check. _status becomes FAILED only if the server also
            // asks to block the user.
            if (integrityFailedState)  {
                if (preventedToUseApp) durableIntentType._status.value = IntegrityState.FAILED
            } else  {
                // The scope runs on the checker's ioDispatcher and is kept in checkJob. The
                // connectivity collection below lives as long as that scope does.
                durableIntentType.checkJob = CoroutineScope(durableIntentType.ioDispatcher)
                val integrityContext = durableIntentType.context
                // Shared integrity component, created once from the application context
                durableIntentType.standardIntegrityManager =
                    IntegrityManagerFactory.createStandard(integrityContext.applicationContext ?: integrityContext)
                // The token-preparation request is built once and stored on the checker next to
                // the integrity manager.
                durableIntentType.prepareIntegrityTokenRequest =
                    PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(978100449858L).build()
                durableIntentType.checkJob?.let { scope ->
                    // Each change of the network state (once connected) runs the check again.
                    NetworkConnectivityFlow(durableIntentType.context).connectivityFlow()
                        .distinctUntilChanged()
                        .onEach { IntegrityOnNetworkChange(durableIntentType, preventedToUseApp).onNetworkChange(it) }
                        .launchIn(scope)
                }
            }
        }

        // Server feature flags are copied into preferences one to one. putInt calls here also take
        // the value first and the key second.
        preferenceManager.putBoolean("is_call_feedback_enabled", appDetailsFromServer.callFeedback)
        preferenceManager.putBoolean("is_call_feedback_enabled", appDetailsFromServer.callFeedback)
        preferenceManager.putBoolean("admin_only_active_status", appDetailsFromServer.adminSendMessage)
        preferenceManager.putBoolean("online_visibility_active_status", appDetailsFromServer.onlineVisibilityV2)
        preferenceManager.putBoolean("who_can_add_me_in_group_status", appDetailsFromServer.whoCanAddMeInGroup)
        preferenceManager.putBoolean("permanent_contact_activation_status", appDetailsFromServer.permanentContacts)
        preferenceManager.putBoolean("permanent_contacts_force_enable", appDetailsFromServer.permanentContactsForceEnable)
        preferenceManager.putBoolean("enable_call_socket", appDetailsFromServer.enableCallSocket)
        preferenceManager.putBoolean("enable_big_query",  appDetailsFromServer.enableBigQuery)
        preferenceManager.putBoolean("enable_stickers", appDetailsFromServer.isStickersEnabled)
        preferenceManager.putBoolean("enable_channels", appDetailsFromServer.isChannelV2Enabled)
        preferenceManager.putBoolean("enable_call_logs", appDetailsFromServer.endCallAdvanceLog)
        preferenceManager.putBoolean("enable_call_via_link", appDetailsFromServer.enableConferenceCallLink)
        preferenceManager.putInt(appDetailsFromServer.androidCallSignalAckTimeOut, "call_ack_timeout")
        preferenceManager.putBoolean("enable_native_websocket", appDetailsFromServer.enableWSSignaling)
        preferenceManager.putInt(appDetailsFromServer.callSignalPingTimeOut, "socket_ping_timeout")
        preferenceManager.putBoolean("enable_explore", appDetailsFromServer.enableGamesAndNews)
        preferenceManager.putBoolean("enable_push_via_socket", appDetailsFromServer.pushViaSocket)
        preferenceManager.putBoolean("enable_ipv6_candidates", appDetailsFromServer.enableIPV6Candidates)
        preferenceManager.putBoolean("enable_admin_otp", appDetailsFromServer.isAdminGenerateOtpEnabled)
        preferenceManager.putBoolean("is_dtls_enabled", appDetailsFromServer.isDTLSEnabled)
        preferenceManager.putInt(appDetailsFromServer.serviceDelayTimeout, "services_delay_timeout")
        preferenceManager.putInt(appDetailsFromServer.androidWebsocketPingInterval, "websocket_ping_timeout")
        preferenceManager.putBoolean("enable_ice_error_log", appDetailsFromServer.enableICEErrorLog)
        preferenceManager.putBoolean("allow_disable_stun", appDetailsFromServer.allowDisableStun)
        preferenceManager.putBoolean("enable_rtp_digital_mark", appDetailsFromServer.enableRTPDigitalMark)
        preferenceManager.putBoolean("is_hd_video_call_enabled", appDetailsFromServer.isHDVideoCallEnabled)
        // A missing video-call request timeout is stored as 15.
        preferenceManager.putInt(appDetailsFromServer.videoCallRequestTimeout ?: 15, "switch_to_video_timeout")
        // The auto-resend flag is stored under the isSilentMessageFeatureEnabled key, with null
        // treated as false.
        preferenceManager.putBoolean("isSilentMessageFeatureEnabled", appDetailsFromServer.isMessageAutoResendEnabled ?: false)
        preferenceManager.putBoolean("is_self_report_enable", appDetailsFromServer.enableSelfReport)
        preferenceManager.putBoolean("is_edit_message_enable", appDetailsFromServer.isEditMessageEnabled)
        preferenceManager.putInt(appDetailsFromServer.maxChannelSubscriberLimit, "max_channel_subscriber_limit")
        preferenceManager.putInt(appDetailsFromServer.maxSubscriberAddAtATime, "max_channel_subscriber_at_a_time")
        preferenceManager.putBoolean("isConnectionServiceFeatureEnable", appDetailsFromServer.isAndroidConnectionServiceEnabled)
        // Some flags are also pushed into in-memory holders (AudioViewOnceUtils,
        // UnknownContactFeature, WebCallHandler) as well as preferences, so code that reads those
        // holders sees the new value at once.
        AudioViewOnceUtils.setAudioViewOnceEnabledFlag(appDetailsFromServer.isAudioViewOnceEnabled)
        preferenceManager.putBoolean("enable_audio_view_once", appDetailsFromServer.isAudioViewOnceEnabled)
        preferenceManager.putBoolean("unknown_contact_enable", appDetailsFromServer.isUnknownContactEnabled)
        UnknownContactFeature.isEnabled = appDetailsFromServer.isUnknownContactEnabled
        preferenceManager.putBoolean("is_cdn_url_enable_for_signaling", appDetailsFromServer.enableSignalingCDNURL)
        WebCallHandler.setWebCallsEnabled(appDetailsFromServer.isWebCallsEnabled, preferenceManager)
        preferenceManager.putBoolean("enable_web", appDetailsFromServer.isWebEnabled)
        preferenceManager.putBoolean("enable_switch_audio_speaker", appDetailsFromServer.enableSwitchSpeakerPermission)
    }

    // An empty TURN configuration string is ignored; otherwise it is decrypted and the result is
    // stored.
    response.turnServerConfig?.takeIf { it.isNotEmpty() }?.let {
        val turnServer = encryptionEngine().decryptForRegistration(it)
        preferenceManager.putString("turn_server_configurations", turnServer, true)
    }

    response.callFeedbackOptions?.let {
        val callServerData = GsonInstrumentation.toJson(Gson(), it)
        preferenceManager.putString("call_feedback_response", callServerData, true)
    }

    response.addToGroupQRCodeBaseUrl?.let { preferenceManager.putString("addToGroupQRCodeBaseUrl", it, true) }
    response.addToChannelQRCodeBaseUrl?.let {  preferenceManager.putString("addToChannelQRCodeBaseUrl", it, true) }
    response.joinCallViaLinkBaseURL?.let { preferenceManager.putString("joinConfCallBaseUrl", it, true) }
    response.joinCallAnonymousBaseURL?.let { preferenceManager.putString("joinConfAnonymousBaseUrl"
    , it, true)
    }
    response.pepNodesApiRoastersLimit?.let { preferenceManager.putInt(it.toInt(), "pepNodesApiRoastersLimit") }

    // The chat bot is introduced only when the feature is on and the user is registered. With no
    // running service reference, nothing happens.
    response.chatGPTSettings?.let { chatBotConfigs ->
        preferenceManager.putBoolean("chat_bot_enable", chatBotConfigs.isEnabled)
        if (chatBotConfigs.isEnabled && preferenceManager.getBoolean("user_registration_status")) {
            XmppConnectionService.xmppConnectionServiceRef?.introduceChatBot()
        }
        preferenceManager.putInt(chatBotConfigs.promptLimit, "chat_bot_prompt_limit")
        preferenceManager.putBoolean("chat_bot_image_create_enable", chatBotConfigs.isImageCreateEnabled)
        preferenceManager.putBoolean("chat_bot_image_edit_enable", chatBotConfigs.isImageEditEnabled)
        chatBotConfigs.supportedLanguages?.let { preferenceManager.putObject(it, "ai_supported_languages_list") }
    }

    // Unlike the blocks around it, this call has no null check: callSignalList is passed to
    // CallService as it is.
    CallService.getInstance().setCallSignalList(response.callSignalList)

    // Stored only when the list has entries, so an empty or missing list leaves the earlier stored
    // value in place.
    response.contactReportReasons.takeIf { !it.isNullOrEmpty() }?.let { contactReportReasons ->
        val reasonList = GsonInstrumentation.toJson(Gson(), contactReportReasons)
        preferenceManager.putString("contact_report_reasons", reasonList, true)
    }

    response.payConfig?.let { galteRoResponse ->
        preferenceManager.putBoolean("enable_velvilix_pay", galteRoResponse.isEnabled)
    }

    // A fetch is queued only when lastModifiedAt is newer than the stored time (0 if never stored)
    // and the user is registered. With a stored 1000, a server value of 1200 queues it and 1000
    // does not. REPLACE swaps out any pending work of the same name, and the worker waits for a
    // connected network.
    response.officialAccounts?.let { officialAccounts ->
        val timestamp = officialAccounts.lastModifiedAt
        val previousTimestamp = preferenceManager.getLongOr(0L, "official_accounts_last_update_time")
        if (timestamp > previousTimestamp && preferenceManager.getBoolean("user_registration_status")) {
            WorkManager.getInstance(activity).enqueueUniqueWork(
                "OfficialAccountsFetchWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<OfficialAccountsFetchWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(workDataOf("timestamp" to timestamp))
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
        }
    }

    // Same pattern for spam keywords, but without the registration check; the server value is
    // converted with toLong().
    response.spamKeywordsLastUpdated?.let { updatedAt ->
        val timestamp = updatedAt.toLong()
        val previousTimestamp = preferenceManager.getLongOr(0L, "spam_keywords_last_update_time")
        if (timestamp > previousTimestamp) {
            WorkManager.getInstance(activity).enqueueUniqueWork(
                "SpamMessageKeywordsFetchWorker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<SpamMessageKeywordsFetchWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(workDataOf("timestamp" to timestamp))
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
        }
    }

    // Each batch size falls back to 100, and the resync flag to false, when contactSyncConfig or
    // its field is missing. All three are written on every call.
    var reSyncBatchSize = 100
    var syncBatchSize = 100
    var receiveContactsForReSync = false
    response.contactSyncConfig?.run {
        reSyncBatchSize = this.reSyncBatchSize ?: 100
    }
    preferenceManager.putInt(reSyncBatchSize, "contact_resync_batch_size")

    response.contactSyncConfig?.run {
        syncBatchSize = this.syncBatchSize ?: 100
    }
    preferenceManager.putInt(syncBatchSize, "contact_sync_batch_size")

    response.contactSyncConfig?.run {
        receiveContactsForReSync = this.receiveContactsForReSync ?: false
    }
    preferenceManager.putBoolean("receive_contacts_for_reSync", receiveContactsForReSync)

    // The resync flag is also kept on ContactItem in memory.
    app.contactsync.ContactItem.receiveContactsForReSync = response.contactSyncConfig?.receiveContactsForReSync ?: false
    if (response.contactSyncConfig?.receiveContactsForReSync == true) {
        try {
            val appContext = VelvilixApp.getApplication().applicationContext
            val intent = Intent(appContext, ContactReSyncService::class.java)
            intent.action = "action_resync_contacts"
            // From the background the service is started as a foreground service, since Android
            // refuses plain background service starts from API 26. Any failure is printed and
            // dropped.
            if (ServiceUtil.isAppInBackground(VelvilixApp.getApplication())) {
                VelvilixApp.getApplication().applicationContext.startForegroundService(intent)
            } else {
                VelvilixApp.getApplication().applicationContext.startService(intent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // Each file config object is stored with putObject, and only when present.
    response.fileConfig?.useFileAuth?.let { preferenceManager.putObject(it, "file_auth_config_key") }

    response.fileConfig?.stickersUrls?.let { preferenceManager.putObject(it, "stickers_url_key") }

    response.fileConfig?.defaultAvatarsUrl?.let { preferenceManager.putObject(it, "default_avatar_url_key") }

    response.fileConfig?.userGroupAvatarsUrls?.let { preferenceManager.putObject(it, "user_group_avatar_url_key") }
}

/**
 * Copies the whole source through one channel transfer from offset 0, and use closes both streams.
 * The destination is created or truncated before the source is opened, so a missing source leaves
 * an empty destination file; errors are only printed.
 */
fun copyFile(file: File, destinationPath: String) {
    val newFile = File(destinationPath)
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(newFile)
        fos.use { out ->
            FileInputStream(file).use { fis ->
                fis.channel.transferTo(0L, fis.channel.size(), out.channel)
            }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

/**
 * Reduces the saved background to one of three values: the placeholder drawable id, a File for an
 * image, or a resolved color int. It then draws that value into chatBackgroundImageView.
 */
fun applyChatBackground(context: Context?, chatBackgroundImageView: AppCompatImageView?, chatUtils: ChatUtils, preferenceManager: PreferenceManager) {
    var backgroundPath: Any = com.app.velvilix.R.drawable.wallpaper_placeholder
    if (preferenceManager.getBoolean("is_chat_background_set", false)) {
        val chatBgPath: String = preferenceManager.getString("chat_background_path", true)
        if (chatBgPath.isNotEmpty()) {
            // A "color:<index>" value picks from the 18-entry palette below, so "color:3" gives
            // color_indigo_blue and "color:" alone keeps the placeholder. A non-numeric index
            // makes toInt throw NumberFormatException out of this method.
            if (chatBgPath.startsWith("color:")) {
                val colorIndex = chatBgPath.replace("color:", String.empty())
                val color = if (colorIndex.isNotEmpty()) {
                    val position = colorIndex.toInt()
                    val colorList = arrayListOf(
                        R.color.color_green, R.color.color_chlorophyll_green, R.color.color_malibu_blue,
                        R.color.color_indigo_blue, R.color.color_palatinate_blue, R.color.color_mulled_wine,
                        R.color.color_bright_pink, R.color.color_raspberry, R.color.color_light_grey,
                        R.color.color_wheat, R.color.color_vujud_yellow, R.color.color_cararra_grey,
                        R.color.color_vanilla_grey, R.color.color_toronado_black, R.color.color_zinc_grey,
                        R.color.color_fuscous_black, R.color.color_black, R.color.color_nandor_grey
                    )
                    // An out-of-range index falls back to green, which is resolved like any other
                    // entry.
                    val selectedColor = if (position in colorList.indices) colorList[position] else R.color.color_green
                    // A null context falls back to the application context for resolving the
                    // color.
                    ContextCompat.getColor(context ?: VelvilixApp.getApplication(), selectedColor)
                } else {
                    R.drawable.wallpaper_placeholder
                }
                backgroundPath = color
            } else {
                // Any other value is treated as a URI and mapped to a local path. A null or empty
                // result keeps the placeholder.
                XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getOriginalPath(Uri.parse(chatBgPath))?.let {
                    if (it.isNotEmpty()) {
                        backgroundPath = File(it)
                    }
                }
            }
        }
    }

    // A color int and the placeholder id are both Ints, so the order matters: the placeholder
    // value is matched first and goes to loadImageInto, which ignores it. Every other Int is drawn
    // as a color. context must be non-null on the first branch.
    when (backgroundPath) {
        is File, R.drawable.wallpaper_placeholder -> {
            loadImageInto(context!!, backgroundPath, chatBackgroundImageView)
        }
        else -> {
            chatBackgroundImageView?.setImageDrawable(ColorDrawable(backgroundPath as Int))
        }
    }
}

fun shareLink(context: Context, linkText: String) {
    try {
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, linkText)
        shareIntent.setType("text/plain")
        // The send intent is wrapped in a chooser with no title. If no activity can take it, the
        // generic error dialog is shown.
        context.startActivity(Intent.createChooser(shareIntent, null))
    } catch (e: ActivityNotFoundException) {
        showGenericErrorDialog(context)
    }
}

/**
 * Decides whether currentMessage may join the run ending at messages.last(). messages must not be
 * empty, since last() would throw; groupMessages only calls this with a non-empty run.
 */
fun canCollapseWith(currentMessage: Message, messages: ArrayList<Message>): Boolean {
    val prevMessage = messages.last()
    val currentIsSentMessage = isMessageConsiderAsReceivedMessage(currentMessage)
    val previousIsSentMessage = isMessageConsiderAsReceivedMessage(prevMessage)
    // The gap may be at most 900,000 ms: 10:00:00 then 10:15:00 qualifies, 10:15:01 does not. A
    // later message with an earlier timestamp also qualifies.
    val isMessageTimeGap = (currentMessage.timeSent - prevMessage.timeSent) <= 900000L
    val isMediaCaptionNotExist = currentMessage.mediaCaption.isNullOrEmpty()
    // In group mode the senders must share trueCounterpart; otherwise they must share counterpart.
    // A message with no conversation never collapses.
    val isSameChat = currentMessage.conversation?.let { conversation ->
        if (conversation.mode == Conversation.MODE_MULTI) {
            currentMessage.trueCounterpart == prevMessage.trueCounterpart
        } else {
            currentMessage.counterpart == prevMessage.counterpart
        }
    } ?: false
    val isSending = currentMessage.status == 0 || currentMessage.status == 13

    // currentIsSentMessage holds the received-message test, so received messages join only with
    // status 0 or 13, while other messages pass this last condition.
    return currentIsSentMessage == previousIsSentMessage
            && isMessageTimeGap
            && isMediaCaptionNotExist
            && isSameChat
            && ((currentIsSentMessage && isSending) || !currentIsSentMessage)
}

fun showGenericErrorDialog(context: Context) {
    // A fresh DialogManager is made on each call. The dialog uses the connection_service title
    // with the generic error text and can be cancelled.
    val dialogManager = DialogManager()
    val title = context.getString(R.string.connection_service)
    val description = context.getString(R.string.an_error_occurred)

    dialogManager.showMessageDialog(context, title, description, isCancelable = true)
}

fun showSnackbar(view: View, text: String) {
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
    snackbar.show()
}

fun showNotAvailableDialog(context: Context) {
    val dialogManager = DialogManager()
    val description = context.getString(R.string.not_available_error_description)

    // Shown with an empty title and can be cancelled.
    dialogManager.showMessageDialog(context, String.empty(), description, isCancelable = true)
}

/**
 * The title is empty, and the buttons always read "unblock" and "cancel", which matches the
 * unblock prompt in startCallWithPermissions. The negative callback is optional.
 */
fun showConfirmDialog(context: Context, message: String, onPositiveClick: () -> Unit, onNegativeClick: (() -> Unit)? = null) {
    val dialogTitle = String.empty()
    val dialogManager = DialogManager()
    val title = context.getString(R.string.unblock)
    val description = context.getString(R.string.cancel)

    dialogManager.showConfirmationDialog(context, dialogTitle, message, title, description, object : DialogManager.DialogButtonListener {
        override fun onPositiveButtonClicked() = onPositiveClick()
        override fun onNegativeButtonClicked() {
            onNegativeClick?.invoke()
        }
    })
}

fun showRetryDialog(context: Context, dialogManager: DialogManager, message: Int) {
    val title = context.getString(R.string.timeout_error)
    val description = context.getString(R.string.timeout_error_description)

    // The dialog's button action creates and invokes a new ContextAction for this context each
    // time it is clicked.
    dialogManager.showImageDialog(context, R.attr.colorBlackWhiteOpp, message, title, description) { ContextAction(context, 1).invoke() }
}

fun sendAiChatAction(
    context: Context,
    action: String,
    key: String = String.empty(),
    message: String = String.empty(),
    shouldAddInDb: Boolean = false,
    attachment: Parcelable? = null
) {
    // Starts the AI socket service with the given action. A non-blank message is put under key;
    // only when message is blank is the attachment used under the same key, so one call carries
    // one of them.
    val i = Intent(context, VelvilixAISocketService::class.java)
    i.action = action
    if (message.isNotBlank()) {
        i.putExtra(key, message)
    } else {
        attachment?.let { i.putExtra(key, it) }
    }
    // The skip-storage extra is added only when true, so it is absent rather than false otherwise.
    if (shouldAddInDb) {
        i.putExtra("is_skip_ai_response_to_store_in_database", shouldAddInDb)
    }
    context.startService(i)
}

/**
 * Sends an action with one request object to the AI socket service, under extraKeyName (the
 * persona screens' form of [sendAiChatAction]).
 */
fun sendAiChatAction(
    context: Context,
    action: String,
    extraKeyName: String,
    convertPojoToJSONArray: Parcelable
) = sendAiChatAction(context, action, extraKeyName, attachment = convertPojoToJSONArray)

fun startCallWithPermissions(callType: Int, contact: Contact, context: Context, fragment: FragmentActivity, callFrom: String) {
    // Finds or creates the conversation for the contact's jid. If that gives null (for example,
    // with no service), nothing happens even when the network is up.
    val conversation = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(Jid.of(contact.jid))
    if (FeatureFlags.isNetworkAvailable()) {
        conversation?.let {
            // Checks run in order: a blocked contact gets an unblock prompt, then an ongoing call
            // here or on the web shows a toast, and only then is a runtime permission request
            // made, with CallPermissionsListener receiving the result.
            if (AccountUtils.checkIfContactIsBlocked(AccountUtils.getUserBareJid(conversation))) {
                // After unblocking, no call is started, so the user must start it again.
                showConfirmDialog(fragment, context.getString(R.string.unblock_contact, it.name.toString()), { XmppConnectionService.xmppConnectionServiceRef?.sendUnblockRequest(it) })
            } else {
                val callTypePermissions = PermissionSettings.getCallPermissions(callType)
                if (VelvilixApp.getApplication().isCallInProgress(true)) {
                    CallUtils.showGenericErrorToast()
                } else if (WebCallHandler.isWebOnCall()) {
                    CallUtils.showToast(R.string.call_on_web)
                } else Dexter.withContext(context)
                        .withPermissions(callTypePermissions)
                        .withListener(CallPermissionsListener(callType, it, context, fragment, callFrom)).check()
            }
        }
    } else {
        showNotAvailableDialog(context)
    }
}

fun groupCollageMessages(collageMessages: ArrayList<Message>, newMessageList: ArrayList<Pair<String, ArrayList<Message>>>) {
    // A run becomes a collage only with more than three items. Four photos are marked as children
    // and recorded under the first one's uuid with a copy of the list; three or fewer are marked
    // as non-children and not recorded.
    if (collageMessages.size > 3) {
        for (message in collageMessages) message.setIsCollageMessageChild(true)
        newMessageList.add(Pair(collageMessages[0].uuid, ArrayList(collageMessages)))
    } else {
        for (message in collageMessages) message.setIsCollageMessageChild(false)
    }
}

fun startStickersFetch(context: Context, stickersPackList: ArrayList<StickersPack>, stickersList: ArrayList<Sticker>) {
    // Starts the download service only if at least one list has items. Both lists are sent, even
    // when one of them is empty.
    if (stickersPackList.isNotEmpty() || stickersList.isNotEmpty()) {
        val intent = Intent(context, ImageDownloadService::class.java)
        intent.setAction("action_stickers_fetch")
        intent.putParcelableArrayListExtra("stickers_pack_data", stickersPackList)
        intent.putParcelableArrayListExtra("stickers_data", stickersList)
        context.startService(intent)
    }
}

fun toDarkHtmlUrl(context: ViewComponentManager.FragmentContextWrapper, originalUrl: String): String {
    // Inserts _dark before a trailing .html, matched in any case, when app night mode or system
    // dark mode is on: "help.HTML" becomes "help_dark.html". The suffix is rewritten in lower case
    // even without dark mode, and a URL not ending in .html comes back unchanged.
    return originalUrl.replace(Regex("(?i)\\.html$"),
        "${if (ThemeUtils.isNightModeEnabled(context) || ThemeUtils.isSystemDarkMode(context)) "_dark" else String.empty()}.html"
    )
}

fun subscribeToTopic2(context: Context, topic: String, logTag: String, isHuaweiServiceAvailable: Boolean) {
    // Uses HMS push when Huawei services are available, Firebase otherwise. Only the HMS call is
    // inside the try, so only its exceptions are logged under logTag.
    if (isHuaweiServiceAvailable) {
        try {
            HmsMessaging.getInstance(context).subscribe(topic).addOnCompleteListener(HmsSubscribeListener())
        } catch (ex: Exception) {
            Logger.error(logTag, "subscribe failed, catch exception : $ex")
        }
    } else  {
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(FirebaseSubscribeListener())
    }
}

fun buildStaticMapUrl(context: Context, zoom: Int, latLong: String): String {
    val apikEY = context.getString(R.string.google_place_key)
    val defaultUrl = context.getString(R.string.attachment_preview)
    // The map is 400x300, centred on latLong with a mid-size marker at the same point. The
    // attachment_preview string is appended straight after the key.
    return "https://maps.googleapis.com/maps/api/staticmap?center=$latLong&zoom=$zoom&size=400x300&markers=size:mid|$latLong&key=$apikEY$defaultUrl"
}

fun setKeepScreenOn(activity: Activity?, keepScreenOn: Boolean) {
    (activity as? ComponentActivity)?.run {
        this@run.lifecycleScope.launch(Dispatchers.Main) {
            if (keepScreenOn) window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

fun startConversationJob(owner: Lifecycle?, dispatcher: CoroutineDispatcher, conversation: Conversation, callback: (String) -> Unit) {
    owner?.let {
        // conversation.name is read on dispatcher, and callback runs back on the lifecycle's
        // main-thread scope. A null lifecycle does nothing, and destruction cancels the job before
        // callback.
        owner.coroutineScope.launch {
            val conversationName = withContext(dispatcher) { conversation.name }
            callback(conversationName)
        }
    }
}

fun unsubscribeFromTopic2(context: Context, topic: String, logTag: String, isHAppPresent: Boolean) {
    // Both push providers are inside the try, so either failure is logged under logTag.
    try {
        if (isHAppPresent) {
            HmsMessaging.getInstance(context).unsubscribe(topic).addOnCompleteListener(HmsUnsubscribeListener())
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(UnsubscribeCompleteListener())
        }
    } catch (ex: Exception) {
        Logger.error(logTag, "unsubscribe failed, catch exception : $ex")
    }
}

fun containsHtmlTag(html: String?): Boolean {
    if (html.isNullOrEmpty()) return false

    // Matches any tag-shaped piece: a <, then quoted strings or characters other than quotes and
    // >, then a closing >. (?s) lets the surrounding text span lines, so "a <b> c" is true and "a
    // < b" is false. Null or empty input is false.
    return html.matches(Regex("(?s).*<(\"[^\"]*\"|'[^']*'|[^'\">])*>.*"))
}

fun appendExportLine(type: MessageViewHolderType, context: Context, text: String, stringBuilder: StringBuilder, message: Message) {
    // Status-info lines use message_info_header with the date and text. Other lines use
    // broadcast_msg_info_header with the date, the sender name and the text, and are skipped when
    // the text is empty.
    if (type == MessageViewHolderType.MSG_STATUS_INFO) {
        val sentDate = context.getString(R.string.message_info_header)
        // Narrow no-break spaces (U+202F) that the date formatter may emit are turned into plain
        // spaces for the text file.
        val formattedDate = UIHelper.timestampToDateNew(message.timeSent).replace("\u202F", " ")
        stringBuilder.append(String.format(sentDate, formattedDate, text)).append("\n")
    } else {
        if (text.isNotEmpty()) {
            val contactName = context.getString(R.string.broadcast_msg_info_header)
            val formattedDate = UIHelper.timestampToDateNew(message.timeSent).replace("\u202F", " ")
            stringBuilder.append(String.format(contactName, formattedDate, UIHelper.getMessageUserNameForExportChat(message), text)).append("\n")
        }
    }
}

fun copyToClipboard(context: Context, textToCopy: String): Boolean {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clipboardTitle = context.resources.getString(R.string.sample_clip_data_title)

    // Returns false, and copies nothing, when the clipboard service is missing.
    return if (clipboard != null) {
        clipboard.setPrimaryClip(ClipData.newPlainText(clipboardTitle, textToCopy))
        true
    } else {
        false
    }
}

fun openLink(context: Context, url: String) {
    try {
        // Only URLs that pass StringUtils.isValidUrl are opened. No activity or a
        // SecurityException shows the generic error dialog, and other exceptions propagate.
        if (StringUtils.isValidUrl(url)) {
            val out: String
            if (!url.startsWith("http://", true) && !url.startsWith("https://", true)) { // site input into link, without scheme
                // add scheme for parse uri
                out = "https://$url"
            } else {
                out = if (url.startsWith("https://", true)) {
                    url.replaceFirst("https://", "https://", true)
                } else {
                    url.replaceFirst("http://", "http://", true)
                }
            }
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(out)))
        }
    } catch (e: ActivityNotFoundException) {
        showGenericErrorDialog(context)
    } catch (e: SecurityException) {
        showGenericErrorDialog(context)
    }
}

fun copyTextAndNotify(context: Context, textToCopy: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("label", textToCopy)
    clipboard?.setPrimaryClip(clip)
    // Vibrates for 150 ms even when the clipboard service is missing and nothing was copied.
    Haptics.vibrate(context, 150L)
}

/**
 * A time of 0 comes back unchanged. In relative mode DELTA_TIME is added only when its size is at
 * least 60,000 ms; otherwise it is subtracted every time.
 */
fun adjustTimeWithDelta(sourceTime: Long, isRelative: Boolean): Long {
    var timeSent = sourceTime
    if (timeSent != 0L) {
        if (isRelative) {
            // With DELTA_TIME 90,000, relative 1,000,000 becomes 1,090,000 and non-relative
            // becomes 910,000. With DELTA_TIME 30,000, relative mode leaves 1,000,000 as it is.
            if (!(XmppConnectionService.DELTA_TIME < 60 * 1000 && XmppConnectionService.DELTA_TIME > -60 * 1000)) {
                timeSent += XmppConnectionService.DELTA_TIME
            }
        } else {
            timeSent -= XmppConnectionService.DELTA_TIME
        }
    }
    return timeSent
}

/**
 * Loads every message, builds one text with a line per message, runs jobComplete on Main, then
 * writes the file and opens a share chooser. jobComplete runs before the file is written, and runs
 * even when the file could not be created.
 */
suspend fun exportChatsToFile(context: Context, conversation: Conversation, isArchived: Boolean, jobComplete: () -> Unit) {
    val messages = MessageDataBaseManager.getAllMessages(conversation, isArchived)
    var fileName = ""
    if (conversation.mode == Conversation.MODE_MULTI) {
        // Group names lose every character that is not a letter or digit, so "Team #1" becomes
        // "Team1"; one-to-one names are used as they are. The current milliseconds and .txt
        // follow.
        fileName = context.getString(R.string.export_group_chat_file_name, conversation.name.replace(Regex("[^\\p{Alpha}\\p{Digit}]+"), String.empty()))
        fileName += (System.currentTimeMillis().toString() + ".txt")
    } else {
        fileName = context.getString(R.string.export_chat_file_name, conversation.name)
        fileName += (System.currentTimeMillis().toString() + ".txt")
    }
    var exportFileCreated: File? = null
    try {
        val path = AppDirectories.getAppDirectoryPath() + "/" + AppDirectories.EXPORTED_CHATS_FOLDER
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        exportFileCreated = File(file, fileName)
        if (!exportFileCreated.exists()) {
            exportFileCreated.createNewFile()
        }
    } catch (e: Exception) {
        exportFileCreated = null
        Logger.error("exportAllChats", "Exception ${e.localizedMessage}")
    }
    val stringBuilder = StringBuilder()
    for (message in messages) {
        var text = ""
        when (message.type) {
            // Call records: a status of 90 with an end after the start uses the history text.
            // Otherwise status 40 shows the ringing text, and the rest show direction plus a
            // duration, computed from the times when the history text is empty.
            7 -> {
                val duration = UIHelper.getTimeDifference(message.callStartTime, message.callEndTime)
                var callMessage = CallUtils.getCallHistoryText(message.callDirection, message.callStatus, context, duration)
                if (message.callStatus == 90 && message.callEndTime > message.callStartTime) {
                    callMessage = CallUtils.getCallMessagePreview(context, message, callMessage.lowercase(Locale.getDefault()))
                } else {
                    val callText = if (message.callStatus == 40) {
                        context.getString(R.string.callActivity_callRinging)
                    } else {
                        var callDuration = callMessage
                        if (callDuration.isEmpty()) {
                            // With no recorded start time, the duration is measured from timeSent.
                            val start = if (message.callStartTime > 0) message.callStartTime else message.timeSent
                            val end = message.callEndTime
                            callDuration = UIHelper.getTimeDifference(start, end)
                        }
                        String.format("%s (%s)", if (message.callDirection == 1) context.getString(R.string.param_outgoing_call) else context.getString(R.string.param_incoming_call), callDuration)
                    }
                    callMessage = CallUtils.getCallMessagePreview(context, message, callText.lowercase(Locale.getDefault()))
                }
                text = callMessage
            }
            // For these types the export line is message_deleted when deleted and
            // call_notification_body otherwise.
            1, 2, 5, 50, 51, 52, 53, 56, 57, 58, 61, 62, 66, 202, 203, 204, 205 -> {
                text = if (message.isDeleted) {
                    context.getString(R.string.message_deleted)
                } else {
                    context.getString(R.string.call_notification_body)
                }
            }
            // These types are written right away with the status-info header. Leaving text empty
            // stops the shared append below from writing a second line.
            8, 9, 10, 12, 13, 14, 15, 19, 105 -> {
                appendExportLine(MessageViewHolderType.MSG_STATUS_INFO, context, UIHelper.getUpdatedMessage(message.body, null), stringBuilder, message)
                text = String.empty()
            }
            102 -> {
                appendExportLine(MessageViewHolderType.MSG_STATUS_INFO, context, context.getString(R.string.message_info_channel_deletion), stringBuilder, message)
                text = String.empty()
            }
            11 -> {
                text = if (message.isDeleted) {
                    context.getString(R.string.message_deleted)
                } else {
                    context.getString(R.string.contact_message)
                }
            }
            54 -> {
                text = if (message.isDeleted) {
                    context.getString(R.string.message_deleted)
                } else {
                    if (message.isGeoUri) {
                        val geoPoint = context.getString(R.string.geo_uri)
                        var geoPointInfo: ReverseGeoPointInfo? = null
                        // A body of the form "<geo>@@@<rest>" is parsed from its first part; a
                        // blank first part gives no point. A body without the separator is parsed
                        // whole.
                        geoPointInfo = if (message.body.contains("@@@")) {
                            val geoBodyArray = message.body.split("@@@".toRegex()).toTypedArray()
                            if (geoBodyArray.size > 1 && !TextUtils.isEmpty(geoBodyArray[0].trim { it <= ' ' })) {
                                GeoHelper.parseGeoPoint(geoBodyArray[0])
                            } else null
                        } else {
                            GeoHelper.parseGeoPoint(message.body)
                        }
                        // If parsing fails, both coordinates print as "null". The "geo:" prefix is
                        // stripped from the latitude text.
                        val latitude = geoPointInfo?.latitude.toString().replaceFirst("geo:", String.empty())
                        geoPoint + " : " + (context.resources?.getString(R.string.location_coordinates_label) + latitude + "," + geoPointInfo?.longitude.toString())
                    } else {
                        String.empty()
                    }
                }
            }
            else -> {
                text = if (message.isDeleted) {
                    context.getString(R.string.message_deleted)
                } else {
                    message.body
                }
            }
        }
        if (text.isNotEmpty()) {
            appendExportLine(MessageViewHolderType.MSG_TEXT_SENT, context, text, stringBuilder, message)
        }
    }
    withContext(Dispatchers.Main) {
        jobComplete.invoke()
    }
    if (exportFileCreated != null) {
        // From API 26 the text is written as UTF-8 through commons-io; older versions use
        // FileWriter with the default charset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FileUtils.writeStringToFile(exportFileCreated, stringBuilder.toString(), Charset.forName("UTF-8"))
        } else {
            val fw = FileWriter(exportFileCreated)
            fw.write(stringBuilder.toString())
            fw.close()
        }
        try {
            // The authority must equal the package name plus ".files", the same authority the
            // FileProvider is registered under, or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".files", exportFileCreated)
            val shareIntent = Intent()
            shareIntent.setAction(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, exportFileCreated.name)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setType("text/*")

            val chooserIntent = Intent.createChooser(shareIntent, null)
            // NEW_TASK lets the chooser start from a non-activity context. The EXTRA_TEXT carries
            // only the file name.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            context.startActivity(chooserIntent)
        } catch (anfe: ActivityNotFoundException) {
            showGenericErrorDialog(context)
        }
    }
}

fun sendLinkToConversations(link: String?, linksUtils: LinksUtils, conversationList: ArrayList<Conversation>) {
    // Fetches the link metadata on the thread pool. When metadata comes back, one type-5 message
    // with the link and metadata is sent to each conversation; null metadata means nothing is
    // sent.
    AsyncTaskInstrumentation.executeOnExecutor(
        GetLinksMetadataTask(link, null, object : GetLinksMetadataTask.LinksMetadataCallback {
            override fun onLinksMetadata(metadata: LinksMetadata?) {
                if (metadata != null) {
                    for (conversation in conversationList) {
                        val outgoingMessage = Message.getNewInstanceForOutgoingMessage(conversation, link, 5)
                        outgoingMessage.setLinksMetadata(metadata)
                        XmppConnectionService.xmppConnectionServiceRef?.sendMessage(outgoingMessage)
                    }
                }
            }
        }, 0, linksUtils),
        AsyncTask.THREAD_POOL_EXECUTOR
    )
}

fun formatDuration(value: Int): String {
    // value is in milliseconds and becomes "m:ss". Seconds are rounded and capped at 59 without
    // carrying into minutes, so 125,400 gives "2:05" and 59,600 gives "0:59" rather than "0:60".
    return String.format(Locale.getDefault(), "%d:%02d", value / 60000, (value % 60000 / 1000.toFloat()).roundToInt().let { if (it > 59) 59 else it })
}

@Synchronized
fun groupMessages(tempList: MutableList<Message?>) {
    val newMessages: ArrayList<Pair<String, ArrayList<Message>>> = ArrayList()
    var halfCollageMessages: ArrayList<Message> = ArrayList()
    for (message in tempList) {
        // A candidate that cannot collapse with the current run closes that run and starts a new
        // one with itself. For A,B,C,D,T, the run A..D closes at T, and the list ends as
        // [collage(A), T].
        if (message?.let { isCollageCandidate(it) } == true) {
            if (halfCollageMessages.isNotEmpty() && !canCollapseWith(message, halfCollageMessages)) {
                groupCollageMessages(halfCollageMessages, newMessages)
                halfCollageMessages = ArrayList<Message>()
                halfCollageMessages.add(message)
            } else {
                halfCollageMessages.add(message)
            }
        } else {
            // A non-candidate or null entry is marked as not a child and closes the current run.
            message?.setIsCollageMessageChild(false)
            groupCollageMessages(halfCollageMessages, newMessages)
            halfCollageMessages = ArrayList<Message>()
        }
    }
    // Closes a run that reaches the end of the list.
    groupCollageMessages(halfCollageMessages, newMessages)
    var idx: Int
    for (messageData in newMessages) {
        // The index is looked up again for each run, because removing earlier runs shifts later
        // positions. Runs were built from consecutive entries, so the run starts at idx and fills
        // the next size slots.
        idx = tempList.indexOfFirst { it?.uuid == messageData.first }
        if (idx != -1) {
            tempList.subList(idx, idx + messageData.second.size).clear()
            val newCollageMessage = Message.getNewInstanceForMessage(messageData.second[0].conversation,
                    64, messageData.second[0].status, String.empty(), 0, messageData.second[0].messageDirection
            )
            // Group collages take counterpart only for pay-domain messages and trueCounterpart
            // otherwise; one-to-one collages take counterpart.
            val counterpart = if (messageData.second[0].conversation.mode == Conversation.MODE_MULTI) {
                if (messageData.second[0].counterpart != null && messageData.second[0].counterpart.domain != null && messageData.second[0].counterpart.domain.contains(ServerConfig.Constants.PAY_SERVER_DOMAIN)) {
                    messageData.second[0].counterpart
                } else {
                    messageData.second[0].trueCounterpart
                }
            } else {
                messageData.second[0].counterpart
            }

            newCollageMessage.setCloneContact(messageData.second[0].contact?.clone() as Contact?)
            // The collage takes the first item's uuid, status and direction, the last item's time,
            // and a cloned contact.
            newCollageMessage.setTime(messageData.second.last().timeSent)
            newCollageMessage.uuid = messageData.first
            newCollageMessage.setCollegeMessage(messageData.second)
            // The collage is unread if any of its items is unread.
            val unreadMessages = newCollageMessage.collegeMessage.isNotEmpty() && newCollageMessage.collegeMessage.any { !it.isRead }
            if (unreadMessages) {
                newCollageMessage.markUnread()
            }
            newCollageMessage.setCounterpart(counterpart)
            newCollageMessage.setTrueCounterpart(messageData.second[0].trueCounterpart)
            tempList.add(idx, newCollageMessage)
        }
    }
}

fun getCountryIso(context: Context): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // Network country first, which can be empty with no service, then the SIM's country, then an
    // empty string. Non-empty results are lowercase ISO country codes.
    var countryIso = tm.networkCountryIso

    if (countryIso.isNullOrEmpty()) {
        countryIso = tm.simCountryIso
    }

    if (countryIso.isNullOrEmpty()) {
        countryIso = String.empty()
    }

    return countryIso
}

fun getFallbackLabel(context: Context): String {
    return context.getString(R.string.unknown_contact_key)
}

fun resolveContactName(contact: Contact?): String? {
    // Order: displayName when a local name exists and differs, after removeWhitespace, from
    // systemName; then serverName; then a server name looked up by jid, which is cached on the
    // contact. An empty lookup falls back to systemName, and a null lookup or a null contact gives
    // null.
    return contact?.let { c ->
        if (!c.localName.isNullOrEmpty() && c.localName.removeWhitespace() != c.systemName) {
            c.displayName
        } else if (!c.serverName.isNullOrEmpty()) {
            c.serverName
        } else ContactsDataBaseManager.getContactServerNameThroughJid(c.jid.toString())
                ?.let { name ->
                    if (name.isEmpty()) c.systemName
                    else {
                        c.setServerName(name)
                        name
                    }
                }
    }
}

fun getStickerExtension(isCompressed: Boolean): String {
    return if (isCompressed) {
        ".gif"
    } else {
        ".webp"
    }
}

/**
 * Pass updatedPhoneUtil to reuse one PhoneNumberUtil instead of building a new one on every call.
 * Any failure returns phone unchanged.
 */
fun formatPhoneNumber(
    phone: String,
    context: Context = VelvilixApp.getApplication(),
    updatedDialCode: String? = null,
    updatedPhoneUtil: PhoneNumberUtil? = null
): String {
    var formattedPhone = phone

    try {
        val phoneUtil: PhoneNumberUtil = updatedPhoneUtil ?: PhoneNumberUtil.createInstance(context)

        // With an empty default region, only numbers written with a leading + parse, so
        // "+14155552671" becomes "+1 415-555-2671" and a local number comes back as it was.
        val phoneNumber = phoneUtil.parse(formattedPhone, String.empty())
        formattedPhone = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        if (formattedPhone.startsWith("0")) {
            val dialCode: String = updatedDialCode ?: "+" + phoneNumber.countryCode
            formattedPhone = formattedPhone.replaceFirst("0", "$dialCode ")
        }

    } catch (e: java.lang.Exception) {}

    return formattedPhone
}

/**
 * Convert HtmlString to sequence of spanned text
 */
@Suppress("DEPRECATION")
fun htmlToSpanned(htmlString: String): Spanned {
    // Flag 0 is HtmlCompat's legacy mode.
    return androidx.core.text.HtmlCompat.fromHtml(htmlString, 0)
}

/**
 * Converts HTML content to a [SpannableString] and removes all spans from it.
 */
fun htmlToPlainSpannable(htmlString: String): SpannableString {
    // valueOf wraps the spanned text in a SpannableString so its spans can be removed while the
    // text stays.
    val spannable = SpannableString.valueOf(htmlToSpanned(htmlString))
    // remove all spans
    for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
        spannable.removeSpan(span)
    }
    return spannable
}

/**
 * Get media duration (audio/video) with appropriate format, or the readable file size
 */
fun getMediaDurationText(item: Message): String? {
    // A known runtime is shown as m:ss. When it is unknown and isDownloadPending is 209, the
    // runtime is read from the local file through fileBackend, giving null if the service is
    // absent. After that the readable file size is used, and null when there is neither.
    val durationText: String? = if (item.fileParams.runtime > 0) {
        formatDuration(item.fileParams.runtime)
    } else {
        if (item.isDownloadPending == 209) {
            XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.run {
                val mediaRuntime = FileBackend.getMediaRuntime(getFile(item))
                formatDuration(mediaRuntime)
            }
        } else if (item.fileParams.size > 0) {
            item.fileParams.readableFileSize()
        } else {
            null
        }
    }
    return durationText
}

fun buildQrCodeUrl(qrCodeBaseUrl: String, resourceName: String?): String {
    // resourceId is the text after the last / of resourceName, or the whole name when it has no /.
    // "groups/abc" adds resourceId=abc, and a null name gives an empty string.
    return resourceName?.let { it ->
        val resource =  Uri.parse(qrCodeBaseUrl).buildUpon().appendQueryParameter("resourceId", it.substring(it.lastIndexOf("/") + 1))
        resource.build().toString()
    } ?: String.empty()
}

fun getDefaultStringArray(): Array<String> {
    return VelvilixApp.getApplication().resources.getStringArray(R.array.groups_default_names)
}

fun formatLocalizedNumber(number: Int): String {
    // The locale is rebuilt from the default locale's string form. Any exception from formatting
    // falls back to plain digits.
    return try {
        val numberFormat = NumberFormat.getInstance(Locale(Locale.getDefault().toString()))
        numberFormat.format(number)
    } catch (e: Exception) {
        number.toString()
    }
}

fun getRandomItem(random: Random.Default = Random.Default): String {
    val items = getDefaultStringArray()

    // An empty groups_default_names array makes nextInt(0) throw IllegalArgumentException.
    return items[random.nextInt(getDefaultStringArray().size)]
}

fun parseErrorBody(errorBody: String, resourceHelper: StringResolver): ErrorResponse {
    // Only malformed JSON gives the fallback, which has a 3,600,000 ms (one hour) exhaust interval
    // and the maintenance message; other exceptions propagate.
    return try {
        Gson().fromJson(errorBody, ErrorResponse::class.java)
    } catch (e: JsonSyntaxException) {
        ErrorResponse(ErrorDetails(exhaustTimeInterval = 3600000L)).apply {
            message = resourceHelper.getString(R.string.app_maintenance_body)
        }
    }
}
}
