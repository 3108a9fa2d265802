/*
 * Gson TypeToken for SignalMessage, exposed here as signalMessageTypeToken.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.google.gson.reflect.TypeToken

internal val signalMessageTypeToken = object : TypeToken<SignalMessage>() {}
