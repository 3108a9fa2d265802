/*
 * Gson type token that captures the nullable AnswerSignal type for deserialization.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.AnswerSignal
import com.google.gson.reflect.TypeToken

internal class AnswerSignalType : TypeToken<AnswerSignal?>()
