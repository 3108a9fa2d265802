/*
 * Wraps the REST calls behind the XMPP layer: session authentication checks, block and unblock,
 * paged contact profile (PEP node) sync, log shipping, scheduled messages, thumbnail upload, and
 * acknowledgement of push-delivered messages. Most methods build a request, pass it to a use case
 * with an ApiCallback, and turn the callback into a caller lambda or a preference write. Push
 * acknowledgement runs sendMsgAckToServer, then onAckApiSuccessResponseReceived, then optionally
 * sendMessagesBulkAcknowledgementToServer and fetchNextMessagesPage, which feeds each further page
 * back into the same handler. Contact sync keeps currentPage between calls: each PEP callback
 * advances it and calls callGetPepNodesByApi again until the start index passes the end of the
 * contact list.
 */
package com.app.velvilix.conversation.main.services.xmpp

import app.api.ApiCallback
import app.api.ApiError
import app.api.ApiErrorType
import app.conference.BaseResponse
import app.usecase8.UserAuthenticatedUseCase
import app.block.BlockUserUseCase
import app.request2.BlockUnblockUserRequest
import app.call.bridge.CallLogStore
import app.call.bridge.CallLogsRequest
import calllogs.toLongSafe
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.WebCallHandler
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.executer.BackgroundExecutor
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.DatabaseBackend
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.XmppServiceConstants
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.xmpp.AcknowledgedMessagePacketInfo
import com.app.velvilix.conversation.main.xmpp.stanzas.MessagePacket
import com.app.velvilix.conversation.schedulemessage.model.ScheduleMessageRequest
import com.app.velvilix.conversation.schedulemessage.usecase.ScheduleMessagesUseCase
import com.app.velvilix.conversation.schedulemessage.utils.getScheduledMessages
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.config3.CommunicationUrlHolder
import app.contactsync.PepNodesSyncCallback
import app.util4.simpleTagName
import app.call.DeviceInfoUtil
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.avatar.model.ImageRequest
import app.avatar.model.ImageResponse
import app.upload.ImageFetchUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.LoggingUseCase
import logging.DeviceContext
import logging.ErrorDetail
import logging.LogEvent
import logging.LogResponse
import app.usecase.MsgAckListUseCase
import app.usecase.MsgAckUseCase
import app.usecase.RequestUseCase
import app.messageack.MessageAckLoadMoreRequest
import app.messageack.MessageAckRequest
import app.messageack.MessageAckResponse
import app.messageack.MessageAckResponseResult
import okhttp3.MultipartBody
import app.presence.RosterRemoveAdapter
import app.session2.XmppSessionHolder
import com.app.velvilix.conversation.main.xmpp.Jid
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * All collaborators come in through the constructor. The only mutable per-instance state is the
 * paging fields below, and the set of acknowledged ids lives in the companion object.
 */
class XmppServiceRestApiManager(
    private val postMsgAckUseCase: MsgAckUseCase,
    private val postMsgBulkAckUseCase: MsgAckListUseCase,
    private val postMsgAckLoadMoreUseCase: RequestUseCase,
    private val pepNodesUseCase: RosterRemoveAdapter,
    val loggingUseCase: LoggingUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private var userAuthenticatedUseCase: UserAuthenticatedUseCase,
    private var scheduleMessagesUseCase: ScheduleMessagesUseCase,
    private var optimizeImageUseCase: ImageFetchUseCase,
    private val preferenceManager: SecureSettings,
    private var ioDispatcher: CoroutineDispatcher,
    private var sessionManager: XmppSessionHolder,
    var callLogsCacheHandler: CallLogStore,
    private val tagManager : XmppTagManager

) {
    /**
     * Index of the next contact page to request. The PEP callback in callPepNodeForUserDetails
     * increments it, and callGetPepNodesByApi resets it to 0 once the list is exhausted or the
     * stored flag is unset.
     */
    private var currentPage = 0
    /**
     * Set by sendMsgAckToServer only when fetchNextMessages is true, and read again by
     * fetchNextMessagesPage, so every load-more page uses the same lower time bound as the first
     * request.
     */
    private var fetchMessagesAfterTime: String? = null
    /**
     * Maximum number of messages asked for per page by both the first ack request and the
     * load-more request.
     */
    private val nextMessagesPageLimit = 100
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. PEP sync, ack, load-more
     * and bulk ack all launch here.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Loaded from the database once, on first access. Contacts added later are not seen by this
     * instance.
     */
    private val contactJidsLocalJson: JsonArray by lazy { ContactsDataBaseManager.getContactJidLocalsList() }
    /**
     * A stored limit of 0 or less falls back to 500. For example, a stored 200 gives pages of 200
     * ids, and a stored 0 gives 500.
     */
    private val itemsPerPage: Int by lazy {
        preferenceManager.getInt2(0, "pepNodesApiRoastersLimit").takeIf { it > 0 } ?: 500
    }

    /**
     * Does nothing unless the registration flag is set. A success is ignored. Only an HTTP 401
     * reports session expiry.
     */
    fun callAuthenticatedApi() {
        if (preferenceManager.isFlagSet("user_registration_status")) {
            userAuthenticatedUseCase.execute(object : ApiCallback<BaseResponse>() {
                override fun onApiSuccess(response: BaseResponse) {
                }

                override fun onApiError(error: ApiError) {
                    if (ApiErrorType.HTTP_UNAUTHORIZED == error.errorType) {
                        // The flag is checked again at callback time, so a registration cleared
                        // while the request was in flight does not trigger the expiry callback.
                        if (preferenceManager.isFlagSet("user_registration_status"))
                            sessionManager.listener?.onXmppSessionExpired()
                    }
                }
            }, null)
        }
    }

    /**
     * Runs on the background executor, and the outcome is ignored in both callbacks. The action
     * string is passed through unchanged.
     */
    fun callBlockUnBlockUserApi(userId: String, action: String) {
        BackgroundExecutor.getInstance().execute {
            val blockUnBlockUserRequest = BlockUnblockUserRequest(userId, action)
            blockUserUseCase.execute(object : ApiCallback<BaseResponse>() {
                override fun onApiSuccess(response: BaseResponse) {
                }

                override fun onApiError(error: ApiError) {
                }
            }, BlockUserUseCase.BlockUserParams(blockUnBlockUserRequest))
        }
    }

    // Requests PEP node details for the next page of local contact ids
    fun callGetPepNodesByApi() {
        coroutineScope.launch(ioDispatcher) {
            // An empty contact list sends nothing and leaves currentPage untouched.
            if (contactJidsLocalJson.size() != 0) {
                // For example, with itemsPerPage 500 and currentPage 2, the start index is 1000.
                var startIndex = itemsPerPage * currentPage
                // A start index at or past the end means every page has been sent. The request
                // time is stored only when first-time sync is true or its key is missing, then
                // paging restarts from 0 without a request.
                if (startIndex >= contactJidsLocalJson.size()) {
                    val isFirstTimeSynced = if (preferenceManager.getDefaultPrefs()
                            .contains("is_first_time_synced")
                    ) {
                        preferenceManager.getBooleanOr("is_first_time_synced", false)
                    } else {
                        true
                    }
                    if (isFirstTimeSynced) {
                        preferenceManager.putLong2(
                            System.currentTimeMillis(),
                            "last_pep_node_request_time"
                        )
                    }
                    currentPage = 0
                    return@launch
                } else if (!preferenceManager.getBooleanOr(
                        "nick_name_fetch_request_time",
                        false
                    )
                ) {
                    // When the boolean preference is false, the stored time is cleared to 0, so
                    // this request carries no timestamp, and the page is reset. startIndex was
                    // computed before the reset, so this call still sends the slice it already
                    // picked.
                    preferenceManager.putLong2(0L, "last_pep_node_request_time")
                    currentPage = 0
                }
                // This is an exclusive end clamped to the list size, and the next step makes it
                // inclusive. For example, with size 1200, page size 500 and start 1000, the end is
                // min(1500, 1200) = 1200, then 1199, so 200 ids are sent.
                var endIndex = if ((startIndex + itemsPerPage) >= contactJidsLocalJson.size()) {
                    contactJidsLocalJson.size()
                } else {
                    startIndex + itemsPerPage
                }
                endIndex -= 1
                val localListJsonArray = JsonArray()
                for (i in startIndex..endIndex) {
                    val jsonObject = contactJidsLocalJson[i]
                    localListJsonArray.add(jsonObject)
                }

                // The stored value is multiplied by 1000. A cleared value of 0 stays 0, which
                // makes callPepNodeForUserDetails leave out the timestamp field.
                val timeStamp =
                    preferenceManager.getLong2("last_pep_node_request_time")
                        .toLongSafe(false) * 1000
                callPepNodeForUserDetails(localListJsonArray, timeStamp)
            }
        }
    }

    /**
     * Builds the body {"ids": [...], optional "timestamp", "idsWithOutDomain": "true"}. Any
     * completed call, including one made only to refresh the UI, advances currentPage and
     * continues the paged sync loop through callGetPepNodesByApi.
     */
    fun callPepNodeForUserDetails(
        localJsonArray: JsonArray,
        timestamp: Long = 0L,
        notifyUI : Boolean = false
    ) {
        // Nothing is sent and the sync loop is not advanced, because the callback that drives
        // paging is never registered.
        if (localJsonArray.isEmpty) {
            Logger.error(
                simpleTagName(),
                "Ignore call to callPepNodeForUserDetails. Reason: no ids"
            )
            return
        }

        val jsonObject = JsonObject()
        jsonObject.add("ids", localJsonArray)
        // The field is sent only for a positive value, so 0 or a negative value means no time
        // filter.
        if (timestamp > 0) {
            jsonObject.add("timestamp", JsonPrimitive(timestamp))
        }
        jsonObject.addProperty("idsWithOutDomain", "true")
        // The JSON body is carried in the params' jid field.
        pepNodesUseCase.execute(
            PepNodesSyncCallback(coroutineScope, preferenceManager) {
                currentPage++
                callGetPepNodesByApi()
                if (notifyUI) {
                    val account = AccountUtils.getAccountOrNull()
                    val roaster = account?.roster
                    // Each id is a bare local part, so the domain is appended to find the roster
                    // contact. A CONTACT_UPDATE is posted for every id, and nothing is posted when
                    // no account is available.
                    localJsonArray.forEach { data ->
                        roaster?.let {
                            val contact =
                                it.getContact(Jid.of(data.asString + CommunicationUrlHolder.ConversationInfo.atDomain))
                            XmppConnectionService.xmppConnectionServiceRef?.updateConversationUi(
                                Events.ConversationUpdate.Entry(
                                    contact, ConversationUpdateAction.CONTACT_UPDATE
                                )
                            )
                        }

                    }
                }
            },
            RosterRemoveAdapter.RosterRemoveParams().apply { jid = jsonObject },
            scope = coroutineScope,
            dispatcher = ioDispatcher
        )
    }

    /**
     * Sends an INFO log event on the background executor, with label as its type and message as
     * its detail. No callback is passed, so the result is not observed.
     */
    fun captureKibanaMessage(
        label: String,
        message: String
    ) {
        BackgroundExecutor.getInstance().execute {
            val logEvent = LogEvent(
                type = label,
                level = "INFO",
                deviceContext = DeviceContext(),
                message = ErrorDetail(message)
            )
            loggingUseCase.execute(null, LoggingUseCase.LoggingRequest(logEvent))
        }

    }

    /**
     * The callback receives 2 when the use case succeeds and 3 when it fails. It runs on whatever
     * thread the use case calls back on.
     */
    fun scheduleMessage(
        scheduledPackets: LinkedHashMap<Message, String>,
        onResult: (apiStatus: Int) -> Unit
    ) {
        BackgroundExecutor.getInstance().execute {
            scheduleMessagesUseCase.execute(object : ApiCallback<BaseResponse>() {
                override fun onApiSuccess(response: BaseResponse) {
                    onResult(2)
                }

                override fun onApiError(error: ApiError) {
                    onResult(3)
                }

            }, ScheduleMessageRequest(getScheduledMessages(scheduledPackets)))
        }
    }

    /**
     * Runs in a fresh Default-dispatcher scope that is not tied to coroutineScope.
     */
    fun sendCallLogsToServer(callLogsRequest: CallLogsRequest) {
        CoroutineScope(Dispatchers.Default).launch {
            val callMessage = CallMessageDataBaseManager.getCallMessage(callLogsRequest.sessionId)
            // The request's total duration is replaced only when the stored call ended after it
            // started and its status is 90. In every other case the caller's value is sent as is.
            if (callMessage != null && callMessage.callEndTime > callMessage.callStartTime) {
                if (callMessage.callStatus == 90) {
                    val totalDurationFormat =
                        UIHelper.getTimeDifference(callMessage.callStartTime, callMessage.callEndTime) ?: ""
                    callLogsRequest.totalDuration = totalDurationFormat
                }
            }
            try {
                val logsRequest = Gson().toJson(callLogsRequest)
                // The log is cached before sending, so a failed send leaves it cached. A success
                // removes every cached entry with the same session id, and a null id matches
                // entries whose id is "".
                callLogsCacheHandler.addCallLog(logsRequest)
                val deviceContext = DeviceContext(
                    connectionId = callLogsRequest.sessionId ?: ""
                )
                val logEvent =
                    LogEvent(
                        type = "CALL_STATS_DATA",
                        level = "",
                        deviceContext = deviceContext,
                        message = ErrorDetail(logsRequest)
                    )
                loggingUseCase.execute(
                    object : ApiCallback<LogResponse>() {
                        override fun onApiSuccess(response: LogResponse) {
                            val sessionId = callLogsRequest.sessionId ?: ""
                            Logger.error(
                                simpleTagName(),
                                "log sent -> ${callLogsRequest.sessionId ?: ""}"
                            )
                            // Drop the delivered log from the local cache
                            val callLogsList = callLogsCacheHandler.getCallLogs()
                            val resultCallLogs = callLogsList.filter { item ->
                                item.sessionId != sessionId
                            }
                            // The filtered list is serialized with the cache's own Gson and
                            // written back, replacing the cached list.
                            val updatedLogsRequest = callLogsCacheHandler.gson.toJson(resultCallLogs)
                            callLogsCacheHandler.preferenceManager.saveCallLogs(updatedLogsRequest)
                        }

                        override fun onApiError(error: ApiError) {
                        }
                    },
                    LoggingUseCase.LoggingRequest(logEvent)
                )
                Logger.error(
                    simpleTagName(),
                    "receivedMessageFlow:: fcmMessagePushFlow:: Logs sent to server"
                )
            } catch (e: Exception) {
            }
        }

    }

    // Usage logs when app is busy on another call
    fun sendLogsToServer(
        sessionId: String,
        message: String,
        deviceInfoUtilClass: DeviceInfoUtil
    ) {
        val deviceId = deviceInfoUtilClass.getAndroidId()
        // The event type depends on whether a web call is currently active, not on the message
        // content.
        val type = if (WebCallHandler.isWebOnCall()) {
            "WEB BUSY"
        } else {
            "ALREADY_ON_CALL"
        }
        // The device's Android id goes into tenantId, and the session id into connectionId.
        val deviceContext =
            DeviceContext(
                requestId = "sendSignalMessage",
                tenantId = deviceId,
                connectionId = sessionId,
                timeStamp = System.currentTimeMillis().toString()
            )
        val logEvent = LogEvent(
            type = type,
            level = "INFO",
            deviceContext = deviceContext,
            message = ErrorDetail(message)
        )
        // Both callbacks are empty, so delivery of this log is not tracked.
        loggingUseCase.execute(
            object : ApiCallback<LogResponse>() {
                override fun onApiSuccess(response: LogResponse) {
                }

                override fun onApiError(error: ApiError) {
                }
            },
            LoggingUseCase.LoggingRequest(logEvent)
        )
    }

    /**
     * Every exit calls onCompletion with true as its second argument, except the per-message calls
     * made from onAckApiSuccessResponseReceived, where true marks the last one of the whole flow.
     */
    fun sendMsgAckToServer(
        messageData: Map<String, String>,
        fetchNextMessages: Boolean = true,
        onCompletion: (AcknowledgedMessagePacketInfo?, isComplete: Boolean) -> Unit
    ) {
        val pushMessageId = messageData["messageId"]
        // Ids of messages fetched through the ack API are added to this set in
        // onAckApiSuccessResponseReceived, so a later push for one of them ends immediately.
        if (acknowledgedMessagesInThisSession.contains(pushMessageId)) {
            Logger.error(simpleTagName(),"Already acknowledged. So, return")
            return onCompletion(null,true)
        }
        val account = AccountUtils.getAccountOrNull()
        val rosterJid = account?.jid?.asBareJid()?.toEscapedString()
        val sender = messageData["sender"]
        val type = messageData["type"]
        var packet = messageData["packet"] ?: ""
        val isLargePayload = messageData["isLargePayload"]
        val isChannelMessage = type.equals("channel-push", ignoreCase = true)
        var messagePacket : MessagePacket? = null
        val isLargePayloadBool = isLargePayload != null && isLargePayload.equals("true", ignoreCase = true)
        // Needs an account with a jid, a sender, an id, a type, and either a packet or the
        // large-payload flag. Anything else completes with null.
        if (rosterJid != null && account != null && sender != null && pushMessageId != null && type != null && (packet.isNotEmpty() || isLargePayloadBool) ) {

            // A channel push is dropped while the account is online.
            if (isChannelMessage && account.status == Account.State.ONLINE ) {
                return onCompletion(null,true)
            }
            val isAllowedType = XmppServiceConstants.allowedMessageAsk.contains(type)
            // messagePacket is read right after this call, so it holds a parsed packet only if
            // processPacketToTagReader runs its callback before returning.
            if (packet.isNotEmpty()) {
                tagManager.processPacketToTagReader(packet,isChannelMessage, onCompletion = {
                    Logger.debug(
                        simpleTagName(),
                        "receivedMessageFlow:: fcmMessagePushFlow:: Message packet generation done "
                    )
                    messagePacket = it
                })
            }

            // A silent message ends the flow without any acknowledgement.
            if (MessageUtils.isSilentMessage(messagePacket)) {
                return onCompletion(null,true)
            }

            // Only allowed, non-channel types reach the ack API. Channel messages and other types
            // just hand back the parsed packet, or null.
            if (!isChannelMessage && isAllowedType) {
                // With fetchNextMessages, the shared field is refreshed and the request asks for
                // up to 100 newer messages after that time. Without it, both the time and the
                // limit are null.
                val fetchMessagesAfterTime = if (fetchNextMessages) {
                    this.fetchMessagesAfterTime = getFetchMessagesAfterTimeStamp()
                    this.fetchMessagesAfterTime
                } else {
                    null
                }

                val limit = if (fetchNextMessages) nextMessagesPageLimit else null
                val messageAckRequest =
                    MessageAckRequest(rosterJid, sender, pushMessageId, type, fetchMessagesAfterTime, limit)
                Logger.info(simpleTagName(),"receivedMessageFlow:: fcmMessagePushFlow:: isLargePayload: $isLargePayloadBool ,fetchNextMessages= $fetchNextMessages")
                postMsgAckUseCase.execute(
                    object : ApiCallback<MessageAckResponse>() {
                        override fun onApiError(error: ApiError) {
                            onCompletion(null,true)
                        }

                        override fun onApiSuccess(response: MessageAckResponse) {
                            val responseSize = response.result?.data?.size
                            Logger.info(simpleTagName(),"receivedMessageFlow:: fcmMessagePushFlow:: ack success: messages= $responseSize")
                            // A response with messages goes to per-message handling. With an empty
                            // response, a large payload has no local packet, so it completes with
                            // null, and otherwise the parsed push packet is delivered.
                            response.result?.takeIf { !it.data.isNullOrEmpty() }?.let {
                                onAckApiSuccessResponseReceived(
                                    it, account, pushMessageId, onCompletion
                                )
                            } ?: run {
                                if (isLargePayloadBool) {
                                    onCompletion(null,true)
                                } else {
                                    onCompletion(
                                        AcknowledgedMessagePacketInfo(
                                            messagePacket,
                                            account
                                        ),true)
                                }
                            }

                        }
                    },
                    MsgAckUseCase.Params(messageAckRequest),
                    scope = coroutineScope,
                    dispatcher = ioDispatcher
                )

            } else {
               return messagePacket?.let {
                    onCompletion(
                        AcknowledgedMessagePacketInfo(
                            it,
                            account
                        ),true)
                } ?: run {
                    onCompletion(null,true)
                }
            }
        } else {
            return onCompletion(null,true)
        }
    }

    /**
     * Parses every returned packet and reports each through onCompletion. It queues ids of
     * incoming messages that carry an origin-id for one bulk ack, then after the last packet
     * either bulk-acks, fetches the next page, or finishes.
     */
    private fun onAckApiSuccessResponseReceived(
        response: MessageAckResponseResult, account: Account,
        pushMessageId: String? = null,
        onCompletion: (AcknowledgedMessagePacketInfo?, isComplete: Boolean) -> Unit
    ) {
        response.data?.takeIf { it.isNotEmpty() }?.let { allMessages ->
            var remainingMessagesToHandle = allMessages.size
            val messagesToAcknowledge = mutableListOf<MessageAckRequest>()
            val rosterJid = account.jid.asBareJid().toEscapedString()
            // More pages exist when pageState is non-null. The second flag is true only for the
            // first page, because fetchNextMessagesPage calls this without pushMessageId.
            val (isMoreMessagesToLoad, isLoadingMessagesFromApi) = (response.pageState != null) to (pushMessageId != null)
            // Once every packet is handled: the next page, or the final completion.
            val finishPage = {
                if (isMoreMessagesToLoad) {
                    fetchNextMessagesPage(response.pageState ?: "", account, onCompletion)
                } else {
                    onCompletion(
                        AcknowledgedMessagePacketInfo(
                            account = account,
                            hasMorePages = false,
                            isFirstPage = false
                        ),
                        true
                    )
                }
            }
            // remainingMessagesToHandle counts down once per packet, whether it parsed or failed,
            // so the step after the last packet happens exactly once when every callback runs
            // once.
            allMessages.forEach { each ->
                 try {
                    // Channel detection is a case-sensitive substring match on the single-quoted
                    // attribute form.
                    val messageType = each.contains("type='channel'", ignoreCase = false)
                    tagManager.processPacketToTagReader(each,messageType, onCompletion = { packet ->
                        val messagePacket = packet.takeIf { !MessageUtils.isSilentMessage(it) }
                        Logger.info(
                            simpleTagName(),
                            "receivedMessageFlow:: fcmMessagePushFlow:: remainingMessagesToHandle= $remainingMessagesToHandle ," +
                                    "messagesToAcknowledge= ${messagesToAcknowledge.size}"
                        )
                        // Messages from other senders are queued for bulk acknowledgement by origin id
                        var isQueuedForAcknowledgement = false
                        if (messagePacket != null && messagePacket.id != pushMessageId) {
                            // Messages whose bare sender equals the user's own jid are neither
                            // recorded nor queued.
                            val messageFrom = messagePacket.from?.asBareJid()?.toString()
                            if (messageFrom != rosterJid) {
                                // The id is recorded before the origin-id lookup, so a message
                                // without an origin-id is still deduplicated for later pushes.
                                acknowledgedMessagesInThisSession.add(messagePacket.id)
                                // The origin-id from urn:xmpp:sid:0 becomes the remote id. Packets
                                // without it, or without a from address, are not queued.
                                messagePacket.findChild("origin-id", "urn:xmpp:sid:0")?.getAttribute("id")
                                    ?.let { originId ->
                                        createMessageAckInputModel(
                                            packet = messagePacket,
                                            remoteMsgId = originId,
                                            fromJid = rosterJid
                                        )?.let {
                                            messagesToAcknowledge.add(it)
                                            // A queued message is reported with its third argument
                                            // false, and unqueued ones with true. The completion
                                            // flag is true only on the last packet when there are
                                            // no more pages and nothing is queued. For example, 3
                                            // unqueued packets and no pageState give true on the
                                            // third call.
                                            isQueuedForAcknowledgement = true
                                        }
                                    }
                            }
                        }
                        remainingMessagesToHandle -= 1
                        val isLastMessage = remainingMessagesToHandle == 0
                        onCompletion(
                            AcknowledgedMessagePacketInfo(
                                messagePacket,
                                account,
                                !isQueuedForAcknowledgement,
                                isMoreMessagesToLoad,
                                isLoadingMessagesFromApi
                            ),
                            isLastMessage && !isMoreMessagesToLoad && messagesToAcknowledge.isEmpty()
                        )
                        if (isLastMessage && messagesToAcknowledge.isNotEmpty()) {
                            // The bulk ack then runs finishPage, which fetches the next page or
                            // sends a final completion with hasMorePages false. It does so whether
                            // the ack succeeded or failed.
                            sendMessagesBulkAcknowledgementToServer(
                                messagesToAcknowledge = messagesToAcknowledge
                            ) { finishPage() }
                        } else if (isLastMessage && isMoreMessagesToLoad) {
                            // With nothing queued but more pages pending, the next page is fetched
                            // straight away.
                            fetchNextMessagesPage(response.pageState ?: "", account, onCompletion)
                        }
                    })
                }catch (e: Exception) {
                    // A packet that throws still counts as handled. If it is the last one, the
                    // queued ids are bulk-acked or finishPage runs, which on the final page sends
                    // the closing completion.
                    remainingMessagesToHandle -= 1
                    Logger.error(
                        simpleTagName(),
                        "Failed to parse packet: error: ${e.localizedMessage} ," + "packet= $each"
                    )
                    if (remainingMessagesToHandle == 0) {
                        if (messagesToAcknowledge.isNotEmpty()) {
                            sendMessagesBulkAcknowledgementToServer(
                                messagesToAcknowledge = messagesToAcknowledge
                            ) { finishPage() }
                        } else {
                            finishPage()
                        }
                    }
                }

            }

            return
        } ?: kotlin.run {
            // Null or empty data completes with null and true.
            onCompletion(null,true)
        }
    }

    /**
     * Uses the same fetchMessagesAfterTime and page limit as the first request. Results go back
     * through onAckApiSuccessResponseReceived without a push id.
     */
    private fun fetchNextMessagesPage(
        pageState: String,
        account: Account,
        onCompletion: (AcknowledgedMessagePacketInfo?, isComplete: Boolean) -> Unit
    ) {
        val messageAckRequest =
            MessageAckLoadMoreRequest(pageState, fetchMessagesAfterTime, nextMessagesPageLimit)
        postMsgAckLoadMoreUseCase.execute(
            object : ApiCallback<MessageAckResponse>() {
                override fun onApiSuccess(response: MessageAckResponse) {
                    val responseSize = response.result?.data?.size
                    Logger.info(
                        simpleTagName(),
                        "receivedMessageFlow:: fcmMessagePushFlow:: ack load more success: $responseSize"
                    )
                    response.result?.let {
                        onAckApiSuccessResponseReceived(
                            it, account, onCompletion = onCompletion
                        )
                    }  ?: run {
                        onCompletion(null,true)
                    }
                }

                override fun onApiError(error: ApiError) {
                    onCompletion(null,true)
                }
            },
            RequestUseCase.Params(messageAckRequest),
            scope = coroutineScope,
            dispatcher = ioDispatcher
        )
    }

    /**
     * On success, marks the messages as delivered in the database by their remote ids before
     * reporting true. On failure, it reports false and leaves the database untouched.
     */
    private fun sendMessagesBulkAcknowledgementToServer(
        messagesToAcknowledge: List<MessageAckRequest>,
        onCompletion: (isSuccess: Boolean) -> Unit
    ) {
        postMsgBulkAckUseCase.execute(
            object : ApiCallback<BaseResponse>() {
                override fun onApiSuccess(response: BaseResponse) {
                    Logger.info(
                        simpleTagName(),
                        "receivedMessageFlow:: fcmMessagePushFlow:: msgBulkAck: input= ${messagesToAcknowledge.size} ," + "onApiSuccess= ${response.message}"
                    )
                    coroutineScope.launch {
                        // async followed by await makes onCompletion wait until the database
                        // update has finished.
                        async {
                            val remoteMsgIds = messagesToAcknowledge.map { it.messageId }
                            MessageDataBaseManager.updateMessageDeliverySentByRemoteUuids(remoteMsgIds)
                        }.await()
                        onCompletion(true)
                    }
                }

                override fun onApiError(error: ApiError) {
                    onCompletion(false)
                }
            },
            MsgAckListUseCase.Params(messagesToAcknowledge),
            scope = coroutineScope,
            dispatcher = ioDispatcher
        )
    }

    /**
     * Returns null when the packet has no from address. The user's own bare jid goes first and the
     * full sender string second, and a missing type attribute becomes "".
     */
    private fun createMessageAckInputModel(
        packet: MessagePacket,
        remoteMsgId: String,
        fromJid: String
    ): MessageAckRequest? {
        packet.from?.toString()?.let { from ->
            val type = packet.getAttribute("type") ?: ""
            return MessageAckRequest(fromJid, from, remoteMsgId, type)
        } ?: run {
            return null
        }
    }

    /**
     * Returns the time of the last message received since the stored login time, formatted as UTC
     * ISO-8601 with milliseconds. A stored time of 0 gives null, meaning no lower bound.
     */
    private fun getFetchMessagesAfterTimeStamp(): String? {
        val sharedPref = preferenceManager.getDefaultSharedPreferences2()
        val loginTime = sharedPref.getLong("pref_login_time", 0L)
        val mamReference =
            DatabaseBackend.getInstance(VelvilixApp.getInstance()).getLastMessageReceived(loginTime, true)
        val dateFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val mamTimeStamp = if (mamReference.timestamp != 0L) {
            dateFormatter.format(Date(mamReference.timestamp))
        } else {
            null
        }
        Logger.info(
            simpleTagName(),
            "receivedMessageFlow:: fcmMessagePushFlow:: fetchMessagesAfter= $mamTimeStamp"
        )
        return mamTimeStamp
    }

    /**
     * The part may be null and is sent with an empty string and false. The callback receives true
     * and the response on success, or false and null on error.
     */
    fun uploadThumb(
        finalThumbFileBody: MultipartBody.Part?,
        onResult: (Boolean, ImageResponse?) -> Unit
    ) {
        optimizeImageUseCase.executeForJava(
            object : ApiCallback<ImageResponse>() {
                override fun onApiSuccess(response: ImageResponse) {
                    onResult(true, response)
                }

                override fun onApiError(error: ApiError) {
                    onResult(false, null)
                }
            },
            ImageFetchUseCase.ImageFetchParams(ImageRequest(finalThumbFileBody, "", false))
        )
    }

    companion object {
        /**
         * Shared by every instance for the life of the process, synchronized for access from
         * callback threads, and never cleared by the code shown.
         */
        val acknowledgedMessagesInThisSession: MutableSet<String> by lazy { Collections.synchronizedSet(mutableSetOf<String>()) }
    }
}
