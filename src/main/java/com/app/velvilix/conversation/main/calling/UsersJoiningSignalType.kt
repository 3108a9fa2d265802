/*
 * Gson type token that captures the nullable UsersJoiningSignal type for deserialization.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.UsersJoiningSignal
import com.google.gson.reflect.TypeToken

internal class UsersJoiningSignalType : TypeToken<UsersJoiningSignal?>()
