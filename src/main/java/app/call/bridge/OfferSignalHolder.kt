/*
 * Gson TypeToken capturing OfferSignal for deserializing offer signals.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.OfferSignal
import com.google.gson.reflect.TypeToken

internal val offerMsgTypeToken = object : TypeToken<OfferSignal>() {}
