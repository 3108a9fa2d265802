package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import typeref.TypeReference

/**
 * Type token that keeps the SignalMessage type for deserialization.
 */
internal val serverSideMsgTypeToken = object : TypeReference<SignalMessage>() {}
