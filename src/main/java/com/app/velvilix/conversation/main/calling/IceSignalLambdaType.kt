/*
 * Gson type token capturing the nullable IceSignal type, the same type IceSignalType captures.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.google.gson.reflect.TypeToken

internal class IceSignalLambdaType : TypeToken<IceSignal?>()
