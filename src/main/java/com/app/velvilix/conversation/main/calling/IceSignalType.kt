/*
 * Gson type token that captures the nullable IceSignal type for deserialization.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.IceSignal
import com.google.gson.reflect.TypeToken

internal class IceSignalType : TypeToken<IceSignal?>()
