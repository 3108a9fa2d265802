/*
 * Gson TypeToken capturing SignalMessage, exposed as serverMsgTypeToken.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.google.gson.reflect.TypeToken

internal val serverMsgTypeToken = object : TypeToken<SignalMessage>() {}
