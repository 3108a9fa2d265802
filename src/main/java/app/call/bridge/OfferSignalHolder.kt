package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import typeref.TypeReference

/**
 * Type token that keeps the OfferSignal type for deserialization.
 */
internal val offerMsgTypeToken = object : TypeReference<OfferSignal>() {}
