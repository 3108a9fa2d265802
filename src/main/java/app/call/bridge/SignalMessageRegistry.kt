package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import typeref.TypeReference

/**
 * Anonymous subclass so the generic SignalMessage type is kept for deserialization.
 */
internal val signalMessageTypeToken = object : TypeReference<SignalMessage>() {}
