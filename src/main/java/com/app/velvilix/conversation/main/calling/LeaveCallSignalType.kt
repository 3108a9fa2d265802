/*
 * Gson type token that captures the nullable LeaveCallSignal type for deserialization.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.LeaveCallSignal
import com.google.gson.reflect.TypeToken

internal class LeaveCallSignalType : TypeToken<LeaveCallSignal?>()
